/*
 * Exposes one shared instance whose two methods are native: they take and return a String, and
 * their bodies live in a native library that must be loaded before either is called.
 */
package com.braralia.sense.utils;

/**
 * Bridge to the native library NetUtil loads ("hehe"). The library is not shipped, so NetUtil only
 * calls in here when it loaded and otherwise keeps values as given.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return instance;
    }

    /** Encrypts value. */
    public native String a(String value);

    /** Decrypts value. */
    public native String b(String value);
}
