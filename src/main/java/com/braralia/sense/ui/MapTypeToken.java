package com.braralia.sense.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Carries the Map<String, Object> type for parsing the base delete parameters.
 */
final class MapTypeToken extends TypeToken<Map<String, Object>> {
	MapTypeToken(SettingActivity activity) {
	}
}
