/*
 * Resolves the display language number and offers reflection helpers over a class's static fields.
 * getLangType_Display returns a nonzero choice unchanged. It maps 0 to a value picked from the
 * default locale's language code: 10 for "zh" and 1 otherwise. initLangMap copies static field
 * names and values into a map, and initLangKey overwrites each static field with its own name.
 */
package com.mitezo.common.language;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.Map;

/**多语言帮助类：
 * 1、获取当前手机系统语言设定，计算显示语言 */
public class LangHelp {
    public final static String SysLType_CN = "zh";//中文
    public final static String SysLType_US = "en";//英文

    //根据编号，计算当前显示文字语言类型id：传0时，用手机系统语言显示
    public static int getLangType_Display(Context context,int langType){
        // Example: 0 on a phone whose default language is "zh" gives 10; 5 is returned as 5; an
        // exception gives 1.
        int langType_res = 0;
        try {
            langType_res = langType;
            if(0 == langType_res){
                langType_res = getAutoType_Real(context);
            }
        }catch (Exception e){
            e.printStackTrace();
            langType_res = 1;//认为是英文
        }
        return langType_res;
    }

    //自动：根据手机系统当前显示语言，判断应用语言
    private static int getAutoType_Real(Context context){
        int res = 1;//默认英文
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // The lowercase language code of Locale.getDefault() is compared: only "zh" gives 10,
            // while "en" and every other language give 1.
            String language = Locale.getDefault().getLanguage().trim().toLowerCase();
            if (SysLType_US.equals(language)) {
                res = 1;
            } else if (SysLType_CN.equals(language)) {
                res = 10;
            }
            else {
                res = 1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }


    //功能：语言Map转化，把类的静态字段名和值放入map
    public static boolean initLangMap(Map map,Class<?> clz){
        boolean res = false;
        try {
            System.out.println("静态字段名和值：");

            // 获取自定义类中所有成员属性
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                // Only static fields are read, since field.get(null) needs no instance. A failure
                // partway leaves the earlier entries in the map and returns false.
                if (Modifier.isStatic(field.getModifiers())) { // 判断是否为静态属性
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = field.get(null); // 获取属性对应的值
                    // 输出或者使用这些值

                    System.out.println(name + " = " + value);
                    map.put(name, value);
                }
            }
            res = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    //功能：把静态字段的值设为其字段名，保持key一致
    public static boolean initLangKey(Class<?> clz){
        boolean res = false;
        try {
            System.out.println("静态字段名和值：");

            // 获取自定义类中所有成员属性
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) { // 判断是否为静态属性
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = field.get(null); // 获取属性对应的值
                    // 输出或者使用这些值
                    System.out.println(name + " = " + value);

                    // For a static field, Field.set ignores its first argument, so this stores the
                    // field name as the field's value. A final or non-String field throws; that
                    // stops the loop and returns false, with earlier fields already changed.
                    field.set(name,name);
                }
            }
            res = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }
}
