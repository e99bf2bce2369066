package com.braralia.sense.ui;

import java.util.Map;

/**
 * Carries the Map<String, Object> type for parsing the base delete parameters.
 */
final class MapTypeToken extends com.c.a.c.a_2<Map<String, Object>> {
	MapTypeToken(SettingActivity activity) {
	}
}
