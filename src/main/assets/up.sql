-- up.db: sales kept on the device. Created by MyApplication when the file is absent; statements
-- from the back office (sys_updata, up_db "up") may change it.

CREATE TABLE pos_master (softid TEXT, sheet_no TEXT, sheet_type TEXT, sheet_sort TEXT,
    branch_jg TEXT, oper_date TEXT, oper_txt TEXT, deal_no TEXT, oper_id TEXT, oper_name TEXT,
    jh_no TEXT, vip_no TEXT, card_no TEXT, org_amt REAL, real_amt REAL, pay_amt REAL, ml_amt REAL,
    order_amt REAL, free_amt REAL, service_amt REAL, totalPay_amt REAL, discount TEXT,
    ret_flag TEXT, appr_flag TEXT, pos_memo TEXT, ret_memo TEXT, dr_no TEXT, dr_name TEXT,
    drsheet_no TEXT, cust_name TEXT, cust_tel TEXT, cust_addr TEXT, sect_no TEXT, sale_type TEXT,
    pay_status TEXT, service_man TEXT, zk_man TEXT, order_no TEXT, order_type TEXT, pos_ver TEXT,
    pos_frm TEXT, jxc_date TEXT, jxc_time TEXT, sign_time TEXT, tablet_no TEXT, settle_date TEXT);

CREATE TABLE pos_detail (softid TEXT, sheet_no TEXT, sheet_sort TEXT, branch_no TEXT,
    dr_no TEXT, item_id INTEGER, item_name TEXT, item_name2 TEXT, item_flag TEXT, item_size TEXT,
    cls_no TEXT, cls_name TEXT, unit_no TEXT, unit_pack TEXT, unit_type TEXT, input_bar TEXT,
    org_prc REAL, real_prc REAL, cost_prc REAL, org_amt REAL, real_amt REAL, cost_amt REAL,
    ml_amt REAL, add_amt REAL, org_range REAL, add_range REAL, discount REAL, sub_qty REAL,
    orgsale_qty REAL, ret_qty REAL, final_qty REAL, give_qty REAL, give_flag TEXT, zk_flag TEXT,
    sale_status TEXT, sale_memo TEXT, ret_memo TEXT, sale_man TEXT, sell_way TEXT, oper_date TEXT,
    order_man TEXT, order_time TEXT, order_jh TEXT, selforder_flag TEXT, sign_time TEXT,
    post_flag TEXT, post_time TEXT, power_id TEXT, send_flag TEXT, send_man TEXT,
    send_time TEXT, hasten_nums TEXT, hasten_time TEXT, cook_man TEXT, cookprn_flag TEXT,
    csprn_flag TEXT, is_print TEXT, currentprc_flag TEXT, many_flag TEXT, itemcs_flag TEXT,
    weigh_flag TEXT, is_itemcs TEXT, is_itemcs2 TEXT, org_sort TEXT, cm_id TEXT, color_id TEXT,
    spec_sheet TEXT, spec_type TEXT, tmpitem_flag TEXT, tmpitem_name TEXT, vip_integral TEXT,
    pos_detailcs TEXT);

-- The version of MySqlUpData/DbHelper_up: ret_memo and pos_detailcs are already here.
PRAGMA user_version = 1001;
