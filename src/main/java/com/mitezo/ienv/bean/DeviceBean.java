/*
 * Maps between numeric device types 1 to 4 and their model-name strings, and checks whether a
 * scanned name starts with one of those models.
 */
package com.mitezo.ienv.bean;

public class DeviceBean {
    public int type;
    public String name;
    public static String DEV_TYPE_UT363_name = "UT363BT";
    public static String DEV_TYPE_UT353_name = "UT353BT";
    public static String DEV_TYPE_UT333_name = "UT333BT";
    public static String DEV_TYPE_UT383_name = "UT383BT";
    public static int DEV_TYPE_UT363=1;
    public static int DEV_TYPE_UT353=2;
    public static int DEV_TYPE_UT333=3;
    public static int DEV_TYPE_UT383=4;

    /**
     * Returns the empty string for any type outside 1 to 4.
     */
    public static String getDevNameByType(int type) {
        String name = "";
        if (DEV_TYPE_UT363 == type) {
            name = DEV_TYPE_UT363_name;
        }else if (DEV_TYPE_UT353 == type) {
            name = DEV_TYPE_UT353_name;
        }else if (DEV_TYPE_UT333 == type) {
            name = DEV_TYPE_UT333_name;
        }else if (DEV_TYPE_UT383 == type) {
            name = DEV_TYPE_UT383_name;
        }
        return name;
    }
    /**
     * Tests whether the model name contains the given text, not the reverse, so a fragment like
     * "353" returns 2 and the first match in order wins; no match gives -1, and a null name throws
     * NullPointerException.
     */
    public static int getDevTypeByName(String name) {
        int type = -1;
        if (DEV_TYPE_UT363_name.contains(name)) {
            type=DEV_TYPE_UT363;
        }else if (DEV_TYPE_UT353_name.contains(name)) {
            type=DEV_TYPE_UT353;
        }else if (DEV_TYPE_UT333_name.contains(name)) {
            type=DEV_TYPE_UT333;
        }else if (DEV_TYPE_UT383_name.contains(name)) {
            type=DEV_TYPE_UT383;
        }
        return type;
    }


    /**
     * Uses startsWith on the given name, so a suffixed name such as "UT353BT-2" passes; null
     * returns false.
     */
    public static boolean checDeviceName(String devName){
        if(devName!=null&&devName.startsWith(DEV_TYPE_UT363_name)){
            return true;
        } else if(devName!=null&&devName.startsWith(DEV_TYPE_UT353_name)){
            return true;
        }else if(devName!=null&&devName.startsWith(DEV_TYPE_UT333_name)){
            return true;
        }else if(devName!=null&&devName.startsWith(DEV_TYPE_UT383_name)){
            return true;
        }
        return false;
    }


}
