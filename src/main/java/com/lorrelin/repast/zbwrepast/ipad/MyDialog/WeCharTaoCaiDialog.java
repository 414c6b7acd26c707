/*
 * Shows a titled list of bi_item entries, with their Taste options, in a dialog styled by
 * ActionSheetDialogStyle. The constructor stores its inputs and then inflates the layout, wires
 * the back controls and attaches a WeCharTaoCaiAdapter, so the list is filled before the dialog is
 * shown. Callers then call setDialogMode to size the window. That sets the width to 90% of the
 * display width, and caps the list at 70% of the display height when its measured rows would be
 * taller. Either back control dismisses the dialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.WeCharTaoCaiAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.Taste;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class WeCharTaoCaiDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private ListView listView;
    private List<bi_item> data;

    private final String item_name;
    private List<Taste> posTastes;

    /**
     * The fields are assigned before setContentView runs because initView reads item_name and
     * setAdapter reads data and posTastes.
     */
    public WeCharTaoCaiDialog(Activity context, List<bi_item> data, List<Taste> posTastes, String item_name) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mActivity = context;
        this.data = data;
        this.item_name = item_name;
        this.posTastes = posTastes;
        setContentView();
    }

    /**
     * The layout is inflated with a null parent, and the view is handed to the superclass only
     * after the adapter is attached.
     */
    private void setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.taocai_dialog, null);
        initView(view);
        setAdapter();
        super.setContentView(view);
    }

    private void initView(View view) {
        TextView title = (TextView) view.findViewById(R.id.taocai_dialog_title);
        listView = (ListView) view.findViewById(R.id.taocai_dialog_listview);
        View btn_back_contain = view.findViewById(R.id.taocai_dialog_back_contain);
        btn_back_contain.setOnClickListener(this);
        View btn_back = view.findViewById(R.id.taocai_dialog_back_btn);
        btn_back.setOnClickListener(this);
        title.setText(item_name);
    }

    private void setAdapter() {
        WeCharTaoCaiAdapter adapter = new WeCharTaoCaiAdapter(data, posTastes);
        listView.setAdapter(adapter);
    }

    /**
     * Relies on listView already holding the adapter set during construction, since the height
     * check measures rows through it.
     */
    public void setDialogMode() {
        setDialog(this, listView);
    }

    private void setDialog(Dialog dialog, ListView listView) {
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = (int) (display.getWidth() * 0.9);// 宽度
            // Example: on a 1000-px-high display the cap is 700 px; rows totalling 850 px shrink
            // the ListView to 700 px so it scrolls, while 600 px leaves the layout height as it
            // was.
            if (getTotalHeightofListView(listView) > (display.getHeight() * 0.7)) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (int) (display.getHeight() * 0.7);
                listView.setLayoutParams(layoutParams);
            }
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Builds each row through the adapter with no recycled view, measures it unconstrained and
     * sums the heights; dividers and padding are not counted, and it returns 0 when there is no
     * adapter or no rows.
     */
    private int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    @Override
    public void onClick(View v) {
        // The back button and its surrounding container both close the dialog, and clicks on any
        // other view do nothing.
        switch (v.getId()) {
            case R.id.taocai_dialog_back_btn:
            case R.id.taocai_dialog_back_contain:
                dismiss();
                break;
            default:
                break;
        }
    }
}
