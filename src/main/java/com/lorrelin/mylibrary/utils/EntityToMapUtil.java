/*
 * Copies each field declared on the object's own runtime class into a map keyed by field name.
 * Static fields are included and inherited ones are not. A null object yields null, and a field
 * that cannot be read is logged and left out.
 */
package com.lorrelin.mylibrary.utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class EntityToMapUtil {
	
	public static Map<String, Object> ConvertObjToMap(Object obj) {
		Map<String, Object> reMap = new HashMap<String, Object>();
		if (obj == null)
			return null;
		Field[] fields = obj.getClass().getDeclaredFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				try {
					Field field = obj.getClass().getDeclaredField(
							fields[i].getName());
					field.setAccessible(true);
					Object value = field.get(obj);
					reMap.put(fields[i].getName(), value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return reMap;
	}
	
	
}
