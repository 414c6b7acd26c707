/*
 * Builds the text of printed slips as lists of strings, one entry per printed line. The slips are
 * pre-bill and checkout receipts for table orders, fast-food and self-selected receipts, and the
 * shift handover report. Order rows come from a GetOrderDetails result. Payment figures and the
 * current table come from the static MyActivity.mPayTransData and MyActivity.saleDesk, operator
 * and branch text from SPUtils, and header and footer text from BaseActivity.GetSysValueBySysId.
 * flushLeft and flushRight pad each column to a fixed width. getSamplePage and getSamplePageDeal
 * share the instance field StrList with printValueTest, so printValueTest only works after one of
 * them has run on the same instance.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import com.lorrelin.repast.zbwrepast.ipad.Activity.BaseActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfCls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfItem;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfPay;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_dealStaticParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Mixes instance and static members: getSamplePageOptional, flushLeft and flushRight need no
 * instance, while the other builders keep their working state in the fields below, so one instance
 * should not build two slips at once.
 */
public class PrintUtil {
    /**
     * Output list of the last getSamplePage or getSamplePageDeal call; both methods return this
     * very object, and printValueTest appends to it, so it must have been created by one of them
     * first or a NullPointerException follows.
     */
    private List<String> StrList;
    /**
     * Two decimals with at least one integer digit, e.g. 5 becomes "5.00" and 0.5 becomes "0.50";
     * DecimalFormat rounds half-even by default, and this one instance is shared by every
     * PrintUtil.
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Detail rows of the order printed by the latest getSamplePage call; getSamplePageFastFood
     * reads its own local list instead of this field.
     */
    private List<pos_detail> details;
    /**
     * Order header whose org_amt and real_amt give the original and payable totals in
     * getSamplePage.
     */
    private pos_master posMaster;
    /**
     * Rebuilt for each top-level item; gathers the texts of matching taste rows with type "02",
     * each followed by a space.
     */
    private StringBuilder kouwei;
    /**
     * Rebuilt for each top-level item; gathers matching type "01" taste rows as text, colon,
     * two-decimal add_range and a space, e.g. "X:2.00 ".
     */
    private StringBuilder zuofa;
    /**
     * Same as kouwei but rebuilt for each attached child row, so a child's entries never mix with
     * its parent's or a sibling's.
     */
    private StringBuilder kouwei_child;
    /**
     * Same as zuofa but for one attached child row at a time.
     */
    private StringBuilder zuofa_child;
    /**
     * Every taste row of the order; it is scanned in full for each item and each child, matched on
     * item id plus sheet sort, so work grows with items times taste rows.
     */
    private List<pos_detailtaste> posTastes;
    private static Time time = new Time();
    Time mTime = new Time();

    /**
     * Builds a pre-bill slip when PrintTitle is true, otherwise a checkout receipt with payments,
     * member data and footer. vipInfos supplies name and balance, vipinfo supplies card, address
     * and point totals, and coupon gives one line per coupon. Only the first entry of each member
     * list is used. MyActivity.saleDesk and MyActivity.mPayTransData must be set before the call.
     */
    public List<String> getSamplePage(GetOrderDetails details, List<pos_sortcls> vipinfo, List<pos_sortcls> vipInfos, boolean PrintTitle, List<vip_trading_stampParam> coupon) {
        MyLog.i("打印的订单信息：" + details.toString());
        // A fresh list per call keeps lines of the previous slip out of this one, while any list
        // returned earlier stays as it was.
        StrList = new ArrayList<>();
        String binuessname = (String) SPUtils.get("BranchName", "");
        String id = (String) SPUtils.get("oper_id", "");
        String jiHao = (String) SPUtils.get("ji_hao", "");
        String SectName = (String) SPUtils.get("SectName", "");
        // The first line is the slip title, and the same flag later selects the totals branch.
        if (PrintTitle) {
            StrList.add("预打账单");
        } else {
            StrList.add("结账小票");
        }

        // System values "1001" and "1006" add optional header lines, each left out when null or
        // empty; only the second gets the one-space indent that body lines use.
        String printTitle = BaseActivity.GetSysValueBySysId("1001");
        if (printTitle != null && !printTitle.equals("")) {
            StrList.add(printTitle);
        }
        String printTitle2 = BaseActivity.GetSysValueBySysId("1006");
        MyLog.i("printTitle2: " + printTitle2);
        if (printTitle2 != null && !printTitle2.equals("")) {
            StrList.add(" " + printTitle2);
        }
        StrList.add(" 工号：" + id);
        StrList.add(" 机号：" + jiHao);
        StrList.add(" 市别：" + SectName);
        StrList.add(" 桌台：" + MyActivity.saleDesk.getDr_name());
        StrList.add(" 单号：" + MyActivity.saleDesk.getSheet_no());
        // The open time is converted from the table's stored date, while a checkout receipt also
        // stamps the current time as the checkout time.
        StrList.add(" 开台时间：" + MyTime.ChangeTime_1(MyActivity.saleDesk.getDesk_date()));
        if (!PrintTitle) {
            StrList.add(" 结账时间：" + MyTime.GetTime_1());
        }
        // The column header below names the five columns that each item's second line fills.
        StrList.add("================================");
        StrList.add(" 品名   数量   原价   实价  小计");
        StrList.add("================================");

        // getOResult() must be non-null, and posTastes must be too, because its toString and size
        // are called without a null check.
        this.details = details.getOResult().getDetails();
        MyLog.i("菜品详情0：" + this.details);
        posTastes = details.getOResult().getPosTastes();
        MyLog.i("打印的订单信息中口味做法：" + posTastes.toString());
        posMaster = details.getOResult().getMaster();
        // Sum of per-item points, printed as points added only on a checkout receipt that has
        // vipinfo.
        double vip_credit_all = 0;

        // A null or empty detail list gives a slip with only the header and totals.
        if (this.details != null && this.details.size() > 0) {
            for (int i = 0; i < this.details.size(); i++) {
                //单个菜品主信息
                pos_detail pos_detail = this.details.get(i);
                //单个菜的详细信息
                String item_name = "";
                // A temporary-item flag of "1" prints the temporary name; the flag must be
                // non-null since equals is called on it.
                if (pos_detail.getTmpitem_flag().equals("1")) {
                    item_name = pos_detail.getTmpitem_name();
                } else {
                    item_name = pos_detail.getItem_name();
                }
                // Double.parseDouble throws on null or non-numeric price text, which ends the
                // whole slip build with an exception.
                double real_price = Double.parseDouble(pos_detail.getReal_prc());
                double org_price = Double.parseDouble(pos_detail.getOrg_prc());
                //单个菜的口味加价
                double amt = pos_detail.getAdd_amt();
                //单个菜真实总金额
                double real_amount = Double.parseDouble(pos_detail.getReal_amt());
                //单个菜的数量
                int count = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(pos_detail.getSub_qty()));
                //实价+加价
                double real_amount_add = real_amount + amt;
                // item_size wins over unit_no; when either is set, the quantity column reads like
                // "2/L" for count 2 and size "L".
                String size = "";

                if (pos_detail.getItem_size() != null && !pos_detail.getItem_size().equals("")) {
                    size = pos_detail.getItem_size();
                } else if (pos_detail.getUnit_no() != null && !pos_detail.getUnit_no().equals("")) {
                    size = pos_detail.getUnit_no();
                }
                if (size != null && !size.equals("")) {
                    // flushLeft with width 0 adds no padding, so the line number and name print as
                    // is, e.g. "1 Soup".
                    StrList.add(flushLeft(' ', 0, (i + 1) + " " + item_name));
                    // The four widths 11, 8, 7 and 6 add up to 32 columns. For example,
                    // flushRight(' ', 8, "12.50") yields three spaces then "12.50". The subtotal
                    // column is real_amt plus add_amt from the row, not price times quantity.
                    StrList.add(flushRight(' ', 11, count + "/" + size) + flushRight(' ', 8, df.format(org_price)) +
                            flushRight(' ', 7, df.format(real_price)) + flushRight(' ', 6, df.format(real_amount_add)));
                } else {
                    StrList.add(flushLeft(' ', 0, (i + 1) + " " + item_name));
                    // Without a size the count gets a trailing space, so it ends one column left
                    // of where a sized count would end.
                    StrList.add(flushRight(' ', 11, count + " ") + flushRight(' ', 8, df.format(org_price)) +
                            flushRight(' ', 7, df.format(real_price)) + flushRight(' ', 6, df.format(real_amount_add)));
                }
                //菜品附属
                List<pos_detailcs> pos_detailcs = pos_detail.getPosDetails();
                // Print order per item: the item's two lines, then each child's two lines plus its
                // taste lines, then the item's own taste lines.
                if (pos_detailcs != null && pos_detailcs.size() > 0) {
                    for (int p = 0; p < pos_detailcs.size(); p++) {
                        //单个菜品附属主信息
                        pos_detailcs child_pos_detailcs = pos_detailcs.get(p);
                        String child_name = child_pos_detailcs.getChild_name();
                        // Both price columns of a child come from cost_prc. The subtotal is
                        // quantity times cost plus add_range; e.g. qty 2, cost 3.00 and add 1.00
                        // gives 7.00.
                        double child_real_price = Double.parseDouble(child_pos_detailcs.getCost_prc());
                        double child_org_price = Double.parseDouble(child_pos_detailcs.getCost_prc());
                        double child_amt = Double.parseDouble(child_pos_detailcs.getAdd_range());
                        int child_amount = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(child_pos_detailcs.getCs_qty()));
                        // Child names are indented two spaces to set them under their parent line.
                        StrList.add(flushLeft(' ', 0, "  " + child_name));
                        StrList.add(flushRight(' ', 11, child_amount + "") + flushRight(' ', 8, df.format(child_org_price)) +
                                flushRight(' ', 7, df.format(child_real_price)) + flushRight(' ', 6, df.format(child_amount * child_real_price + child_amt)));
                        // Reset per child so each child prints only its own tastes.
                        kouwei_child = new StringBuilder();
                        zuofa_child = new StringBuilder();

                        String childItemId = child_pos_detailcs.getChild_id();
                        String childSheetSort = child_pos_detailcs.getChild_sort();
                        for (int q = 0; q < posTastes.size(); q++) {
                            String child_taste_type = posTastes.get(q).getTaste_type();
                            // Child matching compares item id and sheet sort as strings, so "07"
                            // and "7" differ here. A taste row with a null item id or sheet sort
                            // throws.
                            if (posTastes.get(q).getItem_id().equals(childItemId) && posTastes.get(q).getSheet_sort().equals(childSheetSort)) {
                                // Taste types other than "01" and "02" are skipped for children.
                                if ("01".equals(child_taste_type)) {
                                    zuofa_child.append(posTastes.get(q).getTeste_txt() + ":" + df.format(MyDataConvert.StringToDouble(posTastes.get(q).getAdd_range())) + " ");
                                } else if ("02".equals(child_taste_type)) {
                                    kouwei_child.append(posTastes.get(q).getTeste_txt() + " ");
                                }
                            }
                        }
                        MyLog.i("选择口味做法：" + zuofa_child.toString() + ":" + kouwei_child.toString());
                        // The label is right-aligned in five columns, so the three-character label
                        // gets two leading spaces. Its text follows on a separate line indented
                        // six spaces.
                        if (!"".equals(zuofa_child.toString())) {
                            StrList.add(flushRight(' ', 5, "做法："));
                            StrList.add("      " + zuofa_child.toString());
                        }
                        if (!"".equals(kouwei_child.toString())) {
                            StrList.add(flushRight(' ', 5, "口味："));
                            StrList.add("      " + kouwei_child.toString());
                        }
                    }

                }

                kouwei = new StringBuilder();
                zuofa = new StringBuilder();

                // Item ids are compared as integers here, so "07" matches 7; a non-numeric id on
                // the item or on any taste row throws NumberFormatException.
                int itemId = Integer.parseInt(pos_detail.getItem_id());
                String sheetSort = pos_detail.getSheet_sort();
                for (int t = 0; t < posTastes.size(); t++) {
                    //口味、做法标识  01是做法  02是口味
                    String taste_type = posTastes.get(t).getTaste_type();


                    if (Integer.parseInt(posTastes.get(t).getItem_id()) == itemId && posTastes.get(t).getSheet_sort().equals(sheetSort)) {
                        if ("01".equals(taste_type)) {
                            zuofa.append(posTastes.get(t).getTeste_txt() + ":" + df.format(MyDataConvert.StringToDouble(posTastes.get(t).getAdd_range())) + " ");
                        } else if ("02".equals(taste_type)) {
                            kouwei.append(posTastes.get(t).getTeste_txt() + " ");
                        }
                    }
                }
                if (!"".equals(zuofa.toString())) {
                    StrList.add(flushRight(' ', 5, "做法："));
                    StrList.add("      " + zuofa.toString());
                }
                if (!"".equals(kouwei.toString())) {
                    StrList.add(flushRight(' ', 5, "口味："));
                    StrList.add("      " + kouwei.toString());
                }

                // Rows whose point text is exactly "0E-8", the scientific form of zero at eight
                // decimals, are skipped and so add nothing to the sum.
                if (!"0E-8".equals(this.details.get(i).getVip_integral())) {
                    vip_credit_all += MyDataConvert.StringToDouble(this.details.get(i).getVip_integral());
                }

            }
        }


        // The item section closes with the same 32-column separator that opens it.
        StrList.add("================================");
        //客人数
        StrList.add(" 客人数：" + MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(MyActivity.saleDesk.getMan_nums())));
        // The four adjustment amounts are read once here and used by both branches below.
        double free_amt = MyActivity.mPayTransData.getFreeMoney();//免单
        double free_amt_1 = MyActivity.mPayTransData.getFreeAmt();//满额减现
        double gift_amt = MyActivity.mPayTransData.getGiftAmt();//卡券折扣
        double order_amt = MyActivity.mPayTransData.getOrderAmt();//定金
        // Pre-bill totals: fees are added to the payable amount, and one free-order reduction is
        // taken off.
        if (PrintTitle) {
            double totalAmt = MyDataConvert.StringToDouble(posMaster.getOrg_amt());
            //应付总金额
            double totalRealPriceAmt = MyDataConvert.StringToDouble(posMaster.getReal_amt());
            //优惠总金额
            double favourableAmt = totalAmt - totalRealPriceAmt;
            // favourableAmt is fixed before any fee is added, so fees raise the total but not the
            // discount line. For example, org 100, real 90 and service 10 print a discount of 10
            // and a total of 100.
            if (MyActivity.mPayTransData.getService_amt() > 0) {
                //总服务费金额
                StrList.add(" 服务费：" + MyActivity.df.format(MyActivity.mPayTransData.getService_amt()));
                double service_amt = MyActivity.mPayTransData.getService_amt();
                totalRealPriceAmt += service_amt;
            }
            if (MyActivity.mPayTransData.getCover_amt() > 0) {
                //总茶位费金额
                StrList.add(" 茶位费：" + MyActivity.df.format(MyActivity.mPayTransData.getCover_amt()));
                double cover_amt = MyActivity.mPayTransData.getCover_amt();
                totalRealPriceAmt += cover_amt;
            }
            if (MyActivity.mPayTransData.getOvermoney_amt() > 0) {
                //总超时费金额
                StrList.add(" 超时费：" + MyActivity.df.format(MyActivity.mPayTransData.getOvermoney_amt()));
                double overmoney_amt = MyActivity.mPayTransData.getOvermoney_amt();
                totalRealPriceAmt += overmoney_amt;
            }
            if (MyActivity.mPayTransData.getMincons_amt() > 0) {
                //总低消费金额
                StrList.add(" 低消费：" + MyActivity.df.format(MyActivity.mPayTransData.getMincons_amt()));
                double mincons_amt = MyActivity.mPayTransData.getMincons_amt();
                totalRealPriceAmt += mincons_amt;
            }

            StrList.add(" 原价总金额：" + MyActivity.df.format(totalAmt));
            StrList.add(" 优惠总金额：" + MyActivity.df.format(favourableAmt));

            // Only one reduction applies and free_amt takes precedence. Continuing the example,
            // free_amt 5 gives 95, and free_amt_1 is then ignored even if positive.
            if (free_amt > 0) {
                totalRealPriceAmt = totalRealPriceAmt - free_amt;
            } else if (free_amt_1 > 0) {
                totalRealPriceAmt = totalRealPriceAmt - free_amt_1;
            }
            StrList.add(" 总金额：" + MyActivity.df.format(totalRealPriceAmt));
            // Three blank lines close the pre-bill slip.
            StrList.add("");
            StrList.add("");
            StrList.add("");
        } else {
            // This must run before the fee checks below, because they read the *_org_amt values it
            // writes into mPayTransData.
            handleHouseOrgAmt(details);//处理服务费 超时费等金额

            //原价总金额
            double totalAmt = MyDataConvert.StringToDouble(posMaster.getOrg_amt());
            //应付总金额
            double totalRealPriceAmt = MyDataConvert.StringToDouble(posMaster.getReal_amt());

            // Each fee raises the original total by the gap between its undiscounted and charged
            // amount, so the fee discount shows in the discount line. For example, service 9 with
            // a discount factor of 0.9 has an org amount of 10, so totalAmt grows by 1. The
            // payable line here stays the master real_amt.
            if (MyActivity.mPayTransData.getService_amt() > 0) {
                //总服务费金额
                StrList.add(" 服务费：" + MyActivity.df.format(MyActivity.mPayTransData.getService_amt()));
                double service_org_amt = MyActivity.mPayTransData.getService_org_amt();
                double service_amt = MyActivity.mPayTransData.getService_amt();
                totalAmt += service_org_amt - service_amt;
            }
            if (MyActivity.mPayTransData.getCover_amt() > 0) {
                //总茶位费金额
                StrList.add(" 茶位费：" + MyActivity.df.format(MyActivity.mPayTransData.getCover_amt()));
                double cover_org_amt = MyActivity.mPayTransData.getCover_org_amt();
                double cover_amt = MyActivity.mPayTransData.getCover_amt();
                totalAmt += cover_org_amt - cover_amt;
            }
            if (MyActivity.mPayTransData.getOvermoney_amt() > 0) {
                //总超时费金额
                StrList.add(" 超时费：" + MyActivity.df.format(MyActivity.mPayTransData.getOvermoney_amt()));
                double overmoney_org_amt = MyActivity.mPayTransData.getOvermoney_org_amt();
                double overmoney_amt = MyActivity.mPayTransData.getOvermoney_amt();
                totalAmt += overmoney_org_amt - overmoney_amt;
            }
            if (MyActivity.mPayTransData.getMincons_amt() > 0) {
                //总低消费金额
                StrList.add(" 低消费：" + MyActivity.df.format(MyActivity.mPayTransData.getMincons_amt()));
                double mincons_org_amt = MyActivity.mPayTransData.getMincons_org_amt();
                double mincons_amt = MyActivity.mPayTransData.getMincons_amt();
                totalAmt += mincons_org_amt - mincons_amt;
            }
            //优惠总金额
            double favourableAmt = totalAmt - totalRealPriceAmt;
            StrList.add(" 原价总金额：" + MyActivity.df.format(totalAmt));
            StrList.add(" 优惠总金额：" + MyActivity.df.format(favourableAmt));
            // This payable figure is the base for the settlement arithmetic below.
            StrList.add(" 应付总金额：" + MyActivity.df.format(totalRealPriceAmt));
            //支付工具
            StrList.add("================================");
            //抹零金额
            double wipe_zero_amt = MyActivity.mPayTransData.getMaLingMoney();
            //客人付款金额
            double customer_payAmt = MyActivity.mPayTransData.getInputMoney();//各次付款的合计
            //找零、实付总金额
            double change_pay_realAmt = totalRealPriceAmt - free_amt - wipe_zero_amt - free_amt_1 - gift_amt;
            // Change is the paid sum minus the net due. For example, real 95, wipe 0.5 and paid
            // 100 give a net of 94.5 and change of 5.5.
            double change_money = customer_payAmt - change_pay_realAmt;

            // When a coupon covers the bill and nothing was paid, the header prints without a pay
            // name or amount.
            if (gift_amt > 0 && customer_payAmt <= 0) {
                //抬头
                StrList.add(" 支付明细：");
            } else {
                //抬头
                StrList.add(" 支付明细：" + MyActivity.mPayTransData.getPay_name() + ":" + MyActivity.df.format(customer_payAmt));
            }

            if (free_amt > 0) {
                StrList.add(" 免单:" + MyActivity.df.format(free_amt));
            }

            if (free_amt_1 > 0) {
                StrList.add(" 买满减现:" + MyActivity.df.format(free_amt_1));
            }
            if (gift_amt > 0) {
                // One line per coupon from its own cp_value, independent of the gift_amt total
                // that gates the block.
                if (coupon != null && coupon.size() > 0) {
                    for (int j = 0; j < coupon.size(); j++) {
                        StrList.add(" 礼券:" + MyActivity.df.format(coupon.get(j).getCp_value()));
                    }
                }
            }
            // Any nonzero wipe amount is printed, negative ones included.
            if (wipe_zero_amt != 0) {
                StrList.add(" 抹零:" + MyActivity.df.format(wipe_zero_amt));
            }

            // When coupons push the net due minus deposit below zero, both change and received
            // print as 0.00. Otherwise received is net due minus deposit, e.g. 94.5 minus 20 gives
            // 74.50.
            if (gift_amt > 0 && change_pay_realAmt - order_amt < 0) {
                StrList.add(" 找零:" + MyActivity.df.format(0.00));
                StrList.add(" 实收总金额:" + MyActivity.df.format(0.00));
            } else {
                StrList.add(" 找零:" + MyActivity.df.format(change_money));
                StrList.add(" 实收总金额:" + MyActivity.df.format(change_pay_realAmt - order_amt));
            }
            if (order_amt > 0) {
                StrList.add(" 定金:" + MyActivity.df.format(order_amt));
            }

            // Only the first member entry is printed from each list.
            if (vipInfos != null && vipInfos.size() > 0) {
                StrList.add(" 会员名字：" + vipInfos.get(0).getVip_name());
                StrList.add(" 会员余额：" + vipInfos.get(0).getSpare_amt());
            }
            if (vipinfo != null && vipinfo.size() > 0) {
                StrList.add(" 会员卡号：" + vipinfo.get(0).getVip_no());
                StrList.add(" 会员地址：" + vipinfo.get(0).getVip_addr());
                StrList.add(" 增加积分：" + MyActivity.df.format(vip_credit_all));
                // Points consumed always print as 0.
                StrList.add(" 消费积分：0");
                StrList.add(" 累计消费：" + vipinfo.get(0).getVip_totamt());
                StrList.add(" 累计积分：" + vipinfo.get(0).getVip_integral());
                StrList.add(" 会员余额：" + vipinfo.get(0).getSpare_amt());
            }
            // The operator name comes from preferences, so an empty stored name prints an empty
            // field.
            String cashier_name = (String) SPUtils.get("OperName", "");
            StrList.add(" 结账人：" + cashier_name);

            // Footer text comes from system values 1002 to 1005, then PrintBottom5 and
            // PrintBottom6, in that order. Each line is left out when its value is null or empty.
            String printProve1 = BaseActivity.GetSysValueBySysId("1002");
            if (printProve1 != null && !printProve1.equals("")) {
                StrList.add(" " + printProve1);
            }
            String printProve2 = BaseActivity.GetSysValueBySysId("1003");
            if (printProve2 != null && !printProve2.equals("")) {
                StrList.add(" " + printProve2);
            }
            String printProve3 = BaseActivity.GetSysValueBySysId("1004");
            if (printProve3 != null && !printProve3.equals("")) {
                StrList.add(" " + printProve3);
            }
            String printProve4 = BaseActivity.GetSysValueBySysId("1005");
            if (printProve4 != null && !printProve4.equals("")) {
                StrList.add(" " + printProve4);
            }

            String printBottom5 = BaseActivity.GetSysValueBySysId("PrintBottom5");
            if (printBottom5 != null && !printBottom5.equals("")) {
                StrList.add(" " + printBottom5);
            }
            String printBottom6 = BaseActivity.GetSysValueBySysId("PrintBottom6");
            if (printBottom6 != null && !printBottom6.equals("")) {
                StrList.add(" " + printBottom6);
            }
            // The phone line is printed even when the stored number is empty.
            String brenachtel = (String) SPUtils.get("BranchTel", "");
            StrList.add(" 联系电话：" + brenachtel);
            StrList.add("");
            StrList.add("");
            StrList.add("");
        }
        // Returns the field itself, so a later call on this instance replaces the field but not
        // this returned list.
        return StrList;
    }

    /**
     * Adds one " key：value" line to the current slip only when the value is non-empty, but logs
     * every pair either way.
     */
    public void printValueTest(String printKey, String printValue) {
        MyLog.i(printKey + "：" + printValue);
        if (printValue != null && !printValue.equals("")) {
            StrList.add(" " + printKey + "：" + printValue);
        }
    }

    /**
     * 交班单：标头、交班通用信息、金额统计、会员充值统计、支付方式明细、分类/商品统计、尾部签名
     */
    public List<String> getSamplePageDeal(pos_dealStaticParam posDeal,pos_dealStaticParam vipCharge,
                                          boolean isItem, boolean isCls, boolean isBigCls, boolean isVipCharge)
    {
        // posDeal must be non-null; its pay, item and class lists are read below and null-checked
        // before use.
        MyLog.i("支付方式金额getSamplePageDeal："+posDeal.getDealPayLst());
        // The report starts from a new list that becomes the instance output, so printValueTest
        // may append to it afterwards.
        StrList = new ArrayList<>();
        String id = (String) SPUtils.get("oper_id", "");
        String jiHao = (String) SPUtils.get("ji_hao", "");
        String dealNo = (String) SPUtils.get("DealNo", "");
        //抬头
        StrList.add(" 交 班 单");
        StrList.add("");
        List<dealNowOfPay> dealNowOfPayList=posDeal.getDealPayLst();
        List<dealNowOfItem> dealNowOfItemList=posDeal.getDealItemLst();
        List<dealNowOfCls> dealNowOfClsList=posDeal.getDealClsLst();
        List<dealNowOfCls> dealBigClsLst=posDeal.getDealBigClsLst();
        // Mode "1" adds the shift work amount to the amount to hand in, and "0" leaves it out. Any
        // other value, including none, leaves that amount at 0.
        String printSaleAmt= BaseActivity.GetSysValueBySysId("ISUpAmt");//X=1的时候，实际应收金额= 实销+充值-优惠券-免单金额-满额减现+当前金额

        // A value of "1" masks sale, pay-method and category amounts with asterisks, while free,
        // wipe, coupon and total lines stay visible.
        String IsNotPrintDealAmt=BaseActivity.GetSysValueBySysId("IsNotPrintDealAmt");//金额不打印
        MyLog.i("支付方式金额dealBigClsLst："+dealBigClsLst);

        //订单信息
        StrList.add(" "+"==============================");
        StrList.add(" 当 班 号："+dealNo);
        StrList.add(" 收 银 员："+id+"    机号："+jiHao);
        // The shift runs from the stored deal start time to the current time.
        StrList.add(" 当 班 从："+MyTime.ChangeTime_1(posDeal.getDealBegin()));
        StrList.add("       到："+MyTime.GetTime_1());
        StrList.add(" 结账单数："+posDeal.getOrderQty());
        StrList.add(" 来客人数："+posDeal.getPeopleNum());
        StrList.add(" 当班金额："+df.format(posDeal.getWorkAmt()));
        StrList.add(" "+"==============================");

        if("1".equals(IsNotPrintDealAmt)){
            StrList.add(" 实销金额："+"******");
        }else{
            StrList.add(" 实销金额："+df.format(posDeal.getSaleAmt()));
        }

        // The member top-up amount appears here and again in the pay-method block below.
        if(isVipCharge) {
            StrList.add(" 会员充值金额：" + df.format(vipCharge.getVipPayAmt()));
        }

        StrList.add(" 免单金额："+df.format(posDeal.getFreeAmt()));
        StrList.add(" 抹零金额："+df.format(posDeal.getMlAmt()));


        MyLog.i("我的交班信息："+posDeal);
        StrList.add(" 满额减现：" +df.format(posDeal.getSpec_amtfree()));
        StrList.add(" 礼券折扣：" +df.format(posDeal.getCp_value()));

        // Sales total is the sale amount less the wipe amount, e.g. 1000 less 0.5 prints 999.50.
        StrList.add(" 销售总额："+df.format(posDeal.getSaleAmt()-posDeal.getMlAmt()));
        StrList.add(" "+"==============================");
        //前台会员卡充值统计
        if(isVipCharge){
            StrList.add(" 前台会员卡充值统计");
            // The top-up count goes through the two-decimal format too, so 3 prints as 3.00.
            StrList.add(" 充值笔数：" + df.format(vipCharge.getVipPayQty()));
            StrList.add(" 充值总金额：" + df.format(vipCharge.getVipPayAmt()));
            StrList.add(" 赠送金额：" + df.format(vipCharge.getVipGiveAmt()));

            StrList.add(" "+"==============================");
        }

        StrList.add(" 实际应交金额明细");

        // One line per payment method, in list order; a null or empty list prints none.
        if(dealNowOfPayList!=null&&dealNowOfPayList.size()>0) {
            for (int i = 0; i < dealNowOfPayList.size(); i++) {
                if("1".equals(IsNotPrintDealAmt)){
                    StrList.add(" " + dealNowOfPayList.get(i).getPayWayName() + "：" + "******");

                }else{
                    StrList.add(" " + dealNowOfPayList.get(i).getPayWayName() + "：" + df.format(dealNowOfPayList.get(i).getPayAmt()));

                }
            }
        }

        if(isVipCharge){
            StrList.add(" 会员充值金额：" + df.format(vipCharge.getVipPayAmt()));
        }

        //计算实际应交金额
        double totalAmt=0;
        // vipCharge must be non-null whenever ISUpAmt is "0" or "1", since its top-up amount is
        // read regardless of isVipCharge. For example, with mode "1", sale 1000 plus top-up 200,
        // less free 50, wipe 0.5, spec 20 and coupon 30, plus work 100 gives 1199.50.
        if(printSaleAmt!=null&&!printSaleAmt.equals("")){
            if("1".equals(printSaleAmt)){
                totalAmt=posDeal.getSaleAmt()+vipCharge.getVipPayAmt()-posDeal.getFreeAmt()-posDeal.getMlAmt()
                        - posDeal.getSpec_amtfree() - posDeal.getCp_value() + posDeal.getWorkAmt();
            }else if("0".equals(printSaleAmt)){
                totalAmt=posDeal.getSaleAmt()+vipCharge.getVipPayAmt()-posDeal.getFreeAmt()-posDeal.getMlAmt()
                        - posDeal.getSpec_amtfree() - posDeal.getCp_value();
            }
        }

        StrList.add(" 实际应交金额："+df.format(totalAmt));

        // Per-category rows show name, quantity and amount. The name is padded by 8 minus its
        // length, so 3 characters become 5 wide and any name of 4 or more characters gets no
        // padding.
        if(isCls){
            StrList.add(" "+"==============================");
            //统计
            StrList.add(" "+"分类         数量        金额");

            if(dealNowOfClsList!=null&&dealNowOfClsList.size()>0){
                for (int i = 0; i < dealNowOfClsList.size(); i++) {
                    //菜品分类名
                    String itemName = dealNowOfClsList.get(i).getClsName();
                    //数量
                    int qty = dealNowOfClsList.get(i).getSaleQty();
                    //本币
                    double originalPrice = dealNowOfClsList.get(i).getSaleAmt();
                    // Quantity is right-aligned in 8 columns and the amount or asterisks in 12.
                    if("1".equals(IsNotPrintDealAmt)){
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,"******"));
                    }else {
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,df.format(originalPrice)));
                    }

                }
            }
        }


        // The large-category block uses the same row layout as the category block, drawn from the
        // big-category list.
        if(isBigCls){
            StrList.add(" "+"==============================");
            //统计
            StrList.add(" "+"分类         数量        金额");

            if(dealBigClsLst!=null&&dealBigClsLst.size()>0){
                for (int i = 0; i < dealBigClsLst.size(); i++) {
                    //菜品分类名
                    String itemName = dealBigClsLst.get(i).getClsName();
                    //数量
                    int qty = dealBigClsLst.get(i).getSaleQty();
                    //本币
                    double originalPrice = dealBigClsLst.get(i).getSaleAmt();
                    if("1".equals(IsNotPrintDealAmt)){
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,"******"));
                    }else {
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,df.format(originalPrice)));

                    }
                }
            }
        }


        // The item block has the same layout, but the quantity comes from text, converted through
        // double to int.
        if(isItem){
            StrList.add(" "+"==============================");
            //统计
            StrList.add(" "+"商品         数量        金额");
            if(dealNowOfItemList!=null&&dealNowOfItemList.size()>0){
                for (int i = 0; i < dealNowOfItemList.size(); i++) {
                    String itemName = dealNowOfItemList.get(i).getItemName();
                    //数量
                    int qty = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(dealNowOfItemList.get(i).getSaleQty()));
                    //本币
                    double originalPrice = dealNowOfItemList.get(i).getSaleAmt();

                    if("1".equals(IsNotPrintDealAmt)){
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,"******"));
                    }else {
                        StrList.add(" " + flushLeft(' ', 8-itemName.length(), itemName)+
                                flushRight(' ',8,qty+"") + flushRight(' ',12,df.format(originalPrice)));

                    }
                }
            }
        }

        // Blank lines between the signature labels leave room to sign by hand.
        StrList.add(" "+"==============================");
        StrList.add(" ");
        StrList.add(" 收银员签名：");
        StrList.add(" ");
        StrList.add(" 财务签名：");
        StrList.add(" ");
        StrList.add(" 打印时间：" + MyTime.GetTime_1());
        //预留位置
        StrList.add("");
        StrList.add("");
        StrList.add("");
        StrList.add("");

        return StrList;
    }
    //自选明细小票
    public static List<String> getSamplePageOptional(int payType, double amount, List<pos_sortcls> vipInfo) {
        List<String> StrList = new ArrayList<>();
        String printTitle = BaseActivity.GetSysValueBySysId("1001");
        String printTitle2 = BaseActivity.GetSysValueBySysId("1006");
        String binuessname = (String) SPUtils.get("BranchName", "");
        String id = (String) SPUtils.get("oper_id", "");
        String jiHao = (String) SPUtils.get("ji_hao", "");
        String SectName = (String) SPUtils.get("SectName", "");

        String cashier_name = (String) SPUtils.get("OperName", "");
        String brenachtel = (String) SPUtils.get("BranchTel", "");

        StrList.add("结账单");
        if (printTitle != null && !printTitle.equals("")) {
            StrList.add(printTitle);
        }
        if (printTitle2 != null && !printTitle2.equals("")) {
            StrList.add(" " + printTitle2);
        }
        StrList.add(" 工号：" + id);
        StrList.add(" 机号：" + jiHao);
        StrList.add(" 市别：" + SectName);
        StrList.add(" 桌台：" + "快餐");
        StrList.add(" 单号：" + Parameter.kcSheetNo);
        StrList.add(" 开台时间：" + MyTime.GetTime_1());
        StrList.add(" 结账时间：" + MyTime.GetTime_1());
        StrList.add("================================");
        StrList.add(" 品名   数量   原价   实价  小计");
        StrList.add("================================");

        String item_name = "自选菜品";
        int count = 1;
        StrList.add(flushLeft(' ', 0, "1 " + item_name));
        // The same amount fills the original, real and subtotal columns, formatted by
        // MyDataConvert.doubleToString rather than df.
        StrList.add(flushRight(' ', 11, count + "") + flushRight(' ', 8, MyDataConvert.doubleToString(amount)) +
                flushRight(' ', 7, MyDataConvert.doubleToString(amount)) + flushRight(' ', 6, MyDataConvert.doubleToString(amount)));
        StrList.add("================================");
        StrList.add(" 客人数：1");
        // No discount applies, so the payable total equals the amount.
        double amount_2 = 0;//优惠
        double amount_3 = amount;//应收


        StrList.add(" 原价总金额：" + MyDataConvert.doubleToString(amount));
        StrList.add(" 优惠总金额：" + MyDataConvert.doubleToString(amount_2));
        StrList.add(" 应付总金额：" + MyDataConvert.doubleToString(amount_3));
        StrList.add("================================");


        // payType 1, 2 and 3 choose the payment label; any other value prints no payment line.
        if (1 == payType) {
            StrList.add(" 支付明细：现金 " + MyDataConvert.doubleToString(amount));
        } else if (2 == payType) {
            StrList.add(" 支付明细：威支付 " + MyDataConvert.doubleToString(amount));
        } else if (3 == payType) {
            StrList.add(" 支付明细：储值卡 " + MyDataConvert.doubleToString(amount));
        }

        // Change is always zero and the received total is the full amount.
        StrList.add(" 找零: " + MyDataConvert.doubleToString(0.0));
        StrList.add(" 实收总金额：" + MyDataConvert.doubleToString(amount));

        // Member lines appear only for payType 3 with a non-empty vipInfo.
        if (3 == payType) {
            if (!CheckUtil.isEmpty(vipInfo)) {
                StrList.add(" 会员名字：" + vipInfo.get(0).getVip_name());
                StrList.add(" 会员余额：" + vipInfo.get(0).getSpare_amt());
                StrList.add(" 会员积分：" + vipInfo.get(0).getVip_integral());
            }
        }

        StrList.add(" 结账人：" + cashier_name);

        String printProve1 = BaseActivity.GetSysValueBySysId("1002");
        String printProve2 = BaseActivity.GetSysValueBySysId("1003");
        String printProve3 = BaseActivity.GetSysValueBySysId("1004");
        String printProve4 = BaseActivity.GetSysValueBySysId("1005");
        String printBottom5 = BaseActivity.GetSysValueBySysId("PrintBottom5");
        String printBottom6 = BaseActivity.GetSysValueBySysId("PrintBottom6");

        if (printProve1 != null && !printProve1.equals("")) {
            StrList.add(" " + printProve1);
        }
        if (printProve2 != null && !printProve2.equals("")) {
            StrList.add(" " + printProve2);
        }
        if (printProve3 != null && !printProve3.equals("")) {
            StrList.add(" " + printProve3);
        }
        if (printProve4 != null && !printProve4.equals("")) {
            StrList.add(" " + printProve4);
        }
        if (printBottom5 != null && !printBottom5.equals("")) {
            StrList.add(" " + printBottom5);
        }
        if (printBottom6 != null && !printBottom6.equals("")) {
            StrList.add(" " + printBottom6);
        }
        StrList.add(" 联系电话：" + brenachtel);
        StrList.add("");
        StrList.add("");
        StrList.add("");

        return StrList;
    }
    //快餐明细小票
    public List<String> getSamplePageFastFood(GetOrderDetails details,boolean isWePay,String rfidCode,
                                              List<vip_trading_stampParam> coupon,List<pos_sortcls> vipinfo,List<pos_sortcls> vipInfos
    ) {
        List<String> StrList = new ArrayList<>();
        String printTitle = BaseActivity.GetSysValueBySysId("1001");
        String printTitle2 = BaseActivity.GetSysValueBySysId("1006");
        String binuessname = (String) SPUtils.get("BranchName", "");
        String id = (String) SPUtils.get("oper_id", "");
        String jiHao = (String) SPUtils.get("ji_hao", "");
        String SectName = (String) SPUtils.get("SectName", "");

        String cashier_name = (String) SPUtils.get("OperName", "");
        String brenachtel = (String) SPUtils.get("BranchTel", "");

        StrList.add("结账单");
        if (printTitle != null && !printTitle.equals("")) {
            StrList.add(printTitle);
        }
        if (printTitle2 != null && !printTitle2.equals("")) {
            StrList.add(" " + printTitle2);
        }
        // Only an empty rfidCode leaves the tag line out; a null one is printed as the text null.
        if(!"".equals(rfidCode)){
            StrList.add(" 牌号：" + rfidCode);
        }
        StrList.add(" 工号：" + id);
        StrList.add(" 机号：" + jiHao);
        StrList.add(" 市别：" + SectName);
        StrList.add(" 桌台：" + "快餐");
        StrList.add(" 单号：" + Parameter.kcSheetNo);
        StrList.add(" 开台时间：" + MyTime.GetTime_1());
        StrList.add(" 结账时间：" + MyTime.GetTime_1());
        StrList.add("================================");
        StrList.add(" 品名   数量   原价   实价  小计");
        StrList.add("================================");
        // These locals hide the fields of the same names, but kouwei, zuofa and their child
        // builders used below are still the instance fields.
        pos_master posMaster = details.getOResult().getMaster();
        List<pos_detail> details1 = details.getOResult().getDetails();
        List<pos_detailtaste> posTastes = details.getOResult().getPosTastes();
        double vip_credit_all = 0;
        if (details1 != null && details1.size() > 0) {
            for (int i = 0; i < details1.size(); i++) {
                //单个菜品主信息
                pos_detail pos_detail = details1.get(i);
                //单个菜的详细信息
                String item_name = "";
                if (pos_detail.getTmpitem_flag().equals("1")) {
                    item_name = pos_detail.getTmpitem_name();
                } else {
                    item_name = pos_detail.getItem_name();
                }
                double real_price = Double.parseDouble(pos_detail.getReal_prc());
                double org_price = Double.parseDouble(pos_detail.getOrg_prc());
                //单个菜的口味加价
                double amt = pos_detail.getAdd_amt();
                //单个菜真实总金额
                double real_amount = Double.parseDouble(pos_detail.getReal_amt());
                //单个菜的数量
                int count = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(pos_detail.getSub_qty()));
                //实价+加价
                double real_amount_add = real_amount + amt;
                String size = "";

                if (pos_detail.getItem_size() != null && !pos_detail.getItem_size().equals("")) {
                    size = pos_detail.getItem_size();
                } else if (pos_detail.getUnit_no() != null && !pos_detail.getUnit_no().equals("")) {
                    size = pos_detail.getUnit_no();
                }
                if (size != null && !size.equals("")) {
                    StrList.add(flushLeft(' ', 0, (i + 1) + " " + item_name));
                    StrList.add(flushRight(' ', 11, count + "/" + size) + flushRight(' ', 8, df.format(org_price)) +
                            flushRight(' ', 7, df.format(real_price)) + flushRight(' ', 6, df.format(real_amount_add)));
                } else {
                    StrList.add(flushLeft(' ', 0, (i + 1) + " " + item_name));
                    StrList.add(flushRight(' ', 11, count + " ") + flushRight(' ', 8, df.format(org_price)) +
                            flushRight(' ', 7, df.format(real_price)) + flushRight(' ', 6, df.format(real_amount_add)));
                }
                //菜品附属
                List<pos_detailcs> pos_detailcs = pos_detail.getPosDetails();
                if (pos_detailcs != null && pos_detailcs.size() > 0) {
                    for (int p = 0; p < pos_detailcs.size(); p++) {
                        //单个菜品附属主信息
                        pos_detailcs child_pos_detailcs = pos_detailcs.get(p);
                        String child_name = child_pos_detailcs.getChild_name();
                        double child_real_price = Double.parseDouble(child_pos_detailcs.getCost_prc());
                        double child_org_price = Double.parseDouble(child_pos_detailcs.getCost_prc());
                        double child_amt = Double.parseDouble(child_pos_detailcs.getAdd_range());
                        int child_amount = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(child_pos_detailcs.getCs_qty()));
                        StrList.add(flushLeft(' ', 0, "  " + child_name));
                        StrList.add(flushRight(' ', 11, child_amount + "") + flushRight(' ', 8, df.format(child_org_price)) +
                                flushRight(' ', 7, df.format(child_real_price)) + flushRight(' ', 6, df.format(child_amount * child_real_price + child_amt)));
                        kouwei_child = new StringBuilder();
                        zuofa_child = new StringBuilder();

                        String childItemId = child_pos_detailcs.getChild_id();
                        String childSheetSort = child_pos_detailcs.getChild_sort();
                        for (int q = 0; q < posTastes.size(); q++) {
                            String child_taste_type = posTastes.get(q).getTaste_type();
                            if (posTastes.get(q).getItem_id().equals(childItemId) && posTastes.get(q).getSheet_sort().equals(childSheetSort)) {
                                if ("01".equals(child_taste_type)) {
                                    zuofa_child.append(posTastes.get(q).getTeste_txt() + ":" + df.format(MyDataConvert.StringToDouble(posTastes.get(q).getAdd_range())) + " ");
                                } else if ("02".equals(child_taste_type)) {
                                    kouwei_child.append(posTastes.get(q).getTeste_txt() + " ");
                                }
                            }
                        }
                        MyLog.i("选择口味做法：" + zuofa_child.toString() + ":" + kouwei_child.toString());
                        if (!"".equals(zuofa_child.toString())) {
                            StrList.add(flushRight(' ', 5, "做法："));
                            StrList.add("      " + zuofa_child.toString());
                        }
                        if (!"".equals(kouwei_child.toString())) {
                            StrList.add(flushRight(' ', 5, "口味："));
                            StrList.add("      " + kouwei_child.toString());
                        }
                    }

                }

                kouwei = new StringBuilder();
                zuofa = new StringBuilder();

                int itemId = Integer.parseInt(pos_detail.getItem_id());
                String sheetSort = pos_detail.getSheet_sort();
                for (int t = 0; t < posTastes.size(); t++) {
                    //口味、做法标识  01是做法  02是口味，无标识按做法处理
                    String taste_type = posTastes.get(t).getTaste_type();


                    if (Integer.parseInt(posTastes.get(t).getItem_id()) == itemId && posTastes.get(t).getSheet_sort().equals(sheetSort)) {
                        // Here a taste row with a null type also joins the "01" group, unlike in
                        // getSamplePage.
                        if ("01".equals(taste_type) || taste_type == null) {
                            zuofa.append(posTastes.get(t).getTeste_txt() + ":" + df.format(MyDataConvert.StringToDouble(posTastes.get(t).getAdd_range())) + " ");
                        } else if ("02".equals(taste_type)) {
                            kouwei.append(posTastes.get(t).getTeste_txt() + " ");
                        }
                    }
                }
                if (!"".equals(zuofa.toString())) {
                    StrList.add(flushRight(' ', 5, "做法："));
                    StrList.add("      " + zuofa.toString());
                }
                if (!"".equals(kouwei.toString())) {
                    StrList.add(flushRight(' ', 5, "口味："));
                    StrList.add("      " + kouwei.toString());
                }

                if (!"0E-8".equals(details1.get(i).getVip_integral())) {
                    vip_credit_all += MyDataConvert.StringToDouble(details1.get(i).getVip_integral());
                }

            }
        }


        StrList.add("================================");
        //客人数
        int renshu = 1;
        StrList.add(" 客人数：" + renshu);

        // The customer paid, payable and final amounts are read from values prepared beforehand in
        // mPayTransData.
        double customer_pays = MyActivity.mPayTransData.getPrintCustomerPayAmt();
        double shouldAmt = MyActivity.mPayTransData.getPrintShouldAmt();
        double finalAmt = MyActivity.mPayTransData.getPrintFinalAmt();

        //核销
        double free_amt = MyActivity.mPayTransData.getFreeMoney();//免单
        double wipe_zero_amt = MyActivity.mPayTransData.getMaLingMoney();//抹零
        double free_amt_1 = MyActivity.mPayTransData.getFreeAmt();//满额减现
        double gift_amt = MyActivity.mPayTransData.getGiftAmt();//卡券折扣
        double order_amt = MyActivity.mPayTransData.getOrderAmt();//定金

        //原价总金额
        double totalAmt = MyDataConvert.StringToDouble(posMaster.getOrg_amt());

        //应付总金额：实收加回免单、满额减现、抹零
        double payableAmt = finalAmt + free_amt + free_amt_1 + wipe_zero_amt;


        // The payable amount adds free, spend-reduction and wipe back onto the final amount. For
        // example, final 45 with reduction 5 and wipe 0.5 gives 50.5, and original 60 then prints
        // a discount of 9.5.
        StrList.add(" 原价总金额：" + MyActivity.df.format(totalAmt));

        // The discount uses MyDataConvert.doubleToString, while the neighbouring lines use
        // MyActivity.df.
        StrList.add(" 优惠总金额：" + MyDataConvert.doubleToString(totalAmt - (payableAmt)));
        StrList.add(" 应付总金额：" + MyActivity.df.format(payableAmt));
        StrList.add("================================");


        // For WePay the pay line has the method name only.
        if (isWePay) {
            StrList.add(" 支付明细：" + MyActivity.mPayTransData.getPay_name());
        } else {
            StrList.add(" 支付明细：" + MyActivity.mPayTransData.getPay_name() + ":" + MyDataConvert.doubleToString(customer_pays));
        }


        if (free_amt > 0) {
            StrList.add(" 免单:" + MyActivity.df.format(free_amt));
        }

        if (free_amt_1 > 0) {
            StrList.add(" 买满减现:" + MyActivity.df.format(free_amt_1));
        }
        if (gift_amt > 0) {
            if (coupon != null && coupon.size() > 0) {
                for (int j = 0; j < coupon.size(); j++) {
                    StrList.add(" 礼券:" + MyActivity.df.format(coupon.get(j).getCp_value()));
                }
            }
            // Coupons lower finalAmt only after the payable figure is printed, so the payable line
            // excludes coupon value.
            finalAmt = finalAmt - gift_amt;
        }

        if (wipe_zero_amt != 0) {
            StrList.add(" 抹零:" + MyActivity.df.format(wipe_zero_amt));
        }

        // For example, paid 50 with final 45 and coupon 5 gives a final of 40 and change of 10.
        // WePay prints 0.00 instead.
        double zhao_lin = customer_pays - finalAmt;

        if (isWePay) {
            StrList.add(" 找零:" + MyActivity.df.format(0.00));
        } else {
            StrList.add(" 找零:" + MyActivity.df.format(zhao_lin));
        }

        StrList.add(" 实收总金额:" + MyActivity.df.format(finalAmt));

        // Member name and balance come from the first entry of vipInfos, card data from the first
        // of vipinfo.
        if (!CheckUtil.isEmpty(vipInfos)) {
            StrList.add(" 会员名字：" + vipInfos.get(0).getVip_name());
            StrList.add(" 会员余额：" + vipInfos.get(0).getSpare_amt());
        }


        if (!CheckUtil.isEmpty(vipinfo)) {

            StrList.add(" 会员卡号：" + vipinfo.get(0).getVip_no());
            StrList.add(" 会员地址：" + vipinfo.get(0).getVip_addr());
            StrList.add(" 增加积分：" + MyActivity.df.format(vip_credit_all));
            StrList.add(" 消费积分，：0");
            StrList.add(" 累计消费：" + vipinfo.get(0).getVip_totamt());
            StrList.add(" 累计积分：" + vipinfo.get(0).getVip_integral());
            StrList.add(" 会员余额：" + vipinfo.get(0).getSpare_amt());
        }


        // The footer that follows matches getSamplePage's checkout footer line for line.
        StrList.add(" 结账人：" + cashier_name);

        String printProve1 = BaseActivity.GetSysValueBySysId("1002");
        String printProve2 = BaseActivity.GetSysValueBySysId("1003");
        String printProve3 = BaseActivity.GetSysValueBySysId("1004");
        String printProve4 = BaseActivity.GetSysValueBySysId("1005");
        String printBottom5 = BaseActivity.GetSysValueBySysId("PrintBottom5");
        String printBottom6 = BaseActivity.GetSysValueBySysId("PrintBottom6");


        if (printProve1 != null && !printProve1.equals("")) {
            StrList.add(" " + printProve1);
        }
        if (printProve2 != null && !printProve2.equals("")) {
            StrList.add(" " + printProve2);
        }
        if (printProve3 != null && !printProve3.equals("")) {
            StrList.add(" " + printProve3);
        }
        if (printProve4 != null && !printProve4.equals("")) {
            StrList.add(" " + printProve4);
        }
        if (printBottom5 != null && !printBottom5.equals("")) {
            StrList.add(" " + printBottom5);
        }
        if (printBottom6 != null && !printBottom6.equals("")) {
            StrList.add(" " + printBottom6);
        }
        StrList.add(" 联系电话：" + brenachtel);
        StrList.add("");
        StrList.add("");
        StrList.add("");
        return StrList;
    }

    /**
     * Turns each charged fee back into its undiscounted amount by dividing by the master discount
     * factor, and writes the result into mPayTransData for getSamplePage's checkout branch.
     */
    private void handleHouseOrgAmt(GetOrderDetails details) {

        // For example, a discount of 0.9 makes a cover charge of 18 into an org amount of 20.
        double other_amt_factor = MyDataConvert.StringToDouble(details.getOResult().getMaster().getDiscount());//折扣因子
        // A factor of 0 would make the division meaningless, so the charged amounts are copied
        // unchanged and add no fee discount.
        if (other_amt_factor != 0) {
            MyActivity.mPayTransData.setService_org_amt(MyActivity.mPayTransData.getService_amt() / other_amt_factor);//服务费
            MyActivity.mPayTransData.setCover_org_amt(MyActivity.mPayTransData.getCover_amt() / other_amt_factor);//茶位费

            MyActivity.mPayTransData.setMincons_org_amt(MyActivity.mPayTransData.getMincons_amt() / other_amt_factor);//低消费
            MyActivity.mPayTransData.setOvermoney_org_amt(MyActivity.mPayTransData.getOvermoney_amt() / other_amt_factor);//超时费
        } else {
            MyActivity.mPayTransData.setService_org_amt(MyActivity.mPayTransData.getService_amt());//服务费
            MyActivity.mPayTransData.setCover_org_amt(MyActivity.mPayTransData.getCover_amt());//茶位费

            MyActivity.mPayTransData.setMincons_org_amt(MyActivity.mPayTransData.getMincons_amt());//低消费
            MyActivity.mPayTransData.setOvermoney_org_amt(MyActivity.mPayTransData.getOvermoney_amt());//超时费
        }
    }

    /**
     * Pads strSrc on the right with padChar up to len characters, e.g. flushLeft('.', 5, "ab")
     * gives "ab...". A null source counts as empty.
     */
    public static String flushLeft(char padChar, long len, String strSrc) {
        String str = "";
        if (strSrc == null) {
            strSrc = "";
        }
        // A source longer than len is returned unchanged, never cut, so long values widen the
        // printed line.
        if (strSrc.length() <= len) {
            for (int i = 0; i < len - strSrc.length(); i++) {
                str = padChar + str;
            }
        }
        str = strSrc + str;
        return str;
    }

    /**
     * Pads strSrc on the left with padChar up to len characters, e.g. flushRight(' ', 6, "7.00")
     * gives two spaces then "7.00". A null source counts as empty.
     */
    public static String flushRight(char padChar, long len, String strSrc) {
        String str = "";
        if (strSrc == null) {
            strSrc = "";

        }

        // A source longer than len is returned as is, which pushes the columns after it to the
        // right.
        if (strSrc.length() <= len) {
            for (int i = 0; i < len - strSrc.length(); i++) {
                str = padChar + str;
            }
        }
        str = str + strSrc;
        return str;
    }

}
