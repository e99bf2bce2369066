// Stand-in for the JSON mapper's syntax exception: thrown when a body does not match the asked type.
package com.c.a;

public class u extends RuntimeException {
    public u(Throwable cause) {
        super(cause);
    }
}
