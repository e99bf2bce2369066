package com.braralia.sense.utils;

import java.util.Map;

/**
 * Same shape as PostParamMapType; setSignedJsonParamsWithMethod uses it.
 */
final class SignedParamMapType extends com.c.a.c.a_2<Map<String, Object>> {
   
}
