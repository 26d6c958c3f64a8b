/*
 * Serializes any map to a JSON object string with one shared Gson; a map of "id" to 5 becomes
 * {"id":5}.
 */
package app.shared.common.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数转成 JSON，放进表单的 param 字段
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Map map) {
        return GSON.toJson(map);
    }
}
