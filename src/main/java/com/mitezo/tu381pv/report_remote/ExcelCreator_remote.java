/*
 * Builds and saves a spreadsheet for a remote record as lists of strings: a block of device and
 * recording information, an empty row, a row of column titles, then one row per RecordBean. The
 * constructor only stores its inputs, and genExcel does the work. Titles and info labels are
 * looked up in the language given by the configured langType, and record values are formatted by
 * DisplayUtil.
 */
package com.mitezo.tu381pv.report_remote;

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

public class ExcelCreator_remote{

    Context context;
    ReportInfo mReportInfo;
    List<RecordBean>list;
    String filePath;
    int descUnitId_hot;
    
    /**
     * 构造方法中,传入记录数据、报告信息以及文件保存路径filePath
     * @param context
     * @param list
     * @param mReportInfo
     * @param filePath
     * @param descUnitId_hot
     */
    public ExcelCreator_remote(Context context,LinkedList<RecordBean> list,ReportInfo mReportInfo,String filePath,int descUnitId_hot){
    	
        this.context=context;
        this.list=list;
        this.mReportInfo=mReportInfo;
        this.filePath=filePath;
        this.descUnitId_hot=descUnitId_hot;
        
    }

    /**
     * Both ExcelUtils calls use filePath, and the initializing call comes first; its header
     * argument is an array of six null strings, while the visible title row is part of the merged
     * rows written next.
     */
    public void genExcel(){

        //初始化，创建文件和工作簿
        ExcelUtils.initExcel(filePath, "sheet", 
        		new String[6]);

        //导出数据
        ExcelUtils.writeObjListToExcel(getMergedData(), filePath,context);
    }

    /**
     * Row order is ten info rows, one empty spacer, the title row, then the record rows; for two
     * records that makes 14 rows, with the titles in row 12.
     */
    private List<List<String>> getMergedData() {
    	List<List<String>>listAll=new ArrayList<>();
        
    	List<List<String>>listInfo=getInfoData();
        List<List<String>>listData=getRecordData();
        
        List<String>list_SN=new ArrayList<>();
        String[]title_Excel=getTitle_Excel();
        for (String one : title_Excel) {
        	list_SN.add(one);
		}
        
        listAll.addAll(listInfo);
        listAll.add(new ArrayList<String>());
        listAll.add(list_SN);
        listAll.addAll(listData);
        
        return listAll;
    }

    private String[] getTitle_Excel() {
    	
        String[]title_Excel=null;
    	
	    	Context context = this.context;
	    	int langType = ModuleConfig.getConfigBean(context).langType;
	    	
    	String s_title_num = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Num);
    	String s_title_time = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_dataTime);
    	String s_title_irr = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Irr);
    	String s_title_t1 = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_T1);
    	String s_title_t2 = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_T2);
    	String s_title_compass = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Compass);
    	String s_title_angle = ""+ LangUtil_ut381pv.getInstance().getWordStrByType(context,
				langType, LangKey.Home_ValueType_Angle);
    	
    	
		
			int hotUnit=ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
			int irrUnit=ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;
			String s_t1_unit=UnitType_Hot.getNameByType(hotUnit);
			String s_irr_unit=UnitType_Irr.getName(irrUnit);
    	
		
			// Six titles in the same order as each record row's cells; the number column of the
			// on-screen table has no match here.
			title_Excel=new String[]{
			s_title_time,s_title_irr,s_title_t1,s_title_t2,s_title_compass,s_title_angle
		};
		
		return title_Excel;
	}

	/**
	 * Always returns ten rows whose positions are fixed before filling: rows 1 to 4 hold device
	 * info, row 5 stays empty as a gap, rows 6 to 9 hold recording info and row 10 is an empty
	 * spacer.
	 */
	private List<List<String>> getInfoData() {
    	List<List<String>>listInfo=null;

    	Context context = this.context;
    	int langType = ModuleConfig.getConfigBean(context).langType;
    	
    	

		String s_title_DevInfo=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_title);
		String s_title_DevName=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_name);
		String s_title_DevType=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_type);
		String s_title_Sn=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_sn);


		String s_title_recInfo=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_title);
		String s_title_BeginTime=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_BeginTime);
		String s_title_EndTime=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_endTime);
		String s_title_durTime=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_durTime);
		String s_title_intervalTime=LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_intervalTime);
		
		listInfo=new ArrayList<>();
		
	    List<DeviceInfo>list_info=mReportInfo.deviceInfoList;
		
		List<String>list_1=new ArrayList<>();
		listInfo.add(list_1);
		List<String>list_2=new ArrayList<>();
		listInfo.add(list_2);
		List<String>list_3=new ArrayList<>();
		listInfo.add(list_3);
		List<String>list_4=new ArrayList<>();
		listInfo.add(list_4);
		List<String>list_5=new ArrayList<>();
		listInfo.add(list_5);
		List<String>list_6=new ArrayList<>();
		listInfo.add(list_6);
		List<String>list_7=new ArrayList<>();
		listInfo.add(list_7);
		List<String>list_8=new ArrayList<>();
		listInfo.add(list_8);
		List<String>list_9=new ArrayList<>();
		listInfo.add(list_9);
		
		listInfo.add(new ArrayList<String>());
		// Only the first DeviceInfo is read; the device list must be non-null, and an empty list
		// leaves rows 1 to 4 empty but still in place.
		if(list_info.size()>0){
			DeviceInfo mDeviceInfo=list_info.get(0);
			String devName=mDeviceInfo.name;
			String devNameShow= LangUtil_ut381pv.getInstance().getWordStrByType(context,
					langType, LangKey.Sett_deviceName_381PV);
			
			
			list_1.add(s_title_DevInfo);
			list_2.add(""+s_title_DevName);
			// The name cell shows a fixed device name from the language table, not
			// mDeviceInfo.name.
			list_2.add(devNameShow);
			list_3.add(""+s_title_DevType);
			list_3.add(mDeviceInfo.modeType);
			list_4.add(""+s_title_Sn);
			list_4.add(mDeviceInfo.SN);
			
			
		}

			//记录起止时间与时长
			String BeginTimestr=TimeUtil.long2String(mReportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
			String EndTimestr=TimeUtil.long2String(mReportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
			// Duration is endTime minus startTime, in the same units as the stored times: 1000 and
			// 61000 give 60000, which is then passed to TimeUtil_Module.long2d_h_min_s for
			// display.
			long durTime=mReportInfo.endTime-mReportInfo.startTime;
			long intervalTime=mReportInfo.mRecordParam.mInterval;
			
			String durStr=TimeUtil_Module.long2d_h_min_s(durTime);
			String intervalStr=TimeUtil_Module.long2d_h_min_s(intervalTime);
			
			// Recording rows 6 to 9 are filled whether or not any device info exists.
			list_6.add(s_title_recInfo);
			list_7.add(""+s_title_BeginTime);
			list_7.add(BeginTimestr);
			list_8.add(""+s_title_EndTime);
			list_8.add(EndTimestr);
			list_9.add(""+s_title_durTime);
			list_9.add(durStr);
		
		
		return listInfo;
	}

	/**
	 * Each record is run through DisplayUtil.calDisplayValue with true as third argument, and six
	 * of its values are copied into one row in list order.
	 */
	private List<List<String>> getRecordData() {
        List<List<String>>list_internal=new ArrayList<>();
        RecordBean data;
        int sz=list.size();
        for(int i=0;i<sz;i++){
        	data=list.get(i);
        	//一条数据
        	List<String>item=new ArrayList<>();
            Map<ValueKey, String> data_stringMap;
            //timeValue, irrValue, t1Value, t2Value,compassValue,angleValue
            data_stringMap=DisplayUtil.calDisplayValue(context, data,true);
            // Joining with an empty string turns a missing map entry into the text null; the angle
            // cell at the end is added without this and stays null in that case.
            item.add(""+data_stringMap.get(ValueKey.VK_Time));
            item.add(""+data_stringMap.get(ValueKey.VK_Irr));
            item.add(""+data_stringMap.get(ValueKey.VK_T1));
            item.add(""+data_stringMap.get(ValueKey.VK_T2));
            item.add(""+data_stringMap.get(ValueKey.VK_Compass));
            item.add(data_stringMap.get(ValueKey.VK_Angle));
            
            list_internal.add(item);
        }
        
        return list_internal;
    }
    

    
}
