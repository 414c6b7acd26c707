/*
 * Shows a grid of icon-and-label cells in a dialog, built from two parallel arrays; a tap closes
 * the dialog and passes the cell's index to the MenuItem callback.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 桌台操作菜单：图标加文字的网格，点第 i 项关闭弹窗并回调 menuItem.ItemClickListener(i)。
 */
public class GridviewDialog extends BaseDialog {

    public GridviewDialog(Context context, String[] names, int[] icons, final MenuItem menuItem) {
        super(context, R.style.ActionSheetDialogStyle);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.gridview_dialog, null);
        GridView gridView = view.findViewById(R.id.gridview_dialog_gv);
        List<Map<String, Object>> data = new ArrayList<>();
        // Loops over names, so icons needs at least as many entries or indexing past its end
        // throws; extra icons are ignored.
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("icon", icons[i]);
            item.put("name", names[i]);
            data.add(item);
        }
        // SimpleAdapter binds key icon to the image view and name to the text view by array
        // position; an int under icon is set as a drawable resource id.
        gridView.setAdapter(new SimpleAdapter(context, data, R.layout.gridview_dialog_item,
                new String[]{"icon", "name"}, new int[]{R.id.gridview_dialog_item_iv, R.id.gridview_dialog_item_tv}));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Dismissed before the callback, so a callback that opens another dialog does so
                // after this one has closed.
                dismiss();
                menuItem.ItemClickListener(position);
            }
        });
        setContentView(view);
    }
}
