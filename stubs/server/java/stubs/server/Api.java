// Part of the server stand-in (stubs/server): the endpoints on port 8080.
// Signed calls (the app's ApiRequest: form or query fields sig and data, data as k=v&k=v, answer
// {ret, msg, data:"k=v&..."}): userauth (the licence check: always refuses), feedback, check_update,
// number_check. Plain calls: weather/query, queryservice/query_bg, user/query, user/reportinfo/,
// snr/mark. Pages: help/NAME.html, the help screen's pages, from data/help.
package stubs.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api implements StandInServer.Endpoint {
    private final StandInServer server;

    Api(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(StandInServer.Request r) throws IOException {
        switch (r.path) {
            case "/v1/userauth": userauth(r); break;
            case "/v1/feedback": if (signed(r)) feedback(r); break;
            case "/v1/check_update": if (signed(r)) checkUpdate(r); break;
            case "/v1/number_check": if (signed(r)) numberCheck(r); break;
            case "/v1/weather/query": weather(r); break;
            case "/v1/queryservice/query_bg": backgrounds(r); break;
            case "/v1/user/query": userQuery(r); break;
            case "/v1/user/reportinfo/": userReport(r); break;
            case "/v1/snr/mark": mark(r); break;
            default: if (r.path.startsWith("/v1/help/")) help(r); else r.notFound();
        }
    }

    /** A page of the help screen, data/help/NAME.html. */
    private void help(StandInServer.Request r) throws IOException {
        String name = r.path.substring("/v1/help/".length());
        File page = new File(new File(server.data, "help"), name);
        if (!name.matches("[\\w-]+\\.html") || !page.isFile()) {
            r.notFound();
            return;
        }
        StandInServer.send(r.exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
    }

    /** The digest the native signer stand-in (stubs/native/signer.c) makes: MD5 hex of method+path+data. */
    static String sig(String method, String path, String data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((method + path + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sigOk(StandInServer.Request r) {
        String expected = sig(r.method.toLowerCase(Locale.ROOT), r.path.toLowerCase(Locale.ROOT),
                r.field("data").toLowerCase(Locale.ROOT));
        return expected.equals(r.field("sig"));
    }

    private static boolean signed(StandInServer.Request r) throws IOException {
        if (sigOk(r)) return true;
        r.reply(-2, "bad signature", "\"\"");
        return false;
    }

    /** The data field's k=v pairs; values stay as sent (feedback text comes URI-encoded inside). */
    private static Map<String, String> data(StandInServer.Request r) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        for (String pair : r.field("data").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return out;
    }

    private static String kv(String... pairs) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (b.length() > 0) b.append('&');
            b.append(pairs[i]).append('=').append(pairs[i + 1].replace("&", " ").replace("\n", " "));
        }
        return Json.quote(b.toString());
    }

    /** Licence check: like any licence server stand-in it knows no valid code, so it always refuses. */
    private void userauth(StandInServer.Request r) throws IOException {
        String sn = data(r).get("sn");
        if (!sigOk(r)) r.reply(-10000, "invalid request: bad signature", "\"\"");
        else if (sn == null || sn.isEmpty() || "null".equals(sn)) r.reply(-10000, "invalid request: no registration code", "\"\"");
        else r.reply(-10001, "registration code " + sn + " does not exist", "\"\"");
    }

    private synchronized void feedback(StandInServer.Request r) throws IOException {
        Map<String, String> d = data(r);
        String content = StandInServer.decode(d.containsKey("content") ? d.get("content") : "");
        if (content.trim().isEmpty()) {
            r.reply(-3, "empty feedback", "\"\"");
            return;
        }
        File store = new File(server.state, "feedback.txt");
        int id = store.exists() ? Files.readAllLines(store.toPath(), StandardCharsets.UTF_8).size() + 1 : 1;
        append(store, id + "\t" + StandInServer.decode(String.valueOf(d.get("contact"))) + "\t"
                + content.replace('\n', ' ') + "\t" + d.get("pkg") + "\t" + d.get("model") + "\t" + d.get("v"));
        r.reply(1, "thank you", kv("id", String.valueOf(id)));
    }

    /** versions.txt: "package code name description". */
    private void checkUpdate(StandInServer.Request r) throws IOException {
        String pkg = data(r).get("pkg");
        for (String[] row : table("versions.txt", 4)) {
            if (row[0].equals(pkg)) {
                r.reply(1, "ok", kv("name", row[2], "desc", row[3], "code", row[1]));
                return;
            }
        }
        r.reply(-4, "unknown package " + pkg, "\"\"");
    }

    /** numbers.txt: "number type result location". */
    private void numberCheck(StandInServer.Request r) throws IOException {
        String num = data(r).get("num");
        for (String[] row : table("numbers.txt", 4)) {
            if (row[0].equals(num)) {
                r.reply(1, "ok", kv("type", row[1], "result", row[2], "location", row[3], "from", "stand-in"));
                return;
            }
        }
        r.reply(0, "no record", kv("type", "0", "result", "", "location", "", "from", "stand-in"));
    }

    /** places.txt: "name-en name-zh lat lon weather-id temp min max aqi" (Celsius); the nearest place answers. */
    private void weather(StandInServer.Request r) throws IOException {
        Map<String, String> q = Json.parseObject(r.field("data"));
        if (q == null) q = r.fields;
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            r.reply(-1, "lat and lon are needed", null);
            return;
        }
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] row : table("places.txt", 9)) {
            double dLat = Math.toRadians(Double.parseDouble(row[2]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(row[3]) - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = row;
            }
        }
        if (best == null) {
            r.reply(-1, "no places", null);
            return;
        }
        boolean imperial = "imperial".equals(q.get("units"));
        String lang = q.get("lang");
        Map<String, Object> w = new LinkedHashMap<String, Object>();
        w.put("w", best[4]);
        w.put("c", lang != null && lang.startsWith("zh") ? best[1] : best[0]);
        w.put("t", temp(best[5], imperial));
        w.put("ti", temp(best[6], imperial));
        w.put("ta", temp(best[7], imperial));
        w.put("aqi", Double.parseDouble(best[8]));
        w.put("f", "stand-in");
        r.reply(0, "ok", Json.object(w));
    }

    private static Double temp(String celsius, boolean imperial) {
        double c = Double.parseDouble(celsius);
        return imperial ? 32 + 1.8 * c : c;
    }

    private void backgrounds(StandInServer.Request r) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String name : server.filesEndpoint().backgroundNames()) {
            if (list.length() > 0) list.append(',');
            list.append("{\"d\":").append(server.filesEndpoint().downloads(name)).append(",\"n\":").append(Json.quote(name)).append('}');
        }
        r.reply(0, "ok", "{\"f\":[" + list + "]}");
    }

    private File profile(String imei) {
        return new File(new File(server.state, "users"), imei.replaceAll("[^\\w.-]", "_") + ".json");
    }

    private void userQuery(StandInServer.Request r) throws IOException {
        String imei = r.field("imei");
        File f = profile(imei);
        if (imei.isEmpty() || !f.exists()) {
            r.reply(-1, "no profile for this device", null);
            return;
        }
        r.reply(0, "ok", Json.quote(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
    }

    /** data: the URL-encoded JSON profile {i,d,n,m,e,a,r}; kept per device id i. */
    private synchronized void userReport(StandInServer.Request r) throws IOException {
        Map<String, String> p = Json.parseObject(StandInServer.decode(r.field("data")));
        if (p == null || p.get("i") == null || p.get("i").isEmpty()) {
            r.reply(-1, "a profile with a device id is needed", null);
            return;
        }
        Map<String, Object> stored = new LinkedHashMap<String, Object>(p);
        try {
            stored.put("a", Long.parseLong(String.valueOf(p.get("a"))));
        } catch (NumberFormatException e) {
            stored.put("a", 0L);
        }
        String json = Json.object(stored);
        File f = profile(p.get("i"));
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        r.reply(0, "ok", Json.quote(json));
    }

    /** data: the URL-encoded JSON mark {n,m,t}; kept in marks.txt, answered with the mark count of n. */
    private synchronized void mark(StandInServer.Request r) throws IOException {
        Map<String, String> m = Json.parseObject(StandInServer.decode(r.field("data")));
        if (m == null || m.get("n") == null || m.get("n").isEmpty()) {
            r.reply(-1, "a number to mark is needed", null);
            return;
        }
        File store = new File(server.state, "marks.txt");
        append(store, m.get("n") + "\t" + m.get("t") + "\t" + m.get("m"));
        int count = 0;
        for (String line : Files.readAllLines(store.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(m.get("n") + "\t")) count++;
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>(m);
        out.put("c", count);
        r.reply(0, "ok", Json.quote(Json.object(out)));
    }

    /** Rows of a data file: blank and '#' lines skipped, split on spaces into at most n columns. */
    private List<String[]> table(String name, int n) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(new File(server.data, name).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] row = line.split("\\s+", n);
            if (row.length == n) rows.add(row);
        }
        return rows;
    }

    private static void append(File file, String line) throws IOException {
        file.getParentFile().mkdirs();
        Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
        w.write(line + "\n");
        w.close();
    }
}
