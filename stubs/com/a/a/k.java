// Stand-in for the HTTP queue's parse error.
package com.a.a;

public class k extends v {
    public k(Throwable cause) {
        super(cause);
    }
}
