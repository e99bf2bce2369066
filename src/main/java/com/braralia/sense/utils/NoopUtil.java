/*
 * Holds a tag and an init method whose body does nothing.
 */
package com.braralia.sense.utils;

public class NoopUtil {
	private static String TAG = NoopUtil.class.getSimpleName();

	public static void init() {
	}
}
