/*
 * Commands a card reader driver accepts; all four return void, so results reach callers through
 * ICardResultCallBack.
 */
package com.lorrelin.cardlibrary.CardConnector;

/**
 * 主动连接器
 */

public interface ICardControl {

    void connectCarder();

    void disConnectCarder();

    void writeCardData(String data, int UUID);

    void readCardData();


}
