package com.obvadex.mediation.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Makes a server reply readable in the log.
 */
public class LogStringUtil {

    /**
     * JSON comes back indented; anything else as it came.
     */
    public static String format(String text) {
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toString(4);
            }
            if (value instanceof JSONArray) {
                return ((JSONArray) value).toString(4);
            }
        } catch (JSONException e) {
            // not JSON
        }
        return text;
    }
}
