/*
 * Stand-in for the app's back-office server (not the real one). It speaks the app's protocol
 * (POST <base>IOSAndroid/IOSAndroidRequest, DES-encrypted JSON, {"IOSAndroidRequestResult": ...}
 * replies), holds its own state seeded from stubs/backoffice-data.json and does the work of
 * each action on that state. Pictures are served as plain one-colour PNGs under /pic/.
 * Start: java backoffice.BackOfficeServer <port> [dataFile]; in tests BackOfficeServer.start(0, file).
 * Plain (unencrypted) admin actions let a test play the customer: admin_addscanorder,
 * admin_addcall, admin_soldout.
 */
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackOfficeServer {
    /** Actions the app sends with its fixed key (Parameter.Key1) instead of a login key. */
    private static final Set<String> FIXED_KEY = new HashSet<>(Arrays.asList("login", "testnetwork", "logonrecord"));

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final MasterData md;
    private final Sales sales;
    private final Set<String> keys = new HashSet<>();
    private final List<JsonObject> log = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int callSeq;

    private BackOfficeServer(int port, File dataFile) throws IOException {
        md = new MasterData(dataFile);
        sales = new Sales(md);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackOfficeServer s = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Back-office stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts on 127.0.0.1 (port 0 = any free port); dataFile null = stubs/backoffice-data.json. */
    public static BackOfficeServer start(int port, File dataFile) throws IOException {
        return new BackOfficeServer(port, dataFile != null ? dataFile : new File("stubs/backoffice-data.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base address as the app stores it in http_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** A key that later requests may use, as login hands one out. */
    public synchronized String newKey() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        keys.add(sb.toString());
        return sb.toString();
    }

    /** The operation log written by insposlog (and activeusermonitoring), oldest first. */
    public synchronized List<JsonObject> operationLog() {
        return new ArrayList<>(log);
    }

    /** Runs a plain admin action as an HTTP client would, e.g. admin("admin_addcall", {"dr_no":"A01"}). */
    public synchronized JsonObject admin(String action, JsonObject q) {
        return action.startsWith("admin_") ? dispatch(action, q) : Sales.fail("not an admin action: " + action);
    }

    /** Runs any action on the stand-in's state as a decoded request would, e.g. a test seeding an ordered sheet. */
    public synchronized JsonObject call(String action, JsonObject q) {
        return dispatch(action, q);
    }

    // ---------------------------------------------------------------- transport
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/pic/")) {
                send(ex, 200, "image/png", picture(path));
            } else if ("POST".equals(ex.getRequestMethod()) && path.endsWith("IOSAndroidRequest")) {
                JsonObject inner = request(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                String body = J.PLAIN.toJson(J.o("IOSAndroidRequestResult", J.PLAIN.toJson(inner)));
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", J.PLAIN.toJson(J.o("IOSAndroidRequestResult",
                    J.PLAIN.toJson(Sales.fail("服务器错误：" + e)))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    /** Decodes {json,key,md5,action,softid}, checks key and md5, decrypts and runs the action. */
    synchronized JsonObject request(String body) throws Exception {
        JsonObject env = J.parse(body);
        String action = J.s(env, "action"), key = J.s(env, "key"), json = J.s(env, "json");
        if (action.startsWith("admin_")) return dispatch(action, json.trim().isEmpty() ? new JsonObject() : J.parse(json));
        if (key.length() < 8) return Sales.fail("密钥无效，请重新登录");
        if (!FIXED_KEY.contains(action) && !keys.contains(key)) return Sales.fail("密钥无效或已过期，请重新登录");
        if (!J.md5(json).equals(J.s(env, "md5"))) return Sales.fail("数据校验失败");
        String plain = J.decrypt(json, key);
        JsonElement q = plain.trim().isEmpty() ? new JsonObject() : J.PLAIN.fromJson(plain, JsonElement.class);
        if ("Down".equals(action)) return q.isJsonArray() ? Sales.ok(J.PLAIN.toJson(md.down(q.getAsJsonArray())))
                : Sales.fail("下载请求格式错误");
        return dispatch(action, q.isJsonObject() ? q.getAsJsonObject() : new JsonObject());
    }

    private JsonObject dispatch(String action, JsonObject q) {
        switch (action) {
            // session, terminal, parameters
            case "testnetwork": return Sales.ok("");
            case "logonrecord": return J.o("bResult", true, "errMsg", "", "softid", md.softid, "sBranch_no", md.branchNo,
                    "softName", J.s(md.root.getAsJsonObject("company"), "softName"), "branch_name", md.branchName);
            case "login": return login(q);
            case "getdate": return J.o("bResult", true, "errMsg", "", "oResult", J.now());
            case "getjhval": return getjhval(q);
            case "getjhlst": return getjhlst();
            case "authjh": return authjh(q);
            case "getjhterminal": return getjhterminal(q);
            case "activeusermonitoring": return appendLog(J.o("oper_type", "monitor", "jh_no", J.s(q, "jh_no"),
                    "oper_id", J.s(q, "oper_id"), "oper_txt", J.s(q, "current_ver") + " " + J.s(q, "memo"), "oper_date", J.now()));
            case "insposlog": return appendLog(q);
            case "getsysvalueall": return getsysvalueall();
            case "getgrant": return getgrant(q);
            // desks and sheets
            case "bdroom": return sales.bdroom(q);
            case "getdesk": return sales.getdesk(q);
            case "getorder": return sales.getorder(q, firstJh());
            case "getmax": return sales.getmax(q);
            case "opendesk": return sales.opendesk(q);
            case "joindesk": return sales.joindesk(q);
            case "chdesk": return sales.chdesk(q);
            case "uniondesk": return sales.uniondesk(q);
            case "turndesk": return sales.turndesk(q);
            case "Upmasterret": return sales.upmasterret(q);
            case "uppeonum": return sales.uppeonum(q);
            case "updesk": return sales.updesk(q);
            case "seldeskres": return Sales.ok(J.PLAIN.toJson(md.list("bookings")));
            case "exlockorder": return sales.exlockorder(q);
            case "lockorder": return sales.lockorder(q);
            case "clearorder": return sales.clearorder(q);
            case "getsale": return sales.getsale(q);
            case "gettemsale": return sales.gettemsale(q);
            // ordering
            case "posins": return sales.posins(q);
            case "addtemposins": return sales.addtemposins(q);
            case "qj": return sales.qj(q);
            case "getsaleprice": return sales.getsaleprice(q);
            case "selposmemo": return lst("sys_code", "code_type", J.s(q, "code_type"), "code_value");
            case "seltaste": return lst("bi_taste", "taste_type", J.s(q, "taste_type"), "taste_name");
            case "getalemanlist": return getalemanlist(q);
            // bills, discounts, members, payment
            case "gethousecost": return sales.gethousecost(q);
            case "singleproductdiscount": return sales.discount(q, false, false);
            case "orderdiscount": return sales.discount(q, true, false);
            case "canceldiscount": return sales.discount(q, false, true);
            case "cancelorderdiscount": return sales.discount(q, true, true);
            case "free": return sales.free(q);
            case "queryvipinfo": return sales.queryvipinfo(q);
            case "memberdever": return sales.memberdever(q);
            case "queryvipdiscount": return sales.vipdiscount(q, false);
            case "choicemember": return sales.vipdiscount(q, true);
            case "cancelvipdiscount": return sales.cancelvipdiscount(q);
            case "memberdeduction": return sales.memberdeduction(q);
            case "custompayment": return custompayment(q);
            case "getposdecimal": return Sales.ok(J.money(Math.floor(J.d(q, "dVal") * 10 + 1e-6) / 10));
            case "getpromotioninfo": return sales.getpromotioninfo(q);
            case "querytradingstamp": return sales.tradingstamps(q);
            case "tradingpay": return sales.tradingpay(q);
            case "inswzfpay": sales.externalPays.add(q); return Sales.ok("");
            case "settleaccounts": return sales.settleaccounts(q);
            case "kcsetacc": return sales.kcsetacc(q);
            case "selpossaleall": return sales.selpossaleall(q);
            // shifts
            case "deal": return sales.deal(q);
            case "getdealno": return sales.getdealno(q);
            case "getdealinfo": return sales.getdealinfo(q);
            case "getbedealoffxx":
            case "getbedealal": return sales.dealStats(q);
            case "getdealoff": return sales.getdealoff(q);
            // scan orders and service calls
            case "scangetuntreated": return sales.scangetuntreated();
            case "scangetpagelst": return sales.scangetpagelst(q);
            case "scanselectorderlist": return sales.scanselectorderlist(q);
            case "scanautomaticordering": return sales.scanautomaticordering(q, firstJh());
            case "scanrefuseorder": return sales.scanrefuseorder(q);
            case "scanrefusegoods": return sales.scanrefusegoods(q);
            case "delectorder": return sales.delectorder();
            case "insser": return addCall(J.s(q, "dr_no"), "");
            case "getserlst": return Sales.ok(J.PLAIN.toJson(calls));
            case "saveser": return saveser(q);
            case "delser": return delser();
            // the customer's side, for tests
            case "admin_addscanorder": return sales.addScanOrder(q);
            case "admin_addcall": return addCall(J.s(q, "dr_no"), J.s(q, "memo"));
            case "admin_soldout": return soldOut(q);
            default: return Sales.fail("未知的请求：" + action);
        }
    }

    // ---------------------------------------------------------------- session and terminals
    private JsonObject login(JsonObject q) {
        String soft = J.s(q, "iSoftid");
        if (!soft.isEmpty() && !soft.equals(md.softid)) return Sales.fail("企业ID不存在：" + soft);
        JsonObject oper = md.find("sys_oper", "oper_id", J.s(q, "sUserId"));
        if (oper == null) return Sales.fail("操作员不存在");
        if (!J.s(oper, "oper_pw").equalsIgnoreCase(J.s(q, "sUserPwd"))) return Sales.fail("密码错误");
        JsonObject role = md.find("sys_role", "role_id", J.s(oper, "role_id"));
        JsonObject c = md.root.getAsJsonObject("company");
        return J.o("bResult", true, "errMsg", "", "sErrCode", "1000", "sKey", newKey(), "softid", md.softid,
                "operid", J.s(oper, "oper_id"), "sBranch_no", md.branchNo, "sGrant", J.s(role, "pos_grant"),
                "sGrantValue", J.s(role, "pos_grant_val"), "sBranch_Deptno", md.branchNo,
                "isCloud", J.s(c, "isCloud"), "softName", J.s(c, "softName"), "dSerTime", J.now());
    }

    private List<JsonObject> terminals() {
        return md.list("terminals");
    }

    private String firstJh() {
        return terminals().isEmpty() ? "01" : J.s(terminals().get(0), "jh_no");
    }

    private JsonObject terminal(String jh) {
        for (JsonObject t : terminals()) if (J.s(t, "jh_no").equals(jh)) return t;
        return null;
    }

    private JsonObject getjhval(JsonObject q) {
        String dev = J.s(q, "jh_terminal");
        for (JsonObject t : terminals())
            if (!dev.isEmpty() && dev.equals(J.s(t, "jh_terminal"))) return Sales.ok(J.s(t, "jh_no"));
        return Sales.fail("本设备还未绑定机号");
    }

    private JsonObject getjhlst() {
        JsonArray a = new JsonArray();
        for (JsonObject t : terminals())
            a.add(J.o("softid", md.softid, "branch_no", md.branchNo, "jh_no", J.s(t, "jh_no"), "jh_name", J.s(t, "jh_name"),
                    "jh_state", J.s(t, "jh_terminal").isEmpty() ? "0" : "1", "isNew", false));
        return Sales.ok(J.PLAIN.toJson(a));
    }

    private JsonObject authjh(JsonObject q) {
        JsonObject t = terminal(J.s(q, "jh_no"));
        String dev = J.s(q, "jh_terminal");
        if (t == null) return Sales.fail("机号不存在");
        if (dev.isEmpty()) return Sales.fail("缺少设备标识");
        if ("00".equals(J.s(t, "jh_status"))) return Sales.fail("机号已停用");
        if (!J.s(t, "jh_terminal").isEmpty() && !J.s(t, "jh_terminal").equals(dev)) return Sales.fail("机号已被其他设备使用");
        for (JsonObject o : terminals()) if (dev.equals(J.s(o, "jh_terminal"))) o.addProperty("jh_terminal", "");
        t.addProperty("jh_terminal", dev);
        t.addProperty("jh_address", J.s(q, "jh_address"));
        return Sales.ok("");
    }

    private JsonObject getjhterminal(JsonObject q) {
        JsonObject t = terminal(J.s(q, "jh_no"));
        if (t == null) return Sales.fail("机号不存在");
        if ("00".equals(J.s(t, "jh_status"))) {
            JsonObject r = Sales.fail("机号[" + J.s(t, "jh_no") + "]已停用");
            r.addProperty("sErrCode", "1001");
            return r;
        }
        if (!J.s(t, "jh_terminal").equals(J.s(q, "jh_terminal")) || J.s(t, "jh_terminal").isEmpty())
            return Sales.fail("机号未绑定本设备");
        return Sales.ok("");
    }

    private JsonObject appendLog(JsonObject q) {
        JsonObject e = q.deepCopy();
        if (J.s(e, "oper_date").isEmpty()) e.addProperty("oper_date", J.now());
        log.add(e);
        return Sales.ok("");
    }

    private JsonObject getsysvalueall() {
        JsonArray a = new JsonArray();
        for (JsonObject r : md.rows("sys_system"))
            a.add(J.o("softid", md.softid, "branchNo", md.branchNo, "sys_id", J.s(r, "sys_id"), "sys_value", J.s(r, "sys_value"),
                    "sys_name", J.s(r, "sys_name"), "sys_default", J.s(r, "sys_default"), "is_disp", J.b(r, "is_disp")));
        return Sales.ok(J.PLAIN.toJson(a));
    }

    private JsonObject getgrant(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject r : md.list("menuCodes"))
            if (J.s(r, "code_type").equals(J.s(q, "code_type"))) {
                JsonObject row = r.deepCopy();
                row.addProperty("softid", md.softid);
                row.addProperty("menu_type", "01");
                row.addProperty("more_flag", "1");
                a.add(row);
            }
        return J.o("bResult", true, "sCode", "1000", "errMsg", "", "oResult", a);
    }

    /** Result with LstResult rows {field: value} from a downloadable table, filtered by one column. */
    private JsonObject lst(String table, String col, String value, String field) {
        JsonArray a = new JsonArray();
        for (JsonObject r : md.rows(table))
            if (value.isEmpty() || value.equals(J.s(r, col))) a.add(J.o(field, J.s(r, field)));
        JsonObject res = Sales.ok("");
        res.add("LstResult", a);
        return res;
    }

    private JsonObject getalemanlist(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject o : md.rows("sys_oper")) {
            String st = J.s(q, "oper_status");
            if (!st.isEmpty() && !st.equals(J.s(o, "oper_status"))) continue;
            a.add(J.o("oper_id", J.s(o, "oper_id"), "oper_name", J.s(o, "oper_name"), "is_yyy", J.s(o, "is_yyy"),
                    "oper_status", J.s(o, "oper_status"), "branch_no", J.s(o, "branch_no")));
        }
        return J.o("bResult", true, "sCode", "1000", "errMsg", "", "oResult", a);
    }

    private JsonObject custompayment(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject p : md.list("payways"))
            if (J.b(q, "is_All") || "1".equals(J.s(p, "pay_status"))) a.add(p);
        return Sales.ok(J.PLAIN.toJson(a));
    }

    // ---------------------------------------------------------------- service calls, admin
    private JsonObject addCall(String dr, String memo) {
        JsonObject desk = sales.desks.get(dr);
        if (desk == null) return Sales.fail("桌台不存在：" + dr);
        String now = J.now();
        calls.add(J.o("id", ++callSeq, "dr_no", dr, "dr_name", J.s(desk, "dr_name"), "oper_id", "", "call_date", now,
                "IOSCall_date", now, "is_handle", "0", "handel_date", "", "IOSHandel_date", "", "memo", memo));
        return Sales.ok(String.valueOf(callSeq));
    }

    private JsonObject saveser(JsonObject q) {
        for (JsonObject c : calls)
            if (J.d(c, "id") == J.d(q, "id")) {
                String now = J.now();
                c.addProperty("is_handle", "1");
                c.addProperty("oper_id", J.s(q, "oper_id"));
                c.addProperty("handel_date", now);
                c.addProperty("IOSHandel_date", now);
                c.addProperty("handled_ms", System.currentTimeMillis());
                return Sales.ok("");
            }
        return Sales.fail("呼叫不存在");
    }

    /** Purges calls handled more than a day ago, so the handled tab still shows today's. */
    private JsonObject delser() {
        long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
        calls.removeIf(c -> "1".equals(J.s(c, "is_handle")) && J.d(c, "handled_ms") < dayAgo);
        return Sales.ok("");
    }

    private JsonObject soldOut(JsonObject q) {
        String id = J.s(q, "item_id");
        if (md.item(id) == null) return Sales.fail("商品不存在：" + id);
        if (J.s(q, "sold_out").isEmpty() || J.b(q, "sold_out")) sales.soldOut.add(id);
        else sales.soldOut.remove(id);
        return Sales.ok("");
    }

    /** A small one-colour PNG; the colour comes from the path so pictures tell apart. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
