package com.lorrelin.repast.zbwrepast.ipad.Common;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 解析下载的数据文件
 */
public class PandantTools {

    /**
     * Turns a JSON array of objects into one map per object, key to value (String, Integer, Long,
     * Double or Boolean). Keys whose value is null are left out. Null or malformed text gives an
     * empty list.
     */
    public static List<Map<String, Object>> parseJSON2List(String json) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.get(key);
                    if (value != JSONObject.NULL) {
                        map.put(key, value);
                    }
                }
                list.add(map);
            }
        } catch (JSONException e) {
            MyLog.e("数据解析失败：" + e.toString());
        }
        return list;
    }
}
