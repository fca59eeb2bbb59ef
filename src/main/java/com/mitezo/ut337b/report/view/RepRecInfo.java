/*
 * Builds the measurement-info section of a report: a title, a divider and label/value rows, with a
 * full-width date row above two equal columns of four rows each. The constructor runs updateTheme,
 * which loads every label and the standard-time prefix in the configured language. setData then
 * formats one RecordInfo into the row values. setData reads standTAG, so its text depends on
 * updateTheme having run first, which the constructor ensures. Each row is a RepKVItem whose root
 * view is placed into the layout.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.CountMode;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.config.Config_DeviceType;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.TimeUtil_Module;

public class RepRecInfo extends BaseWidget {
    public TextView txt_title;
    public RepKVItem item_dateTime;// 采样日期/时间
    public RepKVItem item_sameMode;//采样模式(标准)
    public RepKVItem item_countType;//计数类型
    public RepKVItem item_channel;//粒径通道
    public RepKVItem item_area;//采样面积
    public RepKVItem item_result;//采样结果(合格/不合格)
    public RepKVItem item_points;//总采样点数
    public RepKVItem item_times;//次数
    public RepKVItem item_duraTime;//采样时间/流量

    LinearLayout linearLayout_root;
    LinearLayout linearLayout_left;
    LinearLayout linearLayout_right;

    /**
     * Placeholder prefix for the standard sampling time. updateTheme replaces it with the
     * localized Detail_standardTAG word before setData can read it.
     */
    String standTAG = "最小";

    /**
     * updateTheme is called right after super because it writes into txt_title and the RepKVItem
     * fields that initView creates.
     */
    public RepRecInfo(Context c, Activity a) {
        super(c, a);
        updateTheme();
    }

    @Override
    protected View initView() {
        // One shared params object gives the title and every key/value row a fixed height of 20
        // dip, converted to pixels.
        LinearLayout.LayoutParams fm_we = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dip2px(mContext, 20));
        linearLayout_root = new LinearLayout(mContext);
        linearLayout_root.setOrientation(LinearLayout.VERTICAL);


        LinearLayout linearLayout_mid = new LinearLayout(mContext);
        linearLayout_left = new LinearLayout(mContext);
        linearLayout_right = new LinearLayout(mContext);
        linearLayout_mid.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_left.setOrientation(LinearLayout.VERTICAL);
        linearLayout_right.setOrientation(LinearLayout.VERTICAL);


        // Both columns get weight 1 from the same params, so the horizontal row splits its width
        // evenly between the left and right column.
        LinearLayout.LayoutParams mid_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mid_params.weight = 1;
        linearLayout_mid.addView(linearLayout_left, mid_params);
        linearLayout_mid.addView(linearLayout_right, mid_params);

        txt_title = new TextView(mContext);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        View view = new View(mContext);
        view.setBackgroundColor(getmContext().getColor(R.color.ut337b_gray));

        item_dateTime = new RepKVItem(mContext, mActivity);
        item_sameMode = new RepKVItem(mContext, mActivity);
        item_countType = new RepKVItem(mContext, mActivity);
        item_channel = new RepKVItem(mContext, mActivity);
        item_area = new RepKVItem(mContext, mActivity);


        linearLayout_root.addView(txt_title, fm_we);
        // A one-pixel-high gray strip serves as the divider under the title.
        linearLayout_root.addView(view, LinearLayout.LayoutParams.FILL_PARENT, 1);
        linearLayout_root.addView(item_dateTime.getRoot(), fm_we);
        linearLayout_root.addView(linearLayout_mid, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout_left.addView(item_sameMode.getRoot(), fm_we);
        linearLayout_left.addView(item_countType.getRoot(), fm_we);
        linearLayout_left.addView(item_channel.getRoot(), fm_we);
        linearLayout_left.addView(item_area.getRoot(), fm_we);


        item_result = new RepKVItem(mContext, mActivity);
        item_points = new RepKVItem(mContext, mActivity);
        item_times = new RepKVItem(mContext, mActivity);
        item_duraTime = new RepKVItem(mContext, mActivity);

        linearLayout_right.addView(item_result.getRoot(), fm_we);
        linearLayout_right.addView(item_points.getRoot(), fm_we);
        linearLayout_right.addView(item_times.getRoot(), fm_we);
        linearLayout_right.addView(item_duraTime.getRoot(), fm_we);


        return linearLayout_root;
    }

    @Override
    protected boolean updateTheme() {
        // Labels are looked up by the configured language on each call, so running updateTheme
        // again after a language change relabels the rows without touching their values.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        standTAG = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_standardTAG);

        String detail_title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.MeasureInfo_title);
        String detail_sampleDateTime = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_sampleDateTime);
        String detail_sampleMode = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_sampleMode);
        String detail_sampleResult = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_sampleResult);
        String detail_countType = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_countType);
        String detail_channel = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_channel);
        String detail_area = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_area);
        String detail_pointNum = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_pointNum);
        String detail_countNum = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_countNum);
        String detail_sampleDuration = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_sampleDuration);
        String detail_sampleFlow = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Detail_sampleFlow2);

        txt_title.setText(detail_title);
        item_dateTime.setTxt_title(detail_sampleDateTime);
        item_sameMode.setTxt_title(detail_sampleMode);
        item_countType.setTxt_title(detail_countType);
        item_channel.setTxt_title(detail_channel);
        item_area.setTxt_title(detail_area);

        item_result.setTxt_title(detail_sampleResult);
        item_points.setTxt_title(detail_pointNum);
        item_times.setTxt_title(detail_countNum);
        // The label joins two words with "_" to mirror the "duration_flow" shape of the value that
        // setData builds for this row.
        item_duraTime.setTxt_title(detail_sampleDuration + "_" + detail_sampleFlow);
        return false;
    }


    /**
     * Rec文件 数据
     */
    public void setData(RecordInfo obj) {

        // Every value is built into a local before any row is updated. An exception anywhere, such
        // as a null obj or a displayChannel array shorter than six, is caught and printed, and the
        // rows keep their previous values.
        try {
            /*采样日期/时间*/
            String detail_sampleDateTime_val = TimeUtil.long2String(obj.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss) + " ~ "
                    + TimeUtil.long2String(obj.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            /*采样模式*/
            SamplingMode.getNameById(mContext, obj.samplingMode);
            /*采样结果(pass/fail)*/
            String detail_sampleResult_val = CheckType.getName(mContext, obj.checkStatus);
            /*计数类型*/
            String detail_countType_val = "" + CountMode.getName(mContext, obj.countMode);
            /*粒径通道*/
            String detail_channel_val = "" + genChannelStr(obj.displayChannel);
            /*采样面积*/
            String detail_area_val = "" + UnitType_Area.getName(obj.areaUnit) + "";
            // Puts the number before the unit name; for example, samplingArea 10 with a unit name
            // U gives "10 U".
            detail_area_val = obj.samplingArea + " " + detail_area_val;
            /*采样点数*/
            String detail_pointNum_val = "" + obj.totalPoints;
            /*计数次数*/
            String detail_countNum_val = "" + obj.totalCount;
            /*采样时间*/
            String detail_sampleDuration_val = "" + TimeUtil_Module.long2d_h_min_s(obj.samplingTime * 1000L);
            /*采样流量*/
            String detail_sampleFlow_val = MathUtil.doubleValueChange(obj.samplingTime * Config_DeviceType.FlowRate / 10, 2) + "L";
            /*标准采样时间*/
            String detail_sampleDuration_final_val = "" + TimeUtil_Module.long2d_h_min_s(obj.samplingTime_standard * 1000L);
            /*标准采样流量*/
            String detail_sampleFlow_val_final_val = MathUtil.doubleValueChange(obj.samplingTime_standard * Config_DeviceType.FlowRate / 10, 2) + "L";
            // Each time is multiplied by 1000L, so the product is computed as a long, before
            // long2d_h_min_s formats it. Each flow is the time times Config_DeviceType.FlowRate
            // divided by 10, passed through MathUtil.doubleValueChange with 2, plus "L". The
            // standard pair is wrapped as "(" + standTAG + time + "_" + flow + ")" and appended
            // after the measured pair.
            String TAG_final = "(" + standTAG + detail_sampleDuration_final_val + "_" + detail_sampleFlow_val_final_val + ")";

            /*合并采样模式 增加学名*/
            int samplingMode = obj.samplingMode;
            int levelType = obj.levelType;
            // For SamplingMode.T_ISO14644 and T_EUGMP_ISO, the level name is appended after a
            // space; every other mode shows the bare mode name.
            String samplingModeName = SamplingMode.getNameById(mContext, samplingMode);
            if (samplingMode == SamplingMode.T_ISO14644) {
                samplingModeName += " " + LevelType.getName(mContext, levelType);
            } else if (samplingMode == SamplingMode.T_EUGMP_ISO) {
                samplingModeName += " " + LevelType.getName(mContext, levelType);
            }


            item_dateTime.setTxt_value(detail_sampleDateTime_val);
            item_sameMode.setTxt_value(samplingModeName);
            item_result.setTxt_value(detail_sampleResult_val);
            item_countType.setTxt_value(detail_countType_val);
            item_channel.setTxt_value(detail_channel_val);
            item_area.setTxt_value(detail_area_val);
            item_points.setTxt_value(detail_pointNum_val);
            item_times.setTxt_value(detail_countNum_val);
            // The final text reads measuredTime_measuredFlow(standTAG standardTime_standardFlow),
            // matching the "duration_flow" label set in updateTheme.
            item_duraTime.setTxt_value(detail_sampleDuration_val + "_" + detail_sampleFlow_val + TAG_final);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first six entries of displayChannel. An entry equal to exactly 1 selects
     * channel i+1, since ChannelType names start at id 1; any other value skips that channel.
     * Fewer than six entries throws ArrayIndexOutOfBoundsException, which setData catches.
     */
    private String genChannelStr(int[] displayChannel) {
        String channelstr = "";
        for (int i = 0; i < 6; i++) {
            if (displayChannel[i] == 1) {

                // The first selected name starts the string and later ones follow a comma, so
                // there is no leading separator.
                if (TextUtils.isEmpty(channelstr)) {
                    channelstr = ChannelType.getName(i + 1);
                } else {
                    channelstr += "," + ChannelType.getName(i + 1);
                }
            }
        }

        // the unit tag is shown only once, at the end
        channelstr = channelstr.replaceAll(ChannelType.Tag_μm, "") + ChannelType.Tag_μm;
        return channelstr;
    }
}
