/*
 * Empty type with no fields or methods; only its class identity carries meaning.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

public class NoBindDeskEvent {
}
