// Plain stand-in for the WeChat SDK's send-message request: a transaction, b message.
package com.tencent.mm.sdk.openapi;

public class c {
    public String a;
    public WXMediaMessage b;
}
