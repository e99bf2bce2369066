// Stand-in for the image loader's loading listener: a() loading complete, b() loading failed.
package com.e.a.b.f;

public interface a_2 {
    void a();

    void b();
}
