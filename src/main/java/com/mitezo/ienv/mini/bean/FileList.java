/*
 * Groups FileObj entries under a creation date string with an isHeader flag; the list starts
 * empty.
 */
package com.mitezo.ienv.mini.bean;

import com.mitezo.common.bean.FileObj;

import java.util.ArrayList;
import java.util.List;

public class FileList {
    public String createDate;
    public List<FileObj> list = new ArrayList<FileObj>();
    public boolean isHeader;

}
