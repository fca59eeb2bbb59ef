/*
 * Reads and writes single values in named private SharedPreferences files, opening the file by
 * name on every call. Writes use commit, which saves synchronously before returning, so a read
 * right after a save sees the new value. Argument order differs: the string, int-read, remove and
 * getAll methods take the file name before the Context, while saveInt, getBoolean and saveBoolean
 * take the Context first.
 */
package com.mitezo.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * sharedpref 工具类
 */
public class SharedPrefUtil {
    public static String getString(String sfName, Context context, String key,
                                   String defaultstring) {
        SharedPreferences sp = context.getSharedPreferences(sfName,
                Context.MODE_PRIVATE);
        // Returns defaultstring when the key is absent; a key stored with another type makes
        // getString throw ClassCastException.
        return sp.getString(key, defaultstring);
    }

    public static void saveString(String sfName, Context context, String key,
                                  String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sfName,
                Context.MODE_PRIVATE).edit();// 获取编辑器
        editor.putString(key, value);
        editor.commit();// 提交修改
    }

    public static int getInt(String sfName, Context cxt, String key,
                             int defalutInt) {
        SharedPreferences sp = cxt.getSharedPreferences(sfName,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defalutInt);
    }

    /**
     * 存储键值对均为 int 类型的数据
     */
    public static void saveInt(Context ctx, String sfName, String key, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(sfName,
                Context.MODE_PRIVATE).edit();// 获取编辑器
        editor.putInt(key, value);
        editor.commit();// 提交修改
    }

    /**
     * 读取boolean配置
     */
    public static Boolean getBoolean(Context ctx, String sfName, String key,
                                     boolean defalutValue) {
        SharedPreferences sPreferences = ctx.getSharedPreferences(sfName,
                Context.MODE_PRIVATE);
        return sPreferences.getBoolean(key, defalutValue);
    }

    /**
     * 保存Boolean类型数据
     */
    public static void saveBoolean(Context ctx, String sfName, String key,
                                   boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(sfName,
                Context.MODE_PRIVATE).edit();// 获取编辑器
        editor.putBoolean(key, value);
        editor.commit();// 提交修改
    }

    /**
     * 根据key 移除
     */
    public static void remove(String sfname, Context cxt, String key) {
        // A null or empty key does nothing; otherwise the key is wrapped in a one-element list and
        // handed to the batch remove.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ArrayList<String> list = new ArrayList<String>();
        list.add(key);
        remove(sfname, cxt, list);
    }

    /**
     * 多个key 批量移除
     */
    public static void remove(String sfname, Context cxt, ArrayList<String> keys) {
        // A null or empty list does nothing. All keys are removed through one editor and written
        // with a single commit, and keys that are not present are ignored.
        if (keys != null && keys.size() >= 1) {
            SharedPreferences.Editor editor = cxt.getSharedPreferences(sfname,
                    Context.MODE_PRIVATE).edit();// 获取编辑器
            for (String string : keys) {
                editor.remove(string);
            }

            editor.commit();// 提交修改
        }

    }

    /**
     * 获取keyvalue全部数值
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getAll(String Sfname, Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(Sfname,
                Context.MODE_PRIVATE);
        // The cast is unchecked, so values saved by saveInt or saveBoolean remain Integer or
        // Boolean objects inside the returned map.
        return (HashMap<String, String>) sp.getAll();

    }
}
