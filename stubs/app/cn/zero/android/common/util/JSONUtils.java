/*
 * Stand-in for cn.zero's JSONUtils (not served by any registry): turns a JSON object into a map
 * of its top-level keys to text (nested arrays and objects as their JSON text, JSON null as
 * "null"), and a JSON array of objects into a list of such maps.
 */
package cn.zero.android.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

	public static Map<String, String> parseKeyAndValueToMap(String jsonStr) {
		try {
			return toMap(new JSONObject(jsonStr));
		} catch (JSONException | NullPointerException e) {
			return new HashMap<String, String>();
		}
	}

	public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String jsonStr) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				list.add(toMap(array.getJSONObject(i)));
			}
		} catch (JSONException | NullPointerException e) {
			list.clear();
		}
		return list;
	}

	private static Map<String, String> toMap(JSONObject object) throws JSONException {
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, String.valueOf(object.get(key)));
		}
		return map;
	}
}
