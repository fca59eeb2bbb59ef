/*
 * Plain mutable record of a name, creation time, device type and marked flag, with no behavior.
 */
package com.mitezo.folder.bean;

public class FolderInfo {
    //当前名字
    public String deviceName;
    public long createTime;
    public int deviceType;
    public boolean isMarked;
}
