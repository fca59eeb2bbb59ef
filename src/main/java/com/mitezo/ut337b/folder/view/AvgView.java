/*
 * Builds a record's detail table of concentration limits and averages. The upper part holds a
 * header row and one row of maximum allowed concentrations, looked up for the record's sampling
 * mode and level. That part starts hidden and is shown through showStandard_Max. The lower part
 * holds a header row followed by one AvgItem per RecordBean, and it is rebuilt on every setData
 * call. updateTheme writes the localised header labels. setData applies the record's channel mask
 * to the lower rows, sets the unit and title texts, and picks which upper-row columns to show.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.LeveTableUtil_GMP;
import com.mitezo.ut337b.util.LeveTableUtil_ISO;

import java.util.List;

public class AvgView extends BaseWidget {


    /**
     * lay_part1 holds the limit header and value rows; lay_part2 holds the average header plus the
     * data rows.
     */
    LinearLayout lay_part1, lay_part2;
    TextView txt_unitMax, txt_unitAvg, txt_titleMax, txt_titleAvg;
    /**
     * The upper header row, the limit value row and the lower header row are kept as fields so
     * that setData and updateTheme can refill them.
     */
    AvgItem_Max mAvgItem_Max_lab, mAvgItem_Max_A;
    AvgItem mAvgItem_lab;
    /**
     * Shared by every row added: full width and 30 dp high, converted to pixels for the device.
     */
    LinearLayout.LayoutParams layoutParams_item;

    public AvgView(Context ctx, Activity act) {
        super(ctx, act);
        // Header labels need the rows created in initView, so they are set after construction; the
        // limit section then starts hidden.
        updateTheme();
        showStandard_Max(false);
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
        View view = View.inflate(mContext, R.layout.ut337b_rec_avg, null);
        lay_part1 = (LinearLayout) view.findViewById(R.id.lay_part1);
        lay_part2 = (LinearLayout) view.findViewById(R.id.lay_part2);
        txt_unitMax = (TextView) view.findViewById(R.id.txt_unitMax);
        txt_unitAvg = (TextView) view.findViewById(R.id.txt_unitAvg);
        txt_titleMax = (TextView) view.findViewById(R.id.txt_titleMax);
        txt_titleAvg = (TextView) view.findViewById(R.id.txt_titleAvg);
        mAvgItem_Max_lab = new AvgItem_Max(mContext, mActivity);
        mAvgItem_Max_A = new AvgItem_Max(mContext, mActivity);
        mAvgItem_lab = new AvgItem(mContext, mActivity);
        // Only the upper rows are added here. The lower header is added in setData, after
        // lay_part2 has been cleared.
        lay_part1.addView(mAvgItem_Max_lab.getRoot(), layoutParams_item);
        lay_part1.addView(mAvgItem_Max_A.getRoot(), layoutParams_item);
        // Style 1 is Typeface.BOLD, which marks the two header rows.
        mAvgItem_Max_lab.setTextTypeface(1, 1, 1, 1, 1, 1, 1, 1);
        mAvgItem_lab.setTextTypeface(1, 1, 1, 1, 1, 1, 1, 1);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Labels follow the language stored in ModuleConfig. Channel names come straight from
        // ChannelType constants and are not localised.
        int typeWord = ModuleConfig.getConfigBean(mContext).langType;
        String nameAvg = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgTitle);
        String name1 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgLevel);
        String name2 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgStatus);
        String name3 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgPoint);
        String name4 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgPassStatus);
        String name_ch1 = ChannelType.Name_03μm;
        String name_ch2 = ChannelType.Name_05μm;
        String name_ch3 = ChannelType.Name_10μm;
        String name_ch4 = ChannelType.Name_30μm;
        String name_ch5 = ChannelType.Name_50μm;
        String name_ch6 = ChannelType.Name_100μm;
        // The upper header gets the level and status labels and the lower header gets the point
        // and pass-status labels; both use the six channel names.
        mAvgItem_Max_lab.setText(name1, name2, name_ch1, name_ch2, name_ch3, name_ch4, name_ch5, name_ch6);
        mAvgItem_lab.setText(name3, name4, name_ch1, name_ch2, name_ch3, name_ch4, name_ch5, name_ch6);
        txt_titleAvg.setText(nameAvg);
        return false;
    }

    public void setData(RecordInfo record, List<RecordBean> listRecordBean) {
        // A null record leaves the view unchanged. A null list throws at the loop below, and the
        // catch swallows it after the lower header has been re-added.
        if (record == null) return;
        try {
            // 是否显示对应的粒径模式
            int[] int_chs = {
                    record.displayChannel[0] == 1 ? View.VISIBLE : View.GONE,
                    record.displayChannel[1] == 1 ? View.VISIBLE : View.GONE,
                    record.displayChannel[2] == 1 ? View.VISIBLE : View.GONE,
                    record.displayChannel[3] == 1 ? View.VISIBLE : View.GONE,
                    record.displayChannel[4] == 1 ? View.VISIBLE : View.GONE,
                    record.displayChannel[5] == 1 ? View.VISIBLE : View.GONE
            };
            // A displayChannel entry equal to 1 shows that channel, and any other value hides it
            // with GONE. For example, {1,1,0,0,1,0} keeps only the first, second and fifth channel
            // columns, in the lower header and in every data row.
            mAvgItem_lab.setCellVisibility(int_chs[0], AvgItem.ID_ch1);
            mAvgItem_lab.setCellVisibility(int_chs[1], AvgItem.ID_ch2);
            mAvgItem_lab.setCellVisibility(int_chs[2], AvgItem.ID_ch3);
            mAvgItem_lab.setCellVisibility(int_chs[3], AvgItem.ID_ch4);
            mAvgItem_lab.setCellVisibility(int_chs[4], AvgItem.ID_ch5);
            mAvgItem_lab.setCellVisibility(int_chs[5], AvgItem.ID_ch6);
            // 单位
            int samplingMode = record.samplingMode;
            int levelType = record.levelType;
            String name, showTitle, showUnit;
            int typeWord = ModuleConfig.getConfigBean(mContext).langType;
            name = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgMaxDensity);
            String name5 = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeWord, LangKey.Detail_avgCountUnit);
            // The unit text is the localised count word followed by the particle unit name, and it
            // is shown under both tables.
            showUnit = name5 + UnitType_Particle.getName(record.particleUnit);
            txt_unitMax.setText(showUnit);
            txt_unitAvg.setText(showUnit);
            String levelName = LevelType.getName(mContext, levelType);
            // The title joins the sampling mode name and the localised max-density word with one
            // space.
            showTitle = SamplingMode.getNameById(mContext, samplingMode) + " " + name;
            txt_titleMax.setText(showTitle);
            // Only ISO14644 and EU GMP refresh the limit row. Any other mode keeps the text and
            // column visibility from the previous call.
            if (samplingMode == SamplingMode.T_ISO14644) {
                String ch1 = "" + LeveTableUtil_ISO.getConcentration_Max(levelType, ChannelType.T_03μm);
                String ch2 = "" + LeveTableUtil_ISO.getConcentration_Max(levelType, ChannelType.T_05μm);
                String ch3 = "" + LeveTableUtil_ISO.getConcentration_Max(levelType, ChannelType.T_10μm);
                String ch4 = "" + LeveTableUtil_ISO.getConcentration_Max(levelType, ChannelType.T_30μm);
                String ch5 = "" + LeveTableUtil_ISO.getConcentration_Max(levelType, ChannelType.T_50μm);
                // Cells with no value here get "-" and are hidden by setVisible. The header gets
                // the same flags so its columns line up with the values.
                mAvgItem_Max_A.setText(levelName, "-", ch1, ch2, ch3, "-", ch5, "-");
                mAvgItem_Max_A.setVisible(true, false, true, true, true, false, true, false);
                mAvgItem_Max_lab.setVisible(true, false, true, true, true, false, true, false);
            } else if (samplingMode == SamplingMode.T_EUGMP_ISO) {
                String ch1 = "" + LeveTableUtil_GMP.getConcentration_Max(levelType, ChannelType.T_03μm);
                String ch2 = "" + LeveTableUtil_GMP.getConcentration_Max(levelType, ChannelType.T_05μm);
                String ch3 = "" + LeveTableUtil_GMP.getConcentration_Max(levelType, ChannelType.T_10μm);
                String ch5 = "" + LeveTableUtil_GMP.getConcentration_Max(levelType, ChannelType.T_50μm);
                // Only the second and fifth channel limits are displayed in this mode; the other
                // cells hold "-" and are hidden.
                mAvgItem_Max_A.setText(levelName, "-", "-", ch2, "-", "-", ch5, "-");
                mAvgItem_Max_A.setVisible(true, false, false, true, false, false, true, false);
                mAvgItem_Max_lab.setVisible(true, false, false, true, false, false, true, false);
                mAvgItem_Max_lab.setTextTypeface(1, 1, 1, 1, 1, 1, 1, 1);
            }
            // Clearing first stops repeated setData calls from stacking rows, and re-adding the
            // header first keeps it on top.
            lay_part2.removeAllViews();
            lay_part2.addView(mAvgItem_lab.getRoot(), layoutParams_item);
            // Each record gets a new row, and its visibility uses the same mask as the lower
            // header so the columns stay aligned. An empty list leaves only the header.
            for (RecordBean bean : listRecordBean) {
                AvgItem item = new AvgItem(mContext, mActivity);
                lay_part2.addView(item.getRoot(), layoutParams_item);
                item.setData(bean);
                item.setCellVisibility(int_chs[0], AvgItem.ID_ch1);
                item.setCellVisibility(int_chs[1], AvgItem.ID_ch2);
                item.setCellVisibility(int_chs[2], AvgItem.ID_ch3);
                item.setCellVisibility(int_chs[3], AvgItem.ID_ch4);
                item.setCellVisibility(int_chs[4], AvgItem.ID_ch5);
                item.setCellVisibility(int_chs[5], AvgItem.ID_ch6);
            }
        } catch (Exception e) {
            // Any exception stops the update where it occurred, so earlier steps stay applied and
            // any remaining rows are missing.
            e.printStackTrace();
        }
    }

    /**
     * Toggles the whole limit section; GONE frees its space for the average table.
     */
    public void showStandard_Max(boolean isShow) {
        if (isShow) {
            lay_part1.setVisibility(View.VISIBLE);
        } else {
            lay_part1.setVisibility(View.GONE);
        }
    }
}
