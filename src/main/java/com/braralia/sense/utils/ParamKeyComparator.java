/*
 * Sorts signature keys by String.compareTo, case-sensitive, so uppercase keys precede lowercase
 * ones.
 */
package com.braralia.sense.utils;

import java.util.Comparator;

final class ParamKeyComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		return ((String) o1).compareTo((String) o2);
	}
}
