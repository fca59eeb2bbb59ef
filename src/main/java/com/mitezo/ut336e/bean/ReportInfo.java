/*
 * Holds the data of one saved report: a test-mode code, an export flag and a file name, the
 * recording, measurement and report parameters, a device list, a chart file path, start and end
 * times, and an alarm start pressure with its duration. getTestMode turns the stored mode code
 * into a label in the language set in the module config.
 */
package com.mitezo.ut336e.bean;

import android.content.Context;

import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo extends FolderInfo {
    public ReportInfo(){
    }

    /**
     * Codes stored in reportType. They use the same values, 0 to 4, as the constants in TestMode.
     */
    public static int T_MODE_PT = 0;
    public static int T_MODE_EVACUATION = 1;
    public static int T_MODE_LEAK = 2;
    public static int T_MODE_TEMP_DIFF = 3;
    public static int T_MODE_336V = 4;

    public int reportType;//当前检测类型:1抽空，2测漏
    public boolean isExport;

    public String fileName;

    public RecordParam mRecordParam = new RecordParam();
    public MeasureParam mMeasureParam = new MeasureParam();
    public ReportParam mReportParam = new ReportParam();

    public List<DeviceInfo> deviceInfoList = new ArrayList<>();

    public String filePath_chart;

    public long startTime;
    public long endTime;

    public float startPress;//vacThd_AlarmValue_Start
    public long durationTime;//vacTime_Alarm

    /**
     * Reads the language from the module config on every call. Any other code, including
     * T_MODE_336V, gives an empty string.
     */
    public String getTestMode(Context context){
        int language = ModuleConfig.getConfigBean(context).langType;
        if(reportType == T_MODE_PT){
            return LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_pt);
        }else if(reportType == T_MODE_EVACUATION){
            return LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_evacuation);
        }else if(reportType == T_MODE_LEAK){
            return LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_leak);
        }else if(reportType == T_MODE_TEMP_DIFF){
            return LangUtil_ut336e.getInstance().getWordStrByType(context,language, LangKey.Setting_test_mode_diff);
        }
        return "";
    }
}
