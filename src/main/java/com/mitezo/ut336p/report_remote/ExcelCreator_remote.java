/*
 * Exports records to a spreadsheet file. genExcel writes a translated title row and then one row
 * per record. Each row holds the 1-based index, the creation time, the translated pressure type,
 * the refrigerant name, the pressure text and the temperature text. Title units come from
 * ModuleConfig and values from DisplayUtil, and temperatures outside the OL limits are replaced by
 * OL names.
 */
package com.mitezo.ut336p.report_remote;

import android.content.Context;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.bean.RefrigerantData;
import com.mitezo.ut336p.config.Config_OL;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.report.ExcelUtils_Local;
import com.mitezo.ut336p.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ExcelCreator_remote {
    /**
     * getTitle_Excel declares a local descUnitId_hot that hides this field, so the header unit
     * comes from ModuleConfig, not from the constructor argument.
     */
    int plateMode;
    List<RecordBean> list;
    Context context;
    String filePath;
    int descUnitId_hot;


    /**
     * The list is kept by reference, so it must not change while genExcel runs.
     */
    public ExcelCreator_remote(Context context, LinkedList<RecordBean> list, int plateMode, String filePath, int descUnitId_hot) {
        this.context = context;
        this.list = list;
        this.plateMode = plateMode;
        this.filePath = filePath;
        this.descUnitId_hot = descUnitId_hot;
    }


    /**
     * Titles go to initExcel before the rows are written, and both calls use the same filePath.
     * The sheet name is always "Sheet".
     */
    public void genExcel() {
        ExcelUtils_Local excelUtils = new ExcelUtils_Local(context);
        excelUtils.initExcel(filePath, "Sheet", getTitle_Excel());
        excelUtils.writeObjListToExcel(getRecordData(), filePath, context);

    }

    /**
     * Returns six titles whose order must match the order of list.add in getRecordData. The
     * pressure and temperature titles add a space and the unit name to the label.
     */
    private String[] getTitle_Excel() {
        int descUnitId_hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        int pressunit = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;

        String hotUnit_Str = HotUnitType.getNameByType(descUnitId_hot);
        String pressUnit_Str = PressureUnitType.getName(pressunit);

        int langType = ModuleConfig.getConfigBean(context).langType;
        String TimeLab = LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_time);

        String  Lab_num = LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_num);
        String  PressType= LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_pressType);
        String  RefType= LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_refType);

        String Press= LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_press) +" "+pressUnit_Str;
        String Hot= LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_hot) + " "+hotUnit_Str ;



        String[] titles = new String[]{
                Lab_num,
                TimeLab,
                PressType,
                RefType,
                Press,
                Hot,

        };


        return titles;
    }

    private List<List<String>> getRecordData() {
        List<List<String>> list_data = new ArrayList<>();

        RefrigerantData rd = ModuleConfig.get_RefrigerantData(context);

        // In this loop, list.get(i) reads the field, but from the next line on, list names the row
        // being built.
        for (int i = 0, len = list.size(); i < len; i++) {
            RecordBean recordBean = list.get(i);
            List<String> list = new ArrayList<>();

            // 1-based, so the first record is numbered "1".
            String num = "" + (i + 1);
            // t holds year, month, day, hour, minute and second in that order. Every part except
            // the year goes through gen2CharMode, and the result is joined as year/month/day
            // hour:minute:second.
            int[] t = TimeUtil.date2StringArr(new Date(recordBean.createTime));
            String time = "" + t[0] + "/" +
                    TimeUtil.gen2CharMode(t[1]) + "/" +
                    TimeUtil.gen2CharMode(t[2]) + " " +
                    TimeUtil.gen2CharMode(t[3]) + ":" +
                    TimeUtil.gen2CharMode(t[4]) + ":" +
                    TimeUtil.gen2CharMode(t[5]);
            // Index 0 is used as the pressure text and index 2 as the temperature text.
            List<String> disPlayValues = DisplayUtil.calDisplayValue_NoUnit(context, recordBean);

            String pressType = PressureType.getName(context, recordBean.pressType_left) + "";
            // refType is looked up as a key; an unknown key leaves the refrigerant column as an
            // empty string rather than failing.
            RefrigerantBean ref = rd.refFileMap.get(recordBean.refType);
            String RefType = "";
            if (ref != null) {
                RefType = ref.ref_name;
            }
            String p1 = disPlayValues.get(0);
            String h1 = disPlayValues.get(2);


            // The limits are checked on the raw pressHot_left, not on the display text. Below
            // OL_Hot_Low shows the low OL name and above OL_Hot_Height the high one. A value
            // exactly at a limit keeps its computed text, and pressure is never replaced this way.
            if (recordBean.pressHot_left < Config_OL.OL_Hot_Low) {
                h1 = Config_OL.OLName_Hot_Low;
            } else if (recordBean.pressHot_left > Config_OL.OL_Hot_Height) {
                h1 = Config_OL.OLName_Hot_Height;
            }


            // The order of these adds is the column order and must stay in step with the titles
            // from getTitle_Excel.
            list.add(num);
            list.add(time);
            list.add(pressType);
            list.add(RefType);

            list.add(p1 + "");
            list.add(h1 + "");


            list_data.add(list);
        }


        return list_data;
    }
}
