/*
 * Shows a list of measurement records as a line chart with up to four curves, one for each of four
 * value slots (ValueView). The value type held by each slot decides which curve is drawn and which
 * reading the slot shows. setData copies the records into allData, may reset the slot types from
 * the first record's pressure setup, and redraws. notifyDataSetChanged builds eight datasets from
 * allData, picks one for each non-empty slot, colours it by slot and shows the last record's
 * readings. Tapping a point shows that record's readings, and tapping a slot head opens a type
 * picker that rejects types already in use. lineChart, lay_chartHeadRoot and the four items must
 * be assigned before initLineChart, setDefaultStyle or bindClick run, because all of them
 * dereference those fields without checks.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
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
import java.util.List;

/**
 * 曲线图表基类，按 单/双 两种模式显示
 *
 */
public abstract class ChartViewBase extends BaseWidget {

	// 表格中线的ID值
	public static int LineId_11 = 0;
	public static int LineId_12 = 1;
	public static int LineId_21 = 2;
	public static int LineId_22 = 3;

	// 表格中线的 颜色值
	public static int color_11 = Color.parseColor("#328DF9");
	public static int color_12 = Color.parseColor("#F93232");
	public static int color_21 = Color.parseColor("#4332F9");
	public static int color_22 = Color.parseColor("#F9A332");
	public static int color_Null = Color.parseColor("#00F9A332");

	/**
	 * plateMode selects the single or double lookups in the value and dataset getters.
	 * pressType_single is compared with the first record in setData and is handed to the type
	 * picker each time it opens.
	 */
	int plateMode = PlateMode.T_Single;
	int pressType_single = PressureType.T_Low;
	/**
	 * In double mode these decide whether a low or high value type reads positions 0-3 (left) or
	 * 4-7 (right). Nothing in this class reassigns them, so they stay Low on the left and High on
	 * the right unless set from elsewhere in the package.
	 */
	int leftPressType = PressureType.T_Low;
	int rightPressType = PressureType.T_Height;

	LineChart lineChart;

	/**
	 * The four slots, in the order 11, 12, 21, 22. The uid of each must equal the matching LineId
	 * constant, because setValueViewStyle chooses the icon and title colour by comparing uid with
	 * those constants.
	 */
	ValueView item_11, item_12, item_21, item_22;

	LinearLayout lay_11, lay_12, lay_21, lay_22;
	LinearLayout lay_chartHeadRoot;

	UnitMarkerView unitMarkerView;

	public ChartViewBase(Context mContext, Activity mBaseActivity) {
		super(mContext, mBaseActivity);
	}

	/**
	 * Sets up the chart once: no legend, no description, empty no-data text, dragging on, and both
	 * Y axes enabled. It then installs the axis formatters and the selection listener, and adds
	 * the unit marker. Datasets 0 and 4 are bound to the left axis and all others to the right
	 * axis (see genLineDataSets), which is why the two axes format differently.
	 */
	protected void initLineChart() {

		// 不显示图例
		lineChart.getLegend().setEnabled(false);

		lineChart.setNoDataText("");
		// 可拖拽
		lineChart.setDragEnabled(true);

		Description mDescription = lineChart.getDescription();
		mDescription.setEnabled(false);

		XAxis xAxis = lineChart.getXAxis();
		YAxis yAxis_left = lineChart.getAxisLeft();
		YAxis yAxis_right = lineChart.getAxisRight();
		yAxis_right.setEnabled(true);

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawLabels(true);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setTextColor(Color.GRAY);
		xAxis.setAxisLineColor(Color.GRAY);

		yAxis_left.setDrawGridLines(false);
		// The true flag forces exactly six evenly spaced labels, whatever the data range.
		yAxis_left.setLabelCount(6, true);
		yAxis_left.setTextColor(Color.BLUE);
		yAxis_left.setAxisLineColor(Color.BLUE);
		// The left axis carries datasets 0 and 4, so its labels keep one decimal, e.g. 3.456
		// becomes "3.5".
		yAxis_left.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				String str = String.format("%.1f", value);
				return str;
			}
		});

		yAxis_right.setDrawGridLines(false);
		yAxis_right.setLabelCount(6, true);
		yAxis_right.setTextColor(Color.RED);
		yAxis_right.setAxisLineColor(Color.RED);
		// Right-axis labels are rounded to whole numbers, e.g. 23.6 becomes "24".
		yAxis_right.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				String str = String.format("%.0f", value);
				return str;
			}
		});

		// 设置x坐标轴文字
		lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
			@Override
			public String getAxisLabel(float value, AxisBase axis) {

				// The cast truncates toward zero. Only positions 0 to size-1 get a label, so
				// anything before the first or past the last record shows an empty string.
				int xIndex = (int) value;
				if (xIndex >= 0) {
					try {
						if (xIndex < allData.size()) {
							RecordBean mRecordBean = allData.get(xIndex);
							String timeStr = TimeUtil.long2String(mRecordBean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
							// Only the second space-separated part of the formatted createTime is
							// kept as the label. A string without a space throws
							// ArrayIndexOutOfBounds, and the catch below turns that into an empty
							// label.
							timeStr = timeStr.split(" ")[1];
							return timeStr;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return "";
			}
		});

		lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			// 图表被选中时的监听事件
			@Override
			public void onValueSelected(Entry mEntry, Highlight h) {
				try {

					// Entry x values are the record indices assigned in genLineDataLists, so the
					// cast gives the position in allData directly. Positions outside the list are
					// ignored.
					int lineIndex = (int) mEntry.getX();
					float mY = mEntry.getY();

					int dataSize = allData.size();
					if (lineIndex >= 0 && lineIndex < dataSize) {
						// 显示出来
						RecordBean mRecordBean = allData.get(lineIndex);
						String timeStr = TimeUtil.long2String(mRecordBean.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
						timeStr = timeStr.split(" ")[1];
						// Moves the four slot readings to the touched record. notifyDataSetChanged
						// later resets them to the last record.
						showRecordBean(mRecordBean);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 图表取消选中时的监听事件
			@Override
			public void onNothingSelected() {
				// Tapping empty chart space clears the highlight marker.
				lineChart.highlightValues(null);
			}

		});

		initUnitView();
	}

	/**
	 * Adds a marker view to the chart header that shows the pressure unit name and the hot unit
	 * name, both taken from the module config. Any failure is only logged, so the chart works
	 * without the marker.
	 */
	private void initUnitView() {

		try {
			unitMarkerView = new UnitMarkerView(mContext);
			lay_chartHeadRoot.addView(unitMarkerView.getRoot());

			int pressUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
			int hotUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
			String pressUnit = PressureUnitType.getName(pressUnitType);
			String hotUnit = HotUnitType.getNameByType(hotUnitType);

			unitMarkerView.setUnit(pressUnit, hotUnit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The chart's own copy of the records. Chart x position i is always allData.get(i), and both
	 * the axis formatter and the selection listener rely on that. setData replaces the contents
	 * rather than the reference.
	 */
	List<RecordBean> allData = new ArrayList<>();

	/**
	 * 设置 图表 数据
	 *
	 * @param allData
	 */
	public void setData(List<RecordBean> allData) {

		// Copying into the field keeps x positions tied to this list even if the caller later
		// changes theirs. A null argument throws at addAll.
		this.allData.clear();
		this.allData.addAll(allData);

		// 整理 所有 历史记录， 得到 压力制式， 如果不对应更新ValueView
		if (allData.size() > 0) {
			RecordBean mRecordBean0 = allData.get(0);
			// Double mode acts only when the first record does not have both sides working. If
			// only the left works, a low type must already be in some slot; otherwise a high type
			// must be. If no slot passes that check, all four slots are reset to that group.
			// Example: left on, right off, all slots high, so the slots become low press, low hot,
			// low evaHot and low exceedHot. When both sides work, the slots are left as they are.
			if (plateMode == PlateMode.T_Double) {
				if (!mRecordBean0.onWork_left || !mRecordBean0.onWork_right) {
					if (mRecordBean0.onWork_left) {
						// 显示 低压制
						boolean condition = ValueType.isValueGroup_LP(item_11.getValueType()) || ValueType.isValueGroup_LP(item_12.getValueType())
								|| ValueType.isValueGroup_LP(item_21.getValueType()) || ValueType.isValueGroup_LP(item_22.getValueType());
						if (!condition) {
							setValueViewStyle(item_11, ValueType.T_Low_press);
							setValueViewStyle(item_12, ValueType.T_Low_hot);
							setValueViewStyle(item_21, ValueType.T_Low_evaHot);
							setValueViewStyle(item_22, ValueType.T_Low_exceedHot);
						}
					} else {
						// 显示 高压制
						boolean condition = ValueType.isValueGroup_HP(item_11.getValueType()) || ValueType.isValueGroup_HP(item_12.getValueType())
								|| ValueType.isValueGroup_HP(item_21.getValueType()) || ValueType.isValueGroup_HP(item_22.getValueType());
						if (!condition) {
							setValueViewStyle(item_11, ValueType.T_Height_press);
							setValueViewStyle(item_12, ValueType.T_Height_hot);
							setValueViewStyle(item_21, ValueType.T_Height_evaHot);
							setValueViewStyle(item_22, ValueType.T_Height_exceedHot);
						}
					}
				}
			} else {
				// Single mode resets all four slots only when the first record's left pressure
				// type differs from the stored one. Loading more data of the same type keeps the
				// user's slot choices.
				if (pressType_single != mRecordBean0.pressType_left) {
					pressType_single = mRecordBean0.pressType_left;
					if (pressType_single == PressureType.T_Height) {
						setValueViewStyle(item_11, ValueType.T_Height_press);
						setValueViewStyle(item_12, ValueType.T_Height_hot);
						setValueViewStyle(item_21, ValueType.T_Height_evaHot);
						setValueViewStyle(item_22, ValueType.T_Height_exceedHot);
					} else {
						setValueViewStyle(item_11, ValueType.T_Low_press);
						setValueViewStyle(item_12, ValueType.T_Low_hot);
						setValueViewStyle(item_21, ValueType.T_Low_evaHot);
						setValueViewStyle(item_22, ValueType.T_Low_exceedHot);
					}
				}
			}
		}

		// Datasets are rebuilt only while the root is visible. When it is hidden, the chart keeps
		// its previous data until notifyDataSetChanged runs again.
		if (LayoutUtil.checkVissiable(getRoot())) {
			notifyDataSetChanged();
		}
		updateTheme();
		// Clears any old highlight, whose index may now point at a different record.
		lineChart.highlightValues(null);
	}

	/**
	 * Rebuilds the chart from allData and the current slot types, then shows the last record's
	 * readings and notifies the callback. Because genLineDataLists is not guarded, a reading that
	 * cannot be parsed as a float throws out of this method.
	 */
	public void notifyDataSetChanged() {
		if (allData == null) {
			return;
		}

		// 刷新曲线
		int lineType_11 = item_11.getValueType();
		int lineType_12 = item_12.getValueType();
		int lineType_21 = item_21.getValueType();
		int lineType_22 = item_22.getValueType();

		LineData lineData = new LineData();

		// All eight datasets are built every time. Only those picked by the slots are added, in
		// slot order 11, 12, 21, 22.
		ArrayList<ILineDataSet> dataSets = genLineDataSets(allData);
		// A T_Null slot adds no curve. The lookups never return null, since an unmatched type
		// yields an empty dataset, so the cast and setColor calls always have an object.
		// checkExitType keeps non-null types distinct across slots, so each dataset object gets
		// one colour.
		if (lineType_11 != ValueType.T_Null) {
			int color = color_11;
			LineDataSet mILineDataSet;
			if (plateMode == PlateMode.T_Double) {
				mILineDataSet = (LineDataSet) getDataSetByType_double(dataSets, lineType_11);
			} else {
				mILineDataSet = (LineDataSet) getDataSetByType_single(dataSets, lineType_11);
			}
			mILineDataSet.setColor(color);
			mILineDataSet.setCircleColor(color);
			mILineDataSet.setCircleRadius(2f);
			lineData.addDataSet(mILineDataSet);
		}
		if (lineType_12 != ValueType.T_Null) {
			int color = color_12;
			LineDataSet mILineDataSet;
			if (plateMode == PlateMode.T_Double) {
				mILineDataSet = (LineDataSet) getDataSetByType_double(dataSets, lineType_12);
			} else {
				mILineDataSet = (LineDataSet) getDataSetByType_single(dataSets, lineType_12);
			}
			mILineDataSet.setColor(color);
			mILineDataSet.setCircleColor(color);
			mILineDataSet.setCircleRadius(2f);
			lineData.addDataSet(mILineDataSet);
		}
		if (lineType_21 != ValueType.T_Null) {
			int color = color_21;
			LineDataSet mILineDataSet;
			if (plateMode == PlateMode.T_Double) {
				mILineDataSet = (LineDataSet) getDataSetByType_double(dataSets, lineType_21);
			} else {
				mILineDataSet = (LineDataSet) getDataSetByType_single(dataSets, lineType_21);
			}
			mILineDataSet.setColor(color);
			mILineDataSet.setCircleColor(color);
			mILineDataSet.setCircleRadius(2f);
			lineData.addDataSet(mILineDataSet);
		}
		if (lineType_22 != ValueType.T_Null) {
			int color = color_22;
			LineDataSet mILineDataSet;
			if (plateMode == PlateMode.T_Double) {
				mILineDataSet = (LineDataSet) getDataSetByType_double(dataSets, lineType_22);
			} else {
				mILineDataSet = (LineDataSet) getDataSetByType_single(dataSets, lineType_22);
			}
			mILineDataSet.setColor(color);
			mILineDataSet.setCircleColor(color);
			mILineDataSet.setCircleRadius(2f);
			lineData.addDataSet(mILineDataSet);
		}

		lineChart.setData(lineData);
		lineChart.invalidate();

		// 默认 显示最后一条记录
		if (allData.size() > 0) {
			RecordBean mRecordBean = allData.get(allData.size() - 1);
			showRecordBean(mRecordBean);
		}

		// Runs after every rebuild, including when allData is empty.
		callBack_imgChange();
	}

	/**
	 * 显示 指定记录的数值
	 *
	 * @param mRecordBean
	 */
	private void showRecordBean(RecordBean mRecordBean) {
		try {
			List<String> valueList = DisplayUtil.calDisplayValue(mContext, mRecordBean);

			if (plateMode == PlateMode.T_Double) {
				// 双
				item_11.setTxt_value(cleanSP(getValueByType_double(valueList, item_11.valueType)));
				item_12.setTxt_value(cleanSP(getValueByType_double(valueList, item_12.valueType)));
				item_21.setTxt_value(cleanSP(getValueByType_double(valueList, item_21.valueType)));
				item_22.setTxt_value(cleanSP(getValueByType_double(valueList, item_22.valueType)));
			} else {
				// 单
				item_11.setTxt_value(cleanSP(getValueByType_single(valueList, item_11.valueType)));
				item_12.setTxt_value(cleanSP(getValueByType_single(valueList, item_12.valueType)));
				item_21.setTxt_value(cleanSP(getValueByType_single(valueList, item_21.valueType)));
				item_22.setTxt_value(cleanSP(getValueByType_single(valueList, item_22.valueType)));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 去掉 下划线，否则去掉 换行
	 *
	 * @param value
	 * @return
	 */
	private String cleanSP(String value) {
		if (value.contains("_")) {
			return value.replace("_", "");
		} else if (value.contains("\n")) {
			return value.replace("\n", "");
		} else {
			return value;
		}
	}

	/**
	 * 双
	 *
	 * @param valueList
	 * @param pointType 指定数据类型
	 * @return
	 */
	private String getValueByType_double(List<String> valueList, int pointType) {

		if (pointType == ValueType.T_Low_press) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return valueList.get(0);
			} else if (rightPressType == PressureType.T_Low) {
				return valueList.get(4);
			}
		} else if (pointType == ValueType.T_Low_hot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return valueList.get(2);
			} else if (rightPressType == PressureType.T_Low) {
				return valueList.get(6);
			}
		} else if (pointType == ValueType.T_Low_evaHot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return valueList.get(1);
			} else if (rightPressType == PressureType.T_Low) {
				return valueList.get(5);
			}
		} else if (pointType == ValueType.T_Low_exceedHot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return valueList.get(3);
			} else if (rightPressType == PressureType.T_Low) {
				return valueList.get(7);
			}
		} else if (pointType == ValueType.T_Height_press) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return valueList.get(0);
			} else if (rightPressType == PressureType.T_Height) {
				return valueList.get(4);
			}
		} else if (pointType == ValueType.T_Height_hot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return valueList.get(2);
			} else if (rightPressType == PressureType.T_Height) {
				return valueList.get(6);
			}
		} else if (pointType == ValueType.T_Height_evaHot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return valueList.get(1);
			} else if (rightPressType == PressureType.T_Height) {
				return valueList.get(5);
			}
		} else if (pointType == ValueType.T_Height_exceedHot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return valueList.get(3);
			} else if (rightPressType == PressureType.T_Height) {
				return valueList.get(7);
			}
		}
		String str = "--";
		return str;
	}

	/**
	 * 单
	 *
	 * @param valueList
	 * @param valueType 指定数据类型
	 * @return
	 */
	private String getValueByType_single(List<String> valueList, int valueType) {

		if (valueType == ValueType.T_Low_press || valueType == ValueType.T_Height_press) {
			return valueList.get(0);
		}

		if (valueType == ValueType.T_Low_evaHot || valueType == ValueType.T_Height_evaHot) {
			return valueList.get(1);
		}

		if (valueType == ValueType.T_Low_hot || valueType == ValueType.T_Height_hot) {
			return valueList.get(2);
		}

		if (valueType == ValueType.T_Low_exceedHot || valueType == ValueType.T_Height_exceedHot) {
			return valueList.get(3);
		}

		String str = "--";
		return str;
	}

	/**
	 * 双
	 *
	 * @param iLineDataSets
	 * @param pointType     指定数据类型
	 * @return
	 */
	private ILineDataSet getDataSetByType_double(ArrayList<ILineDataSet> iLineDataSets, int pointType) {

		if (pointType == ValueType.T_Low_press) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return iLineDataSets.get(0);
			} else if (rightPressType == PressureType.T_Low) {
				return iLineDataSets.get(4);
			}
		} else if (pointType == ValueType.T_Low_evaHot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return iLineDataSets.get(1);
			} else if (rightPressType == PressureType.T_Low) {
				return iLineDataSets.get(5);
			}
		} else if (pointType == ValueType.T_Low_hot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return iLineDataSets.get(2);
			} else if (rightPressType == PressureType.T_Low) {
				return iLineDataSets.get(6);
			}
		} else if (pointType == ValueType.T_Low_exceedHot) {
			// 指定 L 取值
			if (leftPressType == PressureType.T_Low) {
				return iLineDataSets.get(3);
			} else if (rightPressType == PressureType.T_Low) {
				return iLineDataSets.get(7);
			}
		} else if (pointType == ValueType.T_Height_press) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return iLineDataSets.get(0);
			} else if (rightPressType == PressureType.T_Height) {
				return iLineDataSets.get(4);
			}
		} else if (pointType == ValueType.T_Height_evaHot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return iLineDataSets.get(1);
			} else if (rightPressType == PressureType.T_Height) {
				return iLineDataSets.get(5);
			}
		} else if (pointType == ValueType.T_Height_hot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return iLineDataSets.get(2);
			} else if (rightPressType == PressureType.T_Height) {
				return iLineDataSets.get(6);
			}
		} else if (pointType == ValueType.T_Height_exceedHot) {
			// 指定 H 取值
			if (leftPressType == PressureType.T_Height) {
				return iLineDataSets.get(3);
			} else if (rightPressType == PressureType.T_Height) {
				return iLineDataSets.get(7);
			}
		}
		ArrayList<Entry> yVals = new ArrayList<>();
		LineDataSet mILineDataSet = new LineDataSet(yVals, "");
		return mILineDataSet;
	}

	/**
	 * 单
	 *
	 * @param iLineDataSets
	 * @param valueType     指定数据类型
	 * @return
	 */
	private ILineDataSet getDataSetByType_single(ArrayList<ILineDataSet> iLineDataSets, int valueType) {

		if (valueType == ValueType.T_Low_press || valueType == ValueType.T_Height_press) {
			return iLineDataSets.get(0);
		}

		if (valueType == ValueType.T_Low_evaHot || valueType == ValueType.T_Height_evaHot) {
			return iLineDataSets.get(1);
		}

		if (valueType == ValueType.T_Low_hot || valueType == ValueType.T_Height_hot) {
			return iLineDataSets.get(2);
		}

		if (valueType == ValueType.T_Low_exceedHot || valueType == ValueType.T_Height_exceedHot) {
			return iLineDataSets.get(3);
		}

		ArrayList<Entry> yVals = new ArrayList<>();
		LineDataSet mILineDataSet = new LineDataSet(yVals, "");
		return mILineDataSet;
	}

	/**
	 * Wraps the eight entry lists from genLineDataLists into datasets in the fixed order noted
	 * below. The getters rely on that order: positions 0-3 for the left side and 4-7 for the
	 * right. Every dataset label is an empty string, since the legend is disabled.
	 */
	private ArrayList<ILineDataSet> genLineDataSets(List<RecordBean> allRecords) {

		// 根据当前结果集，生成 8 条 数据集合

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		List<ArrayList<Entry>> alls = genLineDataLists(allRecords);

		String name_l_press = "";
		String name_l_evaHot = "";
		String name_l_hot = "";
		String name_l_exceedHot = "";

		String name_r_press = "";
		String name_r_evaHot = "";
		String name_r_hot = "";
		String name_r_exceedHot = "";

		if (leftPressType == PressureType.T_Height) {
			name_l_press = ValueType.getName(mContext, ValueType.T_Height_press);
			name_l_evaHot = ValueType.getName(mContext, ValueType.T_Height_hot);
			name_l_hot = ValueType.getName(mContext, ValueType.T_Height_evaHot);
			name_l_exceedHot = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
		} else {
			name_l_press = ValueType.getName(mContext, ValueType.T_Low_press);
			name_l_evaHot = ValueType.getName(mContext, ValueType.T_Low_hot);
			name_l_hot = ValueType.getName(mContext, ValueType.T_Low_evaHot);
			name_l_exceedHot = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
		}


		if (rightPressType == PressureType.T_Height) {
			name_r_press = ValueType.getName(mContext, ValueType.T_Height_press);
			name_r_evaHot = ValueType.getName(mContext, ValueType.T_Height_hot);
			name_r_hot = ValueType.getName(mContext, ValueType.T_Height_evaHot);
			name_r_exceedHot = ValueType.getName(mContext, ValueType.T_Height_exceedHot);
		} else {
			name_r_press = ValueType.getName(mContext, ValueType.T_Low_press);
			name_r_evaHot = ValueType.getName(mContext, ValueType.T_Low_hot);
			name_r_hot = ValueType.getName(mContext, ValueType.T_Low_evaHot);
			name_r_exceedHot = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
		}

		LineDataSet lineDataSet0 = new LineDataSet(alls.get(0), "");
		LineDataSet lineDataSet1 = new LineDataSet(alls.get(1), "");
		LineDataSet lineDataSet2 = new LineDataSet(alls.get(2), "");
		LineDataSet lineDataSet3 = new LineDataSet(alls.get(3), "");
		LineDataSet lineDataSet4 = new LineDataSet(alls.get(4), "");
		LineDataSet lineDataSet5 = new LineDataSet(alls.get(5), "");
		LineDataSet lineDataSet6 = new LineDataSet(alls.get(6), "");
		LineDataSet lineDataSet7 = new LineDataSet(alls.get(7), "");

		dataSets.add(lineDataSet0);// 0--- l压
		dataSets.add(lineDataSet1);// 1--- l 蒸
		dataSets.add(lineDataSet2);// 2--- l 热
		dataSets.add(lineDataSet3);// 3--- l 过热
		dataSets.add(lineDataSet4);// 4--- r压
		dataSets.add(lineDataSet5);// 5--- r 蒸
		dataSets.add(lineDataSet6);// 6--- r 热
		dataSets.add(lineDataSet7);// 7--- r 过热

		// The two pressure datasets (0 and 4) scale against the left axis and the other six
		// against the right axis, so the two groups get independent value ranges.
		lineDataSet0.setAxisDependency(YAxis.AxisDependency.LEFT);
		lineDataSet4.setAxisDependency(YAxis.AxisDependency.LEFT);
		lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet3.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet5.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet6.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet7.setAxisDependency(YAxis.AxisDependency.RIGHT);

		return dataSets;
	}

	/**
	 * For record i, DisplayUtil.calDisplayValue_Number must return at least eight numeric strings.
	 * Each one is parsed and appended as Entry(i, value) to the list at the same position. The x
	 * value is the record's list index, not its time. A string that is not numeric throws
	 * NumberFormatException, which neither this method nor notifyDataSetChanged catches.
	 */
	private List<ArrayList<Entry>> genLineDataLists(List<RecordBean> allRecords) {

		List<ArrayList<Entry>> alls = new ArrayList<>();

		ArrayList<Entry> line_0 = new ArrayList<>();
		ArrayList<Entry> line_1 = new ArrayList<>();
		ArrayList<Entry> line_2 = new ArrayList<>();
		ArrayList<Entry> line_3 = new ArrayList<>();
		ArrayList<Entry> line_4 = new ArrayList<>();
		ArrayList<Entry> line_5 = new ArrayList<>();
		ArrayList<Entry> line_6 = new ArrayList<>();
		ArrayList<Entry> line_7 = new ArrayList<>();

		alls.add(line_0);
		alls.add(line_1);
		alls.add(line_2);
		alls.add(line_3);
		alls.add(line_4);
		alls.add(line_5);
		alls.add(line_6);
		alls.add(line_7);

		// Starts at 0 and rises by one per record, so x positions line up with allData indices.
		int index = 0;
		for (RecordBean mRecordBean : allRecords) {

			float xAxis = (float) index;
			List<String> valueList = DisplayUtil.calDisplayValue_Number(mContext, mRecordBean);

			float vLow_press = Float.parseFloat(valueList.get(0));
			float vLow_evaHot = Float.parseFloat(valueList.get(1));
			float vLow_hot = Float.parseFloat(valueList.get(2));
			float vLow_exceedHot = Float.parseFloat(valueList.get(3));

			float vHeight_press = Float.parseFloat(valueList.get(4));
			float vHeight_evaHot = Float.parseFloat(valueList.get(5));
			float vHeight_hot = Float.parseFloat(valueList.get(6));
			float vHeight_exceedHot = Float.parseFloat(valueList.get(7));

			line_0.add(new Entry(xAxis, vLow_press));
			line_1.add(new Entry(xAxis, vLow_evaHot));
			line_2.add(new Entry(xAxis, vLow_hot));
			line_3.add(new Entry(xAxis, vLow_exceedHot));
			line_4.add(new Entry(xAxis, vHeight_press));
			line_5.add(new Entry(xAxis, vHeight_evaHot));
			line_6.add(new Entry(xAxis, vHeight_hot));
			line_7.add(new Entry(xAxis, vHeight_exceedHot));

			index = index + 1;
		}

		return alls;
	}

	/**
	 * Puts the widget back to single mode with the low pressure type and assigns the four low
	 * types to the slots. It does not redraw the chart.
	 */
	protected void setDefaultStyle() {
		plateMode = PlateMode.T_Single;
		pressType_single = PressureType.T_Low;

		updateLineViewType(LineId_11, ValueType.T_Low_press);
		updateLineViewType(LineId_12, ValueType.T_Low_hot);
		updateLineViewType(LineId_21, ValueType.T_Low_evaHot);
		updateLineViewType(LineId_22, ValueType.T_Low_exceedHot);
	}

	/**
	 * 设置 ValueView 的 显示
	 *
	 * @param lineId
	 * @param valueType
	 */
	public void updateLineViewType(int lineId, int valueType) {
		ValueView mValueView = findValueView(lineId);
		setValueViewStyle(mValueView, valueType);
	}

	private ValueView findValueView(int lineId) {
		ValueView mValueView = null;
		if (lineId == LineId_11) {
			mValueView = item_11;
		} else if (lineId == LineId_12) {
			mValueView = item_12;
		} else if (lineId == LineId_21) {
			mValueView = item_21;
		} else if (lineId == LineId_22) {
			mValueView = item_22;
		}
		return mValueView;
	}

	/**
	 * Stores the type on the slot, then sets a localized title, an icon chosen by both value type
	 * and slot uid, and a title colour chosen by slot. The icon resource names carry a colour per
	 * slot: 11 blue, 12 red, 21 purple, 22 yellow. All localized names and all 32 drawables are
	 * loaded on every call.
	 */
	private void setValueViewStyle(ValueView item, int valueType) {
		if (item == null) {
			return;
		}

		item.setValueType(valueType);

		int langType = ModuleConfig.getConfigBean(mContext).langType;

		String name_l_press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_pressure_L);
		String name_l_evaHot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_evaHot_L);
		String name_l_hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_hot_L);
		String name_l_exceedHot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_superHot_L);

		String name_h_press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_pressure_H);
		String name_h_evaHot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_evaHot_H);
		String name_h_hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_hot_H);
		String name_h_exceedHot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_superHot_H);

		// The defaults are the low-pressure name and slot 11's low-pressure icon. The T_Low_press
		// branch changes only the icon, so every slot keeps this title.
		String lineName = name_l_press;
		Drawable lineIcon = mContext.getDrawable(R.drawable.ut336p_vlt_l_pv_blue);

		Drawable m1 = mContext.getDrawable(R.drawable.ut336p_vlt_l_evahot_blue);
		Drawable m2 = mContext.getDrawable(R.drawable.ut336p_vlt_l_tl_blue);
		Drawable m3 = mContext.getDrawable(R.drawable.ut336p_vlt_l_superhot_blue);
		Drawable m4 = mContext.getDrawable(R.drawable.ut336p_vlt_l_pv_purple);
		Drawable m5 = mContext.getDrawable(R.drawable.ut336p_vlt_l_evahot_purple);
		Drawable m6 = mContext.getDrawable(R.drawable.ut336p_vlt_l_tl_purple);
		Drawable m7 = mContext.getDrawable(R.drawable.ut336p_vlt_l_superhot_purple);
		Drawable m8 = mContext.getDrawable(R.drawable.ut336p_vlt_l_pv_red);
		Drawable m9 = mContext.getDrawable(R.drawable.ut336p_vlt_l_evahot_red);
		Drawable m10 = mContext.getDrawable(R.drawable.ut336p_vlt_l_tl_red);
		Drawable m11 = mContext.getDrawable(R.drawable.ut336p_vlt_l_superhot_red);
		Drawable m12 = mContext.getDrawable(R.drawable.ut336p_vlt_l_pv_yellow);
		Drawable m13 = mContext.getDrawable(R.drawable.ut336p_vlt_l_evahot_yellow);
		Drawable m14 = mContext.getDrawable(R.drawable.ut336p_vlt_l_tl_yellow);
		Drawable m15 = mContext.getDrawable(R.drawable.ut336p_vlt_l_superhot_yellow);

		Drawable h0 = mContext.getDrawable(R.drawable.ut336p_vlt_h_pv_blue);
		Drawable h1 = mContext.getDrawable(R.drawable.ut336p_vlt_h_condensehot_blue);
		Drawable h2 = mContext.getDrawable(R.drawable.ut336p_vlt_h_th_blue);
		Drawable h3 = mContext.getDrawable(R.drawable.ut336p_vlt_h_supercool_blue);
		Drawable h4 = mContext.getDrawable(R.drawable.ut336p_vlt_h_pv_purple);
		Drawable h5 = mContext.getDrawable(R.drawable.ut336p_vlt_h_condensehot_purple);
		Drawable h6 = mContext.getDrawable(R.drawable.ut336p_vlt_h_th_purple);
		Drawable h7 = mContext.getDrawable(R.drawable.ut336p_vlt_h_supercool_purple);
		Drawable h8 = mContext.getDrawable(R.drawable.ut336p_vlt_h_pv_red);
		Drawable h9 = mContext.getDrawable(R.drawable.ut336p_vlt_h_condensehot_red);
		Drawable h10 = mContext.getDrawable(R.drawable.ut336p_vlt_h_th_red);
		Drawable h11 = mContext.getDrawable(R.drawable.ut336p_vlt_h_supercool_red);
		Drawable h12 = mContext.getDrawable(R.drawable.ut336p_vlt_h_pv_yellow);
		Drawable h13 = mContext.getDrawable(R.drawable.ut336p_vlt_h_condensehot_yellow);
		Drawable h14 = mContext.getDrawable(R.drawable.ut336p_vlt_h_th_yellow);
		Drawable h15 = mContext.getDrawable(R.drawable.ut336p_vlt_h_supercool_yellow);

		// A uid that matches no LineId gets a null icon below and keeps the gray title colour.
		int lineId = item.getUid();

		if (valueType == ValueType.T_Low_press) {
			if (lineId == LineId_11) {
				// 保持默认图标
			} else if (lineId == LineId_12) {
				lineIcon = m8;
			} else if (lineId == LineId_21) {
				lineIcon = m4;
			} else if (lineId == LineId_22) {
				lineIcon = m12;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Low_hot) {
			lineName = name_l_hot;

			if (lineId == LineId_11) {
				lineIcon = m2;
			} else if (lineId == LineId_12) {
				lineIcon = m10;
			} else if (lineId == LineId_21) {
				lineIcon = m6;
			} else if (lineId == LineId_22) {
				lineIcon = m14;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Low_evaHot) {
			lineName = name_l_evaHot;
			if (lineId == LineId_11) {
				lineIcon = m1;
			} else if (lineId == LineId_12) {
				lineIcon = m9;
			} else if (lineId == LineId_21) {
				lineIcon = m5;
			} else if (lineId == LineId_22) {
				lineIcon = m13;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Low_exceedHot) {
			lineName = name_l_exceedHot;
			if (lineId == LineId_11) {
				lineIcon = m3;
			} else if (lineId == LineId_12) {
				lineIcon = m11;
			} else if (lineId == LineId_21) {
				lineIcon = m7;
			} else if (lineId == LineId_22) {
				lineIcon = m15;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Height_press) {
			lineName = name_h_press;
			if (lineId == LineId_11) {
				lineIcon = h0;
			} else if (lineId == LineId_12) {
				lineIcon = h8;
			} else if (lineId == LineId_21) {
				lineIcon = h4;
			} else if (lineId == LineId_22) {
				lineIcon = h12;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Height_hot) {
			lineName = name_h_hot;
			if (lineId == LineId_11) {
				lineIcon = h2;
			} else if (lineId == LineId_12) {
				lineIcon = h10;
			} else if (lineId == LineId_21) {
				lineIcon = h6;
			} else if (lineId == LineId_22) {
				lineIcon = h14;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Height_evaHot) {
			lineName = name_h_evaHot;
			if (lineId == LineId_11) {
				lineIcon = h1;
			} else if (lineId == LineId_12) {
				lineIcon = h9;
			} else if (lineId == LineId_21) {
				lineIcon = h5;
			} else if (lineId == LineId_22) {
				lineIcon = h13;
			} else {
				lineIcon = null;
			}
		} else if (valueType == ValueType.T_Height_exceedHot) {
			lineName = name_h_exceedHot;
			if (lineId == LineId_11) {
				lineIcon = h3;
			} else if (lineId == LineId_12) {
				lineIcon = h11;
			} else if (lineId == LineId_21) {
				lineIcon = h7;
			} else if (lineId == LineId_22) {
				lineIcon = h15;
			} else {
				lineIcon = null;
			}
		} else {
			lineName = "";
			lineIcon = null;
		}

		item.setTitle(lineName + "");
		item.setIcon(lineIcon);

		// The title colour depends only on the slot, not on the value type, so a slot keeps its
		// colour when its type changes.
		int textColor = Color.GRAY;
		if (lineId == LineId_11) {
			textColor = color_11;
		} else if (lineId == LineId_12) {
			textColor = color_12;
		} else if (lineId == LineId_21) {
			textColor = color_21;
		} else if (lineId == LineId_22) {
			textColor = color_22;
		}
		item.txt_name.setTextColor(textColor);
	}

	/**
	 * Gives each of the four slots the same head-click flow, differing only in which slot it
	 * targets. The flow opens a picker, rejects duplicates, applies the new type, and redraws.
	 */
	protected void bindClick() {

		item_11.setMyListener(new ValueView.MyListener() {

			@Override
			public void onClick_head() {

				// The picker takes plateMode and pressType_single as they are when it opens. It is
				// added to root_Outer with -1 and -1, which are MATCH_PARENT for both width and
				// height.
				ValueTypeList valueTypeList = new ValueTypeList(mContext, mActivity, plateMode, pressType_single);
				root_Outer.addView(valueTypeList.getRoot(), -1, -1);

				valueTypeList.setChecked(item_11.getValueType());
				valueTypeList.setMyListener(new ValueTypeList.MyListener() {
					@Override
					public void onClickItem(SelectorBean mSelectorBean) {

						ValueView mValueView = item_11;
						int mySelType = mSelectorBean.id;
						// A type already held by any slot, including this slot's own current type,
						// is rejected with a toast and changes nothing.
						if (checkExitType(mySelType)) {
							return;
						}
						setValueViewStyle(mValueView, mySelType);
						// The redraw must follow setValueViewStyle so that dataset selection reads
						// the new type.
						notifyDataSetChanged();
					}

					@Override
					public void onClickBack() {

					}
				});
			}

			@Override
			public void onClick_SelectDevice() {
			}
		});

		// Same flow as slot 11, writing to item_12.
		item_12.setMyListener(new ValueView.MyListener() {

			@Override
			public void onClick_head() {

				ValueTypeList valueTypeList = new ValueTypeList(mContext, mActivity, plateMode, pressType_single);
				root_Outer.addView(valueTypeList.getRoot(), -1, -1);

				valueTypeList.setChecked(item_12.getValueType());
				valueTypeList.setMyListener(new ValueTypeList.MyListener() {
					@Override
					public void onClickItem(SelectorBean mSelectorBean) {

						ValueView mValueView = item_12;
						int mySelType = mSelectorBean.id;
						if (checkExitType(mySelType)) {
							return;
						}
						setValueViewStyle(mValueView, mySelType);
						notifyDataSetChanged();
					}

					@Override
					public void onClickBack() {
					}
				});
			}

			@Override
			public void onClick_SelectDevice() {

			}
		});

		// Same flow as slot 11, writing to item_21.
		item_21.setMyListener(new ValueView.MyListener() {

			@Override
			public void onClick_head() {
				ValueTypeList valueTypeList = new ValueTypeList(mContext, mActivity, plateMode, pressType_single);
				root_Outer.addView(valueTypeList.getRoot(), -1, -1);

				valueTypeList.setChecked(item_21.getValueType());
				valueTypeList.setMyListener(new ValueTypeList.MyListener() {
					@Override
					public void onClickItem(SelectorBean mSelectorBean) {
						ValueView mValueView = item_21;
						int mySelType = mSelectorBean.id;
						if (checkExitType(mySelType)) {
							return;
						}
						setValueViewStyle(mValueView, mySelType);
						notifyDataSetChanged();
					}

					@Override
					public void onClickBack() {
					}
				});
			}

			@Override
			public void onClick_SelectDevice() {
			}
		});

		// Same flow as slot 11, writing to item_22.
		item_22.setMyListener(new ValueView.MyListener() {

			@Override
			public void onClick_head() {
				ValueTypeList valueTypeList = new ValueTypeList(mContext, mActivity, plateMode, pressType_single);
				root_Outer.addView(valueTypeList.getRoot(), -1, -1);

				valueTypeList.setChecked(item_22.getValueType());
				valueTypeList.setMyListener(new ValueTypeList.MyListener() {
					@Override
					public void onClickItem(SelectorBean mSelectorBean) {
						ValueView mValueView = item_22;
						int mySelType = mSelectorBean.id;
						if (checkExitType(mySelType)) {
							return;
						}
						setValueViewStyle(mValueView, mySelType);
						notifyDataSetChanged();
					}

					@Override
					public void onClickBack() {
					}
				});
			}

			@Override
			public void onClick_SelectDevice() {
			}

		});

	}

	/**
	 * 检查是否已经存在 重复的类型
	 *
	 * @param mySelType
	 */
	private boolean checkExitType(int mySelType) {
		// T_Null is always allowed, so several slots can be empty at once. Any exception, such as
		// an unset item, falls through to false and lets the selection go ahead.
		try {
			if (mySelType == ValueType.T_Null) {
				return false;
			}

			int langType = ModuleConfig.getConfigBean(mContext).langType;
			String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Value_doubleErrTips);

			if (item_11.getValueType() == mySelType) {
				ToastUtil.showShortMsg(mContext, tips);
				return true;
			} else if (item_12.getValueType() == mySelType) {
				ToastUtil.showShortMsg(mContext, tips);
				return true;
			} else if (item_21.getValueType() == mySelType) {
				ToastUtil.showShortMsg(mContext, tips);
				return true;
			} else if (item_22.getValueType() == mySelType) {
				ToastUtil.showShortMsg(mContext, tips);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the current chart rendering, or null if producing it throws.
	 */
	public Bitmap getBitmap() {
		try {
			Bitmap bitmap = lineChart.getChartBitmap();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Changes only the mode and the theme. The chart and slots are not rebuilt here, so the new
	 * mode takes effect in the next notifyDataSetChanged or showRecordBean.
	 */
	public void setPlateMode(int mode) {
		this.plateMode = mode;
		updateTheme();
	}

	/**
	 * Types are returned in slot order 11, 12, 21, 22. Because the LineId constants are 0 to 3,
	 * index i matches LineId value i.
	 */
	public int[] getLineTypes() {
		int types[] = new int[4];
		types[0] = item_11.getValueType();
		types[1] = item_12.getValueType();
		types[2] = item_21.getValueType();
		types[3] = item_22.getValueType();
		return types;
	}

	/**
	 * Holds a single listener. setMyCallback replaces it, and null turns the notification off.
	 */
	MyCallback mMyCallback;

	private void callBack_imgChange() {
		if (mMyCallback != null) {
			mMyCallback.onImgChange();
		}
	}

	public void setMyCallback(MyCallback mCallback) {
		this.mMyCallback = mCallback;
	}

	public interface MyCallback {

		void onImgChange();
	}
}
