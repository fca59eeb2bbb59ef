/*
 * Declares int keys for button, list-column and summary-tag labels and resolves each one to an
 * English or Simplified Chinese string through a chain of comparisons; string keys always yield
 * null. The keys take their numbers from the WK_base counter in LangUtil_Base, so callers must
 * pass these fields, not literal numbers. One lazily created instance serves every lookup.
 */
package com.mitezo.ienv.ut325f.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Record extends LangUtil_Base {

	/**
	 * Each initializer reads the shared static counter WK_base and then increments it, so these
	 * keys get consecutive values in declaration order. Other LangUtil_Base subclasses draw from
	 * the same counter, so the actual numbers depend on which classes are initialized first.
	 */
	public static int WK_Tag_Max = WK_base++;
	public static int WK_Tag_Min = WK_base++;
	public static int WK_Tag_Avg = WK_base++;
	public static int WK_Tag_Current = WK_base++;
	public static int WK_btn_Reset = WK_base++;
	public static int WK_btn_Start = WK_base++;
	public static int WK_btn_Stop = WK_base++;
	public static int WK_btn_Save = WK_base++;
	public static int WK_btn_Exp = WK_base++;
	public static int WK_btn_View = WK_base++;
	public static int WK_btn_Exp_Pdf = WK_base++;
	public static int WK_btn_Exp_Excel = WK_base++;
	public static int WK_btn_Exp_ExcelPdf = WK_base++;
	public static int WK_sentDialog_title = WK_base++;
	public static int WK_sentDialog_submit;
	public static int WK_sentDialog_cancel = WK_base++;
	public static int WK_btn_List = WK_base++;
	public static int WK_btn_Graph = WK_base++;
	

	public static int WK_btn_Photo = WK_base++;
	public static int WK_btn_PhotoDelete = WK_base++;
	
	public static int WK_lab_comment = WK_base++;
	public static int WK_lab_current = WK_base++;
	
	public static int WK_listLab_title = WK_base++;
	public static int WK_listLab_num = WK_base++;
	public static int WK_listLab_time = WK_base++;
	public static int WK_listLab_wind = WK_base++;
	public static int WK_listLab_sound = WK_base++;
	public static int WK_listLab_light = WK_base++;
	public static int WK_listLab_humity = WK_base++;
	public static int WK_listLab_hot = WK_base++;
	

	private static LangUtil_Base instance = null;

	/**
	 * Returns the LangUtil_Base type, not LangUtil_Record; the instance is created on the first
	 * call and reused afterwards.
	 */
	public static LangUtil_Base getInstance() {
		if (instance == null)
			instance = new LangUtil_Record();
		return instance;
	}

	@Override
	protected String getWordsByKey_Eng(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_Eng(int key) {
		// Tests key against the fields in the order written and returns the first match, falling
		// back to ".." for any key not in the chain. For example, a key equal to WK_btn_Exp fails
		// the Reset, Start, Stop and Save tests and yields "Export". A new key needs an entry here
		// and in the Chinese chain, placed before the ".." fallback, or it shows as ".." in that
		// language.
		return WK_btn_Reset == key ? "Reset" : (WK_btn_Start == key ? "Start" : (WK_btn_Stop == key ? "Stop" : (WK_btn_Save == key ? "Save" :

		(WK_btn_Exp == key ? "Export" : (WK_btn_View == key ? "View PDF" :

		(WK_btn_List == key ? "List" : (WK_btn_Graph == key ? "Graph" : (WK_btn_Exp_Excel == key ? "Excel" : 
		(WK_btn_Exp_Pdf == key ? "Pdf" : (WK_btn_Exp_ExcelPdf == key ? "Pdf and Excel" :
		(WK_sentDialog_title == key ? "Send Title" : (WK_sentDialog_submit == key ? "Sure" : (WK_sentDialog_cancel == key ? "Cancel" :
		(WK_listLab_title == key ? "Data Record" :(WK_listLab_num == key ? "No." :
														(WK_listLab_time == key ? "Time" : 
														(WK_listLab_wind == key ? "W.Speed" : 
														(WK_listLab_humity == key ? "Humidity" :
														(WK_listLab_sound == key ? "Sound" : 
														(WK_listLab_light == key ? "Light" :
														(WK_listLab_hot == key ? "Temp" : 
														(WK_Tag_Max == key ? "Max" : 
														(WK_Tag_Min == key ? "Min" : 
														(WK_Tag_Avg == key ? "Avg" : 
														(WK_Tag_Current == key ? "Current" :(WK_lab_comment == key ? "Comment" : (WK_lab_current == key ? "Current:" :
														(WK_btn_Photo == key ? "Photo" :(WK_btn_PhotoDelete == key ? "Delete photo" :  ".."
										
										)))))))))))))))))))))))))))));
	}

	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_CN_Simp(int key) {

		// Mirrors the English chain test for test, in the same order and with the same ".."
		// fallback, so both languages resolve the same set of keys.
		return WK_btn_Reset == key ? "重置" : (WK_btn_Start == key ? "开始" : (WK_btn_Stop == key ? "停止" : (WK_btn_Save == key ? "保存" :

		(WK_btn_Exp == key ? "导出" : (WK_btn_View == key ? "预览PDF" :

		(WK_btn_List == key ? "表格" : (WK_btn_Graph == key ? "图像" : (WK_btn_Exp_Excel == key ? "导出 Excel" : 
		(WK_btn_Exp_Pdf == key ? "导出 Pdf" : (WK_btn_Exp_ExcelPdf == key ? "导出 Pdf和Excel" :
		(WK_sentDialog_title == key ? "发送标题" : (WK_sentDialog_submit == key ? "确定" : (WK_sentDialog_cancel == key ? "取消" :
		(WK_listLab_title == key ? "记录表" :(WK_listLab_num == key ? "编号" :
														(WK_listLab_time == key ? "时间" : 
														(WK_listLab_wind == key ? "风速" : 
														(WK_listLab_humity == key ? "湿度" :
														(WK_listLab_sound == key ? "噪度" : 
														(WK_listLab_light == key ? "亮度" :
														(WK_listLab_hot == key ? "温度" : 
														(WK_Tag_Max == key ? "最大" : 
														(WK_Tag_Min == key ? "最小" : 
														(WK_Tag_Avg == key ? "平均" : 
														(WK_Tag_Current == key ? "当前值" :(WK_lab_comment == key ? "备注" : (WK_lab_current == key ? "当前值:" :
														(WK_btn_Photo == key ? "照片" :(WK_btn_PhotoDelete == key ? "删除照片" :  ".."
										
										)))))))))))))))))))))))))))));
	}

}
