// Stand-in for the animation library's animator listener: a start, c end, b cancel, d repeat.
package com.d.a;

public interface b_2 {
    void a(a_2 animator);

    void b(a_2 animator);

    void c(a_2 animator);

    void d(a_2 animator);
}
