/*
 * Lazily created singleton that builds an ICardControl for a connection type. Only CARD_SERIAL
 * yields an object, a LianXingSeriUtil wired to the given context, callback and card settings;
 * CARD_USB and any other value return null, so callers must check the result.
 */
package com.lorrelin.cardlibrary.CardConnector;

import android.content.Context;

import com.lorrelin.cardlibrary.CardCommon.CardData;
import com.lorrelin.cardlibrary.CardSub.LianXingSeriUtil;

/**
 * 设计模式：简单单例工厂模式
 */

public class NewCard {

    public static final int CARD_SERIAL = 101; //串口
    public static final int CARD_USB = 102; //USB

    private static NewCard mInstance;

    private NewCard() {
    }

    public static NewCard getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (NewCard.class) {
                if (mInstance == null)
                    mInstance = new NewCard();
            }
        }
        return mInstance;
    }

    public ICardControl NewControl(int type, Context context, ICardResultCallBack callBack, CardData cardData) {
        switch (type) {
            // The literals 101 and 102 match CARD_SERIAL and CARD_USB.
            case 101: {
                return new LianXingSeriUtil(context, callBack, cardData);
            }
            case 102: {
                break;
            }
        }
        return null;

    }

}
