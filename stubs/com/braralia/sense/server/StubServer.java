/*
 * Serves the app's HTTP API from in-memory state. A JDK server on the loopback address and an
 * ephemeral port hands each exchange to handle. handle parses it into a Req and runs route while
 * holding the instance lock, so accounts, codes, feedbacks and nextId change for one request at a
 * time. An HttpError becomes its own status and any other runtime failure becomes 500, both sent
 * as {"error": ...}. Accounts are made by the sina and email/mobile sign-in routes, each with a
 * random 20-byte hex key, and most other routes go through signed, which checks the request's
 * HMAC-SHA1 sig. Scan reports, previews and deductions come from data.json and are filtered by the
 * identities an account has bound and by what it has ignored, deleted or operated.
 */
package com.braralia.sense.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own web service (NetUtil.baseUrl), which cannot be had here: a plain JDK HTTP server
 * on 127.0.0.1 that serves the app's requests from its data file (data.json) and the state it was sent.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();
    private static final String JSON = "application/json; charset=UTF-8";

    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<String, Account>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, List<String>> feedbacks = new HashMap<String, List<String>>();
    private long nextId = 10001;

    private StubServer(Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on an ephemeral port with the data file under stubs/ (relative to the project root). */
    public static StubServer start() throws IOException {
        return start(new File("stubs/com/braralia/sense/server/data.json"));
    }

    public static StubServer start(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return new StubServer(GSON.fromJson(text, Data.class));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The verification code last made for an email or mobile number (there is no mail or SMS). */
    public synchronized String codeFor(String emailOrMobile) {
        return codes.get(emailOrMobile);
    }

    public synchronized String keepCareOf(String accountId) {
        Account a = accounts.get(accountId);
        return a == null ? null : a.keepCare;
    }

    public synchronized String pushIdOf(String accountId) {
        Account a = accounts.get(accountId);
        return a == null ? null : a.pushId;
    }

    /** Contents of the feedbacks sent with that userId ("0" when not bound). */
    public synchronized List<String> feedbacksOf(String userId) {
        List<String> list = feedbacks.get(userId);
        return list == null ? Collections.<String>emptyList() : new ArrayList<String>(list);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer answer;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                answer = route(r);
            }
        } catch (HttpError e) {
            answer = json(e.status, Collections.singletonMap("error", e.getMessage()));
        } catch (RuntimeException e) {
            answer = json(500, Collections.singletonMap("error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        // A zero-length body is passed as -1, which the JDK server takes as "no body"; passing 0
        // would switch it to chunked encoding instead.
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer route(Req r) {
        String[] p;
        if (r.is("GET", "/1/app/menu") != null) {
            return json(data.menu);
        }
        if (r.is("GET", "/1/system/apk/version") != null) {
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("versionCode", data.version.versionCode);
            info.put("url", baseUrl() + "/files/sense.apk");
            info.put("md5", md5Hex(apkBytes()));
            return json(info);
        }
        if (r.is("GET", "/files/sense.apk") != null) {
            return new Answer(200, "application/vnd.android.package-archive", apkBytes());
        }
        // The avatar name without ".png" must be an existing account id, so "10001.png" needs
        // account 10001; any other name falls through to the final 404.
        if ((p = r.is("GET", "/images/avatar/*")) != null && p[0].endsWith(".png")
                && accounts.containsKey(p[0].substring(0, p[0].length() - 4))) {
            return png(p[0]);
        }
        if ((p = r.is("GET", "/images/previews/*")) != null && p[0].endsWith(".png")
                && findPreview(p[0].substring(0, p[0].length() - 4)) != null) {
            return png(p[0]);
        }
        if (r.is("POST", "/1/account/sina") != null) {
            String uid = required(r, "uid");
            Account a = accountFor(r);
            a.sinaUid = uid;
            a.sinaName = data.weiboUsers.containsKey(uid) ? data.weiboUsers.get(uid) : uid;
            return json(userInfo(a, true));
        }
        if ((p = r.is("POST", "/1/account/*/verifycode")) != null && isCodeType(p[0])) {
            String address = required(r, p[0]);
            // Makes a zero-padded six-digit code, so 42 becomes "000042", and replaces any earlier
            // code for that address.
            codes.put(address, String.format("%06d", random.nextInt(1000000)));
            return json(Collections.singletonMap(p[0], address));
        }
        if ((p = r.is("POST", "/1/account/*")) != null && isCodeType(p[0])) {
            String address = required(r, p[0]);
            String code = codes.get(address);
            if (code == null || !code.equals(r.param("code"))) {
                throw new HttpError(400, "wrong code");
            }
            Account a = accountFor(r);
            if (p[0].equals("email")) {
                a.email = address;
            } else {
                a.mobile = address;
            }
            return json(userInfo(a, true));
        }
        if (r.is("POST", "/1/account/email/action/isactivate") != null) {
            Account a = byAppId(r.param("appId"));
            String email = r.param("email");
            return a != null && email != null && email.equals(a.email) ? json(userInfo(a, true))
                    : json(new LinkedHashMap<String, Object>());
        }
        if (r.is("POST", "/1/feedbacks") != null) {
            String userId = required(r, "userId");
            if (!feedbacks.containsKey(userId)) {
                feedbacks.put(userId, new ArrayList<String>());
            }
            feedbacks.get(userId).add(r.param("content"));
            return result(true);
        }
        if ((p = r.is("GET", "/1/account/*")) != null) {
            return json(userInfo(signed(r, p[0]), false));
        }
        if ((p = r.is("DELETE", "/1/account/*")) != null) {
            accounts.remove(signed(r, p[0]).id);
            return result(true);
        }
        if ((p = r.is("PUT", "/1/account/*/action/iskeep")) != null) {
            signed(r, p[0]).keepCare = r.param("isKeepCare");
            return result(true);
        }
        if ((p = r.is("PUT", "/1/account/*/action/push")) != null) {
            Account a = signed(r, p[0]);
            String pushId = r.param("pushId");
            if (pushId == null || pushId.isEmpty()) {
                return result(false);
            }
            a.pushId = pushId;
            return result(true);
        }
        if ((p = r.is("DELETE", "/1/account/*/action/cancel")) != null) {
            return result(unbind(signed(r, p[0]), String.valueOf(r.param("type"))));
        }
        if ((p = r.is("POST", "/1/account/*/action/check")) != null) {
            Account a = signed(r, p[0]);
            a.jobId = "job" + (nextId++);
            a.polls = 0;
            return json(Collections.singletonMap("requestId", Collections.singletonList(a.jobId)));
        }
        if ((p = r.is("GET", "/1/account/*/check")) != null) {
            return json(poll(signed(r, p[0])));
        }
        if ((p = r.is("GET", "/1/account/*/avatar")) != null) {
            Account a = signed(r, p[0]);
            return json(Collections.singletonMap("avatar", baseUrl() + "/images/avatar/" + a.id + ".png"));
        }
        if ((p = r.is("GET", "/1/catalogs/*")) != null) {
            Account a = signed(r, null);
            Exposure e = exposureOf(a, p[0]);
            if (e == null) {
                throw new HttpError(404, "no such catalog");
            }
            return json(item(a, e));
        }
        if ((p = r.is("PUT", "/1/catalogs/*/action/ignore")) != null) {
            Account a = signed(r, null);
            boolean found = false;
            // An item id, or a risk type's catalog id ("<account>-<riskTypeId>", from the main screen) for all its items.
            for (Exposure e : data.exposures) {
                if ((e.id.equals(p[0]) || p[0].equals(a.id + "-" + e.riskTypeId)) && owns(a, e.identity)) {
                    found = true;
                    a.ignored.add(e.id);
                }
            }
            return result(found);
        }
        if ((p = r.is("DELETE", "/1/catalogs/previews/*")) != null) {
            Account a = signed(r, null);
            Exposure e = findPreview(p[0]);
            boolean ok = e != null && owns(a, e.identity) && preview(e, p[0]).canDel == 1;
            // add returns false for a preview that is already deleted, so a second delete answers
            // result false.
            return result(ok && a.deletedPreviews.add(p[0]));
        }
        if ((p = r.is("GET", "/1/risktypes/*/cases")) != null) {
            signed(r, null);
            Map<String, String> c = data.cases.get(p[0]);
            if (c == null) {
                throw new HttpError(404, "no cases for that risk type");
            }
            return json(c);
        }
        if (r.is("GET", "/1/deductions") != null) {
            Account a = signed(r, null);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (DeductionData d : pendingDeductions(a)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", d.id);
                m.put("catalogId", d.catalogId);
                m.put("content", d.content);
                m.put("operations", d.operations);
                list.add(m);
            }
            return json(Collections.singletonMap("deduction", list));
        }
        if ((p = r.is("PUT", "/1/deductions/*/action/operate")) != null) {
            Account a = signed(r, null);
            String name = r.param("operateName");
            for (DeductionData d : pendingDeductions(a)) {
                if (d.id.equals(p[0])) {
                    for (Map<String, String> op : d.operations) {
                        if (op.get("name").equals(name)) {
                            return result(a.operatedDeductions.add(d.id));
                        }
                    }
                }
            }
            return result(false);
        }
        throw new HttpError(404, "not found: " + r.method + " " + r.path);
    }

    // ---- accounts and signatures

    private static boolean isCodeType(String type) {
        return type.equals("email") || type.equals("mobile");
    }

    private static String required(Req r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "missing " + name);
        }
        return value;
    }

    private Account byAppId(String appId) {
        for (Account a : accounts.values()) {
            if (a.appId.equals(appId)) {
                return a;
            }
        }
        return null;
    }

    /** The account of the request's appId, made (with a fresh key) when there is none yet. */
    private Account accountFor(Req r) {
        String appId = required(r, "appId");
        Account a = byAppId(appId);
        if (a == null) {
            byte[] key = new byte[20];
            random.nextBytes(key);
            a = new Account(String.valueOf(nextId++), appId, hex(key));
            accounts.put(a.id, a);
        }
        return a;
    }

    private static Map<String, Object> userInfo(Account a, boolean withKey) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", a.id);
        if (withKey) {
            m.put("hmacsha1Key", a.key);
        }
        m.put("email", a.email);
        m.put("mobile", a.mobile);
        m.put("sinaUserName", a.sinaName);
        return m;
    }

    private static boolean unbind(Account a, String type) {
        boolean bound;
        if (type.equals("email")) {
            bound = a.email != null;
            a.email = null;
        } else if (type.equals("mobile")) {
            bound = a.mobile != null;
            a.mobile = null;
        } else if (type.equals("sina")) {
            bound = a.sinaUid != null;
            a.sinaUid = null;
            a.sinaName = null;
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * The account named by the path id (else the userId parameter), once the request's sig matches the one made
     * with its key; 401 otherwise.
     */
    private Account signed(Req r, String pathId) {
        String id = pathId != null ? pathId : r.param("userId");
        Account a = id == null ? null : accounts.get(id);
        if (a == null) {
            throw new HttpError(401, "unknown account");
        }
        Map<String, Object> params = new HashMap<String, Object>();
        String sig = null;
        // A JSON body that holds sig is checked over all its members. Otherwise the raw, still
        // percent-encoded query pairs are used, and only sig itself is decoded. Pairs with an
        // empty value or a second '=' are dropped here.
        if (r.json != null && r.json.containsKey("sig")) {
            params.putAll(r.json);
            sig = params.get("sig") == null ? null : String.valueOf(params.get("sig"));
        } else if (r.rawQuery != null) {
            for (String pair : r.rawQuery.split("&")) {
                String[] kv = pair.split("=");
                if (kv.length == 2) {
                    params.put(kv[0], kv[1]);
                }
            }
            sig = params.get("sig") == null ? null : decode((String) params.get("sig"));
        }
        String expected = sign(r.method, r.path, params, a.key);
        if (sig == null || !MessageDigest.isEqual(sig.getBytes(StandardCharsets.UTF_8),
                expected.getBytes(StandardCharsets.UTF_8))) {
            throw new HttpError(401, "bad signature");
        }
        return a;
    }

    /** DESIGN.md "Request signing": sorted non-empty pairs without sig, then HMAC-SHA1 of METHOD&path&pairs. */
    static String sign(String method, String path, Map<String, Object> params, String key) {
        List<String> keys = new ArrayList<String>(params.keySet());
        keys.remove("sig");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            String v = String.valueOf(params.get(k));
            if (!v.isEmpty()) {
                sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v);
            }
        }
        try {
            // For example, GET /1/account/10001 with a=1 and b=2 signs the text
            // "GET&%2F1%2Faccount%2F10001&a%3D1%26b%3D2".
            String text = method + "&" + URLEncoder.encode(path, "UTF-8") + "&" + URLEncoder.encode(sb.toString(), "UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- scans and the data they work on

    private static final String[] PROGRESS_TYPES = {"email", "mobile", "sina"};

    /** Bound identities as {type, value used for matching, text to show}. */
    private static List<String[]> identities(Account a) {
        List<String[]> list = new ArrayList<String[]>();
        String[] values = {a.email, a.mobile, a.sinaUid};
        String[] shown = {a.email, a.mobile, a.sinaName};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                list.add(new String[] {PROGRESS_TYPES[i], values[i], shown[i]});
            }
        }
        return list;
    }

    private static boolean owns(Account a, Identity id) {
        for (String[] mine : identities(a)) {
            if (mine[0].equals(id.type) && mine[1].equalsIgnoreCase(id.value)) {
                return true;
            }
        }
        return false;
    }

    /** Each poll advances the latest job: three running steps, then the finished report. */
    private Map<String, Object> poll(Account a) {
        Map<String, Object> res = new LinkedHashMap<String, Object>();
        List<String[]> ids = identities(a);
        if (a.jobId == null || ids.isEmpty()) {
            res.put("status", 2);
            res.put("statusDescs", Collections.singletonList(a.jobId == null ? "没有进行中的检测" : "没有绑定可检测的账号"));
            return res;
        }
        a.polls++;
        if (a.polls <= 3) {
            // The running steps cycle over the bound identities. With two bound, polls 1 to 3 show
            // the first, the second, then the first again, at progress 25, 50 and 75. From the
            // fourth poll on, the finished report is returned.
            String[] id = ids.get((a.polls - 1) % ids.size());
            String label = id[0].equals("email") ? "邮箱" : id[0].equals("mobile") ? "手机号" : "新浪微博";
            res.put("status", 0);
            res.put("statusDescs", Collections.singletonList("正在检查" + label + " " + id[2]));
            res.put("statusProgress", String.valueOf(25 * a.polls));
            return res;
        }
        List<Map<String, Object>> content = new ArrayList<Map<String, Object>>();
        int count = 0;
        for (RiskType t : data.riskTypes) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Exposure e : data.exposures) {
                if (t.id.equals(e.riskTypeId) && owns(a, e.identity) && !a.ignored.contains(e.id)) {
                    items.add(item(a, e));
                }
            }
            if (!items.isEmpty()) {
                Map<String, Object> c = new LinkedHashMap<String, Object>();
                c.put("id", a.id + "-" + t.id);
                c.put("riskType", t);
                c.put("totalCatalog", items.size());
                c.put("catalogs", items);
                c.put("userId", a.id);
                c.put("endCatalogId", items.get(items.size() - 1).get("id"));
                content.add(c);
                count += items.size();
            }
        }
        res.put("content", content);
        res.put("status", 1);
        res.put("statusDescs", Collections.singletonList("检测完成"));
        res.put("hashCode", md5Hex(GSON.toJson(content).getBytes(StandardCharsets.UTF_8)));
        res.put("statusProgress", "100");
        // The risk level comes from the total item count: 0 gives 0, 1–2 gives 1, 3–5 gives 2, and
        // 6 or more gives 3.
        res.put("riskLevel", count == 0 ? 0 : count <= 2 ? 1 : count <= 5 ? 2 : 3);
        return res;
    }

    private Map<String, Object> item(Account a, Exposure e) {
        Map<String, Object> value = new LinkedHashMap<String, Object>();
        value.put("value", e.value);
        value.put("lat", e.lat);
        value.put("lng", e.lng);
        List<Map<String, Object>> previews = new ArrayList<Map<String, Object>>();
        for (PreviewData p : e.previews) {
            if (!a.deletedPreviews.contains(p.id)) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", p.id);
                m.put("screenshot", baseUrl() + "/images/previews/" + p.id + ".png");
                m.put("link", p.link);
                m.put("comeFrom", p.comeFrom);
                m.put("canDel", p.canDel);
                previews.add(m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", e.id);
        m.put("value", value);
        m.put("previews", previews);
        m.put("suggest", e.suggest);
        return m;
    }

    private Exposure exposureOf(Account a, String id) {
        for (Exposure e : data.exposures) {
            if (e.id.equals(id) && owns(a, e.identity)) {
                return e;
            }
        }
        return null;
    }

    private Exposure findPreview(String previewId) {
        for (Exposure e : data.exposures) {
            if (preview(e, previewId) != null) {
                return e;
            }
        }
        return null;
    }

    private static PreviewData preview(Exposure e, String previewId) {
        for (PreviewData p : e.previews) {
            if (p.id.equals(previewId)) {
                return p;
            }
        }
        return null;
    }

    private List<DeductionData> pendingDeductions(Account a) {
        List<DeductionData> list = new ArrayList<DeductionData>();
        for (DeductionData d : data.deductions) {
            if (owns(a, d.identity) && !a.operatedDeductions.contains(d.id)) {
                list.add(d);
            }
        }
        return list;
    }

    // ---- answers

    private byte[] apkBytes() {
        return data.version.content.getBytes(StandardCharsets.UTF_8);
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    private static Answer png(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Answer(200, "image/png", out.toByteArray());
    }

    private static Answer json(Object body) {
        return json(200, body);
    }

    private static Answer json(int status, Object body) {
        return new Answer(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer result(boolean ok) {
        return json(Collections.singletonMap("result", ok));
    }

    private static String md5Hex(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Percent-decoding only: a literal '+' stays '+'. */
    private static String decode(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            throw new HttpError(400, "bad encoding");
        }
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, raw path and query, and the JSON body parsed as the app parses it for signing. */
    private static final class Req {
        final String method;
        final String path;
        final String rawQuery;
        final Map<String, Object> json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            try {
                json = body.isEmpty() ? null : GSON.<Map<String, Object>>fromJson(body, MAP_TYPE);
            } catch (JsonParseException e) {
                throw new HttpError(400, "body is not a JSON object");
            }
        }

        /** The path's '*' segments (decoded) when method and path match the pattern, else null. */
        String[] is(String method, String pattern) {
            String[] want = pattern.split("/");
            String[] got = path.split("/");
            // split drops trailing empty strings, so "/1/app/menu/" still matches "/1/app/menu";
            // an empty segment never fills a '*'.
            if (!this.method.equals(method) || want.length != got.length) {
                return null;
            }
            List<String> captured = new ArrayList<String>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("*") && !got[i].isEmpty()) {
                    captured.add(decode(got[i]));
                } else if (!want[i].equals(got[i])) {
                    return null;
                }
            }
            return captured.toArray(new String[0]);
        }

        /** A body member, else a (decoded) query parameter. */
        String param(String name) {
            // Once a JSON body is present, the query is never read, even for a name the body
            // lacks.
            if (json != null) {
                Object v = json.get(name);
                return v == null ? null : String.valueOf(v);
            }
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).equals(name)) {
                        return decode(pair.substring(eq + 1));
                    }
                }
            }
            return null;
        }
    }

    private static final class Account {
        final String id;
        final String appId;
        final String key;
        String email;
        String mobile;
        String sinaUid;
        String sinaName;
        String keepCare;
        String pushId;
        String jobId;
        int polls;
        final Set<String> ignored = new HashSet<String>();
        final Set<String> deletedPreviews = new HashSet<String>();
        final Set<String> operatedDeductions = new HashSet<String>();

        Account(String id, String appId, String key) {
            this.id = id;
            this.appId = appId;
            this.key = key;
        }
    }

    // ---- the data file (data.json)

    private static final class Data {
        List<RiskType> riskTypes;
        Map<String, Map<String, String>> cases;
        List<Exposure> exposures;
        List<DeductionData> deductions;
        List<Map<String, String>> menu;
        Map<String, String> weiboUsers;
        VersionData version;
    }

    private static final class RiskType {
        String id;
        int code;
        String displayName;
    }

    private static final class Identity {
        String type;
        String value;
    }

    private static final class Exposure {
        String id;
        Identity identity;
        String riskTypeId;
        String value;
        double lat;
        double lng;
        String suggest;
        List<PreviewData> previews;
    }

    private static final class PreviewData {
        String id;
        String link;
        String comeFrom;
        int canDel;
    }

    private static final class DeductionData {
        String id;
        Identity identity;
        String catalogId;
        String content;
        List<Map<String, String>> operations;
    }

    private static final class VersionData {
        int versionCode;
        String content;
    }
}
