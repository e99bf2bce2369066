/*
 * Holds an HTTP response's status, body bytes and headers, and computes request signatures.
 * computeSignatureFromQuery turns an a=1&b=2 query into a map and hands it to computeSignature.
 * That method sorts the keys, joins them into a parameter string, URL-encodes it together with the
 * URL, and passes METHOD&url&params with the key to AppHelper.hmacSha1.
 */
package com.braralia.sense.utils;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络响应数据：状态码、数据与响应头；另提供请求签名的计算。
 */
public class NetResponse {
	/** The HTTP status code. */
	public final int statusCode;
	/** Raw data from this response. */
	public final byte[] data;
	/** Response headers. */
	public final Map<String, String> headers;
	public final boolean notModified;

    /**
     * 将url中带过来的参数计算出对应的Signature
     * 
     * @return 参数串为空时返回 <code>null</code>
     */
    public static String computeSignatureFromQuery(String method, String url,
            String baseString, String encryptKey) {
        Map<String, Object> paramMap = null;
        if (!TextUtils.isEmpty(baseString)) {
            paramMap = new HashMap<String, Object>();
            String[] pair = baseString.split("&");
            for (int i = 0; i < pair.length; i++) {
                // Only pieces with exactly one = survive: in a=1&b&c=x=y&d= only a=1 is kept, and
                // values are not URL-decoded.
                String[] kv = pair[i].split("=");
                if (kv.length == 2) {
                    paramMap.put(kv[0], kv[1]);
                }
            }
        }
        
        return (paramMap == null) ? null : computeSignature(method, url, paramMap, encryptKey);
    }

	/**
	 * 按参数名排序后计算对应的Signature
	 * 
	 * @return 参数为 <code>null</code> 或计算失败时返回 <code>null</code>
	 */
	public static String computeSignature(String method,
			String url, Map<String, Object> paramMap, String encryptKey) {

		String encryptSig = null;
		if (paramMap != null) {
			// sort map
			Iterator<String> keyIt = paramMap.keySet().iterator();
			List<String> keys = new ArrayList<String>();
			while (keyIt.hasNext()) {
				String key = keyIt.next();
				// An existing sig entry is never part of what gets signed.
				if (!"sig".equals(key)) {
					keys.add(key);
				}
			}
			Collections.sort(keys, new ParamKeyComparator());

			// calculate param string
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				// Empty values are skipped, but a null value becomes the text null and is signed
				// as key=null.
				if (!TextUtils.isEmpty(String.valueOf(paramMap.get(key)))) {
					sb.append(key + "=" + paramMap.get(key)).append("&");
				}
			}
			String paramStr = sb.toString();
			paramStr = TextUtils.isEmpty(paramStr) ? paramStr
					: paramStr.substring(0, paramStr.length() - 1);// delete
																	// tail "&"

			String bs64ParamStr = URLEncoder.encode(paramStr);
			String url64 = URLEncoder.encode(url);

			// Example: POST, url /x and {b=2, a=1} give POST&%2Fx&a%3D1%26b%3D2.
			String encryptSigStr = method + "&" + url64 + "&" + bs64ParamStr;
			
			try {
				encryptSig = AppHelper.hmacSha1(encryptSigStr, encryptKey);

			} catch (Exception ex) {
				// Any failure while hashing yields null instead of throwing.
				encryptSig = null;
			}
		}
		return encryptSig;
	}

	public NetResponse(int statusCode, byte[] data,
			Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}

	public NetResponse(byte[] data, Map<String, String> headers) {
		// Defaults to status 200 and notModified false.
		this(200, data, headers, false);
	}
}
