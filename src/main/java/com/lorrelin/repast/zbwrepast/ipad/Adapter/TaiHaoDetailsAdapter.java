/*
 * Lists the detail lines of an order as rows and tracks, per row, a check flag and a chosen count
 * used when moving or returning dishes. The constructor or setData stores a GetOrderDetails and
 * builds both position-keyed maps. getView binds each row from the detail list and the shared
 * taste list, then wires the buttons and the row click to handlers that change the maps and
 * redraw. changeCaiPin switches between modes; outside the move and return modes, a row click
 * opens a TaoCaiDialog with that row's child items. Callers read the results through
 * getCheckBoxMap and getKeepButNumsMap.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.TaoCaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaiHaoDetailsAdapter extends BaseAdapter {
  private Activity                   context;
  private GetOrderDetails            data;                            //提供给本适配器的数据
  private Map<Integer, Integer>      keepButNumsMap;                  //记录按钮的产品数量
  private Map<Integer, Boolean>      checkBoxMap;                     //记录单选框状态
  /**
   * Holder of the row being bound. getView assigns it before bindData and setColorByNum run,
   * because both of those write through it rather than taking a parameter.
   */
  private ViewHolder                 holder;                          //数据赋值
  private boolean                    isYiCai;                         //是否是移菜操作
  private boolean                    isTuiCai;                        //是否是退菜操作
  /**
   * Child items per detail line, keyed by the line's sheet_sort. A null map or a missing key means
   * a row click opens nothing.
   */
  private ArrayMap<String, ArrayList<bi_item>> ziCaiMap;                //子菜数据
  private GetOrderDetails            keepData;
  /**
   * Collects the "02"-type taste text of the row being bound. bindData replaces it with a new
   * builder on every call.
   */
  private StringBuilder              kouwei;
  /**
   * Collects "01"-type or untyped taste text together with its price. It is created once and
   * emptied only after it has been shown on a row.
   */
  private StringBuilder              zuofa;

  public TaiHaoDetailsAdapter(Activity context,  GetOrderDetails data,ArrayMap<String,ArrayList<bi_item>> ziCaiMap) {
    this.context = context;
    this.data = data;
    this.ziCaiMap=ziCaiMap;
    // Both per-row maps are built here, with one entry per detail line, and rebuilt whenever the
    // data is replaced or cleared.
    keepOrderData();                   //调用方法，数据初始化
  }

  @Override
  public int getCount() {
    // Returns 0 when data, its OResult or the details list is null, so an empty or absent order
    // shows no rows.
    return (data == null || data.getOResult() == null || data.getOResult().getDetails() == null) ? 0 : data.getOResult().getDetails().size();
  }

  public Map<Integer, Boolean> getCheckBoxMap() {
    return checkBoxMap;
  }

  public Map<Integer, Integer> getKeepButNumsMap() {
    return keepButNumsMap;
  }

  /**
   * Replaces the data and rebuilds the per-row maps for the new rows. The caller must call
   * notifyDataSetChanged itself.
   */
  public void setData(GetOrderDetails data) {
    this.data = data;
    keepOrderData();
  }

  @Override
  public Object getItem(int position) {
    // Uses the same null chain as getCount. Otherwise this is a plain List.get, so a position
    // outside the list throws.
    return (data == null || data.getOResult() == null || data.getOResult().getDetails() == null) ? null : data.getOResult().getDetails().get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int currPosition, View view, ViewGroup parent) {
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_details_listview, null);
      holder = new ViewHolder();
      findView(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // Must come after holder is assigned, since bindData fills whichever holder the field
    // currently points to.
    bindData(currPosition);
    holder.goodsButSub.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleButSub(currPosition);
      }
    });

    holder.goodsButAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleButAdd(currPosition);
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handleItemClick(currPosition);
      }
    });

    // Unboxes the map entry, so there must be an entry for every position; keepOrderData creates
    // one per detail line.
    if (checkBoxMap.get(currPosition)) {
      holder.goodsCheckBox.setImageResource(R.drawable.check_pre);
    } else {
      holder.goodsCheckBox.setImageResource(R.drawable.check_nor);
    }

    // In move or return mode the check icon shows and the total is hidden. Otherwise the total
    // shows. The add/subtract container is hidden in both cases.
    if (isTuiCai || isYiCai) {
      holder.goodsCheckBox.setVisibility(View.VISIBLE);
      holder.butAddSubContain.setVisibility(View.GONE);
      holder.goodsTotalPrice2.setVisibility(View.GONE);
    } else {
      holder.goodsCheckBox.setVisibility(View.GONE);
      holder.butAddSubContain.setVisibility(View.GONE);
      holder.goodsTotalPrice2.setVisibility(View.VISIBLE);
    }
    return view;
  }

  private void bindData(int position) {
    // Fills the current holder from the detail at position and from the taste entries that belong
    // to it.
    pos_detail posDetail = data.getOResult().getDetails().get(position);

    // A line with tmpitem_flag "1" shows its temporary name instead of the catalogue item name.
    String name = posDetail.getTmpitem_flag().equals("1") ? posDetail.getTmpitem_name() : posDetail.getItem_name();
    // Real_prc and Real_amt must be numeric strings. These parses run outside the try, so a bad
    // value propagates out of getView.
    double price = Double.parseDouble(posDetail.getReal_prc());
    double totalPrice = Double.parseDouble(posDetail.getReal_amt());
    double total_amount = posDetail.getAdd_amt();
    // When MyDataConvert renders add_amt as "NaN", it is treated as 0 in the total below.
    if ("NaN".equals(MyDataConvert.doubleToString(total_amount))) {
      total_amount = 0;
    }
    final double num;
    double sub_qty = MyDataConvert.StringToDouble(posDetail.getSub_qty());
    // A remaining quantity of zero or less greys the row and shows 0. For example, a sub_qty of
    // "-1" displays "数量: 0" in gray2.
    if (sub_qty <= 0) {
      setColorByNum(true);
      num = 0;
    } else {
      setColorByNum(false);
      num = sub_qty;
    }

    try {
      // Size takes precedence over unit. For example, item_size "L" with unit_no "kg" shows "(L)".
      // If both are empty, the view stays laid out but invisible.
      if (posDetail.getItem_size() != null && !posDetail.getItem_size().equals("")) {
        holder.goodsSizeAndUnit.setVisibility(View.VISIBLE);
        holder.goodsSizeAndUnit.setText("(" + posDetail.getItem_size() + ")");
      } else if (posDetail.getUnit_no() != null && !posDetail.getUnit_no().equals("")) {
        holder.goodsSizeAndUnit.setVisibility(View.VISIBLE);
        holder.goodsSizeAndUnit.setText("(" + posDetail.getUnit_no() + ")");
      } else {
        holder.goodsSizeAndUnit.setVisibility(View.INVISIBLE);
      }
      if (posDetail.getSale_memo() != null && !posDetail.getSale_memo().equals("")) {
        holder.goodsMemo.setVisibility(View.VISIBLE);
        holder.goodsMemo.setText("备注：" + posDetail.getSale_memo());
      } else {
        holder.goodsMemo.setVisibility(View.GONE);
      }

      // A line with child lines is a set dish: the hint shows and the post way is always "落单".
      // Otherwise post_flag 0, 1 or 2 picks the label. Any other flag leaves whatever text the
      // recycled view last had.
      if (posDetail.getPosDetails() != null && posDetail.getPosDetails().size() > 0) {
        holder.goodsTitleHint.setVisibility(View.VISIBLE);
        holder.goodsPostWay.setVisibility(View.VISIBLE);
        holder.goodsPostWay.setText("落单");
      } else {
        holder.goodsTitleHint.setVisibility(View.GONE);
        holder.goodsPostWay.setVisibility(View.VISIBLE);
        if ("0".equals(posDetail.getPost_flag())) {
          holder.goodsPostWay.setText("落单");
        } else if ("1".equals(posDetail.getPost_flag())) {
          holder.goodsPostWay.setText("叫起");
        } else if ("2".equals(posDetail.getPost_flag())) {
          holder.goodsPostWay.setText("起叫");
        }
      }
      if ("1".equals(posDetail.getWeigh_flag())) {
        holder.goodsTitle.setText(String.format("%s（称重）", name));
      } else {
        holder.goodsTitle.setText(name);
      }
      holder.goodsPrice.setText(String.format("单价: ¥%s", MyActivity.df.format(price)));
      // Shows the count chosen for this row, which starts at 1 and is bounded by handleButSub and
      // handleButAdd.
      holder.goodsButNums.setText(String.format("%d", keepButNumsMap.get(position)));
      holder.goodsNum.setText("数量: " + MyDataConvert.doubleToString(num));

      // The shown total comes from two MyDataConvert.fixDoublePrecisionSubtract calls on price,
      // num and total_amount, with 3 and 1 as their last arguments.
      double finalPrice = MyDataConvert.fixDoublePrecisionSubtract(
              MyDataConvert.fixDoublePrecisionSubtract(price, num, 3), total_amount, 1);
      holder.goodsTotalPrice2.setText(MyDataConvert.doubleToString(finalPrice));

    } catch (Exception e) {
      MyLog.e("MyActivity.df.format error ");
      e.printStackTrace();
    }

    // The taste list covers the whole order. An entry belongs to this row only when both its
    // item_id and its sheet_sort match the detail. Both item ids are parsed as int, so a
    // non-numeric id throws.
    List<pos_detailtaste> posTastes = data.getOResult().getPosTastes();
    MyLog.i("口味做法：" + posTastes);
    kouwei = new StringBuilder();
    if (zuofa == null) zuofa = new StringBuilder();
    int current_item_id = Integer.parseInt(posDetail.getItem_id());
    for (int posTastes_index = 0; posTastes_index < posTastes.size(); posTastes_index++) {

      String taste_type = posTastes.get(posTastes_index).getTaste_type();
      int taste_item_id = Integer.parseInt(posTastes.get(posTastes_index).getItem_id());

      if (taste_item_id == current_item_id && posTastes.get(posTastes_index).getSheet_sort().equals(posDetail.getSheet_sort())) {
        // Type "01" or a null type goes to zuofa, with the price formatted by MyActivity.df. Type
        // "02" goes to kouwei. All other types are ignored.
        if ("01".equals(taste_type) || taste_type == null) {
          zuofa.append(posTastes.get(posTastes_index).getTeste_txt() + ":" + "¥" + MyActivity.df.format(MyDataConvert.StringToDouble(posTastes.get(posTastes_index).getAdd_range())) + ", ");
        } else if ("02".equals(taste_type)) {

          kouwei.append(posTastes.get(posTastes_index).getTeste_txt() + ",");
        }
      }
    }

    try {
      if (TextUtils.isEmpty(kouwei.toString())) {
        holder.goodsKouWei.setVisibility(View.GONE);
      } else {
        holder.goodsKouWei.setVisibility(View.VISIBLE);
        // Cutting at the last comma drops the trailing separator. For example, entries A and B
        // build "A,B," and display as "口味：A,B".
        holder.goodsKouWei.setText("口味：" + kouwei.toString().substring(0, kouwei.lastIndexOf(",")));
        kouwei.delete(0, kouwei.length());
      }
      if (TextUtils.isEmpty(zuofa.toString())) {
        holder.goodsZuoFa.setVisibility(View.GONE);
      } else {
        holder.goodsZuoFa.setVisibility(View.VISIBLE);
        // Each zuofa entry ends in ", ", so cutting at the last comma removes both characters. For
        // example, "X:¥p, Y:¥q, " displays as "做法：X:¥p, Y:¥q".
        holder.goodsZuoFa.setText("做法：" + zuofa.toString().substring(0, zuofa.lastIndexOf(",")));
        zuofa.delete(0, zuofa.length());
      }
    } catch (Exception e) {
      MyLog.e("substring error :" + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * 根据参数调整数据颜色
   *
   * @param isPre 判断是否置灰
   */
  private void setColorByNum(boolean isPre) {
    // Normally the title and total use black1 and the other texts use black. When isPre is true,
    // all of them use gray2.
    int pre = context.getResources().getColor(R.color.black1);
    int normal = context.getResources().getColor(R.color.black);
    if (isPre) {
      pre = context.getResources().getColor(R.color.gray2);
      normal = context.getResources().getColor(R.color.gray2);
    }
    holder.goodsTitle.setTextColor(pre);
    holder.goodsTotalPrice2.setTextColor(pre);
    holder.goodsKouWei.setTextColor(normal);
    holder.goodsPrice.setTextColor(normal);
    holder.goodsZuoFa.setTextColor(normal);
    holder.goodsButNums.setTextColor(normal);
    holder.goodsNum.setTextColor(normal);
  }

  private void findView(View view) {
    holder.goodsTitle = (TextView) view.findViewById(R.id.item_details_title);        //名称
    holder.goodsTitleHint = (TextView) view.findViewById(R.id.item_details_title_hint);//套菜提示
    holder.goodsPrice = (TextView) view.findViewById(R.id.item_details_price);        //单价
    holder.goodsNum = (TextView) view.findViewById(R.id.item_details_num);            //数量
    holder.goodsKouWei = (TextView) view.findViewById(R.id.item_details_des_kouwei);  //口味
    holder.goodsZuoFa = (TextView) view.findViewById(R.id.item_details_des_zuofa);    //做法
    holder.goodsTotalPrice2 = (TextView) view.findViewById(R.id.item_details_total_price2);//总金额
    holder.goodsButNums = (TextView) view.findViewById(R.id.item_details_textNumber);   //数量
    holder.goodsButAdd = (ImageButton) view.findViewById(R.id.item_details_butAdd);
    holder.goodsButSub = (ImageButton) view.findViewById(R.id.item_details_butSub);
    holder.goodsCheckBox = (ImageView) view.findViewById(R.id.item_details_checkbox);  //多选框
    holder.butAddSubContain = (RelativeLayout) view.findViewById(R.id.item_details_add_contain); //数量加减容器
    holder.goodsSizeAndUnit = (TextView) view.findViewById(R.id.item_details_sizeAndUnit);   //规格 分量的基本单位
    holder.goodsPostWay = (TextView) view.findViewById(R.id.item_details_postWay);   //落单方式
    holder.goodsMemo = (TextView) view.findViewById(R.id.item_details_des_memo);   //备注
  }

  /**
   * 移菜按钮和退菜按钮触发时调用
   *
   * @param isTuiCai 是否退菜
   * @param isYiCai  是否移菜
   */
  public void changeCaiPin(boolean isTuiCai, boolean isYiCai) {
    // Entering either mode resets every count to 1 and every check to false. Leaving both modes
    // keeps the map contents and only redraws.
    this.isYiCai = isYiCai;
    this.isTuiCai = isTuiCai;
    if (isTuiCai || isYiCai) {
      for (Integer i : keepButNumsMap.keySet()) {
        keepButNumsMap.put(i, 1);
      }

      for (Integer i : checkBoxMap.keySet()) {
        checkBoxMap.put(i, false);
      }
    }
    notifyDataSetChanged();
  }

  private void keepOrderData() {
    // Creates new map objects instead of reusing the old ones, so maps that callers got earlier
    // from the getters no longer follow the adapter.
    checkBoxMap = new ArrayMap<>();
    keepButNumsMap = new ArrayMap<>();
    if (data != null && data.getOResult() != null && data.getOResult().getDetails() != null) {
      List<pos_detail> details = data.getOResult().getDetails();
      for (int i = 0; i < details.size(); i++) {

        keepButNumsMap.put(i, 1);   //初始化记录按钮和加号数量
        checkBoxMap.put(i, false);
      }
    }
  }

  /**
   * Caches a row's views. One is created per inflated view and stored as that view's tag.
   */
  static class ViewHolder {
    public TextView       goodsTitle;              //名称
    public TextView       goodsTitleHint;              //套餐提示
    public TextView       goodsPrice;              //单价
    public TextView       goodsNum;                //数量
    public TextView       goodsKouWei;             //口味
    public TextView       goodsZuoFa;              //做法
    public TextView       goodsTotalPrice2;        //总金额
    public TextView       goodsButNums;            //按钮数字
    public ImageButton    goodsButAdd;             //加号
    public ImageButton    goodsButSub;             //减号
    public ImageView      goodsCheckBox;           //多选框
    public RelativeLayout butAddSubContain;        //数量加减容器
    public TextView       goodsSizeAndUnit;        //规格 分量的基本单位
    public TextView       goodsPostWay;            //落单方式
    public TextView       goodsMemo;               //备注
  }

  /**
   * The lower bound is 1. At 1, a toast is shown and nothing changes.
   */
  private void handleButSub(int currPosition) {
    int subNums = keepButNumsMap.get(currPosition);
    if (subNums <= 1) {
      MyToast.showLongToast("不能再减了");
      return;
    }
    keepButNumsMap.put(currPosition, subNums - 1);
    notifyDataSetChanged();
  }

  private void handleButAdd(int currPosition) {
    try {

      // The upper bound is sub_qty truncated to int. For example, "2.5" caps the count at 2. A
      // parse error is logged, the count is left unchanged and the list still redraws.
      int mostNums = (int) Double.parseDouble(data.getOResult().getDetails().get(currPosition).getSub_qty());
      MyLog.d("subNums " + mostNums);
      int currNums = keepButNumsMap.get(currPosition);
      if (currNums >= mostNums) {
        MyToast.showLongToast("超过已点菜数量了");
        return;
      }
      keepButNumsMap.put(currPosition, ++currNums);
    } catch (Exception e) {
      MyLog.e(e.toString());
      e.printStackTrace();
    }
    notifyDataSetChanged();
  }

  private void handleItemClick(int currPosition) {
    // The quantity available here is orgsale_qty minus final_qty, not the sub_qty string. For
    // example, 3 ordered with a final of 3 gives 0, so the row cannot be checked.
    pos_detail posDetail = data.getOResult().getDetails().get(currPosition);
    double orgsale_qty = posDetail.getOrgsale_qty();
    double final_qty = posDetail.getFinal_qty();
    double sub_qty = orgsale_qty - final_qty;
    if (isTuiCai || isYiCai) {
      if (sub_qty <=0) {
        MyToast.showLongToast("当前数量为0,不能操作了.");
        return;
      }
      // Toggles the row's check flag. The new state is drawn by getView after the redraw.
      checkBoxMap.put(currPosition, !checkBoxMap.get(currPosition));
      notifyDataSetChanged();
    } else {
      pos_detail posDetail1 = data.getOResult().getDetails().get(currPosition);
      String sheet_sort = posDetail1.getSheet_sort();
      // Rows without child items in ziCaiMap do nothing on click.
      if (ziCaiMap==null|| ziCaiMap.get(sheet_sort)==null) return;
      String item_name = posDetail1.getItem_name();
      List<pos_detailtaste> posTastes = data.getOResult().getPosTastes();
      // The dialog receives the child items, the whole order's taste list, the clicked detail and
      // its catalogue item name.
      new TaoCaiDialog(context, ziCaiMap.get(sheet_sort), posTastes, posDetail,item_name).show();
    }
  }

  /**
   * Empties the per-row state, then refills the maps with one unchecked entry and a count of 1
   * per row.
   */
  public void clearData() {
    // Clearing first also empties the old map objects that callers may still hold, since
    // keepOrderData replaces the maps instead of refilling them.
    checkBoxMap.clear();
    keepButNumsMap.clear();
    keepOrderData();
  }
}
