/*
 * Lets the user choose which cart items to mark for call-up and writes that choice back into the
 * shared cart MyActivity.ShoppItemS. init flattens the cart into display rows with setItem,
 * expanding set meals and multi-eat items into their child dishes, and hands those rows to
 * JiaoQiAdapter. Row taps and the select-all switch only flip bPost_flag_pre on the rows, and
 * nothing reaches the cart until the confirm button calls onViewClicked. That method matches rows
 * back to cart entries, sets bPost_flag and the post time, and closes the activity unless a
 * selected row belongs to a set meal or multi-eat item.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.JiaoQiAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.Time;

import java.util.ArrayList;
import java.util.List;

public class JiaoQiFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so the four view fields
     * are null outside that window.
     */
    Unbinder unbinder;
    EditText etTime;
    RecyclerView rvSelectJiaoQi;
    TextView tvbComfirm;
    Switch switchAllSelect;
    /**
     * Flattened rows shown in the list, built once by setItem in init. Each row's bPost_flag_pre
     * holds its on-screen selection until onViewClicked reads it.
     */
    private List<bi_item> mShoppItemS;
    private JiaoQiAdapter mJiaoQiAdapter;

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_jiao_qi;
    }

    @Override
    public void onShowLoading(String message) {

    }

    @Override
    protected void init() {
  // Keeps the keyboard hidden when the screen opens, even though the screen contains the time
  // field.
  getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //设置布局管理器为纵向列表
        rvSelectJiaoQi.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        //设置适配器
        //如果购物车的列表里有叫起商品
        MyLog.i("待叫起商品：" + MyActivity.ShoppItemS.toString());
        // With an empty cart no adapter is set and the switch gets no listener, so mShoppItemS and
        // mJiaoQiAdapter stay null. The row handler and setRbStatus can only be reached from
        // inside this branch.
        if (!CheckUtil.isEmpty(MyActivity.ShoppItemS)) {
            mShoppItemS = setItem(MyActivity.ShoppItemS);
            mJiaoQiAdapter = new JiaoQiAdapter(mShoppItemS);
            rvSelectJiaoQi.setAdapter(mJiaoQiAdapter);
            mJiaoQiAdapter.notifyDataSetChanged();
            mJiaoQiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MyLog.i("点击：" + position);
                    switch (view.getId()) {
                        // Only the checkbox area toggles the row; clicks on any other child id are
                        // ignored.
                        case R.id.rl_checkbox:
                            if (mShoppItemS.get(position).isbPost_flag_pre()) {
                                mShoppItemS.get(position).setbPost_flag_pre(false);
                            } else {
                                mShoppItemS.get(position).setbPost_flag_pre(true);
                            }
                            mJiaoQiAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

            switchAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setRbStatus calls setChecked with the value the switch already has, which
                    // does not fire this listener again, so the two do not loop.
                    setRbStatus(isChecked);
                }
            });

        }
    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }

    //若为套餐，则展开套餐
    private List<bi_item> setItem(List<bi_item> shoppItemS) {
        // Builds one display row per dish. A set meal with Csprn_flag "1" stays a single row, one
        // with "0" becomes a row per child dish, a multi-eat item becomes a row per variant, and
        // any other item becomes one cloned row. For example, a cart of [rice, set S with
        // Csprn_flag "0" holding soup and tea] gives rows [rice, (S)soup, (S)tea]. A set whose
        // Csprn_flag is neither "1" nor "0", or whose child list is empty, produces no row at all.
        List<bi_item> mlist = new ArrayList<>();
        if (!CheckUtil.isEmpty(shoppItemS)) {
            for (int i = 0; i < shoppItemS.size(); i++) {
                //如果代表是套餐
                if ("1".equals(shoppItemS.get(i).getItemcs_flag())) {
                    if ("1".equals(shoppItemS.get(i).getCsprn_flag())) {
                        // This set row is the cart object itself, not a clone, so getData writes
                        // the display name and set flag straight onto the cart item.
                        mlist.add(getData(shoppItemS.get(i)));
                    } else if ("0".equals(shoppItemS.get(i).getCsprn_flag())) {
                        //拿取套餐接口
                        if (!CheckUtil.isEmpty(shoppItemS.get(i).getTaoCanBeanList())) {
                            // Only the first entry of the set's TaoCanBeanList is read. Its child
                            // list is added to the rows as it is, after the loop below fills in
                            // each child's display fields.
                            List<bi_item> taoCaiList = shoppItemS.get(i).clone().getTaoCanBeanList().get(0).getTaoCaiList();
                            if (!CheckUtil.isEmpty(taoCaiList)) {
                                for (int j = 0; j < taoCaiList.size(); j++) {
                                    //套菜名称：(套餐名称)套菜名称
                                    taoCaiList.get(j).setItem_name2("(" + shoppItemS.get(i).clone().getItem_name() + ")" + taoCaiList.get(j).getItem_name());
                                    //下面拼个口味
                                    List<bi_taste> kouweiList = taoCaiList.get(j).getKouweiList();
                                    List<bi_taste> zuofaList = taoCaiList.get(j).getZuofaList();
                                    // Taste names and then method names are joined, each followed
                                    // by a comma. Tastes spicy and mild plus method fried give
                                    // "spicy,mild,fried,", and with neither list the text is
                                    // empty.
                                    StringBuilder mbuild = new StringBuilder();
                                    if (!CheckUtil.isEmpty(kouweiList)) {
                                        for (int z = 0; z < kouweiList.size(); z++) {
                                            mbuild.append(kouweiList.get(z).getTaste_name());
                                            mbuild.append(",");
                                        }
                                    }
                                    if (!CheckUtil.isEmpty(zuofaList)) {
                                        for (int z = 0; z < zuofaList.size(); z++) {
                                            mbuild.append(zuofaList.get(z).getTaste_name());
                                            mbuild.append(",");
                                        }
                                    }
                                    //单品口味和做法
                                    taoCaiList.get(j).setKwAndzf(mbuild.toString());
                                    // The quantity and price shown for a child come from its
                                    // set-detail quantity string and its add-on amount, not from
                                    // its own sale fields.
                                    taoCaiList.get(j).setNumber(MyDataConvert.StringToDouble(taoCaiList.get(j).getPos_detailcs_detail_cs_qty()));
                                    taoCaiList.get(j).setSale_prc(taoCaiList.get(j).getPos_detailcs_detail_add_amt());
                                    // Marking the child with Itemcs_flag "1" keeps it out of the
                                    // plain-row count in onViewClicked, and a selected child
                                    // triggers the set-meal warning there.
                                    taoCaiList.get(j).setItemcs_flag("1");
                                }

                                mlist.addAll(taoCaiList);
                            }
                        }
                    }
                } else {
                    //多吃则展开多吃
                    if ("1".equals(shoppItemS.get(i).getMany_flag())) {
                        if (!CheckUtil.isEmpty(shoppItemS.get(i).getDuoChiBeanList())) {
                            List<bi_item> duoChiList = shoppItemS.get(i).clone().getDuoChiBeanList().get(0).getDuoChiList();
                            if (!CheckUtil.isEmpty(duoChiList)) {
                                for (int j = 0; j < duoChiList.size(); j++) {
                                    //名称：(主商品名称)多吃名称
                                    duoChiList.get(j).setItem_name2("(" + shoppItemS.get(i).clone().getItem_name() + ")" + duoChiList.get(j).getItem_name());
                                    //下面拼个口味
                                    List<bi_taste> kouweiList = duoChiList.get(j).getKouweiList();
                                    List<bi_taste> zuofaList = duoChiList.get(j).getZuofaList();
                                    StringBuilder mbuild = new StringBuilder();
                                    if (!CheckUtil.isEmpty(kouweiList)) {
                                        for (int z = 0; z < kouweiList.size(); z++) {
                                            mbuild.append(kouweiList.get(z).getTaste_name());
                                            mbuild.append(",");
                                        }
                                    }
                                    if (!CheckUtil.isEmpty(zuofaList)) {
                                        for (int z = 0; z < zuofaList.size(); z++) {
                                            mbuild.append(zuofaList.get(z).getTaste_name());
                                            mbuild.append(",");
                                        }
                                    }
                                    //单品口味和做法
                                    duoChiList.get(j).setKwAndzf(mbuild.toString());
                                    duoChiList.get(j).setNumber(MyDataConvert.StringToDouble(duoChiList.get(j).getPos_detailcs_detail_cs_qty()));
                                    duoChiList.get(j).setSale_prc(duoChiList.get(j).getPos_detailcs_detail_add_amt());
                                    // Many_flag "1" does the same for variants: onViewClicked
                                    // leaves them out of plain matching and treats a selected one
                                    // as a blocked call-up.
                                    duoChiList.get(j).setMany_flag("1");
                                }

                                mlist.addAll(duoChiList);
                            }
                        }
                    } else {
                        // Plain items are cloned, and the display name and taste text are set on
                        // the copy. The taste text comes from the first size entry when one
                        // exists.
                        bi_item bi_i = shoppItemS.get(i).clone();
                        bi_i.setItem_name2(bi_i.getItem_name());
                        if (!CheckUtil.isEmpty(bi_i.getSizeList())) {
                            bi_i.setKwAndzf(bi_i.getSizeList().get(0).getKWandZF());
                        }
                        mlist.add(bi_i);
                    }
                }
            }
        }
        return mlist;
    }

    /**
     * Marks the given item as a set row in place, with its plain name as the display name, and
     * returns that same object.
     */
    private bi_item getData(bi_item bi_item) {
        bi_item.setItem_name2(bi_item.getItem_name());
        bi_item.setItemcs_flag("1");
        return bi_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the confirm listener; a second call throws.
        unbinder.unbind();
    }


    /**
     * Walks the cart in order and writes each row's selection back. For set meals and multi-eat
     * items, a deselected matching child gets bPost_flag false, while a selected one only sets is.
     * For plain items, the row's flag is copied to bPost_flag, and a selected row also gets a post
     * time from Time.addTime applied to the time field. Changes made in the loop stay in the cart
     * even when is ends up true.
     */
    public void onViewClicked() {
        //替换掉原来的购物车  时间  打印标志
        boolean is = false;
        if (!CheckUtil.isEmpty(mShoppItemS)) {
            //拆开的数据变化已实时在mShoppItemS内修改，这里按选中状态回写到购物车
            int plainNo = 0;
            for (int i = 0; i < MyActivity.ShoppItemS.size(); i++) {
                //套餐
                if ("1".equals(MyActivity.ShoppItemS.get(i).getItemcs_flag())) {
                    for (int j = 0; j < mShoppItemS.size(); j++) {
                        //判断当前套餐状态
                        if ("1".equals(mShoppItemS.get(j).getCsprn_flag())) {
                            //判断选中状态
                            if (mShoppItemS.get(j).isbPost_flag_pre() && "1".equals(mShoppItemS.get(j).getItemcs_flag())) {
                                is = true;
                            } else {
                                //套餐整个都不打印，包括所有套菜（未确认），套菜不用再判断
                                MyActivity.ShoppItemS.get(i).setbPost_flag(false);
                            }
                        } else if ("0".equals(mShoppItemS.get(j).getCsprn_flag())) {
                            //如果接口类不为空
                            if (!CheckUtil.isEmpty(MyActivity.ShoppItemS.get(i).getTaoCanBeanList()) && !CheckUtil.isEmpty(MyActivity.ShoppItemS.get(i).getTaoCanBeanList().get(0).getTaoCaiList())) {
                                // Child rows are paired with the children of the set's first
                                // TaoCanBean by item id. Each row is checked against every set
                                // meal in the cart.
                                for (int z = 0; z < MyActivity.ShoppItemS.get(i).getTaoCanBeanList().get(0).getTaoCaiList().size(); z++) {
                                    //如果套菜对的上
                                    if (mShoppItemS.get(j).getItem_id().equals(MyActivity.ShoppItemS.get(i).getTaoCanBeanList().get(0).getTaoCaiList().get(z).getItem_id())) {
                                        //判断选中状态
                                        if (mShoppItemS.get(j).isbPost_flag_pre() && "1".equals(mShoppItemS.get(j).getItemcs_flag())) {
                                            is = true;
                                        } else {
                                            MyActivity.ShoppItemS.get(i).getTaoCanBeanList().get(0).getTaoCaiList().get(z).setbPost_flag(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //如果是多吃
                    if ("1".equals(MyActivity.ShoppItemS.get(i).getMany_flag())) {
                        for (int j = 0; j < mShoppItemS.size(); j++) {
                            //如果多吃接口类不为空
                            if (!CheckUtil.isEmpty(MyActivity.ShoppItemS.get(i).getDuoChiBeanList()) && !CheckUtil.isEmpty(MyActivity.ShoppItemS.get(i).getDuoChiBeanList().get(0).getDuoChiList())) {
                                // Variant rows are paired by item id with the variants of the
                                // item's first DuoChiBean.
                                for (int z = 0; z < MyActivity.ShoppItemS.get(i).getDuoChiBeanList().get(0).getDuoChiList().size(); z++) {
                                    //如果多吃对的上
                                    if (mShoppItemS.get(j).getItem_id().equals(MyActivity.ShoppItemS.get(i).getDuoChiBeanList().get(0).getDuoChiList().get(z).getItem_id())) {
                                        //判断选中状态
                                        if (mShoppItemS.get(j).isbPost_flag_pre() && "1".equals(mShoppItemS.get(j).getMany_flag())) {
                                            is = true;
                                        } else {
                                            MyActivity.ShoppItemS.get(i).getDuoChiBeanList().get(0).getDuoChiList().get(z).setbPost_flag(false);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // seen counts plain rows in display order. A row is used only when its
                        // place among plain rows equals plainNo and its id matches. Example: cart
                        // [A, set S, B] gives rows [A, S children, B]. For B, plainNo is 1, A is
                        // plain row 0 and B is plain row 1, so B pairs only with the last row,
                        // even if an earlier row has the same id.
                        int seen = 0;
                        for (int j = 0; j < mShoppItemS.size(); j++) {
                            //不是多吃和套餐的主类
                            if (!"1".equals(mShoppItemS.get(j).getMany_flag()) && !"1".equals(mShoppItemS.get(j).getItemcs_flag())) {
                                //主类id相同
                                if (seen++ == plainNo && mShoppItemS.get(j).getItem_id().equals(MyActivity.ShoppItemS.get(i).getItem_id())) {
                                    //判断选中状态
                                    if (mShoppItemS.get(j).isbPost_flag_pre()) {

                                            MyActivity.ShoppItemS.get(i).setbPost_flag(true);
                                            MyActivity.ShoppItemS.get(i).setPost_time(Time.addTime(etTime.getText().toString().trim()));


                                    } else {
                                        MyActivity.ShoppItemS.get(i).setbPost_flag(false);
                                    }
                                }
                            }
                        }
                        // Goes up once per plain cart item whether or not a row matched, which
                        // keeps it in step with the order setItem used.
                        plainNo++;

                    }
                }
            }
        }
        // Any selected set-meal or multi-eat row keeps the screen open with a warning; otherwise
        // the hosting activity is finished.
        if (is) {
            MyToast.showLongToast("套餐和一品多吃暂不允许叫起");
        } else {
            getActivity().finish();
        }
    }

    /**
     * Applies select-all or clear-all to every row, recolours the switch label and redraws the
     * list. It relies on init having built the adapter.
     */
    private void setRbStatus(boolean isAll) {
        if (isAll) {
            //设置文本颜色以及switch状态
            switchAllSelect.setChecked(true);
            switchAllSelect.setTextColor(getResources().getColor(R.color.subject_color));
            if (!CheckUtil.isEmpty(mShoppItemS)) {
                for (int i = 0; i < mShoppItemS.size(); i++) {
                    mShoppItemS.get(i).setbPost_flag_pre(true);
                }
            }

        } else {
            //设置文本颜色以及状态
            switchAllSelect.setChecked(false);
            switchAllSelect.setTextColor(getResources().getColor(R.color.gray1));
            if (!CheckUtil.isEmpty(mShoppItemS)) {
                for (int i = 0; i < mShoppItemS.size(); i++) {
                    mShoppItemS.get(i).setbPost_flag_pre(false);
                }
            }
        }
        mJiaoQiAdapter.notifyDataSetChanged();
    }
}
