/*
 * Numeric keypad view: the attribute-set constructor inflates the key layout and binds its
 * buttons, onViewClicked maps each click to an Android key code for the registered callback, and
 * keyEvent applies a code to an EditText by simulating a key press, ignoring digits typed after a
 * lone 0.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrelin.repast.zbwrepast.ipad.Interface.KeyboardCallback;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class SellDetailKeyboard extends RelativeLayout {
    private KeyboardCallback.sellDetailKeyboardCallback mCallback;
    private LayoutInflater inflater;
    private View mView;
    private Context context;


    /**
     * Does not call init, so a keypad built this way has no inflated buttons.
     */
    public SellDetailKeyboard(Context context) {
        super(context);
    }

    public SellDetailKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void SellDetailValue(KeyboardCallback.sellDetailKeyboardCallback callback) {
        this.mCallback = callback;
    }

    Button mButtonNum7;
    Button mButtonNum8;
    Button mButtonNum9;
    Button mButtonNum4;
    Button mButtonNum5;
    Button mButtonNum6;
    Button mButtonNum1;
    Button mButtonNum2;
    Button mButtonNum3;
    Button mButtonPoint;
    Button mButtonNum0;
    Button mButtondel;

    private void init() {
        inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.sell_detail_key, null);
        // Binding must follow inflation: it finds the buttons in mView and attaches their click
        // handlers, which call onViewClicked.
        ButterKnife.bind(this, mView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mView, params);
    }


    public void onViewClicked(View view) {
        // Stays 0 for an unrecognised id, and that 0 is still passed to the callback.
        int code = 0;
        switch (view.getId()) {
            case R.id.buttonNum0:
                code = KeyEvent.KEYCODE_0;
                break;
            case R.id.buttonNum1:
                code = KeyEvent.KEYCODE_1;
                break;
            case R.id.buttonNum2:
                code = KeyEvent.KEYCODE_2;
                break;
            case R.id.buttonNum3:
                code = KeyEvent.KEYCODE_3;
                break;
            case R.id.buttonNum4:
                code = KeyEvent.KEYCODE_4;
                break;
            case R.id.buttonNum5:
                code = KeyEvent.KEYCODE_5;
                break;
            case R.id.buttonNum6:
                code = KeyEvent.KEYCODE_6;
                break;
            case R.id.buttonNum7:
                code = KeyEvent.KEYCODE_7;
                break;
            case R.id.buttonNum8:
                code = KeyEvent.KEYCODE_8;
                break;
            case R.id.buttonNum9:
                code = KeyEvent.KEYCODE_9;
                break;
            case R.id.buttonPoint:
                code = KeyEvent.KEYCODE_NUMPAD_DOT;
                break;
            case R.id.buttondel:
                code = KeyEvent.KEYCODE_DEL;
                break;

            default:
                break;

        }
        if(mCallback != null) {
            mCallback.onKeyEvent(code);
        }
    }

    public void keyEvent(final int code, final EditText et) {
        // 158 is KEYCODE_NUMPAD_DOT; a dot on empty text writes 0. and puts the cursor after it,
        // at index 2.
        if (code == 158 && "".equals(et.getText().toString().trim())) {
            et.setText("0.");
            et.setSelection(2);
            return;
        } else if (code == 7 && "0".equals(et.getText().toString().trim())) {
            return;
        } else if ("0".equals(et.getText().toString().trim()) && code != 158 && code != KeyEvent.KEYCODE_DEL){
            return;
        }
        // Sends a down then an up event so the EditText inserts or deletes at its cursor as a real
        // key press would.
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, code);
        KeyEvent key2 = new KeyEvent(KeyEvent.ACTION_UP, code);

        et.onKeyDown(code, key);
        et.onKeyUp(code, key2);
    }


}
