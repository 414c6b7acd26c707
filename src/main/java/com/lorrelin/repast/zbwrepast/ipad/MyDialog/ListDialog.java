/*
 * Shows a list of bi_size rows, drawn by ListDialogAdapter together with one bi_item, in a dialog
 * sized against the screen. The adapter is set while the view is built in the constructor. Once
 * the window is attached, the dialog is made 30% of the display width, and the list is capped at
 * half the display height if its rows would be taller. Tapping a row does not close the dialog; it
 * only posts the row's position on the default EventBus, and listeners for NumEventBean decide
 * what follows.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.ListDialogAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.NumEventBean;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示listView的Dialog
 * <br>
 * <p>
 * 点击列表项将通过 EventBus 发送 NumEventBean 事件
 */

public class ListDialog extends Dialog {

    private TextView dialogTitle;
    private Button negativeButton, positiveButton;
    private ListView listView;
    private EditText setNumEt;
    private TextView topTitleTv;
    private Activity mActivity;
    private List<bi_size> data;
    private bi_item mBiItem;

    /**
     * The context is cast to Activity, so passing a non-Activity context such as an application
     * context throws ClassCastException here.
     */
    public ListDialog(Context context, List<bi_size> data, bi_item biItem) {
        super(context, R.style.ActionSheetDialogStyle);
        this.data = data;
        mBiItem = biItem;
        mActivity = (Activity) context;
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_dialog, null);
        listView = view.findViewById(R.id.dialog_lv);
        topTitleTv = view.findViewById(R.id.dialog_top_title_tv);
        setCanceledOnTouchOutside(true);
        setData();
        super.setContentView(view);
    }

    private void setData() {
        ListDialogAdapter mAdapter = new ListDialogAdapter(mActivity, data, mBiItem);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the position is sent, so a subscriber maps it back through the same data
                // list it passed in.
                EventBus.getDefault().post(new NumEventBean(position));
            }
        });
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence) and
     * writes to the layout's own title view instead of the window title.
     */
    public void setTitle(String title) {
        topTitleTv.setText(title);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the dialog's window is attached, so the sizing is reapplied on every
        // show.
        setDialog();
    }

    private void setDialog() {
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.3);
        // Example: on a 1536x2048 display the threshold is 1024 pixels. Twelve 100-pixel rows sum
        // to 1200, so the list is fixed at 1024 high and 460 wide and scrolls. Eight rows (800)
        // keep their natural height.
        if (getTotalHeightofListView(listView) > d.getHeight() * 0.5) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = (int) (d.getHeight() * 0.5);
            params.width = (int) (d.getWidth() * 0.3);
            listView.setLayoutParams(params);
        }
        window.setAttributes(p);
    }

    private int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured with unspecified bounds,
            // so the sum is the rows' natural heights without dividers or list padding.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

}
