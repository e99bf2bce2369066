// Plain stand-in for the Weibo SDK's auth listener: a(Bundle) authorized, a() cancelled, a(c) failed.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface d {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.b.c exception);
}
