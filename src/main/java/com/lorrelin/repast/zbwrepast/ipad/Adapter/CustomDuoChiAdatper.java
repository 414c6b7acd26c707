/*
 * Drives the picker for a multi-dish combo: an expandable list where each group is one dish from
 * dataList with a check icon, and its single child holds taste and method grids plus a toggle
 * button. Per-position selection state lives in checkBoxMap, kouWeiList, zuoFaList and jiaoQiList.
 * The constructor either restores these from firstOrder's first DuoChiBean when fromType is
 * "shopping_cart" or builds them all false. Checking a dish, or changing a priced method on a
 * checked dish, recomputes add_amt across the checked dishes and posts it as a DuoChiEventBean.
 * onConfirmClick then trims each checked dish to its chosen options and writes the result into
 * firstOrder and the global totals in Parameter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.DuoChiEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CustomDuoChiAdatper extends BaseExpandableListAdapter {

    private List<bi_item> dataList;
    private final LayoutInflater layoutInflater;
    //请求来源
    private String fromType;
    /**
     * The combo order being edited. Its weigh_flag, weight_number, csprn_flag and sale_prc steer
     * pricing and display, and onConfirmClick writes results into its DuoChiBean list.
     */
    private bi_item firstOrder;

    // 用于存放check选中框
    private SparseArray<Boolean> checkBoxMap;
    // 口味
    private List<HashMap<Integer, Boolean>> kouWeiList;
    // 做法
    private List<HashMap<Integer, Boolean>> zuoFaList;
    //交齐
    private SparseBooleanArray jiaoQiList;

    /**
     * Sum over checked dishes of the selected method surcharges plus each dish's add amount times
     * its quantity or weight. Each recompute resets it to zero and rebuilds it rather than
     * adjusting it step by step.
     */
    private double add_amt; //临时价格

    /**
     * fromType decides here whether state is restored or fresh, and in onConfirmClick how the
     * result is written back.
     */
    public CustomDuoChiAdatper(String fromType, bi_item firstOrder, List<bi_item> dataList) {
        this.dataList = dataList;
        this.firstOrder = firstOrder;
        this.fromType = fromType;
        layoutInflater = LayoutInflater.from(MyApplication.getContext());
        if (fromType != null && fromType.equals("shopping_cart")) {
            initSelectFromShoppingCart();
        } else {
            initSelectPosition();
        }

    }

    /**
     * Reopens the page with a cart entry's earlier choices and surcharge taken from the first
     * DuoChiBean. firstOrder must already hold at least one bean, since get(0) is called on its
     * list.
     */
    private void initSelectFromShoppingCart() {
        bi_item.DuoChiBean duoChiBean = firstOrder.getDuoChiBeanList().get(0);
        checkBoxMap = duoChiBean.getDuoChiCheckMap();
        kouWeiList = duoChiBean.getKouWeiList();
        zuoFaList = duoChiBean.getZuoFaList();
        add_amt = duoChiBean.getPageTotalAdd_amt();
        jiaoQiList = duoChiBean.getJiaoQiList();
    }

    /**
     * Builds one entry per dish position, with the dish unchecked, the toggle off, and one false
     * flag for each taste index and each method index of that dish. List index i in kouWeiList and
     * zuoFaList matches dish position i.
     */
    private void initSelectPosition() {
        kouWeiList = new ArrayList<HashMap<Integer, Boolean>>();
        zuoFaList = new ArrayList<HashMap<Integer, Boolean>>();
        jiaoQiList = new SparseBooleanArray();
        if (dataList == null) {
            return;
        }
        checkBoxMap = new SparseArray<Boolean>();
        // Keys are put in order 0..n-1, so later loops that walk checkBoxMap by index i can read
        // key i directly.
        for (int i = 0; i < dataList.size(); i++) {
            jiaoQiList.put(i, false);
            // 默认都不选择
            checkBoxMap.put(i, false);
            HashMap<Integer, Boolean> kouwei = new HashMap<Integer, Boolean>();
            HashMap<Integer, Boolean> zuofa = new HashMap<Integer, Boolean>();
            // size() is called on both option lists directly, so every dish needs non-null method
            // and taste lists at this point.
            List<bi_taste> zuofaList = dataList.get(i).getZuofaList();
            for (int j = 0; j < zuofaList.size(); j++) {
                zuofa.put(j, false);
            }

            List<bi_taste> kouweiList = dataList.get(i).getKouweiList();
            for (int j = 0; j < kouweiList.size(); j++) {
                kouwei.put(j, false);
            }
            kouWeiList.add(kouwei);
            zuoFaList.add(zuofa);
        }
    }

    @Override
    public int getGroupCount() {

        // A null dataList gives zero groups, so no group view reads checkBoxMap, which
        // initSelectPosition leaves null in that case.
        if (dataList != null) {
            return dataList.size();

        }
        return 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Each dish has exactly one child row: the panel holding its taste and method grids and
        // the toggle.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return dataList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // The child maps to the same bi_item as its group, since the panel edits that dish's
        // options.
        return dataList.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int currPosition, boolean b, View convertView, ViewGroup viewGroup) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_custom_one2many, viewGroup, false);
            holder = new GroupViewHolder();
            findGroupView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        bindGroupData(currPosition, holder);

        // Both branches set the icon so a recycled row never keeps another dish's checked look.
        if (checkBoxMap.get(currPosition) == true) {
            holder.checkBox.setImageResource(R.drawable.check_pre);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_nor);
        }
        // A new listener is attached on each bind and captures currPosition, so a click acts on
        // the dish the row currently shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                double weight_number = firstOrder.getWeight_number();
                // The flag is toggled first and add_amt is then rebuilt from zero over all checked
                // dishes, so unchecking removes that dish's whole share.
                checkBoxMap.put(currPosition, !checkBoxMap.get(currPosition));
                add_amt = 0;
                // Example: dish A checked with add amount "5", cs_qty "2" and one selected method
                // with add_range "1.5", and dish B checked with "3" and cs_qty "1", give add_amt =
                // 1.5 + 5×2 + 3×1 = 14.5. isSelect stays false only when no dish is checked.
                for (int i = 0; i < checkBoxMap.size(); i++) {
                    if (checkBoxMap.get(i)) {
                        isSelect = true;
                        HashMap<Integer, Boolean> zuofaMap = zuoFaList.get(i);
                        Set<Integer> integers = zuofaMap.keySet();
                        for (Integer integer : integers) {
                            if (zuofaMap.get(integer)) {
                                String add_range = dataList.get(i).getZuofaList().get(integer).getAdd_range(); //临时价格
                                add_amt += Double.parseDouble(add_range);
                            }
                        }
                        // A weighed combo multiplies the dish's add amount by firstOrder's weight
                        // instead of the dish quantity; for example "6" at weight 0.5 adds 3.
                        if ("1".equals(firstOrder.getWeigh_flag())) {

                            add_amt += Double.parseDouble(dataList.get(i).getPos_detailcs_detail_add_amt()) * weight_number;
                        } else {
                            double sale_qty = Double.parseDouble(dataList.get(i).getPos_detailcs_detail_cs_qty());
                            add_amt += sale_qty * Double.parseDouble(dataList.get(i).getPos_detailcs_detail_add_amt());
                        }
                    }
                }
                // Listeners receive whether any dish is checked and the new surcharge, and
                // notifyDataSetChanged redraws every check icon.
                EventBus.getDefault().post(new DuoChiEventBean(isSelect, add_amt));
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int i1, boolean b, View convertView, ViewGroup viewGroup) {

        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_custom_one2many_childview, viewGroup, false);
            holder = new ChildViewHolder();
            findChildView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Titles are hidden first for dishes with no tastes or no methods, then the grids are
        // bound for this dish.
        hiddenOrShowTitle(holder, groupPosition, i1);
        bindChildData(holder, groupPosition);


        if (!firstOrder.getCsprn_flag().equals("1")) { //csprn_flag 为 "1" 时隐藏交齐状态
            holder.jiaoQiBtn.setVisibility(View.VISIBLE);
            holder.jiaoQiTitleTv.setVisibility(View.VISIBLE);
            holder.jiaoQiLine.setVisibility(View.VISIBLE);
        } else {
            holder.jiaoQiBtn.setVisibility(View.GONE);
            holder.jiaoQiTitleTv.setVisibility(View.GONE);
            holder.jiaoQiLine.setVisibility(View.GONE);
        }
        // Button styling follows jiaoQiList for this dish: yellow text on the rounded background
        // when on, gray text on the gray background when off.
        if (jiaoQiList.get(groupPosition)) {
            holder.jiaoQiBtn.setBackgroundResource(R.drawable.corners_radius_5dip);
            holder.jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
        } else {
            holder.jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray5);
            holder.jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        }
        holder.jiaoQiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling only flips the flag and redraws. It leaves add_amt alone, and the flag
                // is stored with the combo in onConfirmClick.
                boolean isJiaoQi = !jiaoQiList.get(groupPosition);
                jiaoQiList.put(groupPosition, isJiaoQi);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The panel row itself is not selectable; taps are handled by the grids and the button
        // inside it.
        return false;
    }


    /**
     * Caches the group row's views so getGroupView skips repeated lookups on recycled rows.
     */
    static class GroupViewHolder {
        private ImageView checkBox;
        private TextView goodName;
        private TextView goodPrice;
        private TextView goodNumber;

    }

    /**
     * Caches the child panel's grids, titles and toggle views for reuse across binds.
     */
    static class ChildViewHolder {

        private InnerGridView customKouWei;
        private InnerGridView customZuoFa;
        private TextView kouweiTitleTv;
        private TextView zuofaTitleTv;
        private Button jiaoQiBtn;
        private TextView jiaoQiTitleTv;
        private View jiaoQiLine;

    }

    private void findChildView(View convertView, ChildViewHolder holder) {
        holder.customKouWei = (InnerGridView) convertView
                .findViewById(R.id.item_gridview_kouwei);
        holder.customZuoFa = (InnerGridView) convertView
                .findViewById(R.id.item_gridview_zuofa);
        holder.kouweiTitleTv = (TextView) convertView
                .findViewById(R.id.item_custom_kouwei_title);
        holder.zuofaTitleTv = (TextView) convertView
                .findViewById(R.id.item_custom_zuofa_title);
        holder.jiaoQiBtn = (Button)convertView.findViewById(R.id.item_custom_order_type_btn);
        holder.jiaoQiTitleTv = (TextView)convertView.findViewById(R.id.item_custom_order_type);
        holder.jiaoQiLine = convertView.findViewById(R.id.item_custom_order_type_line);
    }

    private void bindChildData(ChildViewHolder holder,
                               final int groupPosition) {
        // kouWeiMap is the same map object stored in kouWeiList, so edits made by the handlers
        // outlive this grid adapter, which is rebuilt on every bind.
        final HashMap<Integer, Boolean> kouWeiMap = kouWeiList
                .get(groupPosition);
        final GridViewKouWeiAdatper kouWeiAdatper = new GridViewKouWeiAdatper(
                dataList.get(groupPosition).getKouweiList(), kouWeiMap);
        holder.customKouWei.setAdapter(kouWeiAdatper);
        holder.customKouWei
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int i, long l) {
                        handleKouWeiItemClick(kouWeiAdatper, groupPosition, i);
                    }
                });
        // -------------------------------------------------------------------
        final HashMap<Integer, Boolean> zuoFaMap = zuoFaList.get(groupPosition);
        // As with tastes, the method grid shares the map held in zuoFaList, and
        // handleZuoFaItemClick may also reprice from it.
        final GridViewKouWeiAdatper zuoFaAdatper = new GridViewKouWeiAdatper(
                dataList.get(groupPosition).getZuofaList(), zuoFaMap);
        holder.customZuoFa.setAdapter(zuoFaAdatper);
        holder.customZuoFa
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int i, long l) {
                        handleZuoFaItemClick(zuoFaAdatper, groupPosition, i);
                    }
                });
    }

    /**
     * Flips the clicked taste's flag in the dish's map and refreshes the grid. Taste choices are
     * not part of add_amt, so no event is posted.
     */
    private void handleKouWeiItemClick(GridViewKouWeiAdatper adatper,
                                       int groupPosition, int i) {
        boolean select = kouWeiList.get(groupPosition).get(i);
        select = !select;
        HashMap<Integer, Boolean> map = kouWeiList.get(groupPosition);
        map.put(i, select);
        adatper.setData(dataList.get(groupPosition).getKouweiList(), map);
        adatper.notifyDataSetChanged();

    }

    private void handleZuoFaItemClick(GridViewKouWeiAdatper adatper,
                                      final int groupPosition, int i) {
        // 原状态
        boolean select = zuoFaList.get(groupPosition).get(i);
        // 更改新的
        select = !select;
        HashMap<Integer, Boolean> map = zuoFaList.get(groupPosition);
        map.put(i, select);
        adatper.setData(dataList.get(groupPosition).getZuofaList(), map);
        // add_amt is recomputed and posted only when this dish is checked and the clicked method
        // carries a surcharge. Otherwise no event is sent.
        //点击的的临时菜品价格
        double add_range = Double.parseDouble(dataList.get(groupPosition).getZuofaList().get(i).getAdd_range()); //临时价格
        // The checked test reads checkBoxMap, so picking methods on an unchecked dish only records
        // the choice; they are counted once the dish is checked.
        if (checkBoxMap.get(groupPosition) && add_range != 0) {  //只在菜品已选中且该做法有加价时重新计算
            add_amt = 0;
            //需要改变所有选中的总价格
            boolean isSelect = false;
            for (int j = 0; j < checkBoxMap.size(); j++) {
                if (checkBoxMap.get(j)) {
                    isSelect = true;
                    //获取该条item，中所有选中的做法。
                    HashMap<Integer, Boolean> zuofaMap = zuoFaList.get(j);
                    Set<Integer> integers = zuofaMap.keySet();
                    for (Integer integer : integers) {
                        if (zuofaMap.get(integer)) {
                            bi_taste bi_taste = dataList.get(j).getZuofaList().get(integer);
                            double v = Double.parseDouble(bi_taste.getAdd_range());
                            // Each selected method adds its add_range once, as when a dish is
                            // checked. The dish's own add amount is then multiplied by firstOrder's
                            // weight for a weighed order, otherwise by the dish's cs_qty.
                            add_amt += v;
                        }
                    }
                    if ("1".equals(firstOrder.getWeigh_flag())) {
                        add_amt += Double.parseDouble(dataList.get(j).getPos_detailcs_detail_add_amt()) * firstOrder.getWeight_number();
                    } else {
                        double sale_qty = Double.parseDouble(dataList.get(j).getPos_detailcs_detail_cs_qty());
                        add_amt += sale_qty * Double.parseDouble(dataList.get(j).getPos_detailcs_detail_add_amt());
                    }
                }
            }
            EventBus.getDefault().post(new DuoChiEventBean(isSelect, add_amt));
        }
        // The grid is redrawn in every case, after the optional price event.
        adatper.notifyDataSetChanged();
    }

    private void findGroupView(View convertView, GroupViewHolder holder) {
        holder.checkBox = (ImageView) convertView
                .findViewById(R.id.item_one2many_checkbox);
        holder.goodName = (TextView) convertView
                .findViewById(R.id.item_one2many_title);
        holder.goodPrice = (TextView) convertView
                .findViewById(R.id.item_one2many_price);
        holder.goodNumber = (TextView) convertView
                .findViewById(R.id.item_one2many_textNumber);
    }

    /**
     * The price text is the dish's add amount string, not its sale price, after a yuan sign. The
     * quantity shows as "x" plus cs_qty.
     */
    private void bindGroupData(int position, GroupViewHolder holder) {

        holder.goodName.setText(dataList.get(position).getItem_name());
        holder.goodPrice.setText("\u00a5"
                + dataList.get(position).getPos_detailcs_detail_add_amt());
        String sale_qty = dataList.get(position).getPos_detailcs_detail_cs_qty();

        holder.goodNumber.setText("x" + sale_qty);
    }

    /**
     * 根据做法、口味列表是否为空，隐藏或显示对应的标题
     */
    private void hiddenOrShowTitle(ChildViewHolder holder, int groupPosition,
                                   int position) {
        List<bi_taste> zuofaList = dataList.get(groupPosition).getZuofaList();
        if (zuofaList != null && zuofaList.size() != 0) {
            holder.zuofaTitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.zuofaTitleTv.setVisibility(View.GONE);
        }

        List<bi_taste> kouweiList = dataList.get(groupPosition).getKouweiList();
        if (kouweiList != null && kouweiList.size() != 0) {
            holder.kouweiTitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.kouweiTitleTv.setVisibility(View.GONE);
        }


    }

    /**
     * Returns false after a toast when nothing is checked; otherwise it applies the selection and
     * returns true. Checked dishes are collected in position order together with their positions,
     * so the later loop can find each dish's chosen options.
     */
    public boolean onConfirmClick() {
        List<bi_item> list = new ArrayList<bi_item>();
        // 选中菜品在 dataList 中的位置
        List<Integer> selectedPositions = new ArrayList<Integer>();
        boolean isSelect = false;
        for (int i = 0; i < checkBoxMap.size(); i++) {
            if (checkBoxMap.get(i)) {
                isSelect = true;
                bi_item bi_item = dataList.get(i);
                list.add(bi_item);
                selectedPositions.add(i);
            }
        }
        if (!isSelect) {
            MyToast.showShortToast("请至少选择一个菜品");
            return false;
        }
        // 获得选择后的数据
        SparseArray<List<bi_taste>> selectedListKouWeiMap = new SparseArray<List<bi_taste>>();
        SparseArray<List<bi_taste>> selectedListZuoFaMap = new SparseArray<List<bi_taste>>();

        for (int i = 0; i < dataList.size(); i++) {
            List<bi_taste> selectedKouWeiList = new ArrayList<bi_taste>();
            List<bi_taste> selectedZuoFaList = new ArrayList<bi_taste>();
            // 取出口味
            HashMap<Integer, Boolean> currKouWeiMap = kouWeiList.get(i);
            Set<Integer> integers = currKouWeiMap.keySet();
            for (Integer integer : integers) {
                if (currKouWeiMap.get(integer)) {
                    // The index keys point into the dish's full taste list, so this lookup has to
                    // run before that list is replaced further down.
                    selectedKouWeiList.add(dataList.get(i).getKouweiList()
                            .get(integer));
                }
            }

            HashMap<Integer, Boolean> currZuoFaMap = zuoFaList.get(i);
            Set<Integer> integers1 = currZuoFaMap.keySet();
            for (Integer integer : integers1) {
                if (currZuoFaMap.get(integer)) {
                    selectedZuoFaList.add(dataList.get(i).getZuofaList()
                            .get(integer));
                }
            }
            selectedListKouWeiMap.put(i, selectedKouWeiList);
            selectedListZuoFaMap.put(i, selectedZuoFaList);
        }

        List<bi_item> newOrderList = new ArrayList<bi_item>();
        for (int i = 0; i < list.size(); i++) {
            bi_item bi_item = list.get(i);
            int position = selectedPositions.get(i);
            List<bi_taste> curr_selecte_kouwei_list = selectedListKouWeiMap.get(position);
            List<bi_taste> curr_selecte_zuofa_list = selectedListZuoFaMap.get(position);

            // The checked bi_item objects themselves get their lists replaced by only the chosen
            // options, and those same objects go into newOrderList.
            bi_item.setKouweiList(curr_selecte_kouwei_list);
            bi_item.setZuofaList(curr_selecte_zuofa_list);
            newOrderList.add(bi_item);

        }

        // A cart edit updates the existing first bean in place and leaves firstOrder's number and
        // AllNumber unchanged.
        if ("shopping_cart".equals(fromType)) {
            firstOrder.getDuoChiBeanList().get(0).setJiaoQiList(jiaoQiList);
            firstOrder.getDuoChiBeanList().get(0).setDuoChiCheckMap(checkBoxMap);
            firstOrder.getDuoChiBeanList().get(0).setKouWeiList(kouWeiList);
            firstOrder.getDuoChiBeanList().get(0).setZuoFaList(zuoFaList);
            // 用新的页面总价替换购物车总价中原来的部分
            double pageTotalMoney = Double.valueOf(firstOrder.getSale_prc()) + add_amt;
            // Example: sale_prc "20", add_amt 14.5 and duoChiNums 2 make the stored total 69; with
            // an old stored total of 60, AllPrc rises by 9.
            Parameter.AllPrc -= firstOrder.getDuoChiBeanList().get(0).getPageTotalMoney();
            firstOrder.getDuoChiBeanList().get(0).setPageTotalMoney(pageTotalMoney * firstOrder.getDuoChiBeanList().get(0).getDuoChiNums());
            firstOrder.getDuoChiBeanList().get(0).setPageTotalAdd_amt(add_amt);
            Parameter.AllPrc += pageTotalMoney * firstOrder.getDuoChiBeanList().get(0).getDuoChiNums();

        } else if ("ordering_".equals(fromType)) {
            // Each confirm from ordering appends a new bean, so confirming twice yields two
            // separate combo entries on firstOrder.
            List<bi_item.DuoChiBean> oldDuoChiBeanList = firstOrder.getDuoChiBeanList();
            bi_item.DuoChiBean duoChiBean = new bi_item.DuoChiBean();
            duoChiBean.setDuoChiList(newOrderList);
            double pageTotalMoney = Double.valueOf(firstOrder.getSale_prc()) + add_amt;
            duoChiBean.setPageTotalMoney(pageTotalMoney);
            duoChiBean.setPageTotalAdd_amt(add_amt);
            duoChiBean.setJiaoQiList(jiaoQiList);
            duoChiBean.setSale_prc(firstOrder.getSale_prc());
            duoChiBean.setDuoChiCheckMap(checkBoxMap);
            duoChiBean.setKouWeiList(kouWeiList);
            duoChiBean.setZuoFaList(zuoFaList);

            if (MyActivity.saleDesk != null) { //判断全局的餐桌是否拥有餐桌的数据。
                // The first combo at a table whose main_flag is "2" counts desk_qty portions.
                // Example: desk_qty 4 and a page total of 38.5 add 4 to AllNumber and 154 to
                // AllPrc, and 154 is the combo's line total.
                if ("2".equals(MyActivity.saleDesk.getMain_flag()) && firstOrder.getNumber() == 0) {
                    duoChiBean.setDuoChiNums(MyActivity.saleDesk.getDesk_qty()); //main_flag 为 "2" 且 firstOrder 份数为0时，按餐桌数量计
                    duoChiBean.setPageTotalMoney(pageTotalMoney * MyActivity.saleDesk.getDesk_qty());
                    oldDuoChiBeanList.add(duoChiBean);
                    firstOrder.setDuoChiBeanList(oldDuoChiBeanList);
                    firstOrder.setNumber(MyActivity.saleDesk.getDesk_qty());
                    Parameter.AllNumber += MyActivity.saleDesk.getDesk_qty();
                    Parameter.AllPrc += pageTotalMoney * MyActivity.saleDesk.getDesk_qty();
                } else {
                    // Otherwise the combo counts as one portion: firstOrder's number and AllNumber
                    // rise by 1 and AllPrc by the page total, e.g. 20 + 14.5 = 34.5.
                    duoChiBean.setDuoChiNums(1);
                    oldDuoChiBeanList.add(duoChiBean);
                    firstOrder.setDuoChiBeanList(oldDuoChiBeanList);
                    firstOrder.setNumber(firstOrder.getNumber() + 1);
                    Parameter.AllNumber += 1;
                    Parameter.AllPrc += pageTotalMoney;
                }
            } else {  //如果餐桌数据为null ，那么进行下列情况的数据填充
                // With no table loaded, the combo is counted as a single portion, just like the
                // branch above.
                duoChiBean.setDuoChiNums(1);
                oldDuoChiBeanList.add(duoChiBean);
                firstOrder.setDuoChiBeanList(oldDuoChiBeanList);
                firstOrder.setNumber(firstOrder.getNumber() + 1);
                Parameter.AllNumber += 1;
                Parameter.AllPrc += pageTotalMoney;
            }
        }
        // This is also reached for any fromType other than the two handled above, in which case no
        // beans or totals change.
        return true;
    }
}
