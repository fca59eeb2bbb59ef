/*
 * Exports a list of records to a spreadsheet file: a localized header row followed by one row per
 * record. The pressure types of the first record decide which high or low titles the left and
 * right column groups get, and the plate mode decides whether one group or two are written.
 * `genExcel` creates the sheet with the header first, then writes all rows through the same file
 * path.
 */
package com.mitezo.ut336p.report;

import android.content.Context;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ExcelCreator {

    /**
     * The left and right pressure types come only from the first record and apply to every row.
     * With an empty list both stay at Java's default of 0.
     */
    public ExcelCreator(Context context, LinkedList<RecordBean> list, int plateMode, String filePath, int descUnitId_hot) {
        this.context = context;
        this.list = list;
        this.plateMode = plateMode;
        this.filePath = filePath;
        this.descUnitId_hot = descUnitId_hot;
        if (list.size() > 0) {
            RecordBean recordBean = list.get(0);
            this.pressType_Left = recordBean.pressType_left;
            this.pressType_Right = recordBean.pressType_right;
        }
    }

    String filePath;
    Context context;
    List<RecordBean> list;
    int plateMode;
    int pressType_Left;
    int pressType_Right;
    int descUnitId_hot;

    /**
     * The sheet must be created with its headers by `initExcel` before the rows are written to the
     * same path.
     */
    public void genExcel() {
        ExcelUtils_Local mExcelUtils = new ExcelUtils_Local(context);
        String[] filedName_Excel = getTitle_Excel();
        mExcelUtils.initExcel(filePath, "sheet", filedName_Excel);
        List<List<String>> recordData = getRecordData();
        mExcelUtils.writeObjListToExcel(recordData, filePath, context);
    }


    /**
     * Each title is the value-type name, a space, then the unit name; pressure columns use the
     * pressure unit, and the three temperature columns use the temperature unit. A group gets low
     * titles only when its type equals `T_Low`, and any other value gives high titles.
     */
    private String[] getTitle_Excel() {
        // The configured language type is passed explicitly for the time header, while the
        // value-type names use the context overload.
        int langType = ModuleConfig.getConfigBean(context).langType;
        String time = LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_time);
        int hotUnit = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        int pressUnit = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;
        String hot = HotUnitType.getNameByType(hotUnit);
        String press = PressureUnitType.getName(pressUnit);

        String titleHeight_press = ValueType.getName(context, ValueType.T_Height_press) + " " + press;
        String titleHeight_evaHot = ValueType.getName(context, ValueType.T_Height_evaHot) + " " + hot;
        String titleHeight_hot = ValueType.getName(context, ValueType.T_Height_hot) + " " + hot;
        String titleHeight_superHot = ValueType.getName(context, ValueType.T_Height_exceedHot) + " " + hot;

        String titleLow_press = ValueType.getName(context, ValueType.T_Low_press) + " " + press;
        String titleLow_evaHot = ValueType.getName(context, ValueType.T_Low_evaHot) + " " + hot;
        String titleLow_hot = ValueType.getName(context, ValueType.T_Low_hot) + " " + hot;
        String titleLow_superHot = ValueType.getName(context, ValueType.T_Low_exceedHot) + " " + hot;

        String titleLeftPress;
        String titleLeftEvaHot;
        String titleLeftHot;
        String titleLeftSuperHot;
        if (pressType_Left == PressureType.T_Low) {
            titleLeftPress = titleLow_press;
            titleLeftEvaHot = titleLow_evaHot;
            titleLeftHot = titleLow_hot;
            titleLeftSuperHot = titleLow_superHot;
        } else {
            titleLeftPress = titleHeight_press;
            titleLeftEvaHot = titleHeight_evaHot;
            titleLeftHot = titleHeight_hot;
            titleLeftSuperHot = titleHeight_superHot;
        }
        String titleRightPress;
        String titleRightEvaHot;
        String titleRightHot;
        String titleRightSuperHot;
        if (pressType_Right == PressureType.T_Low) {
            titleRightPress = titleLow_press;
            titleRightEvaHot = titleLow_evaHot;
            titleRightHot = titleLow_hot;
            titleRightSuperHot = titleLow_superHot;
        } else {
            titleRightPress = titleHeight_press;
            titleRightEvaHot = titleHeight_evaHot;
            titleRightHot = titleHeight_hot;
            titleRightSuperHot = titleHeight_superHot;
        }
        String[] filedName_Excel;
        // Double mode gives 9 columns (time plus two groups of four), and any other mode gives 5.
        if (plateMode == PlateMode.T_Double) {
            filedName_Excel = new String[]{time,
                    titleLeftPress, titleLeftEvaHot, titleLeftHot, titleLeftSuperHot,
                    titleRightPress, titleRightEvaHot, titleRightHot, titleRightSuperHot};
        } else {
            filedName_Excel = new String[]{time, titleLeftPress, titleLeftEvaHot, titleLeftHot, titleLeftSuperHot
            };
        }
        return filedName_Excel;
    }

    //数据准备
    private List<List<String>> getRecordData() {
        // Builds one string row per record in list order, with the time first and then the display
        // values matching the header columns.
        List<List<String>> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final RecordBean record = list.get(i);
            List<String> rowData = new ArrayList<>();
            // The six date fields are joined as `a/b/c d:e:f`, with fields 1 to 5 each passed
            // through `gen2CharMode`.
            int[] dates = TimeUtil.date2StringArr(new Date(record.createTime));
            String time = dates[0] + "/" + TimeUtil.gen2CharMode(dates[1])
                    + "/" + TimeUtil.gen2CharMode(dates[2]) + " " +
                    TimeUtil.gen2CharMode(dates[3])
                    + ":" + TimeUtil.gen2CharMode(dates[4])
                    + ":" + TimeUtil.gen2CharMode(dates[5]);
            // Double mode reads indexes 0 to 7 and single mode reads 0 to 3, so the returned list
            // must be at least that long.
            List<String> valList = DisplayUtil.calDisplayValue_NoUnit(context, record);
            rowData.add(time);
            if (plateMode == PlateMode.T_Double) {
                // Concatenating with an empty string turns a null entry into the text "null".
                rowData.add("" + valList.get(0));
                rowData.add("" + valList.get(1));
                rowData.add("" + valList.get(2));
                rowData.add("" + valList.get(3));
                rowData.add("" + valList.get(4));
                rowData.add("" + valList.get(5));
                rowData.add("" + valList.get(6));
                rowData.add("" + valList.get(7));
            } else {
                rowData.add("" + valList.get(0));
                rowData.add("" + valList.get(1));
                rowData.add("" + valList.get(2));
                rowData.add("" + valList.get(3));
            }
            dataList.add(rowData);
        }
        return dataList;
    }
}
