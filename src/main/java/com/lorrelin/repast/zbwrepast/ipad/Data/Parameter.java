/*
 * Holds app-wide state as public static fields that any code can read or overwrite at any time. It
 * covers server addresses, session values such as the deal number, branch, operator and running
 * totals, feature flags with their defaults, and SQLite statement templates. Each template marks
 * its values with %s and is meant to be filled with String.format. Each %s is filled from the
 * arguments in order, so callers must pass arguments in exactly the order the placeholders appear.
 * Most templates expect softid first, and the comments below note the ones that do not.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;

import java.util.List;

/**
 * 配置文件
 */
public class Parameter {
    public static String Http = "http://192.168.1.1:0000/";

    public static String Https = "http://order.cloudpos.example:8873";

    public static String ALYHttp = "http://www.cloudpos.example:9056/";
    public static String Http_Pic = "http://203.0.113.10:9056";

    public static String Http_ip_port = "192.168.1.1:0000"; //  H5 or vue 服务地址

    /**
     * An empty string, not null, until a deal starts, so callers can test it with isEmpty().
     */
    public static String DealNo = "";//流水号
    public static String kcSheetNo = "";//预点菜-开台单号
    public static String Softid;
    public static boolean landing = true;//是否 登陆状态
    public static String Key1 = "CHANGEME";//密钥
    public static String Key;//密钥
    public static String sGrant;
    public static String sGrantValue;
    public static String sBranch_Deptno = "";
    public static String BranchNo = "";//分店号
    public static String Andrdoid_Model = "ANDROID";//单据来源 pos_frm
    /**
     * Its int default is 0 until assigned.
     */
    public static int Maximum;
    /**
     * Compared as text, "0" or "1", not as a number.
     */
    public static String printDevType = "0";// 0 表示蓝牙打印机 1表示网络打印机  默认为蓝牙打印机
    public static String printDevTypeName = "";//打印机的名字
    public static String Dr_name;//用户名
    public static String Dr_no;//账号
    public static int OperMode = 0;// 营业模式
    public static int OperVersion = 0;// 版本
    /**
     * These two database names are final constants; the settings above them can change while the
     * app runs.
     */
    public static final String DB_NAME_down = "down.db";//库名字
    public static final String DB_NAME_up = "up.db";//库名字
    public static String Oper;//操作， 表示当前用户是掌上。 掌上服务员。。。
    public static String OperName;//操作员名字
    public static String JH;
    public static String JH_NAME;
    /**
     * Running totals start at 0 and are static, so they last until something resets them and are
     * shared by every screen.
     */
    public static double AllNumber;//总数
    public static double AllPrc = 0;//总价格
    public static boolean isRoomType = true;//是否开启 房台 打开表示 合并单个台号模式，其他打开

    public static boolean isPwBfPosins=false;//是否 通过 付款密码 登陆
    public static boolean IsBindDesk = false;
    public static boolean isSearchItemFlag = false;
    public static final String ResetBi_Size = "delete from bi_size";
    public static final String ResetBi_Itemcs = "delete from bi_itemcs";
    /**
     * Column c is 0 when the named table is absent and 1 when it exists.
     */
    public static final String IsTableExist =
            "select count(*) as c from Sqlite_master where type ='table' and name = '%s'";

    //是否绑定理发师
    public static boolean IsBindShopAssistant = false;

    //是否微信点菜
    public static boolean WecharMode = false;

    /**
     * Copies every cm_trans row whose softid is -1, giving the copies the formatted softid.
     * Running it twice for one softid inserts the copies again, because nothing here checks for
     * existing rows.
     */
    public static final String CreateCm_trans =
            "insert into cm_trans(softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up, " +
                    "can_down) select '%s' as softid,branch_no,table_id, IsBranch,up_flag,down_flag,can_up,can_down from cm_trans where softid=-1";

    public static final String GetCm_Trans =
            "select * from cm_trans where softid= '%s'";
    public static final String Get_Oper_Pw =
            "select * from sys_oper where  softid='%s' and oper_id='%s'";
    public static final String Get_Oper =
            "select * from sys_oper where  softid='%s'";
    public static final String Get_Oper_By_OperId =
            "select * from sys_oper where  softid='%s' and oper_id= '%s'";
    /**
     * The second argument is a whole LIKE pattern. The % wildcard must be in the argument, because
     * String.format would parse a bare % in the template itself. For example, passing "01%" yields
     * cls_no like'01%' and matches four-character codes that start with 01.
     */
    public static final String Get_SON_CLS =
            "select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'";
    /**
     * Returns time sections ordered by the start_time column, converted by the cast.
     */
    public static final String Get_Bi_Sect =
            "select * from  bi_sect  where softid = '%s' order by cast( start_time as datatime)";
    public static final String Get_Sect_Name =
            "select * from bi_sect where softid='%s' and sect_no = '%s'";

/**
 * The argument order differs from the other templates: first the new down_flag, then softid, then
 * table_id.
 */
public static final String Set_table =
        "update cm_trans set down_flag = '%s' where softid =  '%s' and table_id = '%s'";

    /**
     * Keeps only sellable items, meaning item_id above 0, sale_flag 1 and item_status 01 or 02, in
     * item_sort order.
     */
    public static final String Get_ClsToBiItem =
            "select * from bi_item where softid='%s' and cls_no = '%s' and item_id >0 and sale_flag = 1 " +
                    "and (item_status = '01' or item_status = '02') order by item_sort";

    public static final String Get_Item_id_ToBiItem =
            "select * from bi_item where softid='%s' and item_id = '%s' order by item_sort";

    /**
     * Takes five arguments in this order: softid, softid again, menu_no, cls_no, item_id.
     */
    public static final String Get_Item_id_ToBiItem_Pos =
            "select * from bi_item where  softid = '%s' and item_id in " +
                    "(select item_id from pos_menu_item where softid = '%s' and menu_no = '%s' and cls_no = '%s' and item_id = '%s' ) " +
                    "and output_flag = '1' and item_id >= 0 and sale_flag = '1' and item_status not in ('00') order by item_sort";


    public static final String Get_Item_id_ToBi_Itemcs =
            "select * from bi_itemcs where softid = '%s' and item_id = '%s'";
    public static final String Get_Item_id_ToBi_Itemcs_Details =
            "select * from bi_itemcs_detail where softid = '%s' and item_id='%s' and child_id='%s'";

    public static final String Get_Bi_Size =
            "select * from bi_size where softid='%s' and item_id = '%s'";

    /**
     * Takes four arguments: softid, taste_type, softid again, item_id.
     */
    public static final String Get_Bi_Taste_Item =
            "select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')";
    public static final String Get_Bi_Taste =
            "select * from bi_taste where softid='%s' and taste_type='%s'";
    public static final String Get_Bi_Taste_No =
            "select * from bi_taste where softid='%s' and taste_no='%s'";
    public static final String GET_Bi_Branch =
            "select * from bi_branch where softid = '%s' and branch_no = '%s'";
    /**
     * Length 3 picks top-level menu classes. The Son variant below picks length-5 classes and
     * takes a LIKE pattern as its third argument.
     */
    public static final String GET_Pos_Menu_Detail =
            "select * from pos_menu_detail where length(cls_no)=3 and softid = '%s' and menu_no = '%s' order by cls_sort ";
    public static final String GET_Pos_Menu_Detail_Son =
            "select * from pos_menu_detail where length(cls_no)=5 and softid = '%s' and menu_no = '%s' and cls_no like'%s' order by cls_sort ";
    public static final String Get_Pos_Menu_Item =
            "select * from pos_menu_item where softid='%s' and cls_no like '%s'";
    public static final String Get_PicUrl =
            "select pic_path from bi_pic where softid='%s' and item_id = '%s'";
    public static final String Get_Bi_Taste_Count =
            "select count(*) from bi_itemtaste where  softid='%s' and item_id='%s'";
    public static final String Get_Bi_Taste_Related =
            "select * from bi_itemtaste where  softid='%s' and item_id='%s'";

    /**
     * Takes a table name, a column list and a value list, each inserted as raw text. Any quotes
     * the values need must already be in the third argument.
     */
    public static final String into_sql =
            "insert into %s(%s) values(%s)";
    /**
     * The second argument is a complete WHERE condition. An empty condition leaves a bare WHERE,
     * which SQLite rejects.
     */
    public static final String del_bak =
            "Delete from %s where %s";

    public static final String GET_SYS_OPER = "select * from sys_oper where softid = '%s' and branch_no = '%s'";
    public static final String GET_SYS_CODE = "select * from sys_code where softid = '%s' and code_type = '%s'";

    /**
     * Both lists are null until code assigns them.
     */
    public static List<sys_oper> operList;
    public static List<bi_sect> biSectList;

    public static boolean ISYUNPOS = false;

    /**
     * These three are int switches that default to 0, which means off.
     */
    public static int isOpenMealNumCall = 0;//是否开启备餐叫号
    public static int isOpenCallSend = 0;//是否开启发送呼叫
    public static int isOpenCallReceived = 0;//是否开启接收呼叫


    public static final String Get_Bi_Cls =
            "select * from bi_cls where length(cls_no)=2 and softid='%s' and output_flag = '1'  order By cls_no asc";

    /**
     * Takes softid, taste_no, taste_name and add_range, each placed inside quotes.
     */
    public static final String Insert_Self_Zuofa =
            "INSERT INTO bi_taste_self (softid,taste_no,taste_name,add_range) VALUES ('%s','%s','%s','%s')";
    public static final String Get_Self_Zuofa =
            "select * from bi_taste_self where  softid='%s'";
    public static final String Delete_Self_Zuofa =
            "delete from bi_taste_self where softid='%s'";

    public static final String Get_Bi_Deskroom_Type =
            "select * from bi_deskroom_type where softid='%s'and branch_jg = '%s'";

    public static boolean IsTestLog = false;
}
