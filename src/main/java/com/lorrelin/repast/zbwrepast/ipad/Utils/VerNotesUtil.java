/*
 * Builds the app's release notes as a new list, newest release first. Each entry holds the app
 * version, sync helper version, release date and change text as ready-formatted display strings.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import com.lorrelin.repast.zbwrepast.ipad.Data.VerUpdateNoteEntry;

import java.util.ArrayList;
import java.util.List;

public class VerNotesUtil {
    public static  List<VerUpdateNoteEntry> getVerNotes(){
        // A fresh list on every call, so a caller may change it without affecting later calls.
        List<VerUpdateNoteEntry> list = new ArrayList<>();
        // New releases go at the top to keep the newest-first order.
        list.add(new VerUpdateNoteEntry("App版本：4.06.21","云端同步助手版本：3.0.1.2",
                "发布日期：2022-06-21","1、点餐页面新增服务员"));
        list.add(new VerUpdateNoteEntry("App版本：3.07.01","云端同步助手版本：3.0.1.2",
                "发布日期：2021-07-01","1、整单备注问题  2、落单打小票单位问题  3、增加厨打落单"));
        list.add(new VerUpdateNoteEntry("App版本：3.05.20","云端同步助手版本：3.0.1.2",
                "发布日期：2021-05-20","1、调整单规格点菜界面显示问题"));
        list.add(new VerUpdateNoteEntry("App版本：3.04.22","云端同步助手版本：3.0.1.2",
                "发布日期：2021-04-22","1、威支付结账账号密码对接"));
        list.add(new VerUpdateNoteEntry("App版本：3.04.20","云端同步助手版本：3.0.1.2",
                "发布日期：2021-04-20","1、商品添加最大数量限制调整为1000"));
        list.add(new VerUpdateNoteEntry("App版本：3.03.13","云端同步助手版本：3.0.1.2",
                "发布日期：2021-03-13","1、增加PC端参数同步控制APP预置类的显示隐藏功能"));
        list.add(new VerUpdateNoteEntry("App版本：3.02.22","云端同步助手版本：3.0.1.2",
                "发布日期：2021-02-22","1、支持多次付款(混合付款方式)"));
        list.add(new VerUpdateNoteEntry("App版本：2.12.16","云端同步助手版本：3.0.1.2",
                "发布日期：2020-12-15","1、Glide在安卓9.0上不显示图片问题处理"));
        list.add(new VerUpdateNoteEntry("App版本：2.08.26","云端同步助手版本：3.0.1.1",
                "发布日期：2020-08-26","1、支持安卓结账，PC反结账功能"));
        // This entry passes its two change items as separate arguments, so the constructor takes
        // more than one note string.
        list.add(new VerUpdateNoteEntry("App版本：2.08.18","云端同步助手版本：3.0.1.1",
                "发布日期：2020-08-18","1、酒楼模式新增落单是否需输入密码开关","2、设置页面新增版本说明"));
        return list;
    }
}
