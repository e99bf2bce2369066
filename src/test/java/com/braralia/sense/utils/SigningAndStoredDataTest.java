/*
 * Checks request signing, base request parameters and stored values against expectations computed
 * inside the test. expectedSig rebuilds the HMAC-SHA1 signature over the method, the encoded path
 * and the encoded sorted pairs. NetResponse's map and query variants and GsonRequest's signed JSON
 * bodies are compared to it. The file also covers PrefsStore round trips and clearAll, TimeUtil
 * formatting against the system clock, and MD5Util for strings and files.
 */
package com.braralia.sense.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.braralia.sense.App;
import com.braralia.sense.AppTest;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.KeepCareModel;
import com.braralia.sense.ui.RiskCheckActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SigningAndStoredDataTest extends AppTest {
    /**
     * The same path is used in expectedSig and in every signed call, so both sides build the same
     * path part of the base string.
     */
    private static final String PATH = "/1/account/7/action/iskeep";

    /** The documented signature, computed here apart from the app: METHOD&enc(path)&enc(pairs). */
    private static String expectedSig(String method, String pairs, String key) throws Exception {
        // URLEncoder turns the pair b=a b/c into b%3Da+b%2Fc, so the app's encoding of spaces and
        // slashes has to produce the same text for the signatures to be equal.
        String base = method + "&" + URLEncoder.encode(PATH, "UTF-8") + "&" + URLEncoder.encode(pairs, "UTF-8");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void signaturesSortKeysCaseSensitivelyAndSkipSigEmptyAndMalformedPairs() throws Exception {
        // A HashMap has no order, so the expected pairs fix it. Uppercase B sorts before a because
        // the sort is case-sensitive, and both sig and the empty e are dropped.
        Map<String, Object> params = new HashMap<>();
        params.put("b", "a b/c");
        params.put("B", "x");
        params.put("a", "1");
        params.put("sig", "old");
        params.put("e", "");
        assertEquals(expectedSig("PUT", "B=x&a=1&b=a b/c", "k3y"),
                NetResponse.computeSignature("PUT", PATH, params, "k3y"));

        // From the query, the bare c, the d=x=y pair with two equals signs, sig and the empty e
        // are all skipped, which leaves a=1&b=2.
        assertEquals(expectedSig("GET", "a=1&b=2", "k3y"),
                NetResponse.computeSignatureFromQuery("GET", PATH, "b=2&a=1&c&d=x=y&sig=abc&e=", "k3y"));
        // An empty query gives null rather than a signature over nothing.
        assertNull(NetResponse.computeSignatureFromQuery("GET", PATH, "", "k3y"));
    }

    @Test
    public void jsonBodiesCarryTheBaseParamsAndASigLastThatVerifies() throws Exception {
        String appId = PrefsStore.getAppId();
        String version = App.getAppContext().getPackageManager()
                .getPackageInfo(App.getAppContext().getPackageName(), 0).versionName;
        // GET carries appId then version as pairs, and DELETE carries the same values as a full
        // JSON object. POST drops the opening brace, so a model's members can be put in front of
        // it, as the next assertions show.
        assertEquals("appId=" + appId + "&version=" + version, BaseModel.getBaseGetParam());
        String whole = "{\"appId\":\"" + appId + "\",\"version\":\"" + version + "\"}";
        assertEquals(whole, BaseModel.getBaseDeleteParam());
        assertEquals(whole.substring(1), BaseModel.getBasePostParam());

        GsonRequest<Object> request = new GsonRequest<>(2, NetUtil.baseUrl + PATH, Object.class, r -> { }, e -> { });
        request.setJsonParams(new KeepCareModel("1"), KeepCareModel.class);
        assertEquals("{\"isKeepCare\":\"1\"," + whole.substring(1), request.getJsonParams());
        // A null field leaves no member, so the body is just the base object.
        request.setJsonParams(new KeepCareModel(null), KeepCareModel.class);
        assertEquals(whole, request.getJsonParams());

        // The signed pairs are sorted by key, so isKeepCare falls between appId and version even
        // though the body lists it first.
        String pairs = "appId=" + appId + "&isKeepCare=1&version=" + version;
        request.setSignedJsonParams(new KeepCareModel("1"), KeepCareModel.class, PATH, "k3y");
        // setSignedJsonParams signs as POST, and the method variant signs with whatever method it
        // is given.
        assertSignedLast(request, expectedSig("POST", pairs, "k3y"));
        request.setSignedJsonParamsWithMethod("PUT", new KeepCareModel("1"), KeepCareModel.class, PATH, "k3y");
        assertSignedLast(request, expectedSig("PUT", pairs, "k3y"));
    }

    private static void assertSignedLast(GsonRequest<?> request, String sig) {
        // A LinkedHashMap keeps the body's member order, so the key list check shows that sig is
        // written last.
        Map<String, String> members = new Gson().fromJson(new String(request.getBody(), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, String>>() { }.getType());
        assertEquals(List.of("isKeepCare", "appId", "version", "sig"), new ArrayList<>(members.keySet()));
        assertEquals(sig, members.get("sig"));
    }

    @Test
    public void storedValuesRoundTripAndClearAllStartsAFreshInstall() {
        Context context = App.getAppContext();
        // Read directly, to show that values land under this preferences file and key and not only
        // behind PrefsStore's getters.
        SharedPreferences raw = context.getSharedPreferences("com.braralia.sense", Context.MODE_PRIVATE);
        assertNull(PrefsStore.getReport(context));

        PrefsStore.setEmail(context, "user@example.com");
        assertEquals("user@example.com", raw.getString("email", null));
        assertEquals("user@example.com", PrefsStore.getEmail(context));
        PrefsStore.saveReport(context, new Gson().fromJson("{\"status\":1,\"riskLevel\":2}", CheckResponse.class));
        assertEquals(2, PrefsStore.getReport(context).getRiskLevel());

        // Seven increments read back as 5, so the counter stops at 5.
        for (int i = 0; i < 7; i++) {
            PrefsStore.incrementKeepCareFlag();
        }
        assertEquals(5, PrefsStore.getKeepCareFlag());

        PrefsStore.setAppId("old");
        RiskCheckActivity.checkResult = "3 risks";
        PrefsStore.clearAll(context);
        // clearAll issues a new numeric app id in place of "old", and it also resets the static
        // checkResult.
        assertTrue(PrefsStore.getAppId().matches("\\d+"));
        assertEquals("", PrefsStore.getEmail(context));
        assertNull(PrefsStore.getReport(context));
        assertEquals(0, PrefsStore.getKeepCareFlag());
        assertEquals("", RiskCheckActivity.checkResult);
    }

    @Test
    public void timesFormatWithPaddedMinutesAndHashesMatch() throws Exception {
        Calendar at = Calendar.getInstance();
        // Cleared first, so seconds and milliseconds are zero and only the fields that are set
        // count.
        at.clear();
        at.set(2015, Calendar.JANUARY, 5, 9, 7);
        // Month, day and hour are not padded, while minutes take two digits, so 9 hours 7 minutes
        // prints as 9:07.
        assertEquals("1-5 9:07", TimeUtil.formatTimestamp(Long.toString(at.getTimeInMillis())));
        at.set(2015, Calendar.OCTOBER, 20, 23, 45);
        // The test clock is set, so getTimestampString returns exactly this instant in
        // milliseconds.
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        assertEquals(Long.toString(at.getTimeInMillis()), TimeUtil.getTimestampString());
        assertEquals("10-20 23:45", TimeUtil.formatTimestamp(TimeUtil.getTimestampString()));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("md5", ".bin");
        Files.write(file.toPath(), data);
        StringBuilder hex = new StringBuilder();
        // The expected file hash is built here with MessageDigest as lower-case two-digit hex, the
        // same form that MD5Util's string result takes.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), MD5Util.md5(file));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
        file.delete();
    }
}
