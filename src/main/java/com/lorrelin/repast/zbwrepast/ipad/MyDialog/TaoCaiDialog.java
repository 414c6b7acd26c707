/*
 * Lists the parts of a set item in a dialog titled with the item name. Each row comes from a
 * TaoCaiAdapter built over the item list, taste list and order detail passed in. The constructor
 * inflates the layout, finds the views, attaches the adapter and only then sets the content.
 * setDialogMode, called separately, sizes the window to 90% of the display width. It also caps the
 * list at 70% of the display height when its rows would be taller. Either back control dismisses
 * the dialog.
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

import com.lorrelin.repast.zbwrepast.ipad.Adapter.TaoCaiAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class TaoCaiDialog extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private ListView listView;
	private List<bi_item> data;
	private List<pos_detailtaste> posTastes;
	private pos_detail pos_detail1;
	private final String item_name;

	public TaoCaiDialog(Activity context, List<bi_item> data, List<pos_detailtaste> post, pos_detail detail, String item_name) {
		super(context, R.style.ActionSheetDialogStyle);
		this.mActivity = context;
		this.data = data;
		this.item_name = item_name;
		this.posTastes = post;
		this.pos_detail1 = detail;
		setContentView();
	}

	private void setContentView() {
		View content = LayoutInflater.from(getContext()).inflate(R.layout.taocai_dialog, null);
		// initView must run before setAdapter, because it is what assigns listView.
		initView(content);
		setAdapter();
		super.setContentView(content);
	}

	private void initView(View content) {
		TextView titleTV = (TextView) content.findViewById(R.id.taocai_dialog_title);
		listView = (ListView) content.findViewById(R.id.taocai_dialog_listview);
		content.findViewById(R.id.taocai_dialog_back_contain).setOnClickListener(this);
		content.findViewById(R.id.taocai_dialog_back_btn).setOnClickListener(this);

		titleTV.setText(item_name);
	}

	private void setAdapter() {
		TaoCaiAdapter adapter = new TaoCaiAdapter(data, posTastes, pos_detail1);
		listView.setAdapter(adapter);
	}

	public void setDialogMode() {
		// Measures the adapter's rows, so it relies on the constructor having attached the adapter
		// already.
		setDialog(this, listView);
	}

	private void setDialog(Dialog dialog, ListView listView) {
		if (dialog == null) {
			return;
		}
		Window window = dialog.getWindow();
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams viewParams = window.getAttributes();
		// For example, a 1280-pixel-wide display gives a 1152-pixel window.
		viewParams.width = (int) (display.getWidth() * 0.9);
		int totalHeight = getTotalHeightofListView(listView);
		// For example, on an 800-pixel-high display the cap is 560. Rows that sum to 600 shrink
		// the list to 560 so that it scrolls, while rows that sum to 500 keep the list's layout
		// height.
		if (totalHeight > display.getHeight() * 0.7) {
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.height = (int) (display.getHeight() * 0.7);
			listView.setLayoutParams(layoutParams);
		}
		window.setAttributes(viewParams);
	}

	private int getTotalHeightofListView(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a fresh row for each
			// position. The UNSPECIFIED specs let the row take its natural height, and those
			// heights are summed; an empty adapter gives 0.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}
		return totalHeight;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both back ids fall through to the same dismiss.
			case R.id.taocai_dialog_back_btn:
			case R.id.taocai_dialog_back_contain:
				this.dismiss();
				break;
		}
	}
}
