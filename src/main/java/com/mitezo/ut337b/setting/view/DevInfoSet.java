/*
 * Builds the device-information settings page: a title bar above a scrolling list of rows for
 * name, model, serial, software and hardware versions, storage and calibration date. On creation
 * it seeds the calibration time from the shared ModuleConfig bean, then requests device data. A
 * parsed reply is written into that bean, and initData copies the bean into fields that refreshUI
 * shows. Tapping the date row opens a DatePicker. The picked date replaces only the date part of
 * the stored calibration time, updates both config and field, and is sent to the device.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Received;
import com.mitezo.ut337b.socket.request.CalDateReqUtil;
import com.mitezo.ut337b.socket.request.DevInfoReqUtil;
import com.mitezo.ut337b.widget.DatePicker;

import java.util.Date;

/**
 * 设置界面-设备信息
 */
public class DevInfoSet extends BaseWidget {
    /**
     * Layout with header and content areas; the title bar goes in the header and the scroll layout
     * in the content.
     */
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    /**
     * One LayoutParams instance is shared by all seven rows: full width, 40dp high, 5dp margins on
     * every side.
     */
    LinearLayout.LayoutParams layoutParams_item;
    ComTitleBar mComTitleBar;

    SettingItem item_name, item_model, item_sn, item_softVersion, item_hardVersion, item_storeInfo, item_calDate;

    /**
     * Cached copies of config values. refreshUI reads only these, so initData or the date listener
     * must set them before it runs.
     */
    String devName;
    String snCode;
    String softVer;
    String hardVer;
    /**
     * Calibration time in epoch milliseconds, as it is passed straight to new Date.
     */
    long calDataTime;
    /**
     * Storage sizes; refreshUI divides each by 1024 and labels the result GB.
     */
    float totalStore;
    float freeStore;

    /**
     * updateTheme and bindClick dereference the rows and title bar built in initView, so those
     * must exist when these calls run. The calibration time is read before the request so the date
     * row has a value while the reply is pending.
     */
    public DevInfoSet(Context context, Activity mActivity) {
        super(context, mActivity);
        updateTheme();

        bindClick();

        calDataTime = ModuleConfig.getConfigBean(mContext).calDataTime;
        getDeviceInfo();
    }


    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int spaceWidth = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(spaceWidth, spaceWidth, spaceWidth, spaceWidth);

        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);

        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());

        initTitle();

        item_name = new SettingItem(mContext);
        item_model = new SettingItem(mContext);
        item_sn = new SettingItem(mContext);
        item_softVersion = new SettingItem(mContext);
        item_hardVersion = new SettingItem(mContext);
        item_storeInfo = new SettingItem(mContext);
        item_calDate = new SettingItem(mContext);

        mComLayout_scroll.getContent().addView(item_name.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_model.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_sn.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_softVersion.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_hardVersion.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_storeInfo.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_calDate.getRoot(), layoutParams_item);

        // The name and hardware-version rows are hidden but still built, styled and filled, so
        // refreshUI and bindClick need no null checks.
        item_name.getRoot().setVisibility(View.GONE);
        item_hardVersion.getRoot().setVisibility(View.GONE);



        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Every row gets the same go-to image, no switch and a white background; only the name and
        // date rows, the two that bindClick wires up, show the right image.
        item_name.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_name.showSwitch(false);
        item_name.showRightImg(true);
        item_name.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_model.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_model.showSwitch(false);
        item_model.showRightImg(false);
        item_model.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_sn.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_sn.showSwitch(false);
        item_sn.showRightImg(false);
        item_sn.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_softVersion.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_softVersion.showSwitch(false);
        item_softVersion.showRightImg(false);
        item_softVersion.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_hardVersion.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_hardVersion.showSwitch(false);
        item_hardVersion.showRightImg(false);
        item_hardVersion.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_storeInfo.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_storeInfo.showSwitch(false);
        item_storeInfo.showRightImg(false);
        item_storeInfo.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_calDate.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_calDate.showSwitch(false);
        item_calDate.showRightImg(true);
        item_calDate.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        // Titles are looked up in the language table for the configured language; the storage row
        // uses the fixed text "SD" instead.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_devInfo));
        item_name.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_name));
        item_model.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_type));
        item_sn.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_SN));
        item_softVersion.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_softVersion));
        item_hardVersion.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_hardVersion));
        item_calDate.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.DeviceInfo_calDate));

        item_storeInfo.setTxt_title("SD");

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());

        // -1, -1 is MATCH_PARENT for both width and height.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes this page's root from its parent, uncovering the page beneath.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void bindClick() {
        item_name.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The edit page is stacked full-size on root_Outer over this page, and the cached
                // name is handed over after it is added.
                DevNameSet mDevNameSet = new DevNameSet(mContext, mActivity);
                root_Outer.addView(mDevNameSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mDevNameSet.setDevName(devName);
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

         item_calDate.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The picker is seeded from the cached field, not from the config. The array holds
                // year, month, day, hour, minute and second at indices 0 to 5.
                long dataTime = calDataTime;
                int[] intArr = TimeUtil.date2StringArr(new Date(dataTime));
                int year = intArr[0];
                int valMonth = intArr[1];
                int valDay = intArr[2];

                int valHour = intArr[3];
                int valMin = intArr[4];
                int valSec = intArr[5];
                DatePicker mDatePicker = new DatePicker(mContext, mActivity);
                root_Outer.addView(mDatePicker.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mDatePicker.setSelected(year, valMonth, valDay);
                mDatePicker.setTitle(item_calDate.getTitleStr());
                mDatePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
                    @Override
                    public void onChange(int year, int month, int day) {
                        // keep the stored time of day, replace only the date
                        long dataTime = ModuleConfig.getConfigBean(mContext).calDataTime;
                        int[] intArr = TimeUtil.date2StringArr(new Date(dataTime));
                        int valYear = intArr[0];
                        int valMonth = intArr[1];
                        int valDay = intArr[2];

                        int valHour = intArr[3];
                        int valMin = intArr[4];
                        int valSec = intArr[5];
                        // The picked year, month and day replace the stored ones, while hour,
                        // minute and second are reused. The result goes into both config and field
                        // before refreshUI, so the row shows the new date at once.
                        long calDataTime1 = reCalDeviceTime_Menu(year, month, day, valHour, valMin, valSec);

                        ModuleConfig.getConfigBean(mContext).calDataTime = calDataTime1;
                        calDataTime = calDataTime1;
                        refreshUI();

                        // The device receives the same six fields; the new value is already stored
                        // locally before this request is sent.
                        CalDateReqUtil.req_saveDate(year, month, day, valHour, valMin, valSec, 0);
                    }
                });

            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initData() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // The displayed name comes from the language table, not from the device reply.
        devName = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_DeviceName_Display);
        snCode = ModuleConfig.getConfigBean(mContext).snCode;
        softVer = ModuleConfig.getConfigBean(mContext).softVer;
        hardVer = ModuleConfig.getConfigBean(mContext).hardVer;
        calDataTime = ModuleConfig.getConfigBean(mContext).calDataTime;
        totalStore = ModuleConfig.getConfigBean(mContext).totalStore;
        freeStore = ModuleConfig.getConfigBean(mContext).freeStore;

        // The fields are complete at this point, so refreshUI sees one consistent set.
        refreshUI();
    }

    /**
     * Runs the update through View.post, so the view changes happen on the UI thread whichever
     * caller triggers it. Null strings appear as the text "null" because of the "" +
     * concatenation.
     */
    private void refreshUI() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                item_name.setTxt_value("" + devName);
                item_model.setTxt_value("UT337B");
                item_sn.setTxt_value("" + snCode);
                item_hardVersion.setTxt_value("" + hardVer);
                item_softVersion.setTxt_value("" + softVer);
                item_calDate.setTxt_value("" + TimeUtil.long2String(calDataTime, TimeUtil.FM_yyyy_MM_dd));
                // For example, freeStore 2048 and totalStore 30720 give 2.0 and 30.0. Each is
                // passed through doubleValueChange with 3, and the two are joined as free + "GB/"
                // + total + "GB".
                float free = freeStore/1024;
                float total = totalStore/1024;
                String storeInfo = MathUtil.doubleValueChange(free, 3) + "GB/" +MathUtil.doubleValueChange(total, 3)+"GB";
                item_storeInfo.setTxt_value(storeInfo);
            }
        });
    }

    private void getDeviceInfo() {
        // The progress dialog shown here is hidden first thing in onFinish, whatever the result.
        showProgressDialog(true);
        DevInfoReqUtil.req_getData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String funName, boolean successReceived, byte[] data) {
                showProgressDialog(false);
                // When nothing was received, the config is left untouched.
                if(successReceived){
                    DeviceInfoParser_Received mDeviceInfoParser_Received = new DeviceInfoParser_Received();
                    boolean successParser = mDeviceInfoParser_Received.parserData(data);
                    // A parse failure is only logged; the gen values are copied into the config
                    // only when parsing succeeds.
                    if(!successParser){
                        Log.e("", ">>>>>>>req_getData successParser:"+successParser);
                    } else {
                    ModuleConfig.getConfigBean(mContext).hardVer = mDeviceInfoParser_Received.genHardVer();
                    ModuleConfig.getConfigBean(mContext).softVer = mDeviceInfoParser_Received.genSoftVer();
                    ModuleConfig.getConfigBean(mContext).totalStore = mDeviceInfoParser_Received.genTotalStore();
                    ModuleConfig.getConfigBean(mContext).freeStore = mDeviceInfoParser_Received.genFreeStore();
                    ModuleConfig.getConfigBean(mContext).snCode = mDeviceInfoParser_Received.genSN();
                    }
                }
                // initData runs after every onFinish, so even on failure the page fills from
                // whatever the config already holds.
                initData();
            }

            @Override
            public void onCheckPing() {

            }

            @Override
            public void onReqError() {

            }
        });
    }

    /**
     * Joins the parts as "year-month-day hour:min:sec" and parses that with the matching pattern.
     * Numbers are not zero-padded, so month 3, day 5 and hour 7 appear as "3", "5" and "7".
     */
    private long reCalDeviceTime_Menu(int year, int month, int day, int hour, int min, int sec) {
        long rs = 0;
        String yearStr = year+"";
        String monthStr = month+"";
        String dayStr = day +"";
        String hourStr = hour +"";
        String minStr = min +"";
        String secStr = sec +"";
        String date = yearStr+"-"+monthStr+"-"+dayStr;
        String time = hourStr+":"+minStr+":"+secStr;
        String stamp = date + " "+time;
        rs = TimeUtil.string2Long(stamp, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        return rs;
    }
}
