/*
 * Refrigerant library: a version string that starts empty, plus a map of beans keyed by integer
 * and a list of beans, both empty at start.
 */
package com.mitezo.ut336e.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 冷媒字库数据
 */
public class RefrigerantData {

    public String refVersion = "";

    public Map<Integer, RefrigerantBean> refFileMap = new HashMap<>();

    public List<RefrigerantBean> refFileList = new ArrayList<>();
}
