/*
 * Parses a map value as a JSON list and reports whether that list has any entries.
 */
package com.example.sellshoes.Tools;

import cn.zero.android.common.util.JSONUtils;

import java.util.Map;

public class Toouitls {

	/** 该键的值是否为非空列表 */
	public static boolean IsList(Map<String, String> map, String key) {
		return !JSONUtils.parseKeyAndValueToMapList(map.get(key)).isEmpty();
	}
}
