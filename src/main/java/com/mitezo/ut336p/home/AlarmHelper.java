/*
 * Sets alarm flags on a RecordBean by comparing its pressure and temperature readings with the
 * alarm limits in a MeasureParam, and only when warm mode is on. Flags are only ever set to true
 * here, never cleared, so callers read them right after this call. Any exception is printed and
 * ends the check early, keeping whatever flags were already set.
 */
package com.mitezo.ut336p.home;

import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.RecordBean;

public class AlarmHelper {

	/**
	 * In double-plate mode the left plate uses the L limits and the right plate the H limits; in
	 * single-plate mode only the left plate is checked, against the H or L limits depending on its
	 * pressure type.
	 */
	public static void checkAlarm(RecordBean bean, MeasureParam mMeasureParam) {
		try {
			float pressL_max = mMeasureParam.param_press_L.alarm_max;
			float pressL_min = mMeasureParam.param_press_L.alarm_min;
			float hotL_max = mMeasureParam.param_hot_L.alarm_max;
			float hotL_min = mMeasureParam.param_hot_L.alarm_min;

			float pressR_max = mMeasureParam.param_press_H.alarm_max;
			float pressR_min = mMeasureParam.param_press_H.alarm_min;
			float hotR_max = mMeasureParam.param_hot_H.alarm_max;
			float hotR_min = mMeasureParam.param_hot_H.alarm_min;

			// 温压模式,进行报警判断
			if (mMeasureParam.isWarmMode) {

				if (mMeasureParam.plateMode == PlateMode.T_Double) {
					// 左盘
					if (bean.onWork_left) {
						float press = bean.press_left;
						float hot = bean.pressHot_left;
						// The else-if checks temperature only when pressure is in range: with
						// pressL_max 10, pressL_min 2 and press 12, only alarmed_press_left is
						// set, whatever the temperature is.
						if (press > pressL_max || press < pressL_min) {
							bean.alarmed_press_left = true;
						} else if (hot > hotL_max || hot < hotL_min) {
							bean.alarmed_hot_left = true;
						}
					}
					//右盘
					if (bean.onWork_right) {
						float press = bean.press_right;
						float hot = bean.pressHot_right;
						if (press > pressR_max || press < pressR_min) {
							bean.alarmed_press_right = true;
						} else if (hot > hotR_max || hot < hotR_min) {
							bean.alarmed_hot_right = true;
						}
					}

				} else { // 单盘

					if (bean.onWork_left) {
						float press = bean.press_left;
						float hot = bean.pressHot_left;
						// The high-pressure type checks pressure and temperature against the H
						// limits. Both flags can be set in this branch.
						if (bean.pressType_left == PressureType.T_Height) {
							if (press > pressR_max || press < pressR_min) {
								bean.alarmed_press_left = true;
							}
							if (hot > hotR_max || hot < hotR_min) {
								bean.alarmed_hot_left = true;
							}
						} else {
							if (press > pressL_max || press < pressL_min) {
								bean.alarmed_press_left = true;
							}
							if (hot > hotL_max || hot < hotL_min) {
								bean.alarmed_hot_left = true;
							}
						}

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
