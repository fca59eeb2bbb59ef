package com.mitezo.common.bean;

/**
 * A saved record file: the folder it is in and its name.
 */
public class FileObj {
    public String fullPath;
    public String name;
}
