/*
 * Builds a folder name for a new report from the device's name and the current time, and falls
 * back to a random UUID string when that lookup or the formatting throws.
 */
package com.mitezo.folder;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.TimeUtil;

import java.util.UUID;

public class ReportHelper {

    public static String genReportFoldName(int deviceType) {
        String id = "";
        try {
            String devName = DeviceType.getDevNameByType(deviceType);
            id = devName + "_" + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);
        } catch (Exception e) {
            e.printStackTrace();
            id = genReportId();
        }
        return id;
    }

    private static String genReportId() {
        try {
            return UUID.randomUUID().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if UUID generation throws.
        return null;
    }
}
