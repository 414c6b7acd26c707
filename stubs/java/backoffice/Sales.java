/*
 * Stand-in for the app's back-office server (not the real one): desks, sheets, orders,
 * discounts, members, settlement, shifts and scan orders, all kept in memory.
 */
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Sales {
    /** One dish row of a sheet; d is the pos_detail as the client sent it, kept up to date. */
    static final class Line {
        JsonObject d;
        double prc, qty, ret, addPer, disc = 1;
        boolean zk = true;
    }

    static final class Sheet {
        String no, dr, status = "BC", jh = "", oper = "", sect = "", vipNo = "", lockJh, dealNo = "";
        boolean shared, banquet, closed, settled;
        int people, sortSeq, sign = 1;
        long openMs = System.currentTimeMillis(), settleMs;
        double free, vipRate = 1, total;
        List<String> subDesks = new ArrayList<>();
        JsonObject master, saleDesk;
        List<Line> lines = new ArrayList<>();
        List<JsonObject> tastes = new ArrayList<>(), pays = new ArrayList<>();
        JsonArray heldDetails = new JsonArray(), heldTastes = new JsonArray();

        Line line(String sort) {
            for (Line l : lines) if (J.s(l.d, "sheet_sort").equals(sort)) return l;
            return null;
        }
    }

    final MasterData md;
    final Map<String, Sheet> sheets = new LinkedHashMap<>();
    final Map<String, JsonObject> desks = new LinkedHashMap<>();
    final Map<String, String> deskStatus = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();
    final List<JsonObject> deals = new ArrayList<>();
    final List<JsonObject> members, vouchers, externalPays = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Set<String> soldOut = new HashSet<>();
    private int orderSeq, flowSeq;

    Sales(MasterData md) {
        this.md = md;
        for (JsonObject d : md.list("desks")) {
            desks.put(J.s(d, "dr_no"), d);
            deskStatus.put(J.s(d, "dr_no"), J.s(d, "desk_status"));
        }
        members = md.list("members");
        vouchers = md.list("vouchers");
        for (JsonElement e : J.arr(md.root, "soldOut")) soldOut.add(e.getAsString());
    }

    // ---------------------------------------------------------------- results
    static JsonObject ok(String oResult) {
        return J.o("bResult", true, "errMsg", "", "sErrCode", "1000", "sErrMsg", "", "oResult", oResult);
    }

    static JsonObject fail(String msg) {
        return J.o("bResult", false, "errMsg", msg, "sErrCode", "1002", "sErrMsg", msg, "serrMsg", msg);
    }

    // ---------------------------------------------------------------- desks
    List<Sheet> openOn(String dr) {
        List<Sheet> out = new ArrayList<>();
        for (Sheet s : sheets.values()) if (!s.closed && (dr.equals(s.dr) || s.subDesks.contains(dr))) out.add(s);
        return out;
    }

    Sheet sheet(String no) {
        return no == null ? null : sheets.get(no);
    }

    private JsonObject deskRow(JsonObject desk, Sheet s) {
        String dr = J.s(desk, "dr_no");
        JsonObject r = J.o("softid", md.softid, "branch_jg", md.branchNo, "dr_no", dr, "dr_name", J.s(desk, "dr_name"),
                "drtype_no", J.s(desk, "drtype_no"), "desk_qty", Math.max(1, (int) J.d(desk, "desk_qty")),
                "desk_status", deskStatus.get(dr), "maindr_no", "", "mainsheet_no", "", "main_flag", "0", "sheet_no", "",
                "man_nums", "0", "people_nums", "0", "woman_nums", "0", "child_nums", "0", "earnest_amt", 0,
                "order_amt", "0", "oper_id", "", "sect_no", "", "dr_memo", "", "open_time", "", "come_time", "",
                "dr_lock", "0", "sign_time", "-1");
        if (s == null) return r;
        J.put(r, "desk_status", s.status);
        J.put(r, "sheet_no", s.no);
        J.put(r, "man_nums", String.valueOf(s.people));
        J.put(r, "people_nums", String.valueOf(s.people));
        J.put(r, "order_amt", J.money(s.total));
        J.put(r, "oper_id", s.oper);
        J.put(r, "sect_no", s.sect);
        J.put(r, "desk_date", J.netDate(s.openMs));
        J.put(r, "open_time", J.fmt("HH:mm", s.openMs));
        J.put(r, "sign_time", String.valueOf(s.sign));
        if (!dr.equals(s.dr)) {
            J.put(r, "main_flag", "3");
            J.put(r, "maindr_no", s.dr);
            J.put(r, "dr_memo", J.s(desks.get(s.dr), "dr_name"));
        } else {
            J.put(r, "main_flag", s.banquet ? "2" : "0");
            if (s.shared) J.put(r, "maindr_no", s.dr);
        }
        return r;
    }

    JsonObject bdroom(JsonObject q) {
        String type = J.s(q, "drtype_no");
        JsonArray rows = new JsonArray();
        for (JsonObject d : desks.values()) {
            if (!type.isEmpty() && !type.equals(J.s(d, "drtype_no"))) continue;
            List<Sheet> open = openOn(J.s(d, "dr_no"));
            if (open.isEmpty()) rows.add(deskRow(d, null));
            for (Sheet s : open) rows.add(deskRow(d, s));
        }
        return ok(J.PLAIN.toJson(rows));
    }

    JsonObject getdesk(JsonObject q) {
        JsonObject d = desks.get(J.s(q, "dr_no"));
        if (d == null) return fail("桌台不存在");
        List<Sheet> open = openOn(J.s(d, "dr_no"));
        JsonObject r = deskRow(d, open.isEmpty() ? null : open.get(0));
        for (String k : new String[]{"people_nums", "man_nums", "woman_nums", "child_nums"}) r.addProperty(k, (int) J.d(r, k));
        r.addProperty("order_amt", (int) J.d(r, "order_amt"));
        return J.o("bResult", true, "errMsg", "", "oResult", r);
    }

    JsonObject opendesk(JsonObject q) {
        String dr = J.s(q, "dr_no"), no = J.s(q, "sheet_no");
        String err = deskFree(dr);
        if (err != null) return fail(err);
        if (no.isEmpty() || sheets.containsKey(no)) return fail("单号无效或已使用：" + no);
        List<String> subs = new ArrayList<>();
        for (JsonElement e : J.arr(q, "deskInfos")) {
            String sub = J.s(e.getAsJsonObject(), "dr_no");
            if (sub.equals(dr)) continue;
            err = deskFree(sub);
            if (err != null) return fail(err);
            subs.add(sub);
        }
        Sheet s = newSheet(no, dr, q);
        s.banquet = "2".equals(J.s(q, "main_flag"));
        s.subDesks.addAll(subs);
        return ok("");
    }

    private String deskFree(String dr) {
        if (!desks.containsKey(dr)) return "桌台不存在：" + dr;
        String st = deskStatus.get(dr);
        if ("00".equals(st) || "FM".equals(st)) return "桌台[" + dr + "]已停用";
        if (!openOn(dr).isEmpty()) return "桌台[" + dr + "]已开台";
        return null;
    }

    private Sheet newSheet(String no, String dr, JsonObject q) {
        Sheet s = new Sheet();
        s.no = no;
        s.dr = dr;
        s.people = (int) Math.max(J.d(q, "people_nums"), J.d(q, "man_nums"));
        s.oper = J.s(q, "oper_id");
        s.sect = J.s(q, "sect_no");
        s.jh = J.s(q, "jh_no");
        sheets.put(no, s);
        noteSheetNo(no);
        return s;
    }

    JsonObject joindesk(JsonObject q) {
        String dr = J.s(q, "dr_no"), no = J.s(q, "sheet_no");
        if (openOn(dr).isEmpty()) return fail("桌台未开台，请直接开台");
        if (no.isEmpty() || sheets.containsKey(no)) return fail("单号无效或已使用：" + no);
        newSheet(no, dr, q).shared = true;
        return ok("");
    }

    JsonObject chdesk(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheet_no"));
        String to = J.s(q, "dr_no");
        if (s == null || s.closed) return fail("单据不存在或已结账");
        String err = deskFree(to);
        if (err != null) return fail(err);
        s.dr = to;
        s.shared = false;
        s.sign++;
        return ok("");
    }

    JsonObject uniondesk(JsonObject q) {
        Sheet from = sheet(J.s(q, "mainsheet_no")), to = sheet(J.s(q, "sheet_no"));
        if (from == null || to == null || from.closed || to.closed || from == to) return fail("并台的单据无效");
        if (to.master == null && J.obj(q, "master") != null) to.master = J.obj(q, "master").deepCopy();
        for (Line l : from.lines) moveLine(from, l, l.qty, to);
        to.pays.addAll(from.pays);
        to.people += from.people;
        to.free += from.free;
        from.lines.clear();
        close(from, "void");
        recompute(to);
        if (to.lines.size() > 0) to.status = "FC";
        return ok("");
    }

    JsonObject turndesk(JsonObject q) {
        Sheet from = sheet(J.s(q, "mainsheet_no")), to = sheet(J.s(q, "sheet_no"));
        if (from == null || to == null || from.closed || to.closed) return fail("目标桌台未开台");
        if (from == to) return fail("不能移到同一张单");
        if (to.master == null && J.obj(q, "master") != null) to.master = J.obj(q, "master").deepCopy();
        int moved = 0;
        for (JsonElement e : J.arr(q, "detailList")) {
            JsonObject d = e.getAsJsonObject();
            Line l = from.line(J.s(d, "sheet_sort"));
            if (l == null) continue;
            double n = Math.min(J.d(d, "sub_qty"), l.qty - l.ret);
            if (n <= 0) continue;
            moveLine(from, l, n, to);
            moved++;
        }
        if (moved == 0) return fail("没有可移的菜品");
        from.lines.removeIf(l -> l.qty <= 0);
        recompute(from);
        recompute(to);
        if (to.lines.size() > 0) to.status = "FC";
        return ok("");
    }

    /** Moves n units of a line (with its tastes) onto another sheet under a new sheet_sort. */
    private void moveLine(Sheet from, Line l, double n, Sheet to) {
        String oldSort = J.s(l.d, "sheet_sort");
        Line c = new Line();
        c.d = l.d.deepCopy();
        c.prc = l.prc;
        c.addPer = l.addPer;
        c.disc = l.disc;
        c.zk = l.zk;
        c.qty = n;
        boolean whole = n >= l.qty - l.ret;
        if (whole) c.ret = l.ret;
        l.qty -= whole ? l.qty : n;
        String sort = String.valueOf(++to.sortSeq);
        c.d.addProperty("sheet_sort", sort);
        c.d.addProperty("sheet_no", to.no);
        c.d.addProperty("dr_no", to.dr);
        to.lines.add(c);
        for (JsonObject t : new ArrayList<>(from.tastes)) {
            if (!J.s(t, "sheet_sort").equals(oldSort)) continue;
            JsonObject tc = t.deepCopy();
            tc.addProperty("sheet_sort", sort);
            tc.addProperty("sheet_no", to.no);
            to.tastes.add(tc);
            if (whole) from.tastes.remove(t);
        }
    }

    JsonObject upmasterret(JsonObject q) {
        JsonObject m = J.obj(q, "master");
        Sheet s = sheet(J.s(m, "sheet_no"));
        if (s == null || s.closed) return fail("单据不存在或已结账");
        if (!s.pays.isEmpty()) return fail("单据已有付款，不能退台");
        if (s.master == null) s.master = m.deepCopy();
        s.master.addProperty("ret_memo", J.s(m, "ret_memo"));
        s.master.addProperty("ret_flag", "1");
        close(s, "void");
        return ok("");
    }

    JsonObject uppeonum(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheet_no"));
        if (s == null || s.closed) return fail("单据不存在或已结账");
        s.people = (int) Math.max(J.d(q, "people_nums"), J.d(q, "man_nums"));
        s.sign++;
        return ok("");
    }

    JsonObject updesk(JsonObject q) {
        String dr = J.s(q, "dr_no");
        if (!desks.containsKey(dr)) return fail("桌台不存在");
        if (!openOn(dr).isEmpty()) return fail("桌台已开台");
        deskStatus.put(dr, J.s(q, "desk_status"));
        return ok("");
    }

    JsonObject exlockorder(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s != null && s.lockJh != null && !s.lockJh.equals(J.s(q, "Jh")))
            return J.o("bResult", true, "errMsg", "单据已被机号[" + s.lockJh + "]锁定", "oResult", "");
        return J.o("bResult", false, "errMsg", "", "oResult", "");
    }

    JsonObject lockorder(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null || s.closed) return fail("单据不存在或已结账");
        s.lockJh = J.s(q, "Jh");
        return ok("");
    }

    JsonObject clearorder(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s != null) s.lockJh = null;
        return ok("");
    }

    // ---------------------------------------------------------------- sheet numbers
    JsonObject getorder(JsonObject q, String jhFallback) {
        String jh = J.s(q, "jh_no").isEmpty() ? jhFallback : J.s(q, "jh_no");
        String branch = J.s(q, "branch_no").isEmpty() ? md.branchNo : J.s(q, "branch_no");
        String prefix = branch + jh + J.fmt("yyMMdd", System.currentTimeMillis()) + "0";
        int n = counters.containsKey(prefix) ? counters.get(prefix) + 1 : 1;
        counters.put(prefix, n);
        return ok(prefix + String.format(Locale.ROOT, "%04d", n));
    }

    JsonObject getmax(JsonObject q) {
        String date = J.s(q, "oper_date");
        String prefix = J.s(q, "branch_no") + J.s(q, "jh_no") + (date.length() >= 8 ? date.substring(2, 8) : date) + "0";
        Integer n = counters.get(prefix);
        return ok(String.valueOf(n == null ? 0 : n));
    }

    /** Keeps the getmax/getorder counter past any number a client built itself. */
    private void noteSheetNo(String no) {
        if (no.length() < 5 || !no.substring(no.length() - 4).matches("\\d{4}")) return;
        String prefix = no.substring(0, no.length() - 4);
        int n = Integer.parseInt(no.substring(no.length() - 4));
        Integer cur = counters.get(prefix);
        if (cur == null || cur < n) counters.put(prefix, n);
    }

    // ---------------------------------------------------------------- amounts
    void recompute(Sheet s) {
        double total = 0, org = 0;
        for (Line l : s.lines) {
            double rem = Math.max(0, l.qty - l.ret);
            double rate = l.zk ? l.disc * (s.vipNo.isEmpty() ? 1 : s.vipRate) : 1;
            double prc = J.round2(l.prc * rate), amt = J.round2(prc * rem), add = J.round2(l.addPer * rem);
            double orgPrc = J.d(l.d, "org_prc") > 0 ? J.d(l.d, "org_prc") : l.prc;
            J.put(l.d, "real_prc", J.money(prc));
            J.put(l.d, "real_amt", J.money(amt));
            J.put(l.d, "org_amt", J.money(orgPrc * rem));
            J.put(l.d, "sub_qty", J.qty(rem));
            J.put(l.d, "add_amt", add);
            J.put(l.d, "orgsale_qty", l.qty);
            J.put(l.d, "final_qty", l.ret);
            J.put(l.d, "ret_qty", (int) Math.round(l.ret));
            J.put(l.d, "discount", J.round2(rate));
            J.put(l.d, "sheet_no", s.no);
            total += amt + add;
            org += J.round2(orgPrc * rem) + add;
        }
        s.total = J.round2(total);
        s.sign++;
        if (s.master == null) return;
        JsonObject m = s.master;
        m.addProperty("sheet_no", s.no);
        m.addProperty("dr_no", s.dr);
        J.amt(m, "org_amt", org);
        J.amt(m, "real_amt", total);
        m.addProperty("free_amt", J.money(s.free));
        if (!s.settled) J.amt(m, "pay_amt", total - s.free);
        m.addProperty("vip_no", s.vipNo);
        m.addProperty("sign_time", String.valueOf(s.sign));
        m.addProperty("pay_status", s.settled ? "02" : "00");
    }

    /** "service|mincons|cover|overtime" from the desk type's fees. */
    double[] houseCost(Sheet s) {
        JsonObject desk = desks.get(s.dr);
        JsonObject t = desk == null ? null : md.find("bi_deskroom_type", "drtype_no", J.s(desk, "drtype_no"));
        double service = 0, mincons = 0, cover = 0;
        if (t != null && !s.banquet) {
            String st = J.s(t, "service_type"), mt = J.s(t, "mincons_type"), ct = J.s(t, "cover_type");
            if ("1".equals(st)) service = s.total * J.d(t, "service_amt") / 100;
            if ("2".equals(st)) service = J.d(t, "service_amt");
            double min = "2".equals(mt) ? J.d(t, "mincons_amt") * s.people : "1".equals(mt) ? J.d(t, "mincons_amt") : 0;
            mincons = Math.max(0, min - s.total);
            if ("1".equals(ct)) cover = J.d(t, "cover_amt") * s.people;
        }
        return new double[]{J.round2(service), J.round2(mincons), J.round2(cover), 0};
    }

    JsonObject gethousecost(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null) return fail("单据不存在");
        double[] c = houseCost(s);
        return ok(J.money(c[0]) + "|" + J.money(c[1]) + "|" + J.money(c[2]) + "|" + J.money(c[3]));
    }

    private JsonObject saleDesk(Sheet s) {
        if (s.saleDesk != null) return s.saleDesk;
        double[] c = houseCost(s);
        return J.o("softid", (int) J.num(md.softid), "sheet_no", s.no, "dr_no", s.dr, "man_nums", s.people,
                "desk_status", s.status, "cash_total", J.round2(c[0] + c[1] + c[2] + c[3]), "service_amt", c[0],
                "mincons_amt", c[1], "cover_amt", c[2], "overmoney_amt", c[3], "service_org_amt", c[0],
                "mincons_org_amt", c[1], "cover_org_amt", c[2], "overmoney_org_amt", c[3],
                "main_flag", s.banquet ? "2" : "0", "desk_date", J.netDate(s.openMs));
    }

    JsonObject getsale(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null) return fail("单据不存在：" + J.s(q, "sheetNo"));
        recompute(s);
        JsonArray details = new JsonArray();
        for (Line l : s.lines) details.add(l.d);
        JsonObject r = J.o("master", s.master, "details", details, "posTastes", J.PLAIN.toJsonTree(s.tastes),
                "posPays", J.PLAIN.toJsonTree(s.pays), "saleDesk", saleDesk(s),
                "posWmtel", J.o("flow_id", 0, "bizType", 0, "iPageIndex", 0, "iPageSize", 0, "isNew", false),
                "IsSave", false, "softid", (int) J.num(md.softid), "isNew", false, "bizType", 0, "iPageIndex", 0, "iPageSize", 0);
        return J.o("bResult", true, "errMsg", "", "oResult", r);
    }

    // ---------------------------------------------------------------- ordering
    JsonObject posins(JsonObject q) {
        JsonObject master = J.obj(q, "master");
        String no = J.s(q, "sheetNo").isEmpty() ? J.s(master, "sheet_no") : J.s(q, "sheetNo");
        Sheet s = sheet(no);
        if (s != null && s.closed) return fail("单据已结账或已作废：" + no);
        JsonArray details = J.arr(q, "details");
        if (!J.b(q, "isNew")) {
            if (s == null) return fail("单据不存在：" + no);
            for (JsonElement e : details) {
                JsonObject d = e.getAsJsonObject();
                Line l = s.line(J.s(d, "sheet_sort"));
                if (l == null || J.d(d, "ret_qty") <= 0) continue;
                l.ret = Math.min(l.qty, l.ret + J.d(d, "ret_qty"));
                if (!J.s(d, "ret_memo").isEmpty()) l.d.addProperty("ret_memo", J.s(d, "ret_memo"));
            }
            recompute(s);
            return ok("");
        }
        JsonArray gone = new JsonArray();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject(), item = md.item(J.s(d, "item_id"));
            if (item == null && !"-5".equals(J.s(d, "item_id"))) return fail("商品不存在：" + J.s(d, "item_id"));
            if (item != null && soldOut.contains(J.s(item, "item_id")))
                gone.add(J.o("item_name", J.s(item, "item_name"), "item_subno", J.s(item, "item_subno"),
                        "unit_name", J.s(item, "unit_no"), "item_size", J.s(d, "item_size"), "IsDelBefore", false));
        }
        if (gone.size() > 0) {
            JsonObject r = fail("商品已沽清");
            r.addProperty("sErrCode", "1001");
            r.add("LstResult", gone);
            return r;
        }
        if (s == null) {
            JsonObject desk = J.obj(q, "saleDesk");
            String dr = J.s(master, "dr_no").isEmpty() ? J.s(desk, "dr_no") : J.s(master, "dr_no");
            if (no.isEmpty()) return fail("缺少单号");
            if (desks.containsKey(dr) && deskFree(dr) != null) return fail(deskFree(dr));
            s = newSheet(no, desks.containsKey(dr) ? dr : "kczt", J.o("people_nums", J.s(desk, "man_nums"),
                    "oper_id", J.s(master, "oper_id"), "sect_no", J.s(master, "sect_no"), "jh_no", J.s(master, "jh_no")));
        }
        addLines(s, details, J.arr(q, "posTastes"));
        if (s.master == null) s.master = master == null ? J.o("sheet_no", s.no) : master.deepCopy();
        else if (master != null && !J.s(master, "pos_memo").isEmpty()) s.master.addProperty("pos_memo", J.s(master, "pos_memo"));
        s.heldDetails = new JsonArray();
        s.heldTastes = new JsonArray();
        s.status = "FC";
        recompute(s);
        return ok("");
    }

    /** Appends new pos_detail rows (renumbering sheet_sort) and the tastes that point at them. */
    void addLines(Sheet s, JsonArray details, JsonArray tastes) {
        Map<String, String> sorts = new HashMap<>();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String sort = String.valueOf(++s.sortSeq);
            sorts.put(J.s(d, "sheet_sort"), sort);
            d.addProperty("sheet_sort", sort);
            for (JsonElement c : J.arr(d, "posDetails")) {
                c.getAsJsonObject().addProperty("sheet_sort", sort);
                c.getAsJsonObject().addProperty("sheet_no", s.no);
            }
            Line l = new Line();
            l.d = d;
            l.qty = J.d(d, "orgsale_qty") > 0 ? J.d(d, "orgsale_qty") : J.d(d, "sub_qty");
            l.ret = J.d(d, "final_qty");
            double rate = J.d(d, "discount") > 0 && J.d(d, "discount") < 1 ? J.d(d, "discount") : 1;
            l.prc = J.d(d, "real_prc") / rate;
            l.disc = rate;
            double rem = l.qty - l.ret;
            l.addPer = rem > 0 ? J.d(d, "add_amt") / rem : 0;
            JsonObject item = md.item(J.s(d, "item_id"));
            l.zk = item == null || !"0".equals(J.s(item, "zk_flag"));
            if (J.s(d, "cls_no").isEmpty() && item != null) d.addProperty("cls_no", J.s(item, "cls_no"));
            s.lines.add(l);
        }
        for (JsonElement e : tastes) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String sort = sorts.get(J.s(t, "sheet_sort"));
            if (sort == null) continue;
            t.addProperty("sheet_sort", sort);
            t.addProperty("sheet_no", s.no);
            s.tastes.add(t);
        }
    }

    JsonObject addtemposins(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null || s.closed) return fail("请先开台");
        s.heldDetails = J.arr(q, "details").deepCopy();
        s.heldTastes = J.arr(q, "posTastes").deepCopy();
        return J.o("bResult", true, "errMsg", "");
    }

    JsonObject gettemsale(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null) return fail("单据不存在");
        return J.o("bResult", true, "errMsg", "", "oResult", J.o("details", s.heldDetails, "posTastes", s.heldTastes));
    }

    JsonObject qj(JsonObject q) {
        Sheet s = sheet(J.s(J.obj(q, "master"), "sheet_no"));
        if (s == null) {
            JsonArray ds = J.arr(q, "details");
            if (ds.size() > 0) s = sheet(J.s(ds.get(0).getAsJsonObject(), "sheet_no"));
        }
        if (s == null || s.closed) return fail("单据不存在或已结账");
        for (JsonElement e : J.arr(q, "details")) {
            JsonObject d = e.getAsJsonObject();
            Line l = s.line(J.s(d, "sheet_sort"));
            if (l == null) continue;
            l.d.addProperty("post_flag", J.s(d, "post_flag"));
            l.d.addProperty("post_time", J.now());
        }
        return ok("");
    }

    JsonObject getsaleprice(JsonObject q) {
        JsonObject item = md.item(J.s(q, "item_id"));
        if (item == null) return J.o("bResult", false, "errMsg", 1, "Price", 0);
        double price = J.d(item, "sale_prc"), rate = J.d(J.obj(q, "vip_typeinfo"), "discount");
        if (rate > 0 && rate < 1 && !"0".equals(J.s(item, "zk_flag"))) price = J.round2(price * rate);
        return J.o("bResult", true, "errMsg", 0, "Price", price, "SaleSheet_no", "", "SaleType", "", "Is_integral", false,
                "list", new JsonArray());
    }

    // ---------------------------------------------------------------- discounts and members
    /** Table mode works on the stored sheet; fast mode (ISPosTrade) on a copy built from PosSale. */
    private Sheet target(JsonObject q) {
        if (J.b(q, "ISPosTrade") && J.obj(q, "PosSale") != null) {
            JsonObject ps = J.obj(q, "PosSale");
            Sheet t = new Sheet();
            t.no = J.s(ps, "sheetNo");
            t.dr = "kczt";
            t.master = J.obj(ps, "master") == null ? null : J.obj(ps, "master").deepCopy();
            t.free = J.d(t.master, "free_amt");
            addLines(t, J.arr(ps, "details"), J.arr(ps, "posTastes"));
            return t;
        }
        Sheet s = sheet(J.s(q, "sheetNo"));
        return s == null || s.closed ? null : s;
    }

    private JsonObject reply(JsonObject q, Sheet t) {
        recompute(t);
        if (!J.b(q, "ISPosTrade") || J.obj(q, "PosSale") == null) return ok("");
        JsonObject ps = J.obj(q, "PosSale").deepCopy();
        JsonArray details = new JsonArray();
        for (Line l : t.lines) details.add(l.d);
        ps.add("details", details);
        ps.add("posTastes", J.PLAIN.toJsonTree(t.tastes));
        if (t.master != null) ps.add("master", t.master);
        return ok(J.PLAIN.toJson(ps));
    }

    JsonObject discount(JsonObject q, boolean whole, boolean cancel) {
        Sheet t = target(q);
        if (t == null) return fail("单据不存在或已结账");
        double rate = cancel ? 1 : J.d(q, "discount");
        if (rate <= 0 || rate > 1) return fail("折扣率无效");
        if (whole || J.b(q, "IsFind")) {
            for (Line l : t.lines) if (l.zk) l.disc = rate;
        } else {
            Line l = t.line(J.s(q, "sheet_sort"));
            if (l == null) return fail("菜品不存在");
            if (!l.zk && !cancel) return fail("该菜品不允许打折");
            l.disc = rate;
        }
        return reply(q, t);
    }

    JsonObject free(JsonObject q) {
        Sheet s = sheet(J.s(q, "sheetNo"));
        if (s == null || s.closed) return fail("单据不存在或已结账");
        recompute(s);
        double amt = J.d(q, "FreeAmt");
        if (amt < 0 || amt > s.total + 0.005) return fail("免单金额不能大于消费金额");
        s.free = amt;
        recompute(s);
        return ok("");
    }

    JsonObject member(String key) {
        for (JsonObject m : members)
            for (String f : new String[]{"vip_no", "vipin_id", "vip_tel", "vip_mobile"})
                if (!key.isEmpty() && key.equals(J.s(m, f))) return m;
        return null;
    }

    private String invalid(JsonObject m) {
        if (m == null) return "会员不存在";
        if (!"01".equals(J.s(m, "vip_status"))) return "会员卡已停用";
        if (J.s(m, "end_date").compareTo(J.fmt("yyyy-MM-dd", System.currentTimeMillis())) < 0) return "会员卡已过期";
        return null;
    }

    JsonObject queryvipinfo(JsonObject q) {
        JsonObject m = member(J.s(q, "querValue"));
        if (m == null) return fail("会员不存在");
        JsonObject out = m.deepCopy();
        out.addProperty("softid", md.softid);
        out.addProperty("end_date", J.netDate(parse("yyyy-MM-dd", J.s(m, "end_date"))));
        double tot = 0;  // 累计消费: the member's settled sales (member on the sheet or on a tender), less free amounts
        for (Sheet s : sheets.values()) {
            boolean mine = s.vipNo.equals(J.s(m, "vip_no"));
            for (JsonObject p : s.pays) mine |= J.s(m, "vip_no").equals(J.s(p, "card_no"));
            if (s.settled && mine) tot += s.total - s.free;
        }
        out.addProperty("vip_totamt", J.money(tot));
        JsonArray a = new JsonArray();
        a.add(out);
        return ok(J.PLAIN.toJson(a));
    }

    JsonObject memberdever(JsonObject q) {
        String err = invalid(member(J.s(q, "querValue")));
        return err == null ? ok("") : fail(err);
    }

    JsonObject vipdiscount(JsonObject q, boolean choice) {
        Sheet t = target(q);
        if (t == null) return fail("单据不存在或已结账");
        JsonObject m = member(J.s(q, "Vip_no"));
        String err = invalid(m);
        if (err != null) return fail(err);
        if (t.master == null) t.master = J.obj(q, "master") != null ? J.obj(q, "master").deepCopy() : J.o("sheet_no", t.no);
        JsonObject type = null;
        for (JsonObject vt : md.list("viptypes")) if (J.s(vt, "viptype_no").equals(J.s(m, "viptype_no"))) type = vt;
        t.vipNo = J.s(m, "vip_no");
        t.vipRate = type == null || J.d(type, "discount") <= 0 ? 1 : J.d(type, "discount");
        t.master.addProperty("card_no", J.s(m, "vipin_id"));
        return reply(q, t);
    }

    JsonObject cancelvipdiscount(JsonObject q) {
        Sheet t = target(q);
        if (t == null) return fail("单据不存在或已结账");
        t.vipNo = "";
        t.vipRate = 1;
        if (t.master != null) t.master.addProperty("card_no", "");
        return reply(q, t);
    }

    JsonObject memberdeduction(JsonObject q) {
        JsonObject master = J.obj(q, "master");
        String vip = J.s(master, "vip_no");
        double amt = 0;
        for (JsonElement e : J.arr(q, "posPays")) {
            JsonObject p = e.getAsJsonObject();
            if ("103".equals(J.s(p, "pay_way")) && !"00".equals(J.s(p, "pay_type"))) {
                amt += J.d(p, "pay_amt");
                if (vip.isEmpty()) vip = J.s(p, "card_no");
            }
        }
        JsonObject m = member(vip);
        String err = invalid(m);
        if (err != null) return fail(err);
        if (J.d(m, "spare_amt") + 0.005 < amt) return fail("储值余额不足，余额：" + J.money(J.d(m, "spare_amt")));
        m.addProperty("spare_amt", J.money(J.d(m, "spare_amt") - amt));
        return ok(J.money(J.d(m, "spare_amt")));
    }

    /** The member's unused vouchers that have not run out (the list GiftActivity offers). */
    JsonObject tradingstamps(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject v : vouchers) {
            long end = parse("yyyy-MM-dd", J.s(v, "end_date")) + 86400000L;
            if (!J.s(v, "vip_no").equals(J.s(q, "querValue")) || !"0".equals(J.s(v, "card_status")) || end < System.currentTimeMillis()) continue;
            JsonObject out = v.deepCopy();
            out.addProperty("end_date", J.netDate(end - 1000));
            a.add(out);
        }
        return ok(J.PLAIN.toJson(a));
    }

    JsonObject tradingpay(JsonObject q) {
        List<JsonObject> use = new ArrayList<>();
        for (String id : J.s(q, "card_id").split(",")) {
            String key = id.replace("'", "").trim();
            if (key.isEmpty()) continue;
            JsonObject v = null;
            for (JsonObject x : vouchers) if (key.equals(J.s(x, "card_id"))) v = x;
            if (v == null) return fail("礼券不存在：" + key);
            if (!"0".equals(J.s(v, "card_status"))) return fail("礼券已使用：" + key);
            use.add(v);
        }
        if (use.isEmpty()) return fail("没有礼券");
        for (JsonObject v : use) {
            v.addProperty("card_status", "1");
            v.addProperty("sheet_no", J.s(q, "sheet_no"));
            v.addProperty("sale_date", J.now());
        }
        return ok("");
    }

    JsonObject getpromotioninfo(JsonObject q) {
        double amt = J.d(q, "Real_Amt");
        JsonObject best = null;
        for (JsonObject p : md.list("promotions")) {
            String vt = J.s(p, "viptype_no");
            if (J.d(p, "amt") <= amt && (vt.isEmpty() || vt.equals(J.s(q, "Vip_Type")))
                    && (best == null || J.d(p, "free_amt") > J.d(best, "free_amt"))) best = p;
        }
        JsonObject r = J.o("Vip_Type", J.s(q, "Vip_Type"), "Real_Amt", amt);
        if (best != null) r.add("AmtFree", J.o("amt", J.d(best, "amt"), "free_amt", J.d(best, "free_amt"),
                "viptype_no", J.s(best, "viptype_no"), "use_flag", "1", "week_flag", "0", "sheet_no", J.s(best, "sheet_no")));
        return ok(J.PLAIN.toJson(r));
    }

    // ---------------------------------------------------------------- settlement
    JsonObject settleaccounts(JsonObject q) {
        JsonObject master = J.obj(q, "master");
        Sheet s = sheet(J.s(master, "sheet_no"));
        if (s == null) return fail("单据不存在：" + J.s(master, "sheet_no"));
        if (s.closed) return fail("单据已结账");
        if (s.master == null && master != null) s.master = master.deepCopy();
        return settle(s, q);
    }

    JsonObject kcsetacc(JsonObject q) {
        JsonObject master = J.obj(q, "master");
        String no = J.s(q, "sheetNo").isEmpty() ? J.s(master, "sheet_no") : J.s(q, "sheetNo");
        if (no.isEmpty()) return fail("缺少单号");
        Sheet s = sheet(no);
        if (s != null && s.closed) return fail("单据已结账");
        if (s == null) s = newSheet(no, "kczt", J.o("oper_id", J.s(master, "oper_id"), "jh_no", J.s(master, "jh_no"),
                "sect_no", J.s(master, "sect_no")));
        if (s.lines.isEmpty()) addLines(s, J.arr(q, "details"), J.arr(q, "posTastes"));
        if (s.lines.isEmpty()) return fail("没有商品");
        if (s.master == null) s.master = master == null ? J.o("sheet_no", no) : master.deepCopy();
        s.free = Math.max(s.free, J.d(master, "free_amt"));
        for (JsonElement e : J.arr(q, "posPays"))  // fast mode sends its free amount (免单) as a pay_type 02 row only
            if ("02".equals(J.s(e.getAsJsonObject(), "pay_type"))) s.free = Math.max(s.free, J.d(e.getAsJsonObject(), "pay_amt"));
        if (!J.s(master, "vip_no").isEmpty() && s.vipNo.isEmpty()) {
            JsonObject m = member(J.s(master, "vip_no"));
            if (m != null) s.vipNo = J.s(m, "vip_no");
        }
        return settle(s, q);
    }

    /** Checks the tenders against the amount due; when covered, closes the sheet and frees its desk. */
    private JsonObject settle(Sheet s, JsonObject q) {
        recompute(s);
        JsonObject desk = J.obj(q, "saleDesk");
        double fees = desk == null ? 0 : J.d(desk, "cash_total");
        double due = J.round2(s.total - s.free + fees), paid = 0;
        List<JsonObject> pays = new ArrayList<>();
        for (JsonElement e : J.arr(q, "posPays")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String type = J.s(p, "pay_type");
            if ("00".equals(type)) paid -= J.d(p, "pay_amt");
            else if (!"02".equals(type)) paid += J.d(p, "pay_amt");
            p.addProperty("sheet_no", s.no);
            pays.add(p);
        }
        if (J.round2(paid) + 0.005 < due) return fail("付款金额不足：应收" + J.money(due) + "，实收" + J.money(paid));
        JsonObject m = J.obj(q, "master");
        s.pays.addAll(pays);
        if (desk != null) {
            s.saleDesk = desk.deepCopy();
            s.saleDesk.addProperty("sheet_no", s.no);
        }
        s.settled = true;
        s.settleMs = System.currentTimeMillis();
        s.dealNo = J.s(m, "deal_no");
        if (s.dealNo.isEmpty()) {
            JsonObject d = openDeal(s.jh.isEmpty() ? J.s(m, "jh_no") : s.jh);
            if (d != null) s.dealNo = J.s(d, "deal_no");
        }
        for (String k : new String[]{"deal_no", "sale_type", "service_man", "service_amt", "oper_id"})
            if (!J.s(m, k).isEmpty()) s.master.addProperty(k, J.s(m, k));
        s.master.addProperty("pay_amt", J.money(paid));
        s.master.addProperty("settle_date", J.fmt("yyyy-MM-dd HH:mm:ss", s.settleMs));
        close(s, "BB");
        recompute(s);
        return ok("");
    }

    private void close(Sheet s, String status) {
        s.closed = true;
        s.status = status;
        s.lockJh = null;
        s.sign++;
    }

    JsonObject selpossaleall(JsonObject q) {
        String day = J.s(J.obj(q, "master"), "settle_date");
        JsonArray list = new JsonArray();
        for (Sheet s : sheets.values()) {
            if (!s.settled || !J.fmt("yyyy-MM-dd", s.settleMs).equals(day.length() > 10 ? day.substring(0, 10) : day)) continue;
            JsonObject m = s.master.deepCopy();
            m.addProperty("settle_date", J.netDate(s.settleMs));
            list.add(m);
        }
        return ok(J.PLAIN.toJson(J.o("Listmaster", list)));
    }

    // ---------------------------------------------------------------- shifts
    JsonObject openDeal(String jh) {
        for (JsonObject d : deals) if (J.s(d, "jh_no").equals(jh) && J.s(d, "end_date").isEmpty()) return d;
        return null;
    }

    JsonObject deal(JsonObject q) {
        String jh = J.s(q, "jh_no");
        JsonObject open = openDeal(jh);
        if (open != null)
            return J.o("bResult", false, "sErrCode", "机号[" + jh + "]的班次" + J.s(open, "deal_no") + "还未交班", "serrMsg", "已有班次");
        if (J.s(q, "deal_no").isEmpty()) return J.o("bResult", false, "sErrCode", "缺少班次号", "serrMsg", "缺少班次号");
        JsonObject d = J.o("softid", md.softid, "branch_no", J.s(q, "branch_no"), "jh_no", jh, "deal_no", J.s(q, "deal_no"),
                "oper_id", J.s(q, "oper_Id"), "start_date", J.s(q, "start_date").isEmpty() ? J.now() : J.s(q, "start_date"),
                "work_amt", J.s(q, "work_amt"), "end_date", "", "appr_flag", "0", "appr_date", "");
        deals.add(d);
        JsonArray a = new JsonArray();
        a.add(d);
        return J.o("bResult", true, "sErrCode", "1000", "serrMsg", "", "oResult", a);
    }

    JsonObject getdealno(JsonObject q) {
        JsonObject d = openDeal(J.s(q, "Jh_no"));
        return ok(d == null ? "" : J.s(d, "deal_no"));
    }

    JsonObject findDeal(String no) {
        for (JsonObject d : deals) if (J.s(d, "deal_no").equals(no)) return d;
        return null;
    }

    JsonObject getdealinfo(JsonObject q) {
        JsonObject d = findDeal(J.s(q, "deal_no"));
        if (d == null) return fail("班次不存在");
        JsonArray a = new JsonArray();
        a.add(d);
        return ok(J.PLAIN.toJson(a));
    }

    JsonObject dealStats(JsonObject q) {
        JsonObject d = findDeal(J.s(q, "dealNo"));
        if (d == null) return fail("班次不存在：" + J.s(q, "dealNo"));
        return ok(J.PLAIN.toJson(stats(d)));
    }

    JsonObject getdealoff(JsonObject q) {
        JsonObject d = findDeal(J.s(q, "dealNo"));
        if (d == null) return fail("班次不存在");
        if (!J.s(d, "end_date").isEmpty()) return fail("该班次已交班");
        d.addProperty("end_date", J.now());
        d.add("stats", stats(d));
        return ok("");
    }

    /** pos_dealStaticParam for the sheets settled in a shift. */
    JsonObject stats(JsonObject deal) {
        String no = J.s(deal, "deal_no");
        double sale = 0, real = 0, dis = 0, ret = 0, free = 0, ml = 0, vipAmt = 0;
        double[] desk = new double[4];
        int qty = 0, people = 0, vipQty = 0;
        Map<String, double[]> cls = new TreeMap<>(), big = new TreeMap<>(), items = new LinkedHashMap<>(), payWays = new TreeMap<>();
        for (Sheet s : sheets.values()) {
            if (!s.settled || !no.equals(s.dealNo)) continue;
            qty++;
            people += s.people;
            free += s.free;
            real += s.total - s.free;
            for (Line l : s.lines) {
                double amt = J.d(l.d, "real_amt") + J.d(l.d, "add_amt"), rem = l.qty - l.ret;
                double orgPrc = J.d(l.d, "org_prc") > 0 ? J.d(l.d, "org_prc") : l.prc;
                sale += orgPrc * rem + J.d(l.d, "add_amt");
                dis += orgPrc * rem - J.d(l.d, "real_amt");
                ret += l.prc * l.ret;
                String c = J.s(l.d, "cls_no");
                add(cls, c, rem, amt);
                add(big, c.length() >= 2 ? c.substring(0, 2) : c, rem, amt);
                add(items, J.s(l.d, "item_name"), rem, amt);
            }
            boolean vip = false;
            for (JsonObject p : s.pays) {
                String type = J.s(p, "pay_type"), way = J.s(p, "pay_way");
                double a = J.d(p, "pay_amt");
                if ("01".equals(type)) add(payWays, way, 0, a);
                if ("00".equals(type)) add(payWays, way, 0, -a);
                if ("04".equals(type)) ml += a;
                if ("103".equals(way) && "01".equals(type)) {
                    vipAmt += a;
                    vip = true;
                }
            }
            if (vip) vipQty++;
            if (s.saleDesk != null) {
                desk[0] += J.d(s.saleDesk, "cash_total");
                desk[1] += J.d(s.saleDesk, "service_amt");
                desk[2] += J.d(s.saleDesk, "mincons_amt");
                desk[3] += J.d(s.saleDesk, "cover_amt");
            }
        }
        JsonArray clsLst = new JsonArray(), bigLst = new JsonArray(), itemLst = new JsonArray(), payLst = new JsonArray();
        for (Map.Entry<String, double[]> e : cls.entrySet()) clsLst.add(clsRow(e));
        for (Map.Entry<String, double[]> e : big.entrySet()) bigLst.add(clsRow(e));
        for (Map.Entry<String, double[]> e : items.entrySet())
            itemLst.add(J.o("itemName", e.getKey(), "saleQty", J.qty(e.getValue()[0]), "saleAmt", J.round2(e.getValue()[1])));
        for (Map.Entry<String, double[]> e : payWays.entrySet()) {
            JsonObject pw = null;
            for (JsonObject x : md.list("payways")) if (J.s(x, "pay_way").equals(e.getKey())) pw = x;
            payLst.add(J.o("payWay", e.getKey(), "payWayName", pw == null ? e.getKey() : J.s(pw, "pay_name"),
                    "payAmt", J.round2(e.getValue()[1])));
        }
        JsonArray vipLst = new JsonArray();
        vipLst.add(J.o("payWay", "103", "spareCash", J.round2(vipAmt)));
        return J.o("softid", md.softid, "dealNo", no, "JhNo", J.s(deal, "jh_no"), "branchNo", J.s(deal, "branch_no"),
                "operId", J.s(deal, "oper_id"), "dealBegin", J.netDate(parse("yyyy-MM-dd HH:mm:ss", J.s(deal, "start_date"))),
                "endDate", J.s(deal, "end_date"), "orderQty", String.valueOf(qty), "saleAmt", J.round2(sale),
                "realAmt", J.round2(real), "workAmt", J.num(J.s(deal, "work_amt")), "deskAmt", J.round2(desk[0]),
                "freeAmt", J.round2(free), "mlAmt", J.round2(ml), "spec_amtfree", 0, "cp_value", 0, "saleGiveAmt", 0,
                "disAmt", J.round2(dis), "retAmt", J.round2(ret), "peopleNum", String.valueOf(people), "vipPayQty", vipQty,
                "vipPayAmt", J.round2(vipAmt), "vipGiveAmt", 0, "dealClsLst", clsLst, "dealBigClsLst", bigLst,
                "dealItemLst", itemLst, "dealPayLst", payLst, "dealVipLst", vipLst,
                "dealDesk", J.o("cash_total", J.money(desk[0]), "service_amt", J.round2(desk[1]),
                        "mincons_amt", J.round2(desk[2]), "cover_amt", J.round2(desk[3])), "Find", false);
    }

    private static void add(Map<String, double[]> m, String k, double qty, double amt) {
        double[] v = m.get(k);
        if (v == null) m.put(k, v = new double[2]);
        v[0] += qty;
        v[1] += amt;
    }

    private JsonObject clsRow(Map.Entry<String, double[]> e) {
        JsonObject c = md.find("bi_cls", "cls_no", e.getKey());
        return J.o("clsName", c == null ? e.getKey() : J.s(c, "cls_name"), "saleQty", (int) Math.round(e.getValue()[0]),
                "saleAmt", J.round2(e.getValue()[1]));
    }

    static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    // ---------------------------------------------------------------- scan (WeChar) orders
    /** Customer side: a new self-order for a desk, items [{item_no, qty}]. */
    JsonObject addScanOrder(JsonObject q) {
        JsonObject desk = desks.get(J.s(q, "desk_no"));
        if (desk == null) return fail("桌台不存在");
        String no = "W" + J.fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + (++orderSeq);
        JsonArray lines = new JsonArray(), parts = new JsonArray();
        double total = 0;
        for (JsonElement e : J.arr(q, "items")) {
            JsonObject it = e.getAsJsonObject(), item = md.item(J.s(it, "item_no"));
            if (item == null) return fail("商品不存在：" + J.s(it, "item_no"));
            double n = J.d(it, "qty") > 0 ? J.d(it, "qty") : 1, prc = J.d(item, "sale_prc");
            String flow = String.valueOf(++flowSeq);
            lines.add(J.o("id", flow, "order_no", no, "item_no", J.s(item, "item_id"), "item_name", J.s(item, "item_name"),
                    "sale_price", prc, "source_price", prc, "item_money", J.round2(prc * n), "sale_qnty", n,
                    "unit_name", J.s(item, "unit_no"), "openid", J.s(q, "openid"), "group_no", "1", "flow_no", flow,
                    "foodprint", J.s(desk, "drtype_no"), "item_ispackselect", J.s(item, "itemcs_flag"),
                    "item_atribute", "1".equals(J.s(item, "itemcs_flag")) ? "8" : "1".equals(J.s(item, "many_flag")) ? "2" : "1"));
            for (JsonObject cs : md.rows("bi_itemcs"))
                if (J.s(cs, "item_id").equals(J.s(item, "item_id"))) {
                    JsonObject child = md.item(J.s(cs, "child_id"));
                    parts.add(J.o("item_no", J.s(item, "item_id"), "packitem_no", J.s(cs, "child_id"), "order_no", no,
                            "item_name", child == null ? "" : J.s(child, "item_name"), "sale_qnty", J.s(cs, "cs_qty"),
                            "group_no", "1", "openid", J.s(q, "openid"), "flow_no", flow));
                }
            total += prc * n;
        }
        if (lines.size() == 0) return fail("没有商品");
        orders.put(no, J.o("order_no", no, "desk_no", J.s(desk, "dr_no"), "dr_name", J.s(desk, "dr_name"),
                "drtype_no", J.s(desk, "drtype_no"), "peoplenum", String.valueOf(Math.max(1, (int) J.d(q, "peoplenum"))),
                "remark", J.s(q, "remark"), "add_time", J.now(), "ms", System.currentTimeMillis(), "status", "0",
                "order_amount", J.round2(total), "lines", lines, "parts", parts));
        return ok(no);
    }

    private int pending() {
        int n = 0;
        for (JsonObject o : orders.values()) if ("0".equals(J.s(o, "status"))) n++;
        return n;
    }

    JsonObject scangetuntreated() {
        return J.o("bResult", true, "errMsg", "", "oResult", String.valueOf(pending()));
    }

    JsonObject scangetpagelst(JsonObject q) {
        // foodprint is the list's tab: "0" waiting, "1" accepted, "4" refused
        String type = J.s(q, "foodprint");
        JsonArray infos = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (!type.isEmpty() && !type.equals(J.s(o, "status"))) continue;
            List<Sheet> open = openOn(J.s(o, "desk_no"));
            double amt = 0;
            for (JsonElement e : J.arr(o, "lines")) amt += J.d(e.getAsJsonObject(), "item_money");
            infos.add(J.o("order_no", J.s(o, "order_no"), "sheet_no", !J.s(o, "sheet_no").isEmpty() ? J.s(o, "sheet_no") : open.isEmpty() ? "" : open.get(0).no,
                    "add_time", J.s(o, "add_time"), "order_amount", J.round2(amt), "payable_amount", J.round2(amt),
                    "desk_no", J.s(o, "desk_no"), "dr_name", J.s(o, "dr_name"), "remark", J.s(o, "remark"),
                    "peoplenum", J.s(o, "peoplenum"), "pay_status", "0",
                    "nimuteTime", (int) ((System.currentTimeMillis() - (long) J.d(o, "ms")) / 60000)));
        }
        JsonArray lst = new JsonArray();
        lst.add(J.o("softid", md.softid, "foodprint", type, "ListOrderInfo", infos));
        return J.o("bResult", true, "errMsg", "", "sErrCode", "1000", "LstResult", lst);
    }

    JsonObject scanselectorderlist(JsonObject q) {
        JsonObject o = orders.get(J.s(q, "order_no"));
        if (o == null) return J.o("bResult", false, "errMsg", "订单不存在", "LstResult", new JsonArray());
        JsonArray lst = new JsonArray();
        lst.add(J.o("softid", md.softid, "order_no", J.s(o, "order_no"), "desk_no", J.s(o, "desk_no"),
                "foodprint", J.s(o, "drtype_no"), "ListOrderDetailedInfo", J.arr(o, "lines"),
                "ListOrderDetails", J.arr(o, "parts"), "ListTastes", new JsonArray()));
        return J.o("bResult", true, "errMsg", "", "sErrCode", "1000", "LstResult", lst);
    }

    JsonObject scanautomaticordering(JsonObject q, String jhFallback) {
        JsonObject o = orders.get(J.s(q, "order_no"));
        if (o == null || !"0".equals(J.s(o, "status"))) return J.o("bResult", false, "errMsg", "订单不存在或已处理");
        String dr = J.s(o, "desk_no");
        Sheet s = null;
        for (Sheet x : openOn(dr)) if (x.dr.equals(dr) && !x.shared) s = x;
        if (s == null) {
            String err = deskFree(dr);
            if (err != null) return J.o("bResult", false, "errMsg", err);
            String jh = J.s(q, "Jh_no").isEmpty() ? jhFallback : J.s(q, "Jh_no");
            String no = J.s(getorder(J.o("jh_no", jh, "branch_no", J.s(q, "BranchNo")), jhFallback), "oResult");
            s = newSheet(no, dr, J.o("people_nums", J.s(o, "peoplenum"), "jh_no", jh));
        }
        JsonArray details = new JsonArray();
        JsonArray sent = J.arr(q, "ListOrderDetailedInfo").size() > 0 ? J.arr(q, "ListOrderDetailedInfo") : J.arr(o, "lines");
        int sort = 0;
        for (JsonElement e : sent) {
            JsonObject w = e.getAsJsonObject(), item = md.item(J.s(w, "item_no"));
            if (item == null) continue;
            double n = J.d(w, "sale_qnty"), prc = J.d(w, "sale_price");
            details.add(J.o("softid", md.softid, "sheet_no", s.no, "sheet_sort", String.valueOf(++sort), "dr_no", dr,
                    "item_id", J.s(item, "item_id"), "item_name", J.s(item, "item_name"), "cls_no", J.s(item, "cls_no"),
                    "unit_no", J.s(item, "unit_no"), "item_size", "", "org_prc", J.money(J.d(item, "sale_prc")),
                    "real_prc", J.money(prc), "sub_qty", J.qty(n), "orgsale_qty", n, "final_qty", 0, "ret_qty", 0,
                    "add_amt", 0, "post_flag", "0", "spec_type", "0", "selforder_flag", "1", "order_time", J.now(),
                    "is_itemcs", J.s(item, "itemcs_flag"), "weigh_flag", J.s(item, "weigh_flag")));
        }
        if (details.size() == 0) return J.o("bResult", false, "errMsg", "没有可落单的商品");
        addLines(s, details, new JsonArray());
        if (s.master == null) s.master = J.o("softid", md.softid, "sheet_no", s.no, "dr_no", dr, "branch_jg", md.branchNo,
                "jh_no", s.jh, "oper_id", "", "sheet_type", "11", "pay_status", "00", "free_amt", "0", "vip_no", "",
                "sect_no", "", "order_no", J.s(o, "order_no"), "pos_frm", "WECHAT", "pos_memo", J.s(o, "remark"));
        s.status = "FC";
        recompute(s);
        o.addProperty("status", "1");
        o.addProperty("sheet_no", s.no);
        return J.o("bResult", true, "errMsg", "", "sErrCode", "1000", "LstResult", new JsonArray());
    }

    JsonObject scanrefuseorder(JsonObject q) {
        JsonObject o = orders.get(J.s(q, "order_no"));
        if (o == null || !"0".equals(J.s(o, "status"))) return J.o("bResult", false, "errMsg", "订单不存在或已处理");
        List<String> ids = Arrays.asList(J.s(q, "ids").split(","));
        int left = 0;
        for (JsonElement e : J.arr(o, "lines")) if (!ids.contains(J.s(e.getAsJsonObject(), "id"))) left++;
        if (left == 0) {
            o.addProperty("status", "4"); // the whole order is refused; its lines stay for the refused tab
            return J.o("bResult", true, "errMsg", "");
        }
        for (Iterator<JsonElement> it = J.arr(o, "lines").iterator(); it.hasNext(); )
            if (ids.contains(J.s(it.next().getAsJsonObject(), "id"))) it.remove();
        return J.o("bResult", true, "errMsg", "");
    }

    JsonObject scanrefusegoods(JsonObject q) {
        double n = J.d(q, "refuse_qnty") > 0 ? J.d(q, "refuse_qnty") : 1;
        int done = 0;
        for (JsonElement e : J.arr(q, "ListOrderDetailedInfo")) {
            JsonObject want = e.getAsJsonObject(), o = orders.get(J.s(want, "order_no"));
            if (o == null || !"0".equals(J.s(o, "status"))) continue;
            for (Iterator<JsonElement> it = J.arr(o, "lines").iterator(); it.hasNext(); ) {
                JsonObject l = it.next().getAsJsonObject();
                if (!J.s(l, "flow_no").equals(J.s(want, "flow_no")) || !J.s(l, "item_no").equals(J.s(want, "item_no"))) continue;
                double left = J.d(l, "sale_qnty") - n;
                if (left <= 0) it.remove();
                l.addProperty("sale_qnty", left);
                l.addProperty("item_money", J.round2(left * J.d(l, "sale_price")));
                done++;
                break;
            }
            if (J.arr(o, "lines").size() == 0) o.addProperty("status", "4");
        }
        return done == 0 ? J.o("bResult", false, "errMsg", "菜品不存在") : J.o("bResult", true, "errMsg", "");
    }

    JsonObject delectorder() {
        // handled orders are kept for a day, so the accepted and refused tabs still show them
        long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
        orders.values().removeIf(o -> !"0".equals(J.s(o, "status")) && J.d(o, "ms") < dayAgo);
        return ok("");
    }
}
