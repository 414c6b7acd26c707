/*
 * A dialog that shows sys_oper entries in a grid through ChangeModeAdapter. It posts the tapped
 * cell's position to the default EventBus and dims the background to 0.2. Its size is not set on
 * attach. The caller sets it by calling setDialogMode, which sizes the window to 70 percent of the
 * activity's display in both directions.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.ChangeModeAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.NumEventBean;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeModeDialog extends Dialog {

    private TextView dialogTitle,topTitleTv;
    private Button negativeButton;
    private Button positiveButton;
    private GridView gridview;
    private List<sys_oper> data;
    private Activity mActivity;
    private EditText setNumEt;

    public ChangeModeDialog(Context context,List<sys_oper> data) {
        super(context, R.style.ActionSheetDialogStyle);
        this.data = data;
        // The context must be an Activity. The cast fails otherwise, and setDialog later uses this
        // Activity's WindowManager.
        mActivity = (Activity)context;
        setContentView();
    }

    private void setContentView(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.change_mode_dialog,null);
        gridview = (GridView)contentView.findViewById(R.id.dialog_gv);
        topTitleTv = (TextView) contentView.findViewById(R.id.dialog_top_title_tv);
        setCanceledOnTouchOutside(true);//点击弹窗外，关闭弹窗
        setData();
        Window dialogWindow = getWindow();
        // The dim amount is set on the window before the content view, so it applies from the
        // first show.
        dialogWindow.setDimAmount(0.2f);
        super.setContentView(contentView);
    }

    private void setData(){
        ChangeModeAdapter changeModeAdapter = new ChangeModeAdapter(mActivity,data);
        gridview.setAdapter(changeModeAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subscribers to NumEventBean get the 0-based grid index.
                EventBus.getDefault().post(new NumEventBean(position));
            }
        });
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) and writes to the layout's title view.
     */
    public void setTitle(String title){
        topTitleTv.setText(title);
    }

    /**
     * Call this to size the dialog. For example, on a 1280x800 display the window becomes 896x560.
     */
    public void setDialogMode(){
        setDialog(this,gridview);
    }

    private void setDialog(Dialog dialog,GridView gridView) {
        if(dialog!=null){

            WindowManager.LayoutParams lp;
            Window dialogWindow = dialog.getWindow();
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            lp = dialogWindow.getAttributes();
            lp.width = (int) (display.getWidth() * 0.7);
            lp.height = (int) (display.getHeight() * 0.7);
            dialogWindow.setAttributes(lp);
        }
    }



}
