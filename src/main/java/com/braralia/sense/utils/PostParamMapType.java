package com.braralia.sense.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Has no members. setSignedJsonParams uses its getType() result as the Map<String, Object> target type.
 */
final class PostParamMapType extends TypeToken<Map<String, Object>> {
   
}
