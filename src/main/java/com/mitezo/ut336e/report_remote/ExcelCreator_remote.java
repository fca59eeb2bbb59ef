/*
 * Exports a list of records to a spreadsheet file. genExcel first creates the file at filePath
 * with one sheet whose first row is the localized title list, then writes one row of text per
 * record. Titles and row cells line up one to one: index, time, pressure type, refrigerant name,
 * pressure value and temperature value. The units named in the last two titles come from the
 * current settings.
 */
package com.mitezo.ut336e.report_remote;

import android.content.Context;

import com.mitezo.common.util.ExcelUtils;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.bean.RefrigerantData;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ExcelCreator_remote {

    Context context;
    List<RecordBean> list;
    int plateMode;
    String filePath;
    int descUnitId_hot;

    /**
     * Only the list reference is kept, so the export covers whatever the list holds when genExcel
     * runs.
     */
    public ExcelCreator_remote(Context context, LinkedList<RecordBean> list, int plateMode, String filePath, int descUnitId) {
        this.context = context;
        this.list = list;
        this.plateMode = plateMode;
        this.filePath = filePath;
        this.descUnitId_hot = descUnitId;
    }

    public void genExcel() {
        String[] title = getTitle_Excel();
        // create the excel file by path.
        String sheetName = "Sheet";
        // The file must be created with its title row before rows are written; both calls reach it
        // through the same filePath.
        ExcelUtils.initExcel(filePath, sheetName, title);
        // write data to the excel file
        ExcelUtils.writeObjListToExcel(getRecordData(), filePath, context);
    }

    private String[] getTitle_Excel() {

        // The current pressure and temperature unit types are turned into names and appended to
        // the two value titles.
        int unitType_hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;

        String u_hot_str = UnitType_Hot.getNameByType(unitType_hot);
        String pa_pressStr = UnitType_Pressure.getName(unitType_press);

        String pressValueTitle;
        String tempValueTitle;
        String timeTitle;
        String indexTitle;
        String pressTypeTitle;
        String refTitle;

        int languageType = ModuleConfig.getConfigBean(context).langType;
        String time = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_data_time);
        String item = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_data_num);
        String pressType = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_data_pressType);
        String refType_str = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_info_refType);
        String pressStr = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_data_press);
        String tempStr = LangUtil_ut336e.getInstance().getWordStrByType(context,
                languageType, LangKey.Rec_data_hot);


        timeTitle = time;
        indexTitle = item;
        pressTypeTitle = pressType;
        refTitle = refType_str;
        pressValueTitle = pressStr +" " + pa_pressStr ;
        tempValueTitle = tempStr + " " +  u_hot_str;

        // Six titles, one for each cell that getRecordData adds per record.
        String[] title = {indexTitle,
                timeTitle,
                pressTypeTitle,
                refTitle,
                pressValueTitle,
                tempValueTitle};

        return title;
    }

    private List<List<String>> getRecordData() {

        List<List<String>> recordData_List = new ArrayList<>();
        // The refrigerant table is loaded once and reused for every record.
        RefrigerantData refrigerantData = ModuleConfig.get_RefrigerantData(context);

        for (int i = 0; i < list.size(); i++) {
            RecordBean bean = list.get(i);

            // Each record becomes one row of six strings, starting with a 1-based index, so the
            // first record is numbered 1.
            List<String> perRecordData = new ArrayList<>();

            // index num
            perRecordData.add((i + 1) + "");

            // the time of create.
            int[] dateNow = TimeUtil.date2StringArr(new Date(bean.createTime));

            // Date reads createTime as milliseconds since the epoch; TimeUtil.date2StringArr
            // splits it into six numbers, joined as first/second/third fourth:fifth:sixth, with
            // all but the first passed through TimeUtil.gen2CharMode.
            String draw_time = dateNow[0] + "/" + TimeUtil.gen2CharMode(dateNow[1]) + "/" +
                    TimeUtil.gen2CharMode(dateNow[2]) + " " +
                    TimeUtil.gen2CharMode(dateNow[3]) + ":" +
                    TimeUtil.gen2CharMode(dateNow[4]) + ":" +
                    TimeUtil.gen2CharMode(dateNow[5]);
            perRecordData.add(draw_time);

            // the values of showing
            List<Float> values = DisplayUtil.calDisplayValue_float(context, bean);

            // Appending "" makes the cell a String whatever getName returns, and a null name
            // becomes the text "null".
            String pressTypeStr = PressureType.getName(bean.pressType_left) + "";

            // A refrigerant type missing from the table leaves the cell empty instead of failing.
            RefrigerantBean refBean = refrigerantData.refFileMap.get(bean.refType);
            String refStr = "";
            if (refBean != null) {
                refStr = refBean.ref_name;
            }


            perRecordData.add(pressTypeStr);
            perRecordData.add(refStr);
            // Only the first two display values are written, in the order of the pressure and
            // temperature titles; the list must hold at least two entries or get throws.
            perRecordData.add(values.get(0) + "");
            perRecordData.add(values.get(1) + "");

            recordData_List.add(perRecordData);
        }

        return recordData_List;
    }
}
