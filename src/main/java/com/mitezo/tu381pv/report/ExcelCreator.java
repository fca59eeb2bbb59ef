/*
 * Writes a recording report to a spreadsheet file. The file holds a block of device and recording
 * details, a blank row, a title row, then one row per record. genExcel prepares the file through
 * ExcelUtils.initExcel and passes ExcelUtils.writeObjListToExcel the rows built by getMergedData,
 * which joins getInfoData, getTitle_Excel and getRecordData in that order. Labels come from
 * LangUtil_ut381pv in the language set in ModuleConfig, and record cells come from
 * DisplayUtil.calDisplayValue.
 */
package com.mitezo.tu381pv.report;

import android.content.Context;

import com.mitezo.common.util.ExcelUtils;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.DisplayUtil;
import com.mitezo.tu381pv.util.TimeUtil_Module;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExcelCreator {
	ReportInfo mReportInfo;
	Context context;
	/**
	 * Records in the order they are written, one spreadsheet row each.
	 */
	List<RecordBean> list;
	int descUnitId_hot;
	String filePath;

	public ExcelCreator(Context context, LinkedList<RecordBean> list, ReportInfo mReportInfo, String filePath,
			int descUnitId_hot) {
		this.context = context;
		this.list = list;
		this.mReportInfo = mReportInfo;
		this.filePath = filePath;
		this.descUnitId_hot = descUnitId_hot;
	}

	public void genExcel() {
		// The sheet is created with a six-slot titles array whose slots are all null; the
		// localized title row is written later as ordinary data.
		String sheet = "sheet";
		int columnNum = 6;
		String[] titles = new String[columnNum];
		ExcelUtils.initExcel(filePath, sheet, titles);
		List<List<String>> result = getMergedData();


		ExcelUtils.writeObjListToExcel(result, filePath, context);
	}

	/**
	 * Row layout for a report with N records: 10 detail rows, 1 blank row, 1 title row, then N
	 * record rows, so the first record lands on row 13.
	 */
	private List<List<String>> getMergedData() {//前面信息数据+标题+表格数据
		List<List<String>> dataList = new ArrayList<List<String>>();

		List<List<String>> data1 = getInfoData();
		List<List<String>> data2 = getRecordData();
		List<String> titleData = new ArrayList<String>();
		String[] title_excel = getTitle_Excel();
		for (String title : title_excel) {
			titleData.add(title);
		}

		dataList.addAll(data1);//信息数据
		// Empty row that separates the detail block from the title row.
		dataList.add(new ArrayList<String>());
		dataList.add(titleData);// 标题行
		dataList.addAll(data2);// 表格数据

		return dataList;

	}

	private String[] getTitle_Excel() {

		int language = ModuleConfig.getConfigBean(context).langType;

		String num = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_Num) + "";
		String time = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_dataTime)
				+ "";
		String irr = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_Irr) + "";
		String t1 = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_T1) + "";
		String t2 = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_T2) + "";
		String compass = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_Compass)
				+ "";
		String angle = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Home_ValueType_Angle)
				+ "";


		int unitType_hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
		int unitType_Irr = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;

		UnitType_Hot.getNameByType(unitType_hot);
		UnitType_Irr.getName(unitType_Irr);


		// Six titles, one for each of the six cells that getRecordData puts in every record row.
		String[] titles = new String[]{time, irr, t1, t2, compass, angle};
		return titles;

	}

	private List<List<String>> getInfoData() {
		int language = ModuleConfig.getConfigBean(context).langType;
		String msg_devInfo = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Sett_devInfo_title);
		String msg_devName = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Sett_devInfo_name)
				+ "";
		String msg_devType = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Sett_devInfo_type)
				+ "";
		String msg_devSN = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Sett_devInfo_sn) + "";

		String msg_record = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Rec_info_title);

		String msg_start = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Rec_info_BeginTime) + "";
		String msg_end = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Rec_info_endTime) + "";
		String msg_duration = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Rec_info_durTime)
				+ "";
		String msg_interval = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Rec_info_intervalTime)
				+ "";

		// The ten row lists are added to the result before they are filled; filling them later
		// still works because the result holds the same list objects.
		ArrayList<List<String>> dataList = new ArrayList<List<String>>();

		List<DeviceInfo> dlist = mReportInfo.deviceInfoList;

		List<String> row_devInfo = new ArrayList<String>();
		List<String> row_devName = new ArrayList<String>();
		List<String> row_devType = new ArrayList<String>();
		List<String> row_devSN = new ArrayList<String>();

		List<String> row_recInfo = new ArrayList<String>();
		List<String> row_start = new ArrayList<String>();
		List<String> row_end = new ArrayList<String>();
		List<String> row_duration = new ArrayList<String>();

		List<String> empty = new ArrayList<String>();
		List<String> empty2 = new ArrayList<String>();

		dataList.add(row_devInfo);
		dataList.add(row_devName);
		dataList.add(row_devType);
		dataList.add(row_devSN);
		dataList.add(empty);
		dataList.add(row_recInfo);
		dataList.add(row_start);
		dataList.add(row_end);
		dataList.add(row_duration);
		dataList.add(empty2);


		// Device rows are filled only from the first entry of deviceInfoList; if the list is
		// empty, the four device rows stay empty but keep their places in the output.
		if (dlist.size() > 0) {
			DeviceInfo info = dlist.get(0);
			String devName = info.name;
			String devType = LangUtil_ut381pv.getInstance().getWordStrByType(context, language, LangKey.Sett_deviceName_381PV);
			row_devInfo.add(msg_devInfo);
			row_devName.add(msg_devName + "");
			row_devName.add(devType);
			row_devType.add(msg_devType + "");
			row_devType.add(info.modeType);
			row_devSN.add(msg_devSN + "");
			row_devSN.add(info.SN);

		}

		// Start and end are formatted with TimeUtil's year-to-second pattern.
		String str_start = TimeUtil.long2String(mReportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
		String str_end = TimeUtil.long2String(mReportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
		// The duration is endTime minus startTime, turned into a string and parsed back to a long
		// before formatting; for start 1000 and end 4600 the formatter receives 3600.
		String timeDuration_sec = mReportInfo.endTime - mReportInfo.startTime + "";

		String str_duration = TimeUtil_Module.long2d_h_min_s(Long.parseLong(timeDuration_sec));
		String str_interval = TimeUtil_Module.long2d_h_min_s(mReportInfo.mRecordParam.mInterval * 1);

		row_recInfo.add(msg_record);

		row_start.add(msg_start + "");
		row_start.add(str_start);

		row_end.add(msg_end + "");
		row_end.add(str_end);

		row_duration.add(msg_duration + "");
		row_duration.add(str_duration);

		return dataList;//返回信息数据
	}

	private List<List<String>> getRecordData() {
		ArrayList<List<String>> dataList = new ArrayList<List<String>>();

		// Each record becomes one row of six cells, read from the map that
		// DisplayUtil.calDisplayValue builds for it.
		for (int i = 0; i < list.size(); i++) {
			RecordBean record = list.get(i);

			List<String> row_dara = new ArrayList<String>();

			Map disValueMap = DisplayUtil.calDisplayValue(context, record, true);

			String stringTime = (String) disValueMap.get(ValueKey.VK_Time);
			String Irr_String = (String) disValueMap.get(ValueKey.VK_Irr);
			String T1_String = (String) disValueMap.get(ValueKey.VK_T1);
			String T2_String = (String) disValueMap.get(ValueKey.VK_T2);
			String compassStr = (String) disValueMap.get(ValueKey.VK_Compass);
			String angleStr = (String) disValueMap.get(ValueKey.VK_Angle);

			// Appending "" turns an absent map entry into the text "null" in the cell.
			row_dara.add(stringTime + "");
			row_dara.add(Irr_String + "");
			row_dara.add(T1_String + "");
			row_dara.add(T2_String + "");
			row_dara.add(compassStr + "");
			row_dara.add(angleStr);


			dataList.add(row_dara);

		}

		return dataList;
	}
}
