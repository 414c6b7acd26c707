/*
 * Lets the user pick one of three print device types through a radio group built on BaseDialog2.
 * The text setters store strings that setUiBeforShow applies later. findView wires the group so
 * that each check change saves the matching code "0", "1" or "2" under print_device_type in
 * SPUtils, copies it into Parameter.printDevType and reports the chosen button's label to an
 * optional listener. setSelect checks a button in code and goes through the same path, so it also
 * saves the choice.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.BaseDialog2;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

/**
 * 打印设备选择对话框
 */

public class DeviceRadioDialog extends BaseDialog2<DeviceRadioDialog> {
    /**
     * These codes are written to both SPUtils and Parameter.printDevType; setSelect positions 0, 1
     * and 2 map to them in the same order.
     */
    public static final String PRINTJICAI = "0";
    public static final String PRINTBLT = "1";
    public static final String PRINTWIFI = "2";

    /**
     * The root view handed to findView, kept so that setWindow can install it again as content.
     */
    private View mView;

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonJiCai, mRadioButtonBlt, mRadioButtonWifi;
    private TextView mRadioTitleTv;
    private Context mContext;

    //按钮文字
    private String mBtnTextJiCai;
    private String mBtnTextBlt;
    private String mBtnTextWifi;

    private OnRadioCheckChangeListener mListener;

    public DeviceRadioDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected float initWidth() {
        return 0;
    }

    @Override
    protected float initHeight() {
        return 0;
    }

    @Override
    protected void setUiBeforShow() {
        // The title and button texts replace the layout's text only when non-empty, so unset
        // values leave the layout's defaults in place.
        if (!CheckUtil.isEmpty(mTitle)) {
            mRadioTitleTv.setText(mTitle);
        }

        if (!CheckUtil.isEmpty(mBtnTextJiCai)) {
            mRadioButtonJiCai.setText(mBtnTextJiCai);
        }
        if (!CheckUtil.isEmpty(mBtnTextBlt)) {
            mRadioButtonBlt.setText(mBtnTextBlt);
        }
        if (!CheckUtil.isEmpty(mBtnTextWifi)) {
            mRadioButtonWifi.setText(mBtnTextWifi);
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.dialog_radio_device;
    }


    @Override
    protected void findView(View view) {
        this.mView = view;
        mRadioTitleTv = view.findViewById(R.id.dialog_discount_title_tv);
        mRadioButtonJiCai = view.findViewById(R.id.dialog_jicai);
        mRadioButtonBlt = view.findViewById(R.id.dialog_blt);
        mRadioButtonWifi = view.findViewById(R.id.dialog_wifi);

        mRadioGroup = (RadioGroup) view.findViewById(R.id.dialog_contain_rg);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three known ids are handled; any other checked id, including -1 when
                // the group is cleared, changes nothing.
                switch (checkedId) {
                    case R.id.dialog_jicai:
                        handleSelectJiCai();
                        break;
                    case R.id.dialog_blt:
                        handleSelectBlt();
                        break;
                    case R.id.dialog_wifi:
                        handleSelectWifi();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * The setters only store the text and return this for chaining; the text reaches the button in
     * setUiBeforShow.
     */
    public DeviceRadioDialog setButtonTextJiCai(String btnTextJiCai) {
        mBtnTextJiCai = btnTextJiCai;
        return this;
    }

    public DeviceRadioDialog setButtonTextBlt(String btnTextBlt) {
        mBtnTextBlt = btnTextBlt;
        return this;
    }

    public DeviceRadioDialog setButtonTextWifi(String btnTextWifi) {
        mBtnTextWifi = btnTextWifi;
        return this;
    }


    /**
     * Saves to SPUtils first, then updates the shared field and calls the listener, so a listener
     * that reads Parameter.printDevType already sees the new code.
     */
    private void handleSelectJiCai() {
        SPUtils.put("print_device_type", PRINTJICAI);
        Parameter.printDevType = PRINTJICAI;
        if (mListener != null) {
            mListener.onCheckChange(mRadioButtonJiCai.getText().toString());
        }
    }

    private void handleSelectBlt() {
        SPUtils.put("print_device_type", PRINTBLT);
        Parameter.printDevType = PRINTBLT;
        if (mListener != null) {
            mListener.onCheckChange(mRadioButtonBlt.getText().toString());
        }
    }

    private void handleSelectWifi() {
        SPUtils.put("print_device_type", PRINTWIFI);
        Parameter.printDevType = PRINTWIFI;
        if (mListener != null) {
            mListener.onCheckChange(mRadioButtonWifi.getText().toString());
        }
    }


    /**
     * @param position 选中位置
     */
    public DeviceRadioDialog setSelect(int position) {
        // mRadioGroup is assigned only in findView, so this needs findView to have run. Positions
        // outside 0 to 2 leave the selection unchanged. Checking the button that is already
        // checked fires no change, so nothing is saved again.
        if (position == 0) {
            mRadioGroup.check(R.id.dialog_jicai);
        } else if (position == 1) {
            mRadioGroup.check(R.id.dialog_blt);
        } else if (position == 2) {
            mRadioGroup.check(R.id.dialog_wifi);
        }
        return this;
    }

    public DeviceRadioDialog setOnRadioCheckChangeListener(OnRadioCheckChangeListener listener) {
        this.mListener = listener;
        return this;
    }


    /**
     * 设置dialog宽度，高度自适应，居中显示
     *
     * @param widthParam 屏幕宽度比例（0-1.0)
     */
    public DeviceRadioDialog setWindow(double widthParam) {
        // Reinstalls the view kept by findView, then sets the width to the display width times
        // widthParam, with wrapped height and centred. For example, 1024 pixels at 0.5 gives 512.
        this.setContentView(mView);
        //设置宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        lp.width = (int) ((d.getWidth()) * widthParam);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        return this;
    }


    //按钮选择监听器
    public interface OnRadioCheckChangeListener {
        /**
         * Receives the label text of the newly checked radio button, not its code.
         */
        void onCheckChange(String radioContent);
    }


}
