/*
 * Holds the user record that storedUser parses from stored JSON; the record counts as absent when
 * id or hmacsha1Key is empty. mobile has no getter.
 */
package com.braralia.sense.models;

/**
 * 绑定账号后的用户信息：请求签名所需的 id 与 hmacsha1Key，以及已绑定的身份
 */
public class UserInfo {
    private String id;
    private String hmacsha1Key;
    private String email;
    private String sinaUserName;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getHmacsha1Key() {
        return hmacsha1Key;
    }

    public String getEmail() {
        return email;
    }

    public String getSinaUserName() {
        return sinaUserName;
    }
}
