/*
 * Presents an on-screen keypad for entering a meal number, with two uses chosen by the from_where
 * extra of the launching Intent. When that value is from_payManagerActivity, confirming returns
 * the typed number to the caller as a result; otherwise confirming announces the number twice
 * through SpeechUtilOffline. The keypad buttons edit etCallNum directly while the system keyboard
 * is kept hidden, so the cursor still shows but only the on-screen keys change the text. initUI
 * reads from_where and initData reads it back to pick the title, so initUI must run first.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SpeechUtilOffline;

import java.lang.reflect.Method;

public class MealNumCallActivity extends BaseActivity {


    @BindView(R.id.tv_num_call_title)
    TextView tvNumCallTitle;
    @BindView(R.id.et_call_num)
    EditText etCallNum;
    @BindView(R.id.but_back)
    View butBack;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;


    @BindView(R.id.buttonNum7)
    Button buttonNum7;
    @BindView(R.id.buttonNum8)
    Button buttonNum8;
    @BindView(R.id.buttonNum9)
    Button buttonNum9;
    @BindView(R.id.buttonDelete)
    Button buttonDelete;
    @BindView(R.id.buttonNum4)
    Button buttonNum4;
    @BindView(R.id.buttonNum5)
    Button buttonNum5;
    @BindView(R.id.buttonNum6)
    Button buttonNum6;
    @BindView(R.id.buttonDeleteAll)
    Button buttonDeleteAll;
    @BindView(R.id.buttonNum1)
    Button buttonNum1;
    @BindView(R.id.buttonNum2)
    Button buttonNum2;
    @BindView(R.id.buttonNum3)
    Button buttonNum3;
    @BindView(R.id.buttonA)
    Button buttonA;
    @BindView(R.id.buttonNum0)
    Button buttonNum0;
    @BindView(R.id.buttonB)
    Button buttonB;
    @BindView(R.id.buttonNumC)
    Button buttonNumC;
    @BindView(R.id.buttonD)
    Button buttonD;
    private String from_where = "";             //从哪个Activity跳转过来


    //语音播报
    private SpeechUtilOffline mSpeechUtilOffline;


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_meal_num_call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        setActivitySize(0.5, 0.8);     //设置界面的大小
        hiddKeyBoard();                         //隐藏软键盘
        mSpeechUtilOffline = SpeechUtilOffline.getInstance();
        // This value replaces the field's empty default and decides both the title and what the
        // confirm button does.
        from_where = getIntent().getStringExtra("from_where");

    }

    @Override
    protected void initData() {
        // Any value other than the two known ones leaves the title as the layout set it.
        if (from_where.equals("from_payManagerActivity")) {
            tvNumCallTitle.setText("牌号生成");
        } else if (from_where.equals("from_mealNumCallSeviece")) {
            tvNumCallTitle.setText("牌号呼叫");
        }
    }


    @Override
    public void onSuccess(String successInfo, String tag) {

    }

    @Override
    public void onFailure(String errorInfo, Exception e) {

    }


    @OnClick({R.id.btn_comfirm, R.id.buttonNum7, R.id.buttonNum8, R.id.buttonNum9, R.id.buttonDelete, R.id.buttonNum4, R.id.buttonNum5, R.id.buttonNum6, R.id.buttonDeleteAll, R.id.buttonNum1, R.id.buttonNum2, R.id.buttonNum3, R.id.buttonA, R.id.buttonNum0, R.id.buttonB, R.id.buttonNumC, R.id.buttonD, R.id.but_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the exact from_payManagerActivity value produces a number for the caller; every
            // other value, including an empty one, falls through to the voice call.
            case R.id.btn_comfirm:
                if (from_where.equals("from_payManagerActivity")) {
                    toMakeNum();
                } else {
                    toCallNum();
                }
                break;
            // Each character key appends its own label, so the text a key adds is whatever its
            // layout label says, not anything derived from its id.
            case R.id.buttonNum7:
                setEditContent(buttonNum7);
                break;
            case R.id.buttonNum8:
                setEditContent(buttonNum8);
                break;
            case R.id.buttonNum9:
                setEditContent(buttonNum9);
                break;
            case R.id.buttonNum4:
                setEditContent(buttonNum4);
                break;
            case R.id.buttonNum5:
                setEditContent(buttonNum5);
                break;
            case R.id.buttonNum6:
                setEditContent(buttonNum6);
                break;
            case R.id.buttonNum1:
                setEditContent(buttonNum1);
                break;
            case R.id.buttonNum2:
                setEditContent(buttonNum2);
                break;
            case R.id.buttonNum3:
                setEditContent(buttonNum3);
                break;
            case R.id.buttonA:
                setEditContent(buttonA);
                break;
            case R.id.buttonNum0:
                setEditContent(buttonNum0);
                break;
            case R.id.buttonB:
                setEditContent(buttonB);
                break;
            case R.id.buttonNumC:
                setEditContent(buttonNumC);
                break;
            case R.id.buttonD:
                setEditContent(buttonD);
                break;
            case R.id.buttonDelete:
                delete();
                break;
            case R.id.buttonDeleteAll:
                deleteAll();
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }

    /**
     * 牌号生成
     */
    private void toMakeNum() {
        // The caller receives result code 3 and the typed text under grade_num, which is empty if
        // nothing was entered.
        Intent intent = new Intent();
        intent.putExtra("grade_num", etCallNum.getText().toString());
        this.setResult(3, intent);
        finish();
    }

    /**
     * 牌号叫号 语音播报
     */
    private void toCallNum() {
        // Two plays, the second 3000 ms after the first. They are posted, so the screen stays usable.
        final String content = "请" + etCallNum.getText().toString() + "顾客到取餐区取餐";
        // The spoken text is built once at click time, so edits made before the second play do not
        // change what is announced.
        for (int i = 0; i < 2; i++) {
            etCallNum.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSpeechUtilOffline.play(content);
                }
            }, i * 3000);
        }
    }

    /**
     * 删除键 每点击一次 删除一个
     */
    private void delete() {
        // The text is trimmed before its last character is dropped, e.g. "A12" becomes "A1" with
        // the cursor at index 2; on empty text nothing happens.
        String content = etCallNum.getText().toString().trim();
        if (content.length() > 0) {
            etCallNum.setText(content.substring(0, content.length() - 1));
            etCallNum.setSelection(content.length() - 1);
        }
    }

    /**
     * 全部删除键
     */
    private void deleteAll() {
        etCallNum.setText("");
    }


    /**
     * 设置输入框内容
     *
     * @param button 按钮
     */
    private void setEditContent(Button button) {
        // The current text is trimmed and the key's label appended, e.g. "12" plus key "A" gives
        // "12A", after which the cursor goes to index 3.
        etCallNum.setText(String.format("%s%s", etCallNum.getText().toString().trim(), button.getText().toString().trim()));
        //光标移到文末
        etCallNum.setSelection(etCallNum.getText().toString().trim().length());
    }


    /**
     * 隐藏软键盘但显示光标
     */
    private void hiddKeyBoard() {
        //1.隐藏掉软件盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //2.显示光标
        try {
            // Calling setShowSoftInputOnFocus(false) stops the keyboard from opening when
            // etCallNum gains focus, while the cursor stays visible. etCallNum must already be
            // bound here. Any failure is only printed, leaving the keyboard governed by the window
            // flag alone.
            final Method method = EditText.class.getMethod(    //利用反射机制
                    "setShowSoftInputOnFocus", new Class[]{boolean.class});
            method.setAccessible(true);
            method.invoke(etCallNum, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the caller's choice along with the screen.
        from_where = "";

    }


}
