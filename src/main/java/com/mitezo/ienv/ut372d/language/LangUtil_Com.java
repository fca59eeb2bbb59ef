/*
 * Translates string keys from LangKey into English or Simplified Chinese by picking the matching
 * static text from LangValue_En or LangValue_Cn, and returns null for any key it does not know.
 * Both lookup methods walk an if-else chain grouped by screen: main settings, alarm settings, the
 * history browser, the exported report and remarks. A lazily created singleton returned by
 * getInstance serves all callers.
 */
package com.mitezo.ienv.ut372d.language;

import com.mitezo.common.language.LangUtil_Base;

/**
 * Maps LangKey constants to the static texts in LangValue_En and LangValue_Cn. Int keys always
 * return null.
 */
public class LangUtil_Com extends LangUtil_Base {
	/**
	 * Declared as LangUtil_Base, which is why getInstance casts it; it is created on the first
	 * call and reused for later calls.
	 */
	private static LangUtil_Base instance;

	/**
	 * Creates the shared instance on the first call; every later call returns that same object.
	 */
	public static LangUtil_Com getInstance() {
		if (instance == null)
			instance = new LangUtil_Com();
		return (LangUtil_Com) instance;
	}

	/**
	 * Int keys are not supported, so this always returns null.
	 */
	@Override
	protected String getWordsByKey_Eng(int key) {
		return null;
	}

	@Override
	protected String getWordsByKey_Eng(String key) {
		// Stays null unless one of the branches below matches, so a key outside the chain returns
		// null rather than a placeholder.
		String textString = null;
		LangValue_En langValue_En = new LangValue_En();
		// setMain界面
		if (LangKey.SetMain_title == key) {
			// Every branch pairs a LangKey field with the LangValue_En field of the same name.
			// Keeping that pairing lets a new text be added with one more branch whose names
			// match.
			textString = LangValue_En.SetMain_title;
		} else if (LangKey.SetMain_comment == key) {
			textString = LangValue_En.SetMain_comment;
		} else if (LangKey.SetMain_unit == key) {
			textString = LangValue_En.SetMain_unit;
		} else if (LangKey.SetMain_alarm == key) {
			textString = LangValue_En.SetMain_alarm;
		} else if (LangKey.SetMain_interval == key) {
			textString = LangValue_En.SetMain_interval;
		} else if (LangKey.SetMain_dur == key) {
			textString = LangValue_En.SetMain_dur;
		} else if (LangKey.SetMain_history == key) {
			textString = LangValue_En.SetMain_history;
		} else if (LangKey.SetMain_disconnect == key) {
			textString = LangValue_En.SetMain_disconnect;
		}
		// SetAlarm界面
		else if (LangKey.SetAlarm_max == key) {
			textString = LangValue_En.SetAlarm_max;
		} else if (LangKey.SetAlarm_min == key) {
			textString = LangValue_En.SetAlarm_min;
		} else if (LangKey.SetAlarm_inputHint == key) {
			textString = LangValue_En.SetAlarm_inputHint;
		}
		// 软件浏览界面
		else if (LangKey.Browser_deviceName == key) {
			textString = LangValue_En.Browser_deviceName;
		} else if (LangKey.Browser_alarm == key) {
			textString = LangValue_En.Browser_alarm;
		} else if (LangKey.Browser_beginTime == key) {
			textString = LangValue_En.Browser_beginTime;
		} else if (LangKey.Browser_endTime == key) {
			textString = LangValue_En.Browser_endTime;
		} else if (LangKey.Browser_frequency == key) {
			textString = LangValue_En.Browser_frequency;
		} else if (LangKey.Browser_count == key) {
			textString = LangValue_En.Browser_count;
		} else if (LangKey.Browser_probeType == key) {
			textString = LangValue_En.Browser_probeType;
		}
		// 导出Excel界面
		else if (LangKey.Rep_user == key) {
			textString = LangValue_En.Rep_user;
		} else if (LangKey.Rep_deviceInfo == key) {
			textString = LangValue_En.Rep_deviceInfo;
		} else if (LangKey.Rep_deviceName == key) {
			textString = LangValue_En.Rep_deviceName;
		} else if (LangKey.Rep_unit == key) {
			textString = LangValue_En.Rep_unit;
		} else if (LangKey.Rep_alarm == key) {
			textString = LangValue_En.Rep_alarm;
		} else if (LangKey.Rep_measureData == key) {
			textString = LangValue_En.Rep_measureData;
		} else if (LangKey.Rep_startTime == key) {
			textString = LangValue_En.Rep_startTime;
		} else if (LangKey.Rep_endTime == key) {
			textString = LangValue_En.Rep_endTime;
		} else if (LangKey.Rep_frequency == key) {
			textString = LangValue_En.Rep_frequency;
		} else if (LangKey.Rep_count == key) {
			textString = LangValue_En.Rep_count;
		} else if (LangKey.Remark_title == key) {
			textString = LangValue_En.Remark_title;
		}
		// 备注内容
		else if (LangKey.Remark_info == key) {
			textString = LangValue_En.Remark_info;
		} else if (LangKey.Remark_addPhoto == key) {
			textString = LangValue_En.Remark_addPhoto;
		}

		// Returns the text exactly as stored in LangValue_En, or null when no key matched.
		return textString;
	}

	/**
	 * Uses the same chain and key order as the English method but reads from LangValue_Cn. A key
	 * added to one method must also be added to the other, or that language will return null for
	 * it.
	 */
	@Override
	protected String getWordsByKey_CN_Simp(String key) {
		String textString = null;
		LangValue_Cn langValue_Cn = new LangValue_Cn();
		// setMain界面
		if (LangKey.SetMain_title == key) {
			textString = LangValue_Cn.SetMain_title;
		} else if (LangKey.SetMain_comment == key) {
			textString = LangValue_Cn.SetMain_comment;
		} else if (LangKey.SetMain_unit == key) {
			textString = LangValue_Cn.SetMain_unit;
		} else if (LangKey.SetMain_alarm == key) {
			textString = LangValue_Cn.SetMain_alarm;
		} else if (LangKey.SetMain_interval == key) {
			textString = LangValue_Cn.SetMain_interval;
		} else if (LangKey.SetMain_dur == key) {
			textString = LangValue_Cn.SetMain_dur;
		} else if (LangKey.SetMain_history == key) {
			textString = LangValue_Cn.SetMain_history;
		} else if (LangKey.SetMain_disconnect == key) {
			textString = LangValue_Cn.SetMain_disconnect;
		}
		// SetAlarm界面
		else if (LangKey.SetAlarm_max == key) {
			textString = LangValue_Cn.SetAlarm_max;
		} else if (LangKey.SetAlarm_min == key) {
			textString = LangValue_Cn.SetAlarm_min;
		} else if (LangKey.SetAlarm_inputHint == key) {
			textString = LangValue_Cn.SetAlarm_inputHint;
		}
		// 软件浏览界面
		else if (LangKey.Browser_deviceName == key) {
			textString = LangValue_Cn.Browser_deviceName;
		} else if (LangKey.Browser_alarm == key) {
			textString = LangValue_Cn.Browser_alarm;
		} else if (LangKey.Browser_beginTime == key) {
			textString = LangValue_Cn.Browser_beginTime;
		} else if (LangKey.Browser_endTime == key) {
			textString = LangValue_Cn.Browser_endTime;
		} else if (LangKey.Browser_frequency == key) {
			textString = LangValue_Cn.Browser_frequency;
		} else if (LangKey.Browser_count == key) {
			textString = LangValue_Cn.Browser_count;
		} else if (LangKey.Browser_probeType == key) {
			textString = LangValue_Cn.Browser_probeType;
		}
		// 导出Excel界面
		else if (LangKey.Rep_user == key) {
			textString = LangValue_Cn.Rep_user;
		} else if (LangKey.Rep_deviceInfo == key) {
			textString = LangValue_Cn.Rep_deviceInfo;
		} else if (LangKey.Rep_deviceName == key) {
			textString = LangValue_Cn.Rep_deviceName;
		} else if (LangKey.Rep_unit == key) {
			textString = LangValue_Cn.Rep_unit;
		} else if (LangKey.Rep_alarm == key) {
			textString = LangValue_Cn.Rep_alarm;
		} else if (LangKey.Rep_measureData == key) {
			textString = LangValue_Cn.Rep_measureData;
		} else if (LangKey.Rep_startTime == key) {
			textString = LangValue_Cn.Rep_startTime;
		} else if (LangKey.Rep_endTime == key) {
			textString = LangValue_Cn.Rep_endTime;
		} else if (LangKey.Rep_frequency == key) {
			textString = LangValue_Cn.Rep_frequency;
		} else if (LangKey.Rep_count == key) {
			textString = LangValue_Cn.Rep_count;
		} else if (LangKey.Remark_title == key) {
			textString = LangValue_Cn.Remark_title;
		}
		// 备注内容
		else if (LangKey.Remark_info == key) {
			textString = LangValue_Cn.Remark_info;
		} else if (LangKey.Remark_addPhoto == key) {
			textString = LangValue_Cn.Remark_addPhoto;
		}

		// Null here means the key has no Simplified Chinese text in this chain.
		return textString;
	}

	/**
	 * Int keys are not supported, so this always returns null.
	 */
	@Override
	protected String getWordsByKey_CN_Simp(int key) {
		return null;
	}

}
