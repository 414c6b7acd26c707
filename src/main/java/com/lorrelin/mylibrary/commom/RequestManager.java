package com.lorrelin.mylibrary.commom;

import com.lorrelin.mylibrary.utils.EntityToMapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 把请求对象转成表单参数
 */
public class RequestManager {

    private static RequestManager mInstance;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        if (mInstance == null) {
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new RequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 每个字段一个表单项，值为 null 的字段不发送 (Retrofit 的 FieldMap 不接受 null)
     */
    public Map<String, String> handleRequestData(Object request) {
        Map<String, String> map = new HashMap<>();
        Map<String, Object> fields = EntityToMapUtil.ConvertObjToMap(request);
        if (fields == null) return map;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
