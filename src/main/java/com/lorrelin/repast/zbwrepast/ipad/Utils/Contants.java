/*
 * Holds constants only: a quantity ceiling with two prompt strings built from it, ACTION_ names
 * for operations, keys for values kept through SPUtils, and keys grouped under receipt printing.
 * CommonUtils reads OPER_ID through SPUtils this way. Values are case-sensitive strings. Changing
 * a key value means data already saved under the old value is no longer found. As compile-time
 * constants they are copied into the classes that use them, so those classes must be rebuilt to
 * see a change.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

//类描述：Contants(全局变量类)
public class Contants {


    /****
     * 解决，数量增加超过了这个峰值，需要提示
     */
    public static final int MAX_ADD_NUMBER = 1000;
    /**
     * The text is joined at compile time, so with 1000 both prompts show 1000, and changing
     * MAX_ADD_NUMBER updates both prompts.
     */
    public static final String MAX_ADD_NUMBER_TIP = "此商品最大数量为" + MAX_ADD_NUMBER + "，不能再加了";
    public static final String MAX_ADD_NUMBER_TIP2 = "商品数量不能大于" + MAX_ADD_NUMBER;




    /**
     * The action values are all distinct from one another. Constant names and values often differ,
     * for example ACTION_HUAN_TAI is "chdesk", so search by value when tracing where an action
     * string is matched.
     */
    public static final String ACTION_GET_GTANT = "getgrant";
    public static final String ACTION_GET_POS_DECIMAL = "getposdecimal";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_GET_PROMO_PRICE = "getsaleprice";
    public static final String ACTION_DEAL = "deal";
    public static final String ACTION_GET_DAAL_NO = "getdealno";
    public static final String ACTION_GET_DELA_INFO = "getdealinfo";
    public static final String ACTION_GET_ORDER = "getorder";
    public static final String ACTION_GET_SALE = "getsale";
    public static final String ACTION_SEL_POSSALE_ALL = "selpossaleall";
    public static final String ACTION_SINGEL_DISCONUT = "singleproductdiscount";
    public static final String ACTION_ORDER_DISCONUT = "orderdiscount";
    public static final String ACTION_CANCLE_SINGEL_DISCONUT = "canceldiscount";
    public static final String ACTION_CANCLE_ORDER_DISCONUT = "cancelorderdiscount";
    public static final String ACTION_GET_PROMOTION_INFO = "getpromotioninfo";
    public static final String ACTION_MEMBERDEVER = "memberdever";
    public static final String ACTION_HUAN_TAI = "chdesk";
    public static final String ACTION_TUI_CAI = "posins";
    public static final String ACTION_YI_CAI = "turndesk";
    public static final String ACTION_SETTLE_ACCOUNTS = "settleaccounts";
    public static final String ACTION_FREE = "free";
    public static final String ACTION_MEMBER_DEDUCTION = "memberdeduction";
    public static final String ACTION_QI_JIAO = "qj";
    /**
     * Unlike the other action values, this one begins with an uppercase letter; any exact
     * comparison must keep that case.
     */
    public static final String ACTION_TUI_TAI = "Upmasterret";
    public static final String ACTION_QUERY_VIP_DISCOUNT = "queryvipdiscount";
    public static final String ACTION_QUERY_VIP_INFO = "queryvipinfo";
    public static final String ACTION_CANCLE_VIP_DISCOUNT = "cancelvipdiscount";
    public static final String ACTION_SELTASTE = "seltaste";
    public static final String ACTION_SELPOSMEMO = "selposmemo";
    public static final String ACTION_BING_TAI = "uniondesk";

    public static final String ACTION_CHOICE_MEMBER = "choicemember";

    public static final String ACTION_CUSTOM_PAYMENT = "custompayment";

    public static final String ACTION_FAST_SETTLE = "kcsetacc";

    /***** sp的key *****/

    public static final String WECHAR_MODE = "wechar_mode";//运行模式
    /**
     * Keys for stored settings. Name and value do not always match, for example BIND_OPER_ID is
     * "bind_oper", so look up the value when tracing stored data.
     */
    public static final String BRANCH_NO = "branch_no";
    public static final String OPER_ID = "oper_id";
    public static final String KEY = "key";

    /**
     * The DuoChi, TaoCai and Commom prefixes each take the same four suffixes: _Commom, _Weigh,
     * _Price and _Price_Weigh. The values must be matched exactly as spelled.
     */
    public static final String DUOCHI_COMMOM = "DuoChi_Commom";
    public static final String DUOCHI_WEIGH = "DuoChi_Weigh";
    public static final String DUOCHI_PRICE = "DuoChi_Price";
    public static final String DUOCHI_PRICE_WEIGH = "DuoChi_Price_Weigh";

    public static final String TAOCAI_COMMOM = "TaoCai_Commom";
    public static final String TAOCAI_WEIGH = "TaoCai_Weigh";
    public static final String TAOCAI_PRICE = "TaoCai_Price";
    public static final String TAOCAI_PRICE_WEIGH = "TaoCai_Price_Weigh";
    public static final String COMMOM_COMMOM = "Commom_Commom";
    public static final String COMMOM_WEIGH = "Commom_Weigh";
    public static final String COMMOM_PRICE = "Commom_Price";
    public static final String COMMOM_PRICE_WEIGH = "Commom_Price_Weigh";


    /**
     * These stored keys are separate from ACTION_HUAN_TAI, ACTION_YI_CAI and ACTION_BING_TAI,
     * whose values are "chdesk", "turndesk" and "uniondesk".
     */
    public static final String HUAN_TAI = "huan_tai";
    public static final String YI_CAI = "yi_cai";
    public static final String BING_TAI = "bing_tai";

    public static final String DESK_NAME = "desk_name";//桌名
    public static final String DESK_NO = "desk_no";//桌号
    public static final String BIND_DESKROOM_STATUS = "bind_deskroom_status";//状态
    public static final String OPERATION_TYPE = "operation_type";//运行模式
    public static final String BIND_OPER_ID = "bind_oper";//登录账号
    public static final String BIND_OPER_PSW = "bind_oper_psw";//登录密码

    public static final String IS_BIND_DESK = "is_bind_desk";//是否绑定餐桌
    public static final String BIND_DESK = "bind_desk";//绑定餐桌ID
    public static final String BIND_DESK_NO = "bind_desk_no";//绑定餐桌号

    /**
     * The server address can be stored whole under HTTP_URL, split across HTTP_IP and HTTP_PORT,
     * or combined under HTTP_IP_PORT. Each is its own entry, and writing one does not update the
     * others.
     */
    public static final String HTTP_URL = "http_url";//http服务器地址
    public static final String HTTP_IP = "http_ip";//http服务器IP地址
    public static final String HTTP_PORT = "http_port";//http服务器端口
    public static final String HTTP_IP_PORT = "http_ip_port";//http服务器IP地址 端口

    public static final String IS_OPEN_CALL_SEND = "is_open_call_send";//是否打开呼叫服务发送
    public static final String IS_OPEN_CALL_RECEIVED = "is_open_call_received";//是否打开呼叫服务接收消息
    public static final String IS_BIND_SHOP_ASSISTANT = "is_bind_shop_assistant";//是否绑定店员
    public static final String IS_OPEN_MEAL_NUM_CALL = "is_open_meal_num_call";//是否打开取餐号叫号控制
    public static final String IS_YUN_POS = "is_yun_pos";//是否如意云POS
    public static final String PRINT_DEVICE_TYPE = "print_device_type";//打印设备
    /**
     * Its value is "self_settle_is_print", spelled differently from the constant name.
     */
    public static final String SLEF_SETTLE_IS_PRINGT = "self_settle_is_print";//开启自助下单2的时候  结账是否打印
    /**
     * Its value is "open_card_read_flag", not the constant's name.
     */
    public static final String SETTING_OPER_CARD_READ_FLAG = "open_card_read_flag";//是否开启员工设置管理刷卡

    public static final String JI_HAO = "ji_hao";//机号
    /**
     * OP_MODE and OP_MODE_USER hold the same value, so both names address one stored entry; a
     * value written through one is read back through the other.
     */
    public static final String OP_MODE = "op_mode_user";  //模式
    public static final String OP_MODE_USER = "op_mode_user";  //用户模式
    public static final String OP_MODE_SYSTEM = "op_mode_system";  //系统模式
    public static final String FRONT_DESK_VERSION = "front_desk_version";  //前台版本号码

    public static final String SOFT_ID = "soft_id";  //软件编号ID


    /**
     * 备注1
     */
    public static final String SP_MEMO_COLUMN = "sp_memo_column";
    /**
     * SP_MEMO_COLUMN and this key are separate entries with different values.
     */
    public static final String SP_ALL_MEMO = "sp_select_all_memo";

    public static final String sBranch_Deptno = "sbranch_deptno";

    public static final String YAN_XI = "yan_xi";



    /*** 小票打印标识******/
    public static final String SP_SECT_NAME="SectName";
    /**
     * These receipt keys start with an uppercase letter, and SP_GRANT's value is all uppercase,
     * unlike the lowercase keys above.
     */
    public static final String SP_BRANCH_NAME="BranchName";
    public static final String SP_BRANCH_TEL="BranchTel";
    public static final String SP_OPER_NAME="OperName";
    public static final String SP_GRANT="GRANT";
}
