/*
 * A dialog that lists CardReadData rows through CardReadItemAdapter. It reports a tapped row by
 * posting its position to the default EventBus, and it does not dismiss itself. The cancel and
 * confirm buttons do nothing until setOnNegativeListener or setOnPositiveListener is called. When
 * attached, it sizes itself to half the display width and 70 percent of its height.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.CardReadItemAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.CardReadData;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.NumEventBean;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardReadItemDialog extends Dialog {

    private TextView topTitleTv;
    private Button negativeButton;
    private Button positiveButton;
    private ListView listView;
    private List<CardReadData> data;
    private Activity mActivity;


    public CardReadItemDialog(Context context,List<CardReadData> data) {
        super(context, R.style.ActionSheetDialogStyle);
        this.data = data;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity)context;
        setContentView();
    }

    private void setContentView(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.card_read_list_dialog,null);
        listView = (ListView)contentView.findViewById(R.id.dialog_lv);
        topTitleTv = (TextView) contentView.findViewById(R.id.dialog_top_title_tv);
        negativeButton = (Button) contentView.findViewById(R.id.btn_cancle);
        positiveButton = (Button) contentView.findViewById(R.id.btn_comfirm);
        // setData must run after listView is found, because it installs the adapter on it.
        setCanceledOnTouchOutside(true);//点击弹窗外，关闭弹窗
        setData();
        super.setContentView(contentView);
    }

    private void setData(){
        CardReadItemAdapter cardReadItemAdapter = new CardReadItemAdapter(mActivity,data);
        listView.setAdapter(cardReadItemAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subscribers to NumEventBean get the 0-based row index, not the data item itself.
                EventBus.getDefault().post(new NumEventBean(position));
            }
        });
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument picks this version, which
     * writes to the layout's own title view.
     */
    public void setTitle(String title){
        topTitleTv.setText(title);
    }

    public void setOnNegativeListener(View.OnClickListener onNegativeClickListener){
        negativeButton.setOnClickListener(onNegativeClickListener);
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener){
        positiveButton.setOnClickListener(onPositiveClickListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setDialog(0.5f,0.7f);
    }
    /**
     * A value of 0 or less means wrap content. For example, (0.5, 0.7) on a 1280x800 display gives
     * 640x560.
     */
    private void setDialog(float w,float h) {
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        if (w <= 0) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            lp.width = (int) (d.getWidth() * w);
        }
        if (h <= 0) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            lp.height = (int) (d.getHeight() * h);
        }
        dialogWindow.setAttributes(lp);
    }
}
