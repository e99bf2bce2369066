/*
 * Builds the two parameters every request carries, the stored app id and the installed version
 * name, and renders them three ways. baseParams reads both again on each call into an
 * insertion-ordered map, so appId always comes before version in every form. The query form joins
 * the pairs with '&'. The full JSON form is Gson's rendering of that map. The tail form is the
 * same JSON with its first character dropped.
 */
package com.braralia.sense.models;

import com.braralia.sense.App;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每个请求都带的基础参数：应用 id 与版本，分别给出查询串、JSON 结尾与完整 JSON 三种形式
 */
public class BaseModel {

    private static Map<String, String> baseParams() {
        // Insertion order matters: the query string built from this map is what signedUrl in the
        // main screen signs.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appId", PrefsStore.getAppId());
        params.put("version", NetUtil.getVersionName(App.getAppContext()));
        return params;
    }

    /**
     * 例如 "appId=1&version=1.0"
     */
    public static String getBaseGetParam() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : baseParams().entrySet()) {
            // The separator goes only between pairs, so the result has no leading or trailing '&'.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values are appended as they are, with no URL encoding.
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 去掉开头的 "{"，接在另一个对象的成员之后并闭合它，例如 "\"appId\":\"1\",\"version\":\"1.0\"}"
     */
    public static String getBasePostParam() {
        return getBaseDeleteParam().substring(1);
    }

    /**
     * 完整的 JSON 对象，例如 "{\"appId\":\"1\",\"version\":\"1.0\"}"
     */
    public static String getBaseDeleteParam() {
        return new Gson().toJson(baseParams());
    }
}
