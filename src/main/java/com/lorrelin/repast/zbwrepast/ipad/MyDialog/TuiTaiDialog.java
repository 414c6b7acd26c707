/*
 * Builds a choice dialog with one radio button per sys_code, each labelled with its code value,
 * inside a single radio group. It also has positive and negative buttons whose handlers the caller
 * supplies. Each button's id is its list index, so a checked-change listener can map the checked
 * id straight back to the entry in the list that was passed in.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_code;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class TuiTaiDialog extends BaseDialog {
	private Activity activity;
	private List<sys_code> listData;
	private RadioGroup radioGroup;
	private Button positiveButton;
	private Button negativeButton;
	private ListView listView;

	public TuiTaiDialog(Activity activity, List<sys_code> list) {
		super(activity, R.style.ActionSheetDialogStyle);
		this.activity = activity;
		this.listData = list;
		// The list must be non-null, since building the content calls size on it. An empty list
		// gives a group with no choices.
		setCustomDialog();

	}

	private void setCustomDialog() {
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.tuitai_dialog, null);
		radioGroup = (RadioGroup) mView.findViewById(R.id.tuitai_radiogroup);
		positiveButton = (Button) mView.findViewById(R.id.tuitai_btn_pos);
		negativeButton = (Button) mView.findViewById(R.id.tuitai_btn_neg);

		for (int i = 0; i < listData.size(); i++) {
			RadioButton radioButton = new RadioButton(activity);
			radioButton.setText(listData.get(i).getCode_value());
			radioButton.setTextSize(14);
			// Id i ties this button to listData.get(i); for example, checking the third button
			// reports checkedId 2.
			radioButton.setId(i);
			radioButton.setButtonDrawable(R.drawable.radio_btn_selector);
			radioButton.setPadding(10, 10, 10, 10);
			radioGroup.addView(radioButton);
		}

		super.setContentView(mView);
	}

	public void setOnItemClickListener(RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setOnCheckedChangeListener(listener);
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}
}
