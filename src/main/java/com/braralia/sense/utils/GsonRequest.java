package com.braralia.sense.utils;

import com.a.a.v;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braralia.sense.models.BaseModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用Gson解析返回数据的网络请求
 */
public class GsonRequest<T> extends com.a.a.l<T> {
    /**
     * Parses response bodies into responseType and can build a JSON request body that may carry a
     * "sig" field.
     */
    private static String logTag = GsonRequest.class.getSimpleName();

    private final com.a.a.q<T> listener;
    private Gson gson;
    private Class<T> responseType;

    /**
     * 请求体的json参数通过 {@link #setJsonParams(Object, Type)} 设置
     */
    public GsonRequest(int method, String url, Class<T> responseType, com.a.a.q<T> listener,
            com.a.a.p errorListener) {
        super(method, url, errorListener);
        String.format("%s:%s", "url", url);
        gson = new Gson();
        this.responseType = responseType;
        this.listener = listener;
        a(new com.a.a.s(20000, 1, 1.0f));
    }

    public GsonRequest(String url, Class<T> responseType, com.a.a.q<T> listener,
            com.a.a.p errorListener) {
        this(0, url, responseType, listener, errorListener);
    }
    
    @Override
    protected final com.d.c.a_2<T> a(NetResponse response) {
        com.d.c.a_2<T> result;
        try {
            String.format("%s:%d", "statusCode", Integer.valueOf(response.statusCode));
            // UTF-8 is a charset every Java platform must support, so the
            // UnsupportedEncodingException branch is not expected in practice.
            String json = new String(response.data, "UTF-8");
            String.format("%s:%s", "jsonString", json);

            result = com.d.c.a_2.a(gson.fromJson(json, responseType),
                    android.support.v4.app.f.a(response));

        } catch (UnsupportedEncodingException e) {
            result = com.d.c.a_2.a(new com.a.a.k(e));
        } catch (JsonSyntaxException ex) {
            // A body whose structure doesn't match responseType is logged and gives a null value,
            // not the error result built for encoding failures.
            Logger.logError("与服务端数据结构不匹配");
            result = com.d.c.a_2.a((T)null, null);
        }

        return result;
    }

    @Override
    public final String h() {
        // Declares the same UTF-8 charset that i() uses to encode the body.
        return new StringBuilder().append("application/json; charset=UTF-8").toString();
    }

    @Override
    protected final v a(v volleyError) {
        String.valueOf(volleyError);
        return super.a(volleyError);
    }

    @Override
    protected final void a(T response) {
        listener.a(response);
    }

    private String jsonParams;
    /**
     * {@inheritDoc}
     * <p>
     * 这里我们会放一些json参数
     * 
     * @return byte[]
     */
    @Override
    public final byte[] i() {
        try {
            // Returns null when no JSON parameters were set.
            byte[] jsonBytes = jsonParams != null ? jsonParams
                    .getBytes("UTF-8") : null;
            return jsonBytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    public final void setJsonParams(Object object, java.lang.reflect.Type typeOfSrc) {
    	jsonParams = gson.toJson(object, typeOfSrc);
    	// Assumes the serialized text ends in its closing brace. Dropping it and appending the
    	// base params turns {"a":1} into {"a":1, followed by that text, which must therefore close
    	// the object itself; an empty {} takes no comma.
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + ("{}".equals(jsonParams) ? "" : ",") + BaseModel.getBasePostParam();
    	new StringBuilder("mJsonParams:").append(jsonParams);
    }
    
    public final void setSignedJsonParams(Object object, java.lang.reflect.Type typeOfSrc, String url, String key) {
    	setJsonParams(object, typeOfSrc);
    	Type typeOfMap = new PostParamMapType().getType(); 
    	// Parses the merged body back so the signature also covers the base params;
    	// computeSignature skips any "sig" key.
    	Map<String, Object> params = gson.fromJson(jsonParams,typeOfMap);
    	String sig = NetResponse.computeSignature("POST",url, params, key);
    	// Same brace stripping as setJsonParams, so "sig" becomes the last field. A null signature
    	// throws at concat.
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + "," 
    		+ "\"sig\":\""
    		+sig.concat("\"}");
    	new StringBuilder("mJsonParams:").append(jsonParams);
    }
    public final void setSignedJsonParamsWithMethod(String method, Object object, java.lang.reflect.Type typeOfSrc, String url, String key) {
    	// Same as setSignedJsonParams, except that the method in the signed string comes from the
    	// caller instead of "POST".
    	setJsonParams(object, typeOfSrc);
    	Type typeOfMap = new SignedParamMapType().getType(); 
    	Map<String, Object> params = gson.fromJson(jsonParams,typeOfMap);
    	String sig = NetResponse.computeSignature(method,url, params, key);
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + "," 
    		+ "\"sig\":\""
    		+sig.concat("\"}");
    	new StringBuilder("mJsonParams:").append(jsonParams);
    }
    
    public final String getJsonParams() {
        return jsonParams;
    }
}
