/*
 * Volley request that sends an optional JSON body and turns the UTF-8 response body into T with
 * Gson. Callers build the body with setJsonParams or one of the signed variants before the request
 * is sent; getBody later reads the stored jsonParams string, so the last setter call wins. On the
 * response side parseNetworkResponse runs first and deliverResponse hands its value to the
 * listener, which receives null when the JSON does not fit T.
 */
package com.braralia.sense.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braralia.sense.models.BaseModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用Gson解析返回数据的网络请求
 */
public class GsonRequest<T> extends Request<T> {
    private static String logTag = GsonRequest.class.getSimpleName();

    private final Response.Listener<T> listener;
    private Gson gson;
    private Class<T> responseType;

    /**
     * 请求体的json参数通过 {@link #setJsonParams(Object, Type)} 设置
     */
    public GsonRequest(int method, String url, Class<T> responseType, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        gson = new Gson();
        this.responseType = responseType;
        this.listener = listener;
        // Volley's policy here is a 20000 ms first timeout and one retry; with a multiplier of 1.0
        // the retry's timeout grows by its own size to 40000 ms.
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    }

    public GsonRequest(String url, Class<T> responseType, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, responseType, listener, errorListener);
    }
    
    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // Decodes as UTF-8 whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");

            result = Response.success(gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException ex) {
            Logger.logError("与服务端数据结构不匹配");
            // A JSON mismatch is delivered as a success with a null value and no cache entry, so
            // the listener, not the error listener, sees it and must handle null.
            result = Response.success((T)null, null);
        }

        return result;
    }

    @Override
    public final String getBodyContentType() {
        // Declares the same UTF-8 charset that getBody() uses to encode the body.
        return "application/json; charset=UTF-8";
    }

    @Override
    protected final VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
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
    public final byte[] getBody() {
        try {
            // Without a prior setJsonParams call this is null, and the request carries no body.
            byte[] jsonBytes = jsonParams != null ? jsonParams
                    .getBytes("UTF-8") : null;
            return jsonBytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * typeOfSrc lets Gson serialize generic types; each call replaces any earlier body, including
     * a signature.
     */
    public final void setJsonParams(Object object, java.lang.reflect.Type typeOfSrc) {
    	jsonParams = gson.toJson(object, typeOfSrc);
    	// Assumes the serialized text ends in its closing brace. Dropping it and appending the
    	// base params turns {"a":1} into {"a":1, followed by that text, which must therefore close
    	// the object itself; an empty {} takes no comma.
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + ("{}".equals(jsonParams) ? "" : ",") + BaseModel.getBasePostParam();
    }
    
    public final void setSignedJsonParams(Object object, java.lang.reflect.Type typeOfSrc, String url, String key) {
    	setJsonParams(object, typeOfSrc);
    	Type typeOfMap = new PostParamMapType().getType(); 
    	// Re-reading the merged JSON makes the signature cover the base params as well; Gson maps
    	// numbers to Double here, so a value of 1 is signed as 1.0.
    	Map<String, Object> params = gson.fromJson(jsonParams,typeOfMap);
    	String sig = NetResponse.computeSignature("POST",url, params, key);
    	// Swaps the closing brace for the signature field, so {...,"x":2} becomes
    	// {...,"x":2,"sig":"<sig>"}.
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + "," 
    		+ "\"sig\":\""
    		+sig.concat("\"}");
    }
    public final void setSignedJsonParamsWithMethod(String method, Object object, java.lang.reflect.Type typeOfSrc, String url, String key) {
    	setJsonParams(object, typeOfSrc);
    	Type typeOfMap = new SignedParamMapType().getType(); 
    	Map<String, Object> params = gson.fromJson(jsonParams,typeOfMap);
    	// Same as setSignedJsonParams except the HTTP method in the signed string comes from the
    	// caller instead of POST.
    	String sig = NetResponse.computeSignature(method,url, params, key);
    	jsonParams = jsonParams.substring(0, jsonParams.length() - 1) + "," 
    		+ "\"sig\":\""
    		+sig.concat("\"}");
    }
    
    public final String getJsonParams() {
        return jsonParams;
    }
}
