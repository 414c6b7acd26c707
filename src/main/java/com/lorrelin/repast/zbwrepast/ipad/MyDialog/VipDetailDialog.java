/*
 * Shows one member's details from a pos_sortcls record as plain text. The end date is passed
 * through MyTime.ChangeTime_6, and the status code is turned into a label. The constructor fills
 * every view at once while it builds the layout. setDialogMode widens the window to 90% of the
 * display width. The list-height cap in setDialog never applies here, because listView is null and
 * its height counts as 0. Either back control dismisses the dialog.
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

import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class VipDetailDialog extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private ListView listView;
	private pos_sortcls mVipDetail;

	public VipDetailDialog(Activity context, pos_sortcls pos_sortcls) {
		super(context, R.style.ActionSheetDialogStyle);
		this.mActivity = context;
		this.mVipDetail = pos_sortcls;
		// All the text is filled here, so the record must be non-null when the dialog is created.
		setContentView();
	}

	private void setContentView() {
		View content = LayoutInflater.from(getContext()).inflate(R.layout.vip_detail_dialog, null);
		initView(content);
		super.setContentView(content);
	}

	private void initView(View content) {
		TextView mVip_no = (TextView) content.findViewById(R.id.vip_no);
		TextView mVip_in_id = (TextView) content.findViewById(R.id.vipin_id);
		TextView mVip_name = (TextView) content.findViewById(R.id.vipin_name);
		TextView mVip_type = (TextView) content.findViewById(R.id.viptype_name);
		TextView mVip_tel = (TextView) content.findViewById(R.id.vip_tel);
		TextView mVip_mobile = (TextView) content.findViewById(R.id.vip_mobile);
		TextView mVip_addr = (TextView) content.findViewById(R.id.vip_addr);
		TextView mVip_memo = (TextView) content.findViewById(R.id.vip_memo);
		TextView mVip_in_amt = (TextView) content.findViewById(R.id.vip_integral);
		TextView mVip_spare_amt = (TextView) content.findViewById(R.id.spare_amt);
		TextView mVip_least_amt = (TextView) content.findViewById(R.id.least_amt);
		TextView mVip_end_date = (TextView) content.findViewById(R.id.end_date);
		TextView mVip_status = (TextView) content.findViewById(R.id.vip_status);

		// These back controls use the same ids as in TaoCaiDialog, so onClick matches them by
		// those ids.
		content.findViewById(R.id.taocai_dialog_back_contain).setOnClickListener(this);
		content.findViewById(R.id.taocai_dialog_back_btn).setOnClickListener(this);

		mVip_no.setText(mVipDetail.getVip_no());
		mVip_in_id.setText(mVipDetail.getVipin_id());
		mVip_name.setText(mVipDetail.getVip_name());
		mVip_type.setText(mVipDetail.getViptype_name());
		mVip_tel.setText(mVipDetail.getVip_tel());
		mVip_mobile.setText(mVipDetail.getVip_mobile());
		mVip_addr.setText(mVipDetail.getVip_addr());
		mVip_memo.setText(mVipDetail.getVip_memo());
		mVip_in_amt.setText(mVipDetail.getVip_integral());
		mVip_spare_amt.setText(mVipDetail.getSpare_amt());
		mVip_least_amt.setText(mVipDetail.getLeast_amt());
		// A missing or empty end date leaves the layout's text in place and is never passed to the
		// formatter.
		if (mVipDetail.getEnd_date() != null  && !mVipDetail.getEnd_date().equals("")) {
			mVip_end_date.setText(MyTime.ChangeTime_6(mVipDetail.getEnd_date()));
		}
		// Putting the literal first keeps a null status from throwing. 01 shows 正常 and 00 shows
		// 停用; any other code leaves the layout's text unchanged.
		if ("01".equals(mVipDetail.getVip_status())) {
			mVip_status.setText("正常");
		} else if ("00".equals(mVipDetail.getVip_status())) {
			mVip_status.setText("停用");
		}
	}

	/**
	 * Call after construction to set the window width; since the layout has no list, only the
	 * width changes.
	 */
	public void setDialogMode() {
		setDialog(this, listView);
	}

	private void setDialog(Dialog dialog, ListView listView) {
		if (dialog == null) {
			return;
		}
		Window window = dialog.getWindow();
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams viewParams = window.getAttributes();
		// For example, a 1024-pixel-wide display gives 921.6, which the cast truncates to a
		// 921-pixel window.
		viewParams.width = (int) (display.getWidth() * 0.9);
		int totalHeight = getTotalHeightofListView(listView);
		// With totalHeight 0 this test fails on every display, so listView, which is null here, is
		// never dereferenced.
		if (totalHeight > display.getHeight() * 0.7) {
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.height = (int) (display.getHeight() * 0.7);
			listView.setLayoutParams(layoutParams);
		}
		window.setAttributes(viewParams);
	}

	private int getTotalHeightofListView(ListView listView) {
		// this layout has no list, so the field stays unset
		if (listView == null) {
			return 0;
		}
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += listItem.getMeasuredHeight();
		}
		return totalHeight;
	}

	@Override
	public void onClick(View v) {
		// Both back ids fall through to the same dismiss.
		switch (v.getId()) {
			case R.id.taocai_dialog_back_btn:
			case R.id.taocai_dialog_back_contain:
				this.dismiss();
				break;
		}
	}
}
