/*
 * Stand-in for the app's back-office server (not the real one): small JSON, crypto and date
 * helpers shared by the stand-in's classes.
 */
package backoffice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class J {
    static final Gson PLAIN = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    // ---- reading ----
    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject parse(String text) {
        JsonElement e = PLAIN.fromJson(text, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- writing ----
    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** Sets an amount keeping the field's JSON kind: a number stays a number, anything else becomes text. */
    static void amt(JsonObject o, String k, double v) {
        JsonElement old = o.get(k);
        if (old != null && old.isJsonPrimitive() && ((JsonPrimitive) old).isNumber()) o.addProperty(k, round2(v));
        else o.addProperty(k, money(v));
    }

    static double round2(double v) {
        return Math.round(v * 100 + (v >= 0 ? 1e-7 : -1e-7)) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round2(v));
    }

    static String qty(double v) {
        return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v);
    }

    // ---- dates ----
    static String fmt(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        return f.format(new Date(ms));
    }

    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** .NET JSON date, e.g. /Date(1700000000000+0800)/ */
    static String netDate(long ms) {
        int off = TimeZone.getDefault().getOffset(ms) / 60000;
        return String.format(Locale.ROOT, "/Date(%d%s%02d%02d)/", ms, off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60);
    }

    // ---- crypto (the reverse of the app's MyEncryptionAlgorithm) ----
    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** DES/CBC/PKCS5Padding with key = IV = the first 8 chars of the request's key, Base64 text in. */
    static String decrypt(String base64, String key) throws Exception {
        byte[] k = key.substring(0, 8).getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)), new IvParameterSpec(k, 0, 8));
        return new String(c.doFinal(Base64.getDecoder().decode(base64.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
    }
}
