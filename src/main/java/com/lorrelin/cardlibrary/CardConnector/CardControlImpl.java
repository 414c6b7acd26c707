/*
 * Abstract base that LianXingSeriUtil extends; it adds nothing to ICardControl itself.
 */
package com.lorrelin.cardlibrary.CardConnector;

public abstract class CardControlImpl implements ICardControl {


}
