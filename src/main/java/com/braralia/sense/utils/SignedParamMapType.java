/*
 * Gson type token for Map<String, Object>, used by setSignedJsonParamsWithMethod.
 */
package com.braralia.sense.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class SignedParamMapType extends TypeToken<Map<String, Object>> {
   
}
