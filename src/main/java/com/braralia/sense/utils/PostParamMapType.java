package com.braralia.sense.utils;

import java.util.Map;

/**
 * Has no members. setSignedJsonParams uses its b() result as the Map<String, Object> target type.
 */
final class PostParamMapType extends com.c.a.c.a_2<Map<String, Object>> {
   
}
