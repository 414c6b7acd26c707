/*
 * Shows the child items of one parent order line as rows, each with a name, the parent's quantity,
 * taste and method text, and a post-way label. getView inflates item_tao_cai and bindData fills
 * it. Taste text is taken from the shared taste list by item_id, and the post-way label from the
 * parent's child lines by child_id. Two builders persist across rows and are emptied after each
 * row is shown.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public  class TaoCaiAdapter extends BaseAdapter {

    private List<bi_item>        data;
    private List<pos_detailtaste> posTastes;
    private StringBuilder         zuofa;
    private StringBuilder         kouwei;
    /**
     * The parent detail line. Its sub_qty is shown on every row, and its child lines supply each
     * row's post flag.
     */
    private pos_detail            pos_detail1;

    public TaoCaiAdapter(List<bi_item> data, List<pos_detailtaste> posTastes, pos_detail pos_detail1) {
        this.data = data;
        this.posTastes = posTastes;
        this.pos_detail1=pos_detail1;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data!=null?data.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view==null){
            // Inflates through the application context with no parent, so the adapter needs no
            // Activity.
            view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_tao_cai, null);
            holder = new ViewHolder();
            findView(holder, view);
            view.setTag(holder);
        }else {

            holder = (ViewHolder) view.getTag();
        }
        bindData(holder,data,position);
        return view;
    }

    private void bindData(ViewHolder holder, List<bi_item> data, int position) {

        bi_item bi_item=data.get(position);
        data.get(position).getSale_prc();

        holder.goodsTitle.setText(data.get(position).getItem_name());
        new Gson();
        MyLog.i("data123: "+bi_item);

        // Every row shows the parent's quantity, not the child's. String.format with %s prints the
        // double as is, so "2" displays as "数量：2.0".
        double num= MyDataConvert.StringToDouble(pos_detail1.getSub_qty());
        holder.goodsNum.setText(String.format("数量：%s",num));

        if (kouwei == null) kouwei = new StringBuilder();
        if (zuofa == null) zuofa = new StringBuilder();

        // The child's item_id and each taste's item_id are parsed as int, so a non-numeric id
        // throws out of bindData.
        int current_item_id = Integer.parseInt(bi_item.getItem_id());
        for (int posTastes_index = 0; posTastes_index < posTastes.size(); posTastes_index++) {
            String taste_type = posTastes.get(posTastes_index).getTaste_type();
            int taste_item_id = Integer.parseInt(posTastes.get(posTastes_index).getItem_id());
            // Tastes are matched by item_id only, with no sheet_sort check. Type "01" is priced
            // with MyActivity.df0, type "02" is plain, and null or other types are ignored.
            if (taste_item_id == current_item_id) {
                if ("01".equals(taste_type)) {
                    zuofa.append(posTastes.get(posTastes_index).getTeste_txt() + ":" + "¥" + MyActivity.df0.format(MyDataConvert.StringToDouble(posTastes.get(posTastes_index).getAdd_range())) + ",");
                } else if ("02".equals(taste_type)) {
                    kouwei.append(posTastes.get(posTastes_index).getTeste_txt() + ",");
                }
            }
        }

        try {
            // Method text is appended after taste text so that both appear on one line. For
            // example, "A," plus "B:¥p," displays as "A,B:¥p".
            if (!TextUtils.isEmpty(zuofa.toString())) {

                kouwei.append(zuofa.toString());
                zuofa.delete(0, zuofa.length());
            }
            if (TextUtils.isEmpty(kouwei.toString())) {

                holder.goodsZuoFa.setVisibility(View.GONE);
            } else {
                holder.goodsZuoFa.setVisibility(View.VISIBLE);
                // Cutting at the last comma drops the trailing separator, and clearing kouwei
                // afterwards keeps this row's text from reaching the next row.
                holder.goodsZuoFa.setText(kouwei.toString().substring(0, kouwei.lastIndexOf(",")));
                kouwei.delete(0, kouwei.length());
            }

        } catch (Exception e) {
            MyLog.e("substring error :" + e.toString());
            e.printStackTrace();
        }
        List<pos_detailcs> posDetails = pos_detail1.getPosDetails();
        // If several children match, the last one wins. If none matches, or the flag is not 0/1/2,
        // goodsPostWay is left empty.
        holder.goodsPostWay.setText("");
        if (posDetails!=null&&posDetails.size()>0){
            for (int i = 0; i < posDetails.size(); i++) {
                // child_id is parsed as int and compared with this row's item_id.
                if (Integer.parseInt(posDetails.get(i).getChild_id())==current_item_id){
                    if ("0".equals(posDetails.get(i).getPost_flag())){
                        holder.goodsPostWay.setText("落单");
                    }else if ("1".equals(posDetails.get(i).getPost_flag())){
                        holder.goodsPostWay.setText("叫起");
                    }else if ("2".equals(posDetails.get(i).getPost_flag())){
                        holder.goodsPostWay.setText("起叫");
                    }

                }
            }
        }
    }

    private void findView(ViewHolder holder, View view) {
        holder.goodsTitle = (TextView) view.findViewById(R.id.item_details_title);        //名称
        holder.goodsNum = (TextView) view.findViewById(R.id.item_details_num);            //数量
        holder.goodsZuoFa = (TextView) view.findViewById(R.id.item_details_des_zuofa);          //做法
        holder.goodsPostWay = (TextView) view.findViewById(R.id.item_details_postWay);          //落单方式
    }


    static class ViewHolder{
        TextView     goodsTitle;
        TextView     goodsPrice;
        TextView     goodsNum;
        TextView     goodsZuoFa;
        TextView     goodsPostWay;
    }

}
