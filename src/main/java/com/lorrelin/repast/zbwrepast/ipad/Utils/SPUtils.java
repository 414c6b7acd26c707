/*
 * Static wrapper over one private SharedPreferences file named "share_data". put picks a typed
 * setter from the value's runtime class, and get picks a typed getter from the default's class, so
 * a value must be read back with a default of the same type. Every write goes through
 * SharedPreferencesCompat. put, get and remove use the application context; the other methods take
 * one.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {


    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";


    /**
     * 存储
     */
    public static void put(String key, Object object) {

        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Checked in this order; any other non-null object is stored as its toString, so a Double
        // 1.5 becomes "1.5" and reads back only with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object != null){
            editor.putString(key, object.toString());
        }

        // The edit takes effect only here, through apply if found, otherwise commit.
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 获取保存的数据
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // A default whose type differs from the stored value makes the typed getter throw
        // ClassCastException; for example, get("key", "") returns a String, or "" if absent.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default or an unsupported type returns null without reading the file.
        return null;
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(String key) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is not there changes nothing.
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in this one file only.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }


    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 内部SharedPreferences兼容类，封装apply()处理(考虑系统的兼容性)
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the class is first used.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply()方法
         */
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds only public methods; if none is found, null is returned and
                // every write falls back to commit.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply()，找不到则commit()
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply returns at once and writes in the background; the return skips the
                    // commit below.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
            }
            // commit writes synchronously; it is reached when apply is missing or the reflective
            // call fails.
            editor.commit();
        }
    }

}
