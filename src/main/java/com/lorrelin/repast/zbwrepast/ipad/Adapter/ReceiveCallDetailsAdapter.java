/*
 * Lists service-call records (pos_service_Param) in a ListView. getView inflates or reuses a row
 * and caches its widgets in a ViewHolder, then bindData fills it from the list. The row's button
 * passes its position to the IReceiveCall given through setMyIReceiveCall. handlePosition, fixed
 * in the constructor, picks one of two display modes for every row: 0 hides the operator and
 * handling time, and any other value shows them and greys out the button. setData only swaps the
 * list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_service_Param;
import com.lorrelin.repast.zbwrepast.ipad.Interface.IReceiveCall;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCallDetailsAdapter extends BaseAdapter {

    private Activity activity;
    private IReceiveCall myIReceiveCall;
    private ArrayMap<String, ArrayList<bi_item>> ziCaiMap;

    /**
     * The row being built right now: getView assigns it before calling findView and bindData, and
     * both helpers read this field instead of taking the holder as a parameter.
     */
    private ViewHolder holder;
    private List<pos_service_Param> data;
    private Context context;
    /**
     * 0 selects the pending-calls mode. Any other value selects the handled-calls mode for all
     * rows.
     */
    private int handlePosition;

    public ReceiveCallDetailsAdapter(Context context, List<pos_service_Param> data, int handlePosition) {
        this.context = context;
        this.data = data;
        this.handlePosition = handlePosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of throwing.
        if (data != null && data != null) {
            return data.size();
        }
        return 0;
    }

    public void setData(List<pos_service_Param> data) {
        this.data = data;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list. Otherwise the position must lie within the list's bounds.
        if (data != null && data != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int currPosition, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The row is inflated with a null parent, so layout parameters on the XML root are not
            // applied to it.
            view = LayoutInflater.from(context).inflate(R.layout.receive_call_item_details_listview, null);
            holder = new ViewHolder();
            findView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindData(currPosition);

        // The listeners are set again on every bind, so a recycled row reports the position it now
        // shows, not the one it was first built for.
        holder.goodsBtnHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMyIReceiveCall must have been called before any button is tapped, because
                // this call has no null check.
                myIReceiveCall.BtnHandle(currPosition);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(currPosition);
            }
        });

        return view;
    }

    private void bindData(int currPosition) {


        pos_service_Param bean = data.get(currPosition);

        try {
            holder.goodsId.setText(String.valueOf(currPosition + 1));
            holder.goodsDesk.setText(bean.getDr_name() + " (" + bean.getDr_no() + ")");
            holder.goodsCallDate.setText(bean.getIOSCall_date());

            // With handlePosition 0, the operator and handle-date views are hidden while the
            // button keeps its layout state. With any other value, for example 1, each row shows
            // the operator and handle time, and the button is disabled with gray "已处理" text.
            if (handlePosition == 0) {
                holder.goodsOper.setVisibility(View.INVISIBLE);
                holder.goodsHandleDate.setVisibility(View.INVISIBLE);
            } else {
                holder.goodsOper.setText(bean.getOper_id());
                holder.goodsHandleDate.setText(bean.getIOSHandel_date());
                holder.goodsBtnHandle.setEnabled(false);
                holder.goodsBtnHandle.setText("已处理");
                int color = context.getResources().getColor(R.color.gray2);
                holder.goodsBtnHandle.setTextColor(color);
            }
            // A non-empty memo replaces the status text. Without one, only is_handle "1" shows
            // "已处理", and any other value, including null, shows "未处理".
            if (!CheckUtil.isEmpty(bean.getMemo())) {
                holder.goodsStatus.setText(bean.getMemo());
            } else {
                if ("1".equals(bean.getIs_handle())) {
                    holder.goodsStatus.setText("已处理");
                } else {
                    holder.goodsStatus.setText("未处理");
                }
            }
        } catch (Exception e) {
            MyLog.e("MyActivity.df.format error ");
            e.printStackTrace();
            MyToast.showShortToast(e.toString());
        }
    }

    static class ViewHolder {
        public TextView goodsId;
        public TextView goodsDesk;
        public TextView goodsCallDate;
        public TextView goodsOper;
        public TextView goodsHandleDate;
        public TextView goodsStatus;
        public Button goodsBtnHandle;
    }

    /**
     * Writes into the shared holder field, so getView must create the holder before calling this.
     */
    private void findView(View view) {
        holder.goodsId = ((TextView) view.findViewById(R.id.item_id));
        holder.goodsDesk = ((TextView) view.findViewById(R.id.item_desk));
        holder.goodsCallDate = ((TextView) view.findViewById(R.id.item_call_date));
        holder.goodsOper = ((TextView) view.findViewById(R.id.item_oper));
        holder.goodsHandleDate = ((TextView) view.findViewById(R.id.item_handle_date));
        holder.goodsStatus = ((TextView) view.findViewById(R.id.item_status));
        holder.goodsBtnHandle = ((Button) view.findViewById(R.id.item_but_handle));
    }

    public void setMyIReceiveCall(IReceiveCall myIReceiveCall) {
        this.myIReceiveCall = myIReceiveCall;
    }

    private void handleItemClick(int currPosition) {
    }

    public void clearData() {
    }
}
