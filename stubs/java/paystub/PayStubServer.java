/*
 * Stand-in for the payment gateway (cgi-bin/lepos_pay_gateway.cgi) and the pay server (BWPaySrv.ashx) that the
 * payment library com.lorrelin.mylibrary calls; not the real billing services. It answers every payment as UNPAID:
 * orders made by get_tdcode / upload_authcode wait (status 0) until close_order closes them (status 6), and refunds of
 * unpaid orders are refused. Gateway requests must carry the library's sign (upper-case MD5 of the pairs sorted by
 * name, then "&key=" and the merchant key that login handed out); pay-server records must carry their sMd5.
 * Token login (sAction gettokennew) checks nothing secret: it hands out a token, a merchant number and its key.
 * Start: java paystub.PayStubServer <port>; in tests PayStubServer.start(0), then set the library's
 * Parameter.PAY_SERVER_URL = serverUrl() and Parameter.PAY_GATEWAY_URL = gatewayUrl().
 */
package paystub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayStubServer {
    /** Order states as the library reads them: 0 waiting for the payer, 2 paid, 6 closed. */
    public static final String WAITING = "0", PAID = "2", CLOSED = "6";
    /** resp_code the library takes as "no such order" and stops polling on. */
    private static final String NO_ORDER = "-20004";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String> merchantKeys = new HashMap<>();   // custNo -> key
    private final Map<String, String> tokens = new HashMap<>();         // sToken -> custNo
    private final Map<String, Order> orders = new LinkedHashMap<>();    // third_order_id -> order
    private final List<JsonObject> records = new ArrayList<>();         // pay-server uploads
    private final List<String> log = new ArrayList<>();
    private int flow, seq;

    static class Order {
        String merchant, third, leshua, amount, payWay, status = WAITING, payTime;
        int refunded;
        List<String> refundIds = new ArrayList<>();
    }

    public static void main(String[] args) throws IOException {
        PayStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Pay stand-in: pay server " + s.serverUrl() + ", gateway " + s.gatewayUrl());
    }

    /** Starts on 127.0.0.1 (port 0 = any free port). */
    public static PayStubServer start(int port) throws IOException {
        return new PayStubServer(port);
    }

    private PayStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/BWPaySrv.ashx", this::payServer);
        http.createContext("/cgi-bin/lepos_pay_gateway.cgi", this::gateway);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For Parameter.PAY_SERVER_URL. */
    public String serverUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** For Parameter.PAY_GATEWAY_URL. */
    public String gatewayUrl() {
        return serverUrl() + "cgi-bin/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** State of an order (0, 2, 6), null if the gateway has none. */
    public synchronized String orderStatus(String thirdOrderId) {
        Order o = orders.get(thirdOrderId);
        return o == null ? null : o.status;
    }

    /** Records the pay server took (each the sParam JSON), oldest first. */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    /** One line per request: the service or sAction, then the order number if any. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Only tests call this, playing a payer who pays one order; the stand-in itself never does. */
    public synchronized void payForTest(String thirdOrderId) {
        Order o = orders.get(thirdOrderId);
        if (o == null || !WAITING.equals(o.status)) {
            throw new IllegalStateException("no waiting order " + thirdOrderId);
        }
        o.status = PAID;
        o.payTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    // ---------------------------------------------------------------- pay server (form POST, JSON answers)

    private void payServer(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), true);
        JsonObject answer;
        synchronized (this) {
            if (form.containsKey("sParam")) {
                answer = record(gson.fromJson(form.get("sParam"), JsonObject.class));
            } else if ("gettokennew".equals(form.get("sAction"))) {
                answer = login(form);
            } else {
                answer = fail("不支持的 sAction: " + form.get("sAction"));
            }
        }
        send(ex, "application/json; charset=utf-8", answer.toString());
    }

    private JsonObject login(Map<String, String> f) {
        log.add("gettokennew " + f.get("sBwNo"));
        if (empty(f.get("sBwNo")) || empty(f.get("sBwApikey")) || empty(f.get("sBranchNo"))) {
            return fail("商户编号、密钥和门店号不能为空");
        }
        String text = "sAction=" + f.get("sAction") + "&sBranchName=" + f.get("sBranchName")
                + "&sBranchNo=" + f.get("sBranchNo") + "&sBwApikey=" + f.get("sBwApikey") + "&sBwNo=" + f.get("sBwNo")
                + "&sIpAddr=" + f.get("sIpAddr") + "&sPosFrom=" + f.get("sPosFrom")
                + "&sTerminalName=" + f.get("sTerminalName") + "&sTerminalSerial=" + f.get("sTerminalSerial")
                + (empty(f.get("sVpayVer")) ? "" : "&sVpayVer=" + f.get("sVpayVer"));
        if (!md5(text.toLowerCase()).equalsIgnoreCase(String.valueOf(f.get("sMd5")))) {
            return fail("sMd5 校验失败");
        }
        String custNo = "LS" + f.get("sBwNo");
        if (!merchantKeys.containsKey(custNo)) {
            merchantKeys.put(custNo, hex(16));
        }
        String token = hex(16);
        tokens.put(token, custNo);
        JsonObject r = ok();
        r.addProperty("custNo", custNo);
        r.addProperty("custApiKey", merchantKeys.get(custNo));
        r.addProperty("sToken", token);
        r.addProperty("custFlow", String.valueOf(++flow));
        r.addProperty("merchant_name", f.get("sBranchName"));
        r.addProperty("CustWXAppId", "wx" + custNo);
        r.addProperty("CustWXMchId", "mch" + custNo);
        r.addProperty("lepos_qrcode_jump_uri", serverUrl() + "jspay/return");
        return r;
    }

    /** A pay_details record: sAction pay, refund or paynone (kept offline, sent later). */
    private JsonObject record(JsonObject p) {
        String action = str(p, "sAction");
        log.add(action + " " + str(p, "sheet_no"));
        if (!"pay".equals(action) && !"refund".equals(action) && !"paynone".equals(action)) {
            return fail("不支持的 sAction: " + action);
        }
        if (!tokens.containsKey(str(p, "sToken"))) {
            return fail("sToken 无效，请重新登录");
        }
        String text = "branch_no=" + str(p, "branch_no") + "&bw_no=" + str(p, "bw_no") + "&cust_flow=" + str(p, "cust_flow")
                + "&oper_date=" + str(p, "oper_date") + "&other_no=" + str(p, "other_no") + "&pay_amt=" + str(p, "pay_amt")
                + "&pay_date=" + str(p, "pay_date") + "&pay_type=" + str(p, "pay_type") + "&sAction=" + action
                + "&sheet_no=" + str(p, "sheet_no") + "&sToken=" + str(p, "sToken");
        if (!md5(text.toLowerCase()).equalsIgnoreCase(str(p, "sMd5"))) {
            return fail("sMd5 校验失败");
        }
        records.add(p);
        return ok();
    }

    // ---------------------------------------------------------------- gateway (GET, XML answers)

    private void gateway(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> q = parse(query == null ? "" : query, false);
        Map<String, String> answer;
        synchronized (this) {
            log.add(q.get("service") + " " + q.get("third_order_id"));
            answer = gateway(q);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><leshua>");
        for (Map.Entry<String, String> e : answer.entrySet()) {
            if (e.getValue() != null) {
                xml.append('<').append(e.getKey()).append('>').append(escape(e.getValue()))
                        .append("</").append(e.getKey()).append('>');
            }
        }
        send(ex, "text/xml; charset=utf-8", xml.append("</leshua>").toString());
    }

    private Map<String, String> gateway(Map<String, String> q) {
        String key = merchantKeys.get(q.get("merchant_id"));
        if (key == null) {
            return respFail("1", "商户不存在");
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        if (!md5(text.append("key=").append(key).toString()).toUpperCase().equals(q.get("sign"))) {
            return respFail("1", "签名错误");
        }
        String service = String.valueOf(q.get("service"));
        switch (service) {
            case "get_tdcode":
            case "upload_authcode":
                return newOrder(q, service);
            case "query_status":
            case "close_order":
            case "unified_refund":
                Order o = orders.get(q.get("third_order_id"));
                if (o == null || !o.merchant.equals(q.get("merchant_id"))) {
                    return respFail(NO_ORDER, "订单不存在");
                }
                return "query_status".equals(service) ? status(o) : "close_order".equals(service) ? close(o) : refund(o, q);
            default:
                return respFail("1", "不支持的接口 " + service);
        }
    }

    private Map<String, String> newOrder(Map<String, String> q, String service) {
        String third = q.get("third_order_id");
        if (empty(third) || orders.containsKey(third)) {
            return bizFail("订单号为空或重复");
        }
        if (!q.getOrDefault("amount", "").matches("[1-9][0-9]{0,9}")) {
            return bizFail("金额错误");
        }
        Order o = new Order();
        if ("get_tdcode".equals(service)) {
            if (!"WXZF".equals(q.get("pay_way")) && !"ZFBZF".equals(q.get("pay_way"))) {
                return bizFail("不支持的支付方式");
            }
            o.payWay = q.get("pay_way");
        } else if (empty(q.get("auth_code"))) {
            return bizFail("付款码为空");
        } else {
            o.payWay = q.get("auth_code").startsWith("28") ? "ZFBZF" : "WXZF";
        }
        o.merchant = q.get("merchant_id");
        o.third = third;
        o.amount = q.get("amount");
        o.leshua = String.format("%08d%06d", port(), ++seq);
        orders.put(third, o);
        Map<String, String> r = status(o);
        if ("get_tdcode".equals(service)) {
            r.put("jspay_url", serverUrl() + "jspay/" + o.leshua);
        }
        return r;
    }

    private Map<String, String> status(Order o) {
        Map<String, String> r = success();
        r.put("merchant_id", o.merchant);
        r.put("third_order_id", o.third);
        r.put("leshua_order_id", o.leshua);
        r.put("amount", o.amount);
        r.put("pay_way", o.payWay);
        r.put("status", o.status);
        r.put("pay_time", o.payTime);
        if (CLOSED.equals(o.status)) {
            r.put("error_msg", "订单已关闭");
        }
        return r;
    }

    private Map<String, String> close(Order o) {
        if (PAID.equals(o.status)) {
            return bizFail("订单已支付，不能关闭");
        }
        o.status = CLOSED;
        return status(o);
    }

    private Map<String, String> refund(Order o, Map<String, String> q) {
        if (!PAID.equals(o.status)) {
            return bizFail("订单未支付，不能退款");
        }
        if (q.get("leshua_order_id") != null && !o.leshua.equals(q.get("leshua_order_id"))) {
            return bizFail("乐刷订单号不符");
        }
        String refundId = q.get("merchant_refund_id");
        if (empty(refundId) || o.refundIds.contains(refundId)) {
            return bizFail("退款流水号为空或重复");
        }
        int amount = q.getOrDefault("refund_amount", "").matches("[1-9][0-9]{0,9}") ? Integer.parseInt(q.get("refund_amount")) : 0;
        if (amount <= 0 || o.refunded + amount > Integer.parseInt(o.amount)) {
            return bizFail("退款金额错误或超出可退金额");
        }
        o.refunded += amount;
        o.refundIds.add(refundId);
        Map<String, String> r = status(o);
        r.put("merchant_refund_id", refundId);
        r.put("refund_amount", String.valueOf(amount));
        return r;
    }

    private Map<String, String> success() {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("resp_code", "0");
        r.put("result_code", "0");
        r.put("nonce_str", hex(8));
        return r;
    }

    private Map<String, String> bizFail(String msg) {
        Map<String, String> r = success();
        r.put("result_code", "1");
        r.put("error_msg", msg);
        return r;
    }

    private static Map<String, String> respFail(String code, String msg) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("resp_code", code);
        r.put("resp_msg", msg);
        return r;
    }

    // ---------------------------------------------------------------- plumbing

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("bResult", true);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("bResult", false);
        r.addProperty("errMsg", msg);
        return r;
    }

    /** name=value pairs; a form decodes '+' as a space, a gateway query keeps it. */
    private static Map<String, String> parse(String text, boolean form) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String v = pair.substring(eq + 1);
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(form ? v : v.replace("+", "%2B"), "UTF-8"));
            }
        }
        return m;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "null";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
