/*
 * Carries a code that tells listeners which setting changed.
 */
package com.mitezo.ut336e.bean;

public class SettingEvent {
    /**
     * 设置变更的事件码
     */
    public int code;
}
