// Stand-in for the shop's backend server: request and answer helpers shared by the command classes
// (lenient field reading, refusals, paging, money, time and md5).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

final class Api {
    static final int PAGE_SIZE = 10;

    private Api() {
    }

    /** One command: reads the request, changes the store, returns the answer (or throws Fail). */
    interface Handler {
        Row run(Store s, Req r);
    }

    /** A refused request: answered with this result code ("1" unless given) and note. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String result;

        Fail(String note) {
            this("1", note);
        }

        Fail(String result, String note) {
            super(note, null, false, false);
            this.result = result;
        }
    }

    /** The request JSON; every plain value is read back as a trimmed string. */
    static final class Req {
        final JsonObject o;

        Req(JsonObject o) {
            this.o = o;
        }

        String str(String k) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        boolean has(String k) {
            return o.has(k) && !o.get(k).isJsonNull();
        }

        String need(String k) {
            String v = str(k);
            if (v.isEmpty() || v.equals("null")) throw new Fail("缺少参数：" + k);
            return v;
        }

        /** A list of strings: a JSON array, an array written as a string, or one plain value. */
        List<String> list(String k) {
            List<String> out = new ArrayList<String>();
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonPrimitive()) {
                String v = e.getAsString().trim();
                if (v.startsWith("[")) {
                    try {
                        e = new JsonParser().parse(v);
                    } catch (RuntimeException bad) {
                        throw new Fail("参数格式错误：" + k);
                    }
                } else {
                    if (!v.isEmpty()) out.add(v);
                    return out;
                }
            }
            if (!e.isJsonArray()) throw new Fail("参数格式错误：" + k);
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && !x.getAsString().trim().isEmpty()) out.add(x.getAsString().trim());
            }
            return out;
        }

        /** A list of objects (e.g. evaluateList). */
        List<Req> objects(String k) {
            List<Req> out = new ArrayList<Req>();
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = new JsonParser().parse(e.getAsString());
            }
            if (e == null || !e.isJsonArray()) return out;
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                if (!x.isJsonObject()) throw new Fail("参数格式错误：" + k);
                out.add(new Req(x.getAsJsonObject()));
            }
            return out;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(str("nowPage")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /** A JSON object under construction, fields in the order put. */
    static class Row extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        Row with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    static Row ok() {
        return ok("成功");
    }

    static Row ok(String note) {
        return new Row().with("result", "0").with("resultNote", note);
    }

    // ---- paging (10 a page) ----

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static int totalPage(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    // ---- money ----

    static BigDecimal money(String text, String note) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(note);
        }
    }

    static String fmt(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String signed(BigDecimal v) {
        return (v.signum() >= 0 ? "+" : "") + fmt(v);
    }

    static int toInt(String text, int dflt) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** A star score: rating bars send "4.0" (the rider's) as well as "4"; rounded, dflt when no number. */
    static int toScore(String text, int dflt) {
        try {
            return Math.round(Float.parseFloat(text.trim()));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String plusMinutes(String time, int minutes) {
        Date d = parseTime(time);
        if (d == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(d.getTime() + minutes * 60000L));
    }

    static Date parseTime(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    // ---- text ----

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String plainAreaCode(String areaCode) {
        return areaCode == null ? "" : areaCode.replace("+", "").trim();
    }

    static boolean isPhone(String phone) {
        return phone.matches("\\d{5,15}");
    }
}
