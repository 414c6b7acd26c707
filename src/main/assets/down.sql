-- down.db: master data from the back office (action Down) and local settings.
-- Created by MyApplication when the file is absent. Each downloaded row is a plain INSERT; the
-- UNIQUE ... ON CONFLICT REPLACE keys make a row sent again replace the stored one.
-- <table>_bak: keys of rows deleted in the back office; DownloadActivity deletes them from <table>.

CREATE TABLE cm_trans (softid TEXT, branch_no TEXT, table_id TEXT, isbranch TEXT, up_flag TEXT,
    down_flag TEXT, can_up TEXT, can_down TEXT, UNIQUE (softid, table_id) ON CONFLICT REPLACE);

CREATE TABLE bi_item (softid TEXT, item_id INTEGER, cls_no TEXT, brand_no TEXT, item_flag TEXT,
    item_subno TEXT, item_barcode TEXT, item_name TEXT, item_alias TEXT, py_code TEXT, unit_no TEXT,
    maxunit_no TEXT, item_size TEXT, unit_factor TEXT, in_prc TEXT, sale_prc TEXT, vipdesk_prc TEXT,
    togo_prc TEXT, house_prc TEXT, viphouse_prc TEXT, base_prc TEXT, dist_prc TEXT, out_prc1 TEXT,
    out_prc2 TEXT, out_prc3 TEXT, out_prc4 TEXT, out_prc5 TEXT, sup_no TEXT, item_status TEXT,
    integral_rate TEXT, sale_flag TEXT, output_flag TEXT, stock_flag TEXT, zk_flag TEXT,
    item_sort INTEGER, product_area TEXT, do_time TEXT, temp_flag TEXT, snack_flag TEXT,
    currentprc_flag TEXT, many_flag TEXT, foodcssc_flag TEXT, big_barcode TEXT, big_inprc TEXT,
    big_saleprc TEXT, big_vipprc TEXT, big_baseprc TEXT, big_distprc TEXT, print_flag TEXT,
    print_lable TEXT, weigh_flag TEXT, cs_flag TEXT, itemcs_flag TEXT, csprn_flag TEXT,
    item_memo TEXT, dcb_flag TEXT, dcb_no TEXT, last_date TEXT, last_change TEXT,
    UNIQUE (softid, item_id) ON CONFLICT REPLACE);

CREATE TABLE bi_cls (softid TEXT, cls_no TEXT, cls_name TEXT, parent_no TEXT, pos_disp TEXT,
    output_flag TEXT, cls_sort INTEGER, cb_no TEXT, pad_flag TEXT, wx_flag TEXT, cls_py TEXT,
    dcb_no TEXT, last_date TEXT, last_change TEXT, UNIQUE (softid, cls_no) ON CONFLICT REPLACE);

-- bi_size and bi_itemcs are emptied before each download and sent in full.
CREATE TABLE bi_size (softid TEXT, item_id INTEGER, item_size TEXT, size_memo TEXT, in_prc TEXT,
    sale_prc TEXT, vipdesk_prc TEXT, togo_prc TEXT, house_prc TEXT, viphouse_prc TEXT,
    dist_prc TEXT, out_prc1 TEXT, out_prc2 TEXT, out_prc3 TEXT, out_prc4 TEXT, last_date TEXT,
    last_change TEXT);

CREATE TABLE bi_itemcs (softid TEXT, item_id INTEGER, child_id INTEGER, tcchg_flag TEXT,
    sort_id INTEGER, cs_qty TEXT, add_prc TEXT, last_date TEXT, last_change TEXT);

CREATE TABLE bi_itemcs_detail (softid TEXT, item_id INTEGER, child_id INTEGER, chg_id INTEGER,
    sort_id INTEGER, cs_qty TEXT, add_amt TEXT, last_date TEXT, last_change TEXT,
    UNIQUE (softid, item_id, child_id, chg_id) ON CONFLICT REPLACE);

CREATE TABLE bi_taste (softid TEXT, taste_no TEXT, taste_name TEXT, taste_type TEXT, qty_dou TEXT,
    add_type TEXT, add_range TEXT, taste_sort INTEGER, addchg_flag TEXT, py_code TEXT,
    last_date TEXT, last_change TEXT, UNIQUE (softid, taste_no) ON CONFLICT REPLACE);

-- Hand-written tastes, local only.
CREATE TABLE bi_taste_self (softid TEXT, taste_no TEXT, taste_name TEXT, taste_type TEXT,
    qty_dou TEXT, add_type TEXT, add_range TEXT, taste_sort INTEGER, addchg_flag TEXT,
    py_code TEXT, last_date TEXT, last_change TEXT);

CREATE TABLE bi_itemtaste (softid TEXT, item_id INTEGER, taste_no TEXT, last_date TEXT,
    last_change TEXT, UNIQUE (softid, item_id, taste_no) ON CONFLICT REPLACE);

CREATE TABLE bi_sect (softid TEXT, sect_no TEXT, sect_name TEXT, start_time TEXT, last_date TEXT,
    last_change TEXT, UNIQUE (softid, sect_no) ON CONFLICT REPLACE);

CREATE TABLE bi_pic (softid TEXT, item_id INTEGER, pic_sort INTEGER, pic_path TEXT,
    last_date TEXT, last_change TEXT, UNIQUE (softid, item_id, pic_path) ON CONFLICT REPLACE);

CREATE TABLE bi_branch (softid TEXT, branch_no TEXT, branch_name TEXT, parent_no TEXT,
    branch_addr TEXT, branch_zip TEXT, branch_tel TEXT, branch_fax TEXT, branch_man TEXT,
    branch_email TEXT, branch_status TEXT, area_no TEXT, sheet_no TEXT, branch_type TEXT,
    sup_settle TEXT, cust_settle TEXT, menu_no TEXT, last_date TEXT, last_change TEXT,
    UNIQUE (softid, branch_no) ON CONFLICT REPLACE);

CREATE TABLE pos_menu_detail (softid TEXT, menu_no TEXT, cls_no TEXT, cls_name TEXT,
    cls_flag TEXT, cls_sort INTEGER, branch_no TEXT, branch_name TEXT, dcb_no TEXT,
    last_date TEXT, last_change TEXT, UNIQUE (softid, menu_no, cls_no) ON CONFLICT REPLACE);

CREATE TABLE pos_menu_item (softid TEXT, menu_no TEXT, cls_no TEXT, item_id INTEGER,
    last_date TEXT, last_change TEXT,
    UNIQUE (softid, menu_no, cls_no, item_id) ON CONFLICT REPLACE);

CREATE TABLE bi_deskroom_type (softid TEXT, drtype_no TEXT, drtype_name TEXT, branch_jg TEXT,
    prc_type TEXT, minman_nums TEXT, maxman_nums TEXT, mincons_type TEXT, mincons_amt TEXT,
    cover_type TEXT, cover_amt TEXT, service_type TEXT, service_amt TEXT, dr_sort INTEGER,
    dr_flag TEXT, last_date TEXT, last_change TEXT,
    UNIQUE (softid, branch_jg, drtype_no) ON CONFLICT REPLACE);

-- oper_pw: lowercase hex MD5 of "BW" + password + "8848".
CREATE TABLE sys_oper (softid TEXT, oper_id TEXT, oper_name TEXT, role_id TEXT, oper_pw TEXT,
    oper_status TEXT, branch_no TEXT, oper_sex TEXT, oper_tel TEXT, oper_mobil TEXT,
    oper_addr TEXT, oper_qq TEXT, oper_sfz TEXT, oper_email TEXT, work_date TEXT, oper_py TEXT,
    birth_date TEXT, is_yyy TEXT, is_lbbb TEXT, is_home TEXT, oper_memo TEXT, last_date TEXT,
    last_change TEXT, UNIQUE (softid, oper_id) ON CONFLICT REPLACE);

CREATE TABLE sys_code (softid TEXT, code_type TEXT, code_no TEXT, code_value TEXT,
    is_system TEXT, pos_grant_val TEXT, num_value TEXT, last_date TEXT, last_change TEXT,
    UNIQUE (softid, code_type, code_no) ON CONFLICT REPLACE);

-- Statements from the back office: up_sql is split on ";" and run on down.db or up.db (up_db).
CREATE TABLE sys_updata (softid TEXT, up_db TEXT, up_sql TEXT, last_date TEXT, last_change TEXT);

CREATE TABLE bi_item_bak (softid TEXT, item_id INTEGER, last_date TEXT, last_change TEXT);
CREATE TABLE bi_cls_bak (softid TEXT, cls_no TEXT, last_date TEXT, last_change TEXT);
CREATE TABLE bi_itemcs_detail_bak (softid TEXT, item_id INTEGER, child_id INTEGER,
    chg_id INTEGER, last_date TEXT, last_change TEXT);
CREATE TABLE bi_taste_bak (softid TEXT, taste_no TEXT, last_date TEXT, last_change TEXT);
CREATE TABLE bi_itemtaste_bak (softid TEXT, item_id INTEGER, taste_no TEXT, last_date TEXT,
    last_change TEXT);
CREATE TABLE bi_sect_bak (softid TEXT, sect_no TEXT, last_date TEXT, last_change TEXT);
CREATE TABLE bi_pic_bak (softid TEXT, item_id INTEGER, pic_path TEXT, last_date TEXT,
    last_change TEXT);
CREATE TABLE bi_branch_bak (softid TEXT, branch_no TEXT, last_date TEXT, last_change TEXT);
CREATE TABLE pos_menu_detail_bak (softid TEXT, menu_no TEXT, cls_no TEXT, last_date TEXT,
    last_change TEXT);
CREATE TABLE pos_menu_item_bak (softid TEXT, menu_no TEXT, cls_no TEXT, item_id INTEGER,
    last_date TEXT, last_change TEXT);
CREATE TABLE bi_deskroom_type_bak (softid TEXT, branch_jg TEXT, drtype_no TEXT, last_date TEXT,
    last_change TEXT);
CREATE TABLE sys_oper_bak (softid TEXT, oper_id TEXT, last_date TEXT, last_change TEXT);
CREATE TABLE sys_code_bak (softid TEXT, code_type TEXT, code_no TEXT, last_date TEXT,
    last_change TEXT);

-- Template: DownloadActivity copies the softid -1 rows to the enterprise's softid. down_flag is
-- the last iMaxChange received (0: nothing yet).
INSERT INTO cm_trans (softid, branch_no, table_id, isbranch, up_flag, down_flag, can_up, can_down)
VALUES ('-1', '', 'sys_updata', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_item', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_cls', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_size', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_itemcs', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_itemcs_detail', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_taste', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_itemtaste', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_sect', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_pic', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_branch', '0', '0', '0', '0', '1'),
    ('-1', '', 'pos_menu_detail', '0', '0', '0', '0', '1'),
    ('-1', '', 'pos_menu_item', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_deskroom_type', '0', '0', '0', '0', '1'),
    ('-1', '', 'sys_oper', '0', '0', '0', '0', '1'),
    ('-1', '', 'sys_code', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_item_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_cls_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_itemcs_detail_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_taste_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_itemtaste_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_sect_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_pic_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_branch_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'pos_menu_detail_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'pos_menu_item_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'bi_deskroom_type_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'sys_oper_bak', '0', '0', '0', '0', '1'),
    ('-1', '', 'sys_code_bak', '0', '0', '0', '0', '1');

-- The versions of MySqlUpData/DbHelper_down: this schema needs none of its upgrades.
PRAGMA user_version = 1020;
