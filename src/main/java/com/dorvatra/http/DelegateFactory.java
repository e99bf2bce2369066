/*
 * Loads className through the context's class loader, or this class's own when the context is
 * null. On any failure it falls back to defaultClass, logs the chosen class under tag, and builds
 * it with a no-argument constructor.
 */
package com.dorvatra.http;

import android.content.Context;
import android.util.Log;

/**
 * Creates a service delegate: the named class when it can be loaded, else the default class.
 */
final class DelegateFactory {

    Object create(Context context, String name, String tag, Class defaultClass, String className)
            throws Exception {
        Class cls;
        try {
            ClassLoader loader = context != null ? context.getClassLoader()
                    : DelegateFactory.class.getClassLoader();
            cls = Class.forName(className, true, loader);
        } catch (Throwable ex) {
            cls = defaultClass;
        }
        Log.i(tag, name + ": " + cls.getName());
        return cls.getDeclaredConstructor().newInstance();
    }
}
