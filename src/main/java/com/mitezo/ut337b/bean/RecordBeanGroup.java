/*
 * Groups records under one list entry; data starts as an empty list, while arr_visibility stays
 * null until it is set.
 */
package com.mitezo.ut337b.bean;

import java.util.ArrayList;
import java.util.List;

public class RecordBeanGroup {
    public List<RecordBean> data = new ArrayList<>();
    public boolean isHeader;
    public String  createDate;
    public int     deviceType;
    public int     currentPoint = 0;
    public int[] arr_visibility; //对应列表的显示/隐藏字段

}
