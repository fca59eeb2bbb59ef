/*
 * Plain holder for a WiFi name, a WiFi password and a language type number.
 */
package com.mitezo.common.config;

/**配置基本项，如：语言、wifi名与密码
 */
public class BaseConfigParam{
    public String wifiName;
    public String wifiPwd;
    public int langType;//语言
}
