// Stand-in for a second name of the JSON mapper; hands on to com.c.a.h (Gson).
package com.json.mapper;

public class JsonMapper {
    public <T> T fromJson(String json, Class<T> type) {
        return new com.c.a.h().a(json, type);
    }
}
