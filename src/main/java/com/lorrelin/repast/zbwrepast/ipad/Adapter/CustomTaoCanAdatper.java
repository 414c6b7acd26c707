/*
 * Drives an expandable list for customizing a set meal, where each group is one course slot and
 * its single child row holds a dish grid, a taste grid, a cooking-method grid and a toggle button.
 * Selection state lives in parallel structures indexed by group and dish position: caiPinMap holds
 * the chosen dish per group, kouWeiList and zuoFaList hold per-dish option flags, and jiaoQiList
 * holds one toggle per dish. The constructor either builds fresh all-false state or loads the
 * state stored in the first custom_bi_item of firstOrder. Clicks change that state, recompute
 * add_amt, post it as a TaoCanEventBean on EventBus and refresh the list. onConfirm turns the
 * state into the chosen dishes with their selected options and writes totals into firstOrder and
 * the static Parameter counters.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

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
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CustomFoodBean;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.TaoCanEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义点菜修改，用于折叠item的数据加载
 */

public class CustomTaoCanAdatper extends BaseExpandableListAdapter {

    /**
     * Course slots; group i of the list is mData.get(i), and every index-based state structure
     * below uses that same i.
     */
    private List<CustomFoodBean> mData;
    /**
     * Maps a group index to the index of the chosen dish in that group's getCaipinList(); fresh
     * state stores 0 for every group, so the first dish starts selected.
     */
    private HashMap<Integer, Integer> caiPinMap;
    /**
     * kouWeiList.get(group).get(dish) maps a taste index to its selected flag; when built by
     * initSelectPosition the outer list matches mData and each inner list matches that group's
     * dish list.
     */
    private List<List<HashMap<Integer, Boolean>>> kouWeiList;
    /**
     * Same shape as kouWeiList but for cooking methods, whose add_range strings feed add_amt.
     */
    private List<List<HashMap<Integer, Boolean>>> zuoFaList;
    /**
     * One SparseBooleanArray per group, keyed by dish index and flipped by jiaoQiBtn.
     */
    private List<SparseBooleanArray> jiaoQiList;
    private int currPositonInGridView;
    /**
     * Both option adapters are replaced on every bindData, so the click handlers and
     * handleCaiPinItemClick act on the adapters of the most recently bound child row.
     */
    private GridViewKouWeiAdatper kouWeiAdatper;
    private GridViewKouWeiAdatper zuoFaAdatper;
    /**
     * "shopping_cart" loads and later overwrites the cart entry's state, and "ordering_" appends a
     * new set entry on confirm; for any other value onConfirm writes nothing to firstOrder or
     * Parameter.
     */
    private String fromType;
    private bi_item firstOrder;
    /**
     * Extra charge for the current selections: for every group, the chosen dish's own add amount
     * plus the add_range of its selected methods.
     */
    private double add_amt;

    /**
     * With "shopping_cart", firstOrder must already hold at least one custom_bi_item because
     * get(0) is read; a null type falls through to fresh state.
     */
    public CustomTaoCanAdatper(String type, bi_item firstOrder, List<CustomFoodBean> data) {

        this.mData = data;
        this.firstOrder = firstOrder;
        this.fromType = type;

        if (type != null && type.equals("shopping_cart")) {
            initSelectFromShoppingCart();
        } else {
            initSelectPosition();
        }
    }

    /**
     * Loads the saved selection from the first custom_bi_item; all saved indexes are reused, so
     * mData must list the same groups and dishes in the same order as when the state was saved.
     */
    private void initSelectFromShoppingCart() {

        bi_item.custom_bi_item custom_bi_item = firstOrder.getTaoCanBeanList().get(0);
        caiPinMap = custom_bi_item.getCaiPinMap();
        kouWeiList = custom_bi_item.getKouWeiList();
        zuoFaList = custom_bi_item.getZuoFaList();
        jiaoQiList = custom_bi_item.getJiaoQiList();
        add_amt = custom_bi_item.getPageTotalAdd_amt();
    }

    /**
     * Example: two groups with 3 and 2 dishes give caiPinMap {0:0, 1:0}, kouWeiList inner lists of
     * sizes 3 and 2, and one false per taste in each dish map. With mData null the structures stay
     * empty.
     */
    private void initSelectPosition() {
        caiPinMap = new HashMap<>();
        kouWeiList = new ArrayList<>();
        zuoFaList = new ArrayList<>();
        jiaoQiList = new ArrayList<>();
        if (mData == null)
            return;
        for (int i = 0; i < mData.size(); i++) {
            caiPinMap.put(i, 0);  //此处是设置默认显示第一个菜品
            List<bi_item> caipinList = mData.get(i).getCaipinList();
            List<HashMap<Integer, Boolean>> kouWeis = new ArrayList<>();
            List<HashMap<Integer, Boolean>> zuoFas = new ArrayList<>();
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            for (int j = 0; j < caipinList.size(); j++) {
                HashMap<Integer, Boolean> kouWeiMap = new HashMap<>();
                HashMap<Integer, Boolean> zuoFaMap = new HashMap<>();
                // Every dish starts with its toggle off.
                sparseBooleanArray.put(j, false);
                //初始化口味状态
                List<bi_taste> list_kou = caipinList.get(j).getKouweiList();
                // Each dish's taste list, and below its method list, must be non-null here because
                // size() is called on it.
                for (int z = 0; z < list_kou.size(); z++) {
                    kouWeiMap.put(z, false);
                }
                kouWeis.add(kouWeiMap);
                //初始化做法状态
                List<bi_taste> list_zuo = caipinList.get(j).getZuofaList();
                for (int k = 0; k < list_zuo.size(); k++) {
                    zuoFaMap.put(k, false);
                }
                zuoFas.add(zuoFaMap);
            }
            kouWeiList.add(kouWeis);
            zuoFaList.add(zuoFas);
            jiaoQiList.add(sparseBooleanArray);
        }
    }

    /**
     * Returns the field itself, so callers see toggles made after the call.
     */
    public List<SparseBooleanArray> getJiaoQiList() {
        return jiaoQiList;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group the list only asks for childPosition 0, which is the first dish
        // and not necessarily the selected one.
        return mData.get(groupPosition).getCaipinList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_custom_ordering, parent, false);
            groupHolder = new GroupViewHolder();

            groupHolder.customTitle = convertView.findViewById(R.id.item_custom_title);
            groupHolder.customArrow = convertView.findViewById(R.id.item_custom_arrow);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        groupHolder.customTitle.setText(mData.get(groupPosition).getTitle());
        if (isExpanded) {
            groupHolder.customArrow.setImageResource(R.drawable.arrow_select);
        } else {
            groupHolder.customArrow.setImageResource(R.drawable.arrow_normal);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_custom_gridview, parent, false);
            holder = new ChildViewHolder();
            findChildView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //口味或做法没有数据时，隐藏对应标题
        hiddenOrShowTitle(holder, groupPosition, caiPinMap.get(groupPosition));
        //绑定数据
        bindData(holder, groupPosition, caiPinMap.get(groupPosition));
        // The toggle row is shown unless csprn_flag is "1"; getCsprn_flag must return non-null
        // because equals is called on it.
        if (!firstOrder.getCsprn_flag().equals("1")) {
            holder.jiaoQiBtn.setVisibility(View.VISIBLE);
            holder.jiaoQiTitleTv.setVisibility(View.VISIBLE);
            holder.jiaoQiLine.setVisibility(View.VISIBLE);
        } else {
            holder.jiaoQiBtn.setVisibility(View.GONE);
            holder.jiaoQiTitleTv.setVisibility(View.GONE);
            holder.jiaoQiLine.setVisibility(View.GONE);
        }
        //焦气按钮状态
        if (jiaoQiList.get(groupPosition).get(caiPinMap.get(groupPosition))) {
            holder.jiaoQiBtn.setBackgroundResource(R.drawable.corners_radius_5dip);
            holder.jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
        } else {
            holder.jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray5);
            holder.jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        }

        // The listener captures groupPosition but reads the dish at click time, so it flips the
        // current choice; notifyDataSetChanged then re-runs getChildView, which repaints the
        // button.
        holder.jiaoQiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换本组当前菜品的焦气状态并刷新
                int selected = caiPinMap.get(groupPosition);
                boolean booleanFlag = jiaoQiList.get(groupPosition).get(selected);
                jiaoQiList.get(groupPosition).put(selected, !booleanFlag);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private void findChildView(View convertView, ChildViewHolder holder) {
        holder.caiPinGridView = convertView.findViewById(R.id.item_custom_gridview);
        holder.customKouWei = convertView.findViewById(R.id.item_gridview_kouwei);
        holder.customZuoFa = convertView.findViewById(R.id.item_gridview_zuofa);
        holder.kouweiTitleTv = convertView.findViewById(R.id.item_custom_kouwei_title);
        holder.zuofaTitleTv = convertView.findViewById(R.id.item_custom_zuofa_title);
        holder.jiaoQiBtn = convertView.findViewById(R.id.item_custom_order_type_btn);
        holder.jiaoQiTitleTv = convertView.findViewById(R.id.item_custom_order_type);
        holder.jiaoQiLine = convertView.findViewById(R.id.item_custom_order_type_line);
    }

    /**
     * 隐藏指定item的控件
     */
    private void hiddenOrShowTitle(ChildViewHolder holder, int groupPosition, int childPosition) {
        //隐藏做法布局
        List<bi_taste> zuofaList = mData.get(groupPosition).getCaipinList().get(childPosition).getZuofaList();

        if (zuofaList == null || zuofaList.size() == 0) {
            holder.zuofaTitleTv.setVisibility(View.GONE);
        } else {
            holder.zuofaTitleTv.setVisibility(View.VISIBLE);
        }
        //隐藏口味布局
        List<bi_taste> kouweiList = mData.get(groupPosition).getCaipinList().get(childPosition).getKouweiList();

        if (kouweiList == null || kouweiList.size() == 0) {
            holder.kouweiTitleTv.setVisibility(View.GONE);
        } else {
            holder.kouweiTitleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData(ChildViewHolder holder, final int groupPosition, final int childPosition) {
        //CaiPinGridView
        final CustomGridViewAdatper customGridViewAdatper =
                new CustomGridViewAdatper(
                        mData.get(groupPosition).getCaipinList(), groupPosition, caiPinMap);

        holder.caiPinGridView.setAdapter(customGridViewAdatper);
        holder.caiPinGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //点击菜品事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleCaiPinItemClick(customGridViewAdatper, groupPosition, position);
            }
        });

        //Kouwei
        final List<bi_taste> kouweiList =
                mData.get(groupPosition).getCaipinList().get(childPosition).getKouweiList();
        HashMap<Integer, Boolean> map = kouWeiList.get(groupPosition).get(childPosition);
        kouWeiAdatper = new GridViewKouWeiAdatper(kouweiList, map);
        holder.customKouWei.setAdapter(kouWeiAdatper);
        holder.customKouWei.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //点击口味事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleKouWeiItemClick(kouWeiAdatper, groupPosition, childPosition, position);
            }
        });

        //ZuoFa
        List<bi_taste> zuofaList =
                mData.get(groupPosition).getCaipinList().get(childPosition).getZuofaList();
        HashMap<Integer, Boolean> map2 = null;
        // An empty method list gets a null map; zuofaList must be non-null here, while
        // handleCaiPinItemClick also accepts null.
        if (zuofaList.size() > 0) {
            map2 = zuoFaList.get(groupPosition).get(childPosition);
        }
        zuoFaAdatper = new GridViewKouWeiAdatper(zuofaList, map2);
        holder.customZuoFa.setAdapter(zuoFaAdatper);
        holder.customZuoFa.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //点击做法事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleZuoFaItemClick(zuoFaAdatper, groupPosition, childPosition, position);
            }
        });
    }

    /**
     * 处理点击
     */
    private void handleCaiPinItemClick(CustomGridViewAdatper adatper, int groupPosition, int position) {
        currPositonInGridView = position;
        caiPinMap.put(groupPosition, position);
        adatper.setCaiPinMap(caiPinMap);
        List<bi_taste> kouweiList =
                mData.get(groupPosition).getCaipinList().get(position).getKouweiList();
        HashMap<Integer, Boolean> kouweiMap = kouWeiList.get(groupPosition).get(position);
        kouWeiAdatper.setData(kouweiList, kouweiMap);

        List<bi_taste> zuofaList =
                mData.get(groupPosition).getCaipinList().get(position).getZuofaList();
        HashMap<Integer, Boolean> zuofaMap = null;
        if (zuofaList != null && zuofaList.size() > 0) {
            zuofaMap = zuoFaList.get(groupPosition).get(position);
        }
        zuoFaAdatper.setData(zuofaList, zuofaMap);

        //判断当前已选择菜品的做法总加价
        add_amt = 0;
        for (int i = 0; i < mData.size(); i++) {
            bi_item item = mData.get(i).getCaipinList().get(caiPinMap.get(i));
            if ((item.getZuofaList() != null) && (item.getZuofaList().size() > 0)) {
                for (int j = 0; j < item.getZuofaList().size(); j++) {
                    // get(j) unboxes safely only because every method map was filled with one
                    // entry per method index.
                    if (zuoFaList.get(i).get(caiPinMap.get(i)).get(j)) {
                        String add_range = item.getZuofaList().get(j).getAdd_range();
                        // add_range and the dish add amount are strings; Double.parseDouble throws
                        // on null or non-numeric text.
                        add_amt = add_amt + Double.parseDouble(add_range);
                    }
                }
            }
            //菜品自身加价
            add_amt = add_amt + Double.parseDouble(item.getPos_detailcs_detail_add_amt());
        }
        // Posted on every dish click, even when the sum is unchanged, before the list refreshes.
        EventBus.getDefault().post(new TaoCanEventBean(add_amt));
        notifyDataSetChanged();
    }

    /**
     * Flips one taste flag of the given dish; tastes carry no price, so add_amt is not recomputed
     * and no event is posted.
     */
    private void handleKouWeiItemClick(GridViewKouWeiAdatper adatper, int groupPosition,
                                       int childPosition, int KouWeiPositon) {
        boolean flag = kouWeiList.get(groupPosition).get(childPosition).get(KouWeiPositon);
        HashMap<Integer, Boolean> map = kouWeiList.get(groupPosition).get(childPosition);
        map.put(KouWeiPositon, !flag);
        adatper.setData(mData.get(groupPosition).getCaipinList().get(childPosition).getKouweiList(),
                map);
        notifyDataSetChanged();
    }

    /**
     * 处理做法点击，做法有加价时重新计算总加价
     */
    private void handleZuoFaItemClick(GridViewKouWeiAdatper adatper, int groupposition, int childPosition, int kouweiPositon) {
        // A method whose add_range parses to 0 skips the recompute and the event, since the sum
        // cannot change. Example: turning on a method with add_range "3" raises add_amt by 3 after
        // the full recompute.
        boolean flag = zuoFaList.get(groupposition).get(childPosition).get(kouweiPositon);
        HashMap<Integer, Boolean> map = zuoFaList.get(groupposition).get(childPosition);
        map.put(kouweiPositon, !flag);
        adatper.setData(mData.get(groupposition).getCaipinList().get(childPosition).getZuofaList(), map);
        if (Double.parseDouble(mData.get(groupposition).getCaipinList().get(childPosition).getZuofaList().get(kouweiPositon).getAdd_range()) != 0) {
            add_amt = 0;
            for (int i = 0; i < mData.size(); i++) {
                bi_item item = mData.get(i).getCaipinList().get(caiPinMap.get(i));
                if ((item.getZuofaList() != null) && (item.getZuofaList().size() > 0)) {
                    for (int j = 0; j < item.getZuofaList().size(); j++) {
                        if (zuoFaList.get(i).get(caiPinMap.get(i)).get(j)) {
                            double add_range = Double.parseDouble(item.getZuofaList().get(j).getAdd_range());
                            double pos_detailcs_detail_cs_qty = Double.parseDouble(item.getPos_detailcs_detail_cs_qty());
                            add_amt = add_amt + add_range;
                        }
                    }
                }
                //菜品自身加价
                add_amt = add_amt + Double.parseDouble(item.getPos_detailcs_detail_add_amt());
            }
            //发出定制菜菜价加价金额
            EventBus.getDefault().post(new TaoCanEventBean(add_amt));
        }
        notifyDataSetChanged();
    }

    /**
     * 点击确定，返回数据
     */
    public void onConfirm() {
        // First loop: for each group, collect the chosen dish and the tastes and methods whose
        // flags are true, each list in the key iteration order of its HashMap.
        List<bi_item> arrayList = new ArrayList<>();
        List<Map<Integer, List<bi_taste>>> taoCanKous = new ArrayList<>();         //选择的口味
        List<Map<Integer, List<bi_taste>>> taoCanZuos = new ArrayList<>();         //选择的做法
        for (int i = 0; i < mData.size(); i++) {                                   //逐组取出当前选择的菜品
            Map<Integer, List<bi_taste>> mapKouwei = new HashMap<>();
            Map<Integer, List<bi_taste>> mapZuofa = new HashMap<>();
            Integer key = caiPinMap.get(i);
            // These are the dish objects of mData itself; the second loop below replaces their
            // taste and method lists with the selected subsets.
            arrayList.add(mData.get(i).getCaipinList().get(key));
            //获得口味的集合
            HashMap<Integer, Boolean> booleanHashMapKou = kouWeiList.get(i).get(key);
            Set<Integer> kou = booleanHashMapKou.keySet();
            List<bi_taste> kouweiList = new ArrayList<>();            //获得选择口味的菜品集合
            Iterator<Integer> iterator_Kou = kou.iterator();
            while (iterator_Kou.hasNext()) {
                Integer next = iterator_Kou.next();
                if (booleanHashMapKou.get(next)) {
                    bi_taste mBean = mData.get(i).getCaipinList().get(key).getKouweiList().get(next);
                    kouweiList.add(mBean);
                }
            }
            //做法
            HashMap<Integer, Boolean> booleanHashMapZuo = zuoFaList.get(i).get(key);
            Set<Integer> zuo = booleanHashMapZuo.keySet();
            List<bi_taste> zuofaList = new ArrayList<>();         //获得选择做法的菜品
            Iterator<Integer> iterator_Zuo = zuo.iterator();
            while (iterator_Zuo.hasNext()) {
                Integer next = iterator_Zuo.next();
                if (booleanHashMapZuo.get(next)) {
                    bi_taste mBean = mData.get(i).getCaipinList().get(key).getZuofaList().get(next);
                    zuofaList.add(mBean);
                }
            }

            // Each map holds a single entry keyed by the chosen dish index, read back with
            // caiPinMap.get(i) below.
            mapKouwei.put(key, kouweiList);
            mapZuofa.put(key, zuofaList);

            taoCanKous.add(mapKouwei);
            taoCanZuos.add(mapZuofa);
        }

        List<bi_item> linearLayouts = new ArrayList<>();
        // Second loop: store the selected options and the course slot title on each chosen dish,
        // giving the list saved as the set's contents.
        for (int i = 0; i < arrayList.size(); i++) {
            bi_item item = arrayList.get(i);
            List<bi_taste> kouWeiTaste = taoCanKous.get(i).get(caiPinMap.get(i));
            List<bi_taste> zuoFaTaste = taoCanZuos.get(i).get(caiPinMap.get(i));

            item.setKouweiList(kouWeiTaste);
            item.setZuofaList(zuoFaTaste);
            item.setTaoCanTitle(mData.get(i).getTitle());
            linearLayouts.add(item);
        }

        // Editing from the cart first subtracts this set's old line total from Parameter.AllPrc and
        // then adds the new one, the set's price times its portion count, so an edit replaces the
        // amount instead of adding to it. Example: one portion, AllPrc 100, old total 30, sale price
        // "25", add_amt 8 gives pageTotal 33 and AllPrc 103. AllNumber is left unchanged.
        if ("shopping_cart".equals(fromType)) {
            // The current state is written back into the cart entry, so reopening it from the cart
            // restores these choices.
            firstOrder.getTaoCanBeanList().get(0).setJiaoQiList(jiaoQiList);
            firstOrder.getTaoCanBeanList().get(0).setCaiPinMap(caiPinMap);
            firstOrder.getTaoCanBeanList().get(0).setKouWeiList(kouWeiList);
            firstOrder.getTaoCanBeanList().get(0).setZuoFaList(zuoFaList);
            firstOrder.getTaoCanBeanList().get(0).setTaoCaiList(linearLayouts);
            double pageTotal = Double.valueOf(firstOrder.getSale_prc()) + add_amt;

            Parameter.AllPrc = Parameter.AllPrc - firstOrder.getTaoCanBeanList().get(0).getPageTotalMoney();

            firstOrder.getTaoCanBeanList().get(0).setPageTotalMoney(pageTotal * firstOrder.getTaoCanBeanList().get(0).getTaoCanNums());
            firstOrder.getTaoCanBeanList().get(0).setPageTotalAdd_amt(add_amt);

            Parameter.AllPrc = Parameter.AllPrc + pageTotal * firstOrder.getTaoCanBeanList().get(0).getTaoCanNums();
        } else if ("ordering_".equals(fromType)) {
            // Each confirm appends a new custom_bi_item, so ordering the same set twice yields two
            // entries with their own selections.
            List<bi_item.custom_bi_item> taoCanBeanList = firstOrder.getTaoCanBeanList();
            bi_item.custom_bi_item taoCan = new bi_item.custom_bi_item();
            double pageTotal = Double.valueOf(firstOrder.getSale_prc()) + add_amt;
            // Single-portion total; the desk branch below replaces it with the total for all
            // portions.
            taoCan.setPageTotalMoney(pageTotal);
            taoCan.setPageTotalAdd_amt(add_amt);
            taoCan.setTaoCaiList(linearLayouts);
            taoCan.setSale_prc(firstOrder.getSale_prc());
            taoCan.setJiaoQiList(jiaoQiList);
            taoCan.setCaiPinMap(caiPinMap);
            taoCan.setKouWeiList(kouWeiList);
            taoCan.setZuoFaList(zuoFaList);
            // When the sale desk has main flag "2" and this set has not been ordered yet, the set
            // is ordered once per desk quantity. Example: pageTotal 33 and desk_qty 4 add 4 to
            // AllNumber and 132 to AllPrc, and 132 is the set's line total.
            if (MyActivity.saleDesk!=null&&"2".equals(MyActivity.saleDesk.getMain_flag())&&firstOrder.getNumber()==0) {
                taoCan.setTaoCanNums(MyActivity.saleDesk.getDesk_qty());
                taoCan.setPageTotalMoney(pageTotal * MyActivity.saleDesk.getDesk_qty());
                taoCanBeanList.add(taoCan);
                firstOrder.setTaoCanBeanList(taoCanBeanList);
                //此处刷新点菜数量
                firstOrder.setNumber(MyActivity.saleDesk.getDesk_qty());
                Parameter.AllNumber = Parameter.AllNumber + MyActivity.saleDesk.getDesk_qty();
                Parameter.AllPrc = Parameter.AllPrc + pageTotal * MyActivity.saleDesk.getDesk_qty();

            }else {
                // One portion. Example: pageTotal 33 raises the set's number by 1, AllNumber by 1
                // and AllPrc by 33.
                taoCan.setTaoCanNums(1);
                taoCanBeanList.add(taoCan);
                firstOrder.setTaoCanBeanList(taoCanBeanList);
                //此处刷新点菜数量
                firstOrder.setNumber(firstOrder.getNumber() + 1);
                Parameter.AllNumber = Parameter.AllNumber + 1;
                Parameter.AllPrc = Parameter.AllPrc + pageTotal;
            }

        }
    }

    public void clear() {
        // Empties the list object passed to the constructor; the selection structures keep their
        // sizes.
        mData.clear();
    }

    /**
     * Views of one child row, found once in findChildView and kept via the row's tag.
     */
    static class ChildViewHolder {
        private Button jiaoQiBtn;
        private Button chuPinBtn;
        private TextView jiaoQiTitleTv;
        private View jiaoQiLine;
        private InnerGridView caiPinGridView;
        private TextView kouweiTitleTv;
        private TextView zuofaTitleTv;
        private InnerGridView customKouWei;
        private InnerGridView customZuoFa;
    }

    /**
     * Views of one group header row, kept via the row's tag.
     */
    static class GroupViewHolder {
        private ImageView customArrow;
        private TextView customTitle;
    }
}
