/*
 * Defines int keys for action-bar, status, data-label, probe and unit-setting texts and maps each
 * one to a fixed English or Simplified Chinese string through an if-else chain. Unknown int keys
 * yield ".", and string keys always yield null. Key numbers come from the WK_base counter
 * inherited from LangUtil_Base, and one lazily created instance serves every caller.
 */
package com.mitezo.ienv.ut372d.language;

import com.mitezo.common.language.LangUtil_Base;

public class LangUtil_Other extends LangUtil_Base {

	/**
	 * Every key here is set by reading and then incrementing the shared static counter WK_base,
	 * which gives consecutive values in declaration order. The starting value depends on how many
	 * keys other LangUtil_Base subclasses took before this class was initialized, so compare only
	 * against these fields.
	 */
	public static int WK_actionBar_reset = WK_base++;
	public static int WK_actionBar_start = WK_base++;
	public static int WK_actionBar_stop = WK_base++;
	public static int WK_actionBar_save = WK_base++;
	public static int WK_actionBar_export = WK_base++;

	public static int WK_lab_remarks = WK_base++;

	public static int WK_status_recording = WK_base++;

	public static int WK_status_saveSuccess = WK_base++;

	public static int WK_dataLab_number = WK_base++;

	public static int WK_dataLab_speed = WK_base++;

	public static int WK_dataLab_time = WK_base++;

	public static int WK_settingTips_unAble = WK_base++;

	public static int WK_settTitle_probeType = WK_base++;

	public static int WK_settTitle_modeUnit = WK_base++;

	public static int WK_probeName_contact = WK_base++;

	public static int WK_probeName_unContact = WK_base++;

	public static int WK_probeName_0_1m = WK_base++;

	public static int WK_probeName_6in = WK_base++;

	public static int WK_unitKind_roundSpeed = WK_base++;

	public static int WK_unitKind_countTime = WK_base++;

	public static int WK_unitKind_frequency = WK_base++;

	public static int WK_unitKind_lineSpeed = WK_base++;

	public static int WK_unitKind_lineLength = WK_base++;

	public static int WK_unitKind_RPM_Desc = WK_base++;

	public static int WK_unitKind_REV_Desc = WK_base++;

	public static int WK_unitKind_Hz_Desc = WK_base++;
	/**
	 * Created on the first getInstance call and reused afterwards; it is typed as this class, so
	 * getInstance needs no cast.
	 */
	private static LangUtil_Other instance = null;

	public static LangUtil_Other getInstance() {
		if (instance == null)
			instance = new LangUtil_Other();
		return instance;
	}

	/**
	 * String keys are not supported here, so the result is always null.
	 */
	@Override
	protected String getWordsByKey_Eng(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_Eng(int key) {
		// Defaults to a single "." so an unmatched key still returns a non-null string rather than
		// null.
		String textString = ".";
		try {
			// Tests run in declaration order and stop at the first match. The unit descriptions at
			// the end map to bare symbols: WK_unitKind_Hz_Desc gives "Hz" in both languages, while
			// WK_unitKind_frequency gives the longer label.
			if (WK_actionBar_reset == key) {
				textString = "Clean";
			} else if (WK_actionBar_start == key) {
				textString = "Start";
			} else if (WK_actionBar_stop == key) {
				textString = "Stop";
			} else if (WK_actionBar_save == key) {
				textString = "Save";
			} else if (WK_actionBar_export == key) {
				textString = "Export";
			} else if (WK_lab_remarks == key) {
				textString = "Remarks";
			} else if (WK_status_recording == key) {
				textString = "Recording";
			} else if (WK_status_saveSuccess == key) {
				textString = "Save success";
			} else if (WK_dataLab_number == key) {
				textString = "Number";
			} else if (WK_dataLab_speed == key) {
				textString = "Speed";
			} else if (WK_dataLab_time == key) {
				textString = "Time";
			} else if (WK_settingTips_unAble == key) {
				textString = "Data recording, please pause recording ";
			} else if (WK_settTitle_probeType == key) {
				textString = "probe Type ";
			} else if (WK_settTitle_modeUnit == key) {
				textString = "Mode/Unit";
			} else if (WK_probeName_contact == key) {
				// Leading and trailing spaces in these literals are part of the returned text, so
				// callers receive them exactly as written.
				textString = " Contact (concave convex) ";
			} else if (WK_probeName_unContact == key) {
				textString = "Non contact";
			} else if (WK_probeName_0_1m == key) {
				textString = "0.1m turntable";
			} else if (WK_probeName_6in == key) {
				textString = "6 inch turntable";
			} else if (WK_unitKind_roundSpeed == key) {
				textString = " Speed (RPM) ";
			} else if (WK_unitKind_countTime == key) {
				textString = " Count (REV) ";
			} else if (WK_unitKind_frequency == key) {
				textString = " Frequency (Hz) ";
			} else if (WK_unitKind_lineSpeed == key) {
				textString = " Linear speed mode ";
			} else if (WK_unitKind_lineLength == key) {
				textString = " Line length mode ";
			} else if (WK_unitKind_RPM_Desc == key) {
				textString = "RPM";
			} else if (WK_unitKind_REV_Desc == key) {
				textString = "REV";
			} else if (WK_unitKind_Hz_Desc == key) {
				textString = "Hz";
			}

		} catch (Exception e) {
			// A caught exception is only printed; the method still returns whatever textString
			// held, which is at worst the "." default.
			e.printStackTrace();
		}
		return textString;
	}

	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		return null;
	}

	@Override
	protected String getWordsByKey_CN_Simp(int key) {
		// Uses the same default and the same key order as the English chain; a key added to one
		// chain needs a matching branch in the other, or that language shows ".".
		String textString = ".";
		try {
			if (WK_actionBar_reset == key) {
				textString = "清零";
			} else if (WK_actionBar_start == key) {
				textString = "开始";
			} else if (WK_actionBar_stop == key) {
				textString = "结束";
			} else if (WK_actionBar_save == key) {
				textString = "保存";
			} else if (WK_actionBar_export == key) {
				textString = "导出";
			} else if (WK_lab_remarks == key) {
				textString = "备注";
			} else if (WK_status_recording == key) {
				textString = "记录中...";
			} else if (WK_status_saveSuccess == key) {
				textString = "已保存记录";
			} else if (WK_dataLab_number == key) {
				textString = "序列";
			} else if (WK_dataLab_speed == key) {
				textString = "转速";
			} else if (WK_dataLab_time == key) {
				textString = "时间";
			} else if (WK_settingTips_unAble == key) {
				textString = "数据记录中，请先暂停记录！";
			} else if (WK_settTitle_probeType == key) {
				textString = "探 头 ";
			} else if (WK_settTitle_modeUnit == key) {
				textString = "模式/单位";
			} else if (WK_probeName_contact == key) {
				textString = " 接触头(凹凸) ";
			} else if (WK_probeName_unContact == key) {
				textString = "非接触";
			} else if (WK_probeName_0_1m == key) {
				textString = "0.1m转盘";
			} else if (WK_probeName_6in == key) {
				textString = "6in转盘";
			} else if (WK_unitKind_roundSpeed == key) {
				textString = " 转速(RPM) ";
			} else if (WK_unitKind_countTime == key) {
				textString = " 计数（REV）";
			} else if (WK_unitKind_frequency == key) {
				textString = " 频率(Hz) ";
			} else if (WK_unitKind_lineSpeed == key) {
				textString = " 线速模式";
			} else if (WK_unitKind_lineLength == key) {
				textString = "线长模式 ";
			} else if (WK_unitKind_RPM_Desc == key) {
				textString = "RPM";
			} else if (WK_unitKind_REV_Desc == key) {
				textString = "REV";
			} else if (WK_unitKind_Hz_Desc == key) {
				// The unit symbols stay in Latin letters in the Chinese texts as well.
				textString = "Hz";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return textString;
	}

}
