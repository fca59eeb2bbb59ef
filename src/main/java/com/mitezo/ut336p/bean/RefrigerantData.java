/*
 * Collects refrigerant tables both as a map keyed by integer and as a list, plus a version string
 * that starts empty.
 */
package com.mitezo.ut336p.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefrigerantData {
    public String refVersion = "";
    public Map<Integer,RefrigerantBean> refFileMap = new HashMap<>();
    public List<RefrigerantBean> refFileList = new ArrayList<>();
}
