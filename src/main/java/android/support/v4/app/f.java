package android.support.v4.app;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.braralia.sense.App;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helper: the request queue, toasts, and the HMAC-SHA1 request signature.
 */
public final class f {
    private static f instance;
    private final RequestQueue queue;

    private f(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /** Sets up the request queue; called once from App.onCreate. */
    public static void a(Context context) {
        instance = new f(context.getApplicationContext());
    }

    public static f a() {
        return instance;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }

    public static void a(Request<?> request, Object tag) {
        request.setTag(tag);
        instance.a(request);
    }

    /** Drops the requests added with this tag that have not been answered yet. */
    public static void c(Object tag) {
        instance.queue.cancelAll(tag);
    }

    public static void a(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void b(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void b(String text) {
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    /** Base64 (no wrap) of HMAC-SHA1 over text, keyed with key. */
    public static String a(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
