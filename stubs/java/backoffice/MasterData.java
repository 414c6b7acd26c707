/*
 * Stand-in for the app's back-office server (not the real one): the master data it holds,
 * seeded from stubs/backoffice-data.json, and the "Down" zip of table files built from it.
 */
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MasterData {
    /** Columns the app reads per table; a row missing one gets a default so nothing reads null. */
    private static final Map<String, String> COLS = new HashMap<>();
    /** Defaults other than "" (and "0" for *_flag); "$col" copies another column. */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        COLS.put("bi_branch", "branch_no branch_name parent_no branch_addr branch_tel branch_status menu_no");
        COLS.put("bi_cls", "cls_no cls_name parent_no pos_disp cls_sort cb_no pad_flag wx_flag cls_py dcb_no output_flag");
        COLS.put("bi_item", "item_id cls_no brand_no item_flag item_subno item_barcode item_name item_alias py_code unit_no"
                + " maxunit_no item_size unit_factor in_prc sale_prc vipdesk_prc togo_prc house_prc base_prc dist_prc out_prc1"
                + " out_prc2 out_prc3 out_prc4 out_prc5 sup_no item_status integral_rate sale_flag stock_flag zk_flag item_sort"
                + " product_area do_time temp_flag snack_flag currentprc_flag many_flag foodcssc_flag big_barcode big_inprc"
                + " big_saleprc big_vipprc big_baseprc big_distprc print_flag print_lable weigh_flag cs_flag itemcs_flag"
                + " item_memo dcb_flag dcb_no viphouse_prc csprn_flag output_flag");
        COLS.put("bi_size", "item_id item_size sale_prc in_prc dist_prc house_prc out_prc1 out_prc2 out_prc3 out_prc4 togo_prc"
                + " vipdesk_prc viphouse_prc size_memo");
        COLS.put("bi_taste", "taste_no taste_name taste_type qty_dou add_type taste_sort addchg_flag add_range py_code");
        COLS.put("bi_itemtaste", "item_id taste_no");
        COLS.put("bi_itemcs", "item_id child_id tcchg_flag sort_id cs_qty add_prc");
        COLS.put("bi_itemcs_detail", "item_id child_id chg_id cs_qty add_amt sort_id");
        COLS.put("bi_sect", "sect_no sect_name start_time");
        COLS.put("bi_pic", "item_id pic_sort pic_path");
        COLS.put("bi_deskroom_type", "drtype_no drtype_name branch_jg prc_type minman_nums maxman_nums mincons_type mincons_amt"
                + " cover_type cover_amt service_type service_amt dr_sort dr_flag");
        COLS.put("sys_oper", "oper_id oper_name role_id oper_pw oper_status branch_no oper_sex oper_tel oper_mobil oper_py is_yyy oper_memo");
        COLS.put("sys_role", "role_id role_name pos_grant pos_grant_val");
        COLS.put("sys_code", "code_no code_type code_value is_system pos_grant_val num_value");
        COLS.put("sys_system", "sys_id sys_name sys_value sys_default is_disp module_id value_type sys_sort");
        String[] d = {"bi_cls.pos_disp", "1", "bi_cls.output_flag", "1", "bi_item.sale_flag", "1", "bi_item.output_flag", "1",
                "bi_item.print_flag", "1", "bi_item.zk_flag", "1", "bi_item.item_status", "01", "bi_item.unit_factor", "1",
                "bi_item.unit_no", "份", "bi_item.item_subno", "$item_id", "bi_item.item_sort", "$item_id",
                "bi_item.in_prc", "0", "bi_item.big_inprc", "0", "bi_item.big_saleprc", "0", "bi_item.big_vipprc", "0",
                "bi_item.big_baseprc", "0", "bi_item.big_distprc", "0", "bi_item.integral_rate", "0",
                "bi_size.in_prc", "0", "bi_taste.qty_dou", "0", "bi_taste.add_range", "0", "bi_itemcs.cs_qty", "1",
                "bi_itemcs.add_prc", "0", "bi_itemcs_detail.cs_qty", "1", "bi_itemcs_detail.add_amt", "0",
                "sys_oper.oper_status", "0", "sys_oper.is_yyy", "1", "sys_system.is_disp", "1"};
        for (int i = 0; i < d.length; i += 2) DEFAULTS.put(d[i], d[i + 1]);
    }

    final JsonObject root;
    final String softid, branchNo, branchName;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    MasterData(File file) throws IOException {
        root = J.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JsonObject c = root.getAsJsonObject("company");
        softid = J.s(c, "softid");
        branchNo = J.s(c, "branch_no");
        branchName = J.s(c, "branch_name");
        String today = J.now();
        for (Map.Entry<String, JsonElement> t : root.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                fill(t.getKey(), r);
                if (!r.has("softid")) r.addProperty("softid", softid);
                if (!r.has("last_change")) r.addProperty("last_change", "1");
                if (!r.has("last_date")) r.addProperty("last_date", today);
                rows.add(r);
            }
            tables.put(t.getKey(), rows);
        }
    }

    private static void fill(String table, JsonObject r) {
        String cols = COLS.get(table);
        if (cols == null) return;
        for (String c : cols.split(" ")) {
            if (r.has(c)) continue;
            String v = DEFAULTS.get(table + "." + c);
            if (v == null) v = c.endsWith("_flag") ? "0" : c.endsWith("_prc") ? "$sale_prc" : "";
            r.addProperty(c, v.startsWith("$") ? J.s(r, v.substring(1)) : v);
        }
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> r = tables.get(table);
        return r == null ? new ArrayList<JsonObject>() : r;
    }

    JsonObject find(String table, String col, String value) {
        for (JsonObject r : rows(table)) if (value != null && value.equals(J.s(r, col))) return r;
        return null;
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.arr(root, key)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject item(String itemId) {
        return find("bi_item", "item_id", itemId);
    }

    /**
     * Builds the Down reply from the client's cm_trans list: rows whose last_change is above the
     * client's iLocalChange ("-1" = all), one file per table (split every 500 rows) plus data.txt.
     */
    JsonObject down(JsonArray request) throws IOException {
        List<JsonObject> index = new ArrayList<>();
        Map<String, String> files = new LinkedHashMap<>();
        for (JsonElement e : request) {
            JsonObject want = e.getAsJsonObject();
            String table = J.s(want, "sTablename");
            String sid = "0".equals(J.s(want, "sWhere")) ? "0" : softid;
            long local = (long) J.num(J.s(want, "iLocalChange"));
            long max = 0;
            List<JsonObject> send = new ArrayList<>();
            for (JsonObject r : rows(table)) {
                if (!sid.equals(J.s(r, "softid"))) continue;
                long ch = (long) J.d(r, "last_change");
                max = Math.max(max, ch);
                if (local < 0 || ch > local) send.add(r);
            }
            for (int part = 0; part * 500 < send.size(); part++) {
                String idx = String.valueOf(part + 1);
                index.add(J.o("sTablename", table, "iMaxChange", String.valueOf(max), "softid", sid, "iTabIndex", idx));
                List<JsonObject> chunk = send.subList(part * 500, Math.min(send.size(), part * 500 + 500));
                files.put(table + ("0".equals(sid) ? "0" : "") + "-" + idx + ".txt", J.PLAIN.toJson(chunk));
            }
        }
        JsonObject res = J.o("boolReturn", true, "sMd5", "", "errMsg", "");
        if (index.isEmpty()) {
            res.addProperty("errMsg", "已是最新数据");
            return res;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
            zip.putNextEntry(new ZipEntry("data.txt"));
            zip.write(J.PLAIN.toJson(index).getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        byte[] data = bytes.toByteArray();
        res.add("bData", J.PLAIN.toJsonTree(data));
        res.addProperty("sMd5", J.md5(data));
        return res;
    }
}
