/*
 * Shows one dish from the ShoppItemS list, picked by the PicPosition extra, as a picture with its
 * name and price, and sends the edit button to the matching order screen. The edit path runs from
 * onViewClicked, which picks set, multi or common from the item flags, to onCaiPinClick, which
 * asks checkCaiType for a combined type such as "Commom_Weigh". Market-price and weighed items
 * first get a KaiTaiDialog. Its handlers write the price or weight back into the item and, for
 * plain weighed items, into the global Parameter totals. Every edit path ends in jumpStartActivit,
 * which starts the target screen and finishes this one.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;

public class PicDisplayActivity extends BaseActivity {
    SmartImageView ImagePic;
    Button btnBack;
    Button btnEdit;
    TextView itemName;
    TextView itemPrc;
    /**
     * Index into ShoppItemS, read from the PicPosition extra. The edit path reads the list again
     * at this index rather than using mItem.
     */
    private int mPosition;
    /**
     * Item that initData displays. It stays null when the lookup in initUI throws.
     */
    private bi_item mItem;
    /**
     * True when opened from the hold-order screen. jumpStartActivit turns it into the from_type
     * extra "hold_ordering" instead of "ordering_".
     */
    private boolean isrequest_hold_bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        mPosition = getIntent().getExtras().getInt("PicPosition");
        try {
            // An out-of-range position is caught and printed, which leaves mItem null. The try
            // block in initData then ends at its first call without filling the views.
            mItem = ShoppItemS.get(mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //是否从挂单界面请求的数据
        isrequest_hold_bill = getIntent().getBooleanExtra("IsRequestHoldOrder", false);
    }

    @Override
    protected void initData() {
        try {
            // Items flagged as having a picture load the URL with no fallback. Others pass
            // R.drawable.bac as the fallback image for when the URL cannot load.
            if (mItem.ispic()) {
                ImagePic.setImageUrl(mItem.getBi_pic());
            } else {
                ImagePic.setImageUrl(mItem.getBi_pic(), R.drawable.bac);
            }
            itemName.setText(mItem.getItem_name());
            // The sale price is shown when the current tab is a room type or the house price is
            // exactly "0"; otherwise the house price is shown. Example: house_prc "0" with
            // sale_prc "38" shows ￥38. ReceiveCallActivity sets Parameter.isRoomType.
            if (Parameter.isRoomType || "0".equals(mItem.getHouse_prc())) {
                itemPrc.setText(String.format("￥%s", mItem.getSale_prc()));
            } else {
                itemPrc.setText(String.format("￥%s", mItem.getHouse_prc()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pic_display;
    }


    /**
     * Request callbacks required by BaseActivity; both are left empty on this screen.
     */
    @Override
    public void onSuccess(String url, String content) {

    }

    @Override
    public void onFailure(String url, Exception exception) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back opens OrderingActivity as a new start and closes this screen.
                Intent arrive = new Intent(this, OrderingActivity.class);
                startActivity(arrive);
                finish();
                break;
            case R.id.btn_edit:
                try {
                    // The set-meal flag is tested before the multi flag, so an item with both
                    // flags set is handled as "taocai". Any exception from the lookup is only
                    // printed, and the screen stays open.
                    if (ShoppItemS.get(mPosition).getItemcs_flag().equals("1")) {
                        onCaiPinClick("taocai", mPosition);
                    } else if (ShoppItemS.get(mPosition).getMany_flag().equals("1")) {
                        onCaiPinClick("duochi", mPosition);
                    } else {
                        onCaiPinClick("commom", mPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**********
     * 菜品点击分发处理
     * @param clickType
     * @param position
     */
    private void onCaiPinClick(String clickType, int position) {
        //检测菜品
        String caiType = checkCaiType(clickType, position);
        //普通菜
        if (caiType.equals("Commom_Commom") || caiType.equals("DuoChi_Commom") || caiType.equals("TaoCai_Commom")) {
            // Common-priced items need no input and go straight to their screen with an empty
            // weight.
            jumpStartActivit(caiType, position,"");
        }
        //时价菜
        else if (caiType.equals("TaoCai_Price") || caiType.equals("DuoChi_Price") || caiType.equals("Commom_Price")) {
            //时价菜是弹窗修改价格，但如果修改过价格就不允许再次修改价格
            if (ShoppItemS.get(position).isChangeSalePrc() && ShoppItemS.get(position).getNumber() > 0) {
                // Once a price has been entered and the item already has a count above zero, the
                // dialog is skipped, so the price cannot be entered a second time.
                jumpStartActivit(caiType, position,"");
            }//否则弹出窗口让用户输入价格等信息
            else {
                handleDialog(caiType, position);
            }
        }
        //称重菜
        else if (caiType.equals("TaoCai_Weigh") || caiType.equals("DuoChi_Weigh") || caiType.equals("Commom_Weigh")) {
            //称重菜是弹窗修改重量，但如果修改过重量就不允许再次修改重量
            if (ShoppItemS.get(position).isChangeWeight() && ShoppItemS.get(position).getNumber() > 0) {
                // The weight follows the same rule: a weight already entered plus a positive count
                // bypasses the dialog.
                jumpStartActivit(caiType, position,"");
            } else {
                handleDialog(caiType, position);
            }
        }
        //时价称重菜
        else if (caiType.equals("TaoCai_Price_Weigh") || caiType.equals("DuoChi_Price_Weigh") || caiType.equals("Commom_Price_Weigh")) {
            //时价称重菜是弹窗修改重量和价格，但如果修改过重量就不允许再次修改
            if (ShoppItemS.get(position).isChangeWeight() && ShoppItemS.get(position).getNumber() > 0) {
                // Market-price weighed items check only the weight-changed flag, because
                // handleChangePriceAndWeigh sets both flags together.
                jumpStartActivit(caiType, position,"");
            } else {
                handleDialog(caiType, position);
            }
        }
    }
    //点击菜品弹出的Dialog
    private void handleDialog(String finalCaiType, int position) {
        String title1 = "";
        String title2 = "";
        String dialog_title = "";
        String item_name = ShoppItemS.get(position).getItem_name();
        final KaiTaiDialog dialog = new KaiTaiDialog(PicDisplayActivity.this);
        // Weighed and market-price dialogs put the item name in the first field and take the value
        // from the second. The combined dialog instead uses the first field for weight and the
        // second for price, and shows the name as its title.
        if (finalCaiType.equals("Commom_Weigh") || finalCaiType.equals("DuoChi_Weigh") || finalCaiType.equals("TaoCai_Weigh")) {
            dialog.setEditDeskName(item_name);
            title1 = "菜品: ";
            title2 = "重量: ";
            dialog_title = "称重菜";
        } else if (finalCaiType.equals("Commom_Price") || finalCaiType.equals("DuoChi_Price") || finalCaiType.equals("TaoCai_Price")) {
            dialog.setEditDeskName(item_name);
            title2 = "价格: ";
            title1 = "菜品: ";
            dialog_title = "时价菜";
        } else if (finalCaiType.equals("Commom_Price_Weigh") || finalCaiType.equals("DuoChi_Price_Weigh") || finalCaiType.equals("TaoCai_Price_Weigh")) {
            dialog.setFocusable(true);
            title1 = "重量: ";
            title2 = "价格: ";
            dialog_title = item_name;
        }
        dialog.setDialogTitle(dialog_title);
        // Both inputs use a numeric keyboard with a decimal point, so values such as 1.25 can be
        // typed.
        dialog.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setEditTitle1(title1);
        dialog.setEditTitle2(title2);
        dialog.setCancelable(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In every mode both fields must be non-empty before any branch runs. Otherwise a
                // toast appears and the dialog stays open.
                String weigh_number = dialog.getEditText1();
                String number = dialog.getEditNumber();
                if (number.equals("") || weigh_number.equals("")) {
                    MyToast.showShortToast("请输入内容!");
                    return;
                }
                try {
                switch (finalCaiType) {
                    case "Commom_Price":
                    case "DuoChi_Price":
                    case "TaoCai_Price":
                        handleChangeSalePrc(finalCaiType, number, position);
                        break;
                    case "Commom_Weigh":
                    case "DuoChi_Weigh":
                    case "TaoCai_Weigh":
                        //重量为0不能上单
                        handleChangeWeight(finalCaiType, number, position);
                        break;
                    case "Commom_Price_Weigh":
                    case "DuoChi_Price_Weigh":
                    case "TaoCai_Price_Weigh":
                        //重量为0不能上单
                        handleChangePriceAndWeigh(finalCaiType, weigh_number, number, position);
                        break;
                }
                } catch (NumberFormatException e) {
                    MyToast.showShortToast("请输入内容!");
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Raises the soft keyboard once the dialog is showing.
        CommonUtils.showKeyboard();
    }
    /**********
     * 检测菜品的类型
     */
    private String checkCaiType(String clickType, int position) {
        String mPriName;
        // The weight flag and the current-price flag are first combined into one of four price
        // kinds. Both flags at "1" take precedence over either flag alone.
        if (ShoppItemS.get(position).getWeigh_flag().equals("1")
                && ShoppItemS.get(position).getCurrentprc_flag().equals("1")) {
            mPriName = "CurrPrice_Weigh";
        } else if (ShoppItemS.get(position).getWeigh_flag().equals("1")) {
            mPriName = "Weigh";
        } else if (ShoppItemS.get(position).getCurrentprc_flag().equals("1")) {
            mPriName = "CurrPrice";
        } else {
            mPriName = "Commom";
        }
        // The click type then adds its prefix to the kind. For example, "duochi" with both flags
        // at "1" gives "DuoChi_Price_Weigh". An unknown click type returns "", which matches no
        // branch in onCaiPinClick, so nothing happens.
        switch (clickType) {
            case "taocai":
                if (mPriName.equals("CurrPrice_Weigh")) {
                    return "TaoCai_Price_Weigh";
                } else if (mPriName.equals("Weigh")) {
                    return "TaoCai_Weigh";
                } else if (mPriName.equals("CurrPrice")) {
                    return "TaoCai_Price";
                } else {
                    return "TaoCai_Commom";
                }
            case "duochi":
                if (mPriName.equals("CurrPrice_Weigh")) {
                    return "DuoChi_Price_Weigh";
                } else if (mPriName.equals("Weigh")) {
                    return "DuoChi_Weigh";
                } else if (mPriName.equals("CurrPrice")) {
                    return "DuoChi_Price";
                } else {
                    return "DuoChi_Commom";
                }
            case "commom":
                if (mPriName.equals("CurrPrice_Weigh")) {
                    return "Commom_Price_Weigh";
                } else if (mPriName.equals("Weigh")) {
                    return "Commom_Weigh";
                } else if (mPriName.equals("CurrPrice")) {
                    return "Commom_Price";
                } else {
                    return "Commom_Commom";
                }
            default:
                return "";
        }
    }
    /**********
     * 时价称重菜 修改价格和重量并做处理
     * @param caiType
     * @param weight
     * @param number
     * @param position
     */
    private void handleChangePriceAndWeigh(String caiType, String weight, String number, int position) {
        // A zero weight is refused before anything is written. The item keeps its old price and
        // weight, and no screen is opened.
        if (Double.parseDouble(weight) == 0) {
            MyToast.showShortToast("重量不能为0");
            return;
        }
        double new_number = Double.parseDouble(number);
        // The price is passed through df, and the formatted text is stored as both the sale and
        // the original price.
        number = df.format(new_number);
        //修改价格
        ShoppItemS.get(position).setSale_prc(number);
        ShoppItemS.get(position).setOrg_sale_prc(number);
        ShoppItemS.get(position).setChangeSalePrc(true);

        ShoppItemS.get(position).setChangeWeight(true);
        double new_weight = Double.parseDouble(weight);
        // The weight goes through df and back to a double, so the stored weight carries df's
        // rounding.
        new_weight = Double.parseDouble(df.format(new_weight));
        ShoppItemS.get(position).setWeight_number(new_weight);
        // Set and multi items skip this block, so their count, page total and the Parameter totals
        // are not changed here.
        if (!ShoppItemS.get(position).getItemcs_flag().equals("1")
                && !ShoppItemS.get(position).getMany_flag().equals("1")) {
            // Example: price 12.5 and weight 2 give money 25. AllPrc then rises by 25 as well,
            // because sale_prc is read back from the item and equals the stored price.
            double money = Double.parseDouble(number) * new_weight;
            ShoppItemS.get(position).setPageTotalMoney(money);
            double sale_prc = Double.parseDouble(ShoppItemS.get(position).getSale_prc());
            ShoppItemS.get(position).setChangeWeight(true);

            // The count is set to 1, not incremented, while the global AllNumber goes up by one.
            ShoppItemS.get(position).setNumber(1);
            Parameter.AllNumber += 1;
            Parameter.AllPrc += new_weight * sale_prc;
        }
        // An empty weight is passed, so a multi screen opened from here gets WeightNumber "".
        jumpStartActivit(caiType,position,"");
    }
    /**********
     * 时价菜 修改价格并做处理
     * @param caiType
     * @param number
     * @param position
     */
    private void handleChangeSalePrc(String caiType, String number, int position) {
        // Only the price changes; the count and the Parameter totals stay as they were. Example:
        // input "9" is formatted by df and stored as both the sale and the original price.
        number = df.format(Double.parseDouble(number));
        //修改价格
        ShoppItemS.get(position).setSale_prc(number);
        ShoppItemS.get(position).setOrg_sale_prc(number);
        ShoppItemS.get(position).setChangeSalePrc(true);
        jumpStartActivit(caiType,position,"");
    }
    /**********
     * 称重菜品 修改重量并做处理
     * @param caiType
     * @param weight
     * @param position
     */
    private void handleChangeWeight(String caiType, String weight, int position) {
        // A zero weight is refused with a toast before any field changes, and no screen is opened.
        if (Double.parseDouble(weight) == 0) {
            MyToast.showShortToast("重量不能为0");
            return;
        }
        // Once this flag is set, onCaiPinClick skips the dialog next time, provided the count is
        // positive.
        ShoppItemS.get(position).setChangeWeight(true);
        //如果是多吃和套餐，就不需要单独计算 因为称重菜品上单的时候 item_number被设置为1
        weight = df.format(Double.parseDouble(weight));
        double new_weight = Double.parseDouble(weight);
        ShoppItemS.get(position).setWeight_number(new_weight);
        if (!ShoppItemS.get(position).getItemcs_flag().equals("1")
                && !ShoppItemS.get(position).getMany_flag().equals("1")) {
            // Plain items are priced as sale_prc times weight. For example, 48 at weight 0.5 gives
            // 24, which becomes the page total and is added to AllPrc, while AllNumber goes up by
            // one.
            double sale_prc = Double.parseDouble(ShoppItemS.get(position).getSale_prc());
            double money = sale_prc * new_weight;
            ShoppItemS.get(position).setPageTotalMoney(money);

            ShoppItemS.get(position).setNumber(1);
            Parameter.AllNumber += 1;
            Parameter.AllPrc += money;
        }
        // Unlike the other handlers, this one forwards the formatted weight as text, so a multi
        // screen receives it as WeightNumber.
        jumpStartActivit(caiType,position,MyDataConvert.doubleToString(new_weight));
    }
    /**********
     * 根据菜品前缀跳转到对应的Activit
     * @param caiType
     * @param position
     * @param weight
     */
    private void jumpStartActivit(String caiType, int position,String weight) {
        // Each known type builds one intent, and every intent carries the item index under "Make".
        Intent mIntent_ViewPage = null;
        Bundle bundle;
        switch (caiType) {
            case "Commom_Commom":
            case "Commom_Price":
            case "Commom_Weigh":
            case "Commom_Price_Weigh":
                // Common items put the index into an explicit Bundle; the other screens get it as
                // a direct extra.
                mIntent_ViewPage = new Intent(PicDisplayActivity.this, IpadDetailsActivity.class);
                bundle = new Bundle();
                bundle.putInt("Make", position);
                mIntent_ViewPage.putExtras(bundle);
                break;
            case "TaoCai_Commom":
            case "TaoCai_Price":
            case "TaoCai_Weigh":
            case "TaoCai_Price_Weigh":
                mIntent_ViewPage = new Intent(PicDisplayActivity.this, IpadCustomTaoCanActivity.class);
                //来自挂单点菜
                if (isrequest_hold_bill) {
                    mIntent_ViewPage.putExtra("from_type", "hold_ordering");
                }//来自正常点单
                else {
                    mIntent_ViewPage.putExtra("from_type", "ordering_");
                }
                mIntent_ViewPage.putExtra("Make", position);
                break;
            // Both DuoChi groups add the same extras. WeightNumber is non-empty only when the
            // caller is handleChangeWeight.
            case "DuoChi_Commom":
            case "DuoChi_Price":
                mIntent_ViewPage = new Intent(PicDisplayActivity.this, IpadCustomDuoChiActivity.class);
                //来自挂单点菜
                if (isrequest_hold_bill) {
                    mIntent_ViewPage.putExtra("from_type", "hold_ordering");
                }//来自正常点单
                else {
                    mIntent_ViewPage.putExtra("from_type", "ordering_");
                }
                mIntent_ViewPage.putExtra("Make", position);
                mIntent_ViewPage.putExtra("WeightNumber", weight);
                break;
            case "DuoChi_Weigh":
            case "DuoChi_Price_Weigh":
                mIntent_ViewPage = new Intent(PicDisplayActivity.this, IpadCustomDuoChiActivity.class);
                //来自挂单点菜
                if (isrequest_hold_bill) {
                    mIntent_ViewPage.putExtra("from_type", "hold_ordering");
                }//来自正常点单
                else {
                    mIntent_ViewPage.putExtra("from_type", "ordering_");
                }
                mIntent_ViewPage.putExtra("Make", position);
                mIntent_ViewPage.putExtra("WeightNumber", weight);
                break;
        }
        // This screen finishes after starting the next one, so back from that screen does not come
        // here.
        startActivity(mIntent_ViewPage);
        finish();
    }

}
