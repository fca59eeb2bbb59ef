/*
 * Holds a network name and password, both null until set.
 */
package com.mitezo.ut337b.bean;

public class WifiInfo {
    public String ssid;
    public String password;
}
