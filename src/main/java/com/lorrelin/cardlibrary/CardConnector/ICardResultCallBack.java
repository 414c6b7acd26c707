/*
 * Receives each reader command's outcome as a message, or a list of card codes for reads, together
 * with a success flag.
 */
package com.lorrelin.cardlibrary.CardConnector;

import java.util.List;

/**
 * 被动结果监听
 */

public interface ICardResultCallBack {

    void onConnect(String result, boolean isSuccess);

    void onDisConnect(String result, boolean isSuccess);

    void onWriteCardData(String result, boolean isSuccess);

    /**
     * On a successful read the list holds one 8-digit decimal string per tag; when the reader
     * reports no tags, LianXingSeriUtil passes null with false.
     */
    void onReadCardData(List<String> result, boolean isSuccess);
}
