/*
 * Builds the settings screen as a title bar over a scrolling column of cards, each holding
 * 45dp-high SettingItem rows, and saves record settings straight into ModuleConfig. initView
 * creates every row and card. initRecordPart then fills the record rows from the stored
 * RecordParam and attaches dialogs that write edits back. The constructor finally runs bindClick,
 * hidSomeAll and updateTheme, which all use rows that already exist. Back, history and disconnect
 * are not handled here but passed to an optional SettingListener, so the hosting screen decides
 * what they do.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

public class BaseSettPanel  extends BaseWidget {
    protected ComLayout_UMD mComLayout_UMD;
    protected ComLayout_scroll mComLayout_scroll;
    protected SettingListener mSettingListener;
    /**
     * Measurement and alarm rows, created in initMeasurePart and then hidden by hidSomeAll, so an
     * override of hidSomeAll in a subclass decides which of them appear.
     */
    protected SettingItem item_Measure_unit_1,item_Measure_unit_2,item_Alarm_switch_1,item_Alarm_switch_2,item_Measure_max_1,item_Measure_min_1,item_Measure_max_2,item_Measure_min_2;

    /**
     * item_Record_interval and item_Record_stop are created in initMeasurePart and given values
     * and click handlers in initRecordPart.
     */
    protected SettingItem item_Record_interval, item_Record_stop,item_Record_head;
    private SettingItem item_comment, item_history,item_Disconnect_head;
    protected ComTitleBar mComTitleBar;
    /**
     * Shared row layout, full width and 45dp tall; this one instance is passed for every row this
     * class adds.
     */
    protected LinearLayout.LayoutParams params;
    /**
     * ARGB tint behind the scroll content and every row: black at alpha 0x10, so mostly
     * transparent.
     */
    int bgColor_contend = Color.parseColor("#10000000");
    /**
     * Used only when a record row is tapped to show its dialog, so it must still be usable at that
     * time.
     */
    protected FragmentManager mFragmentManager;

    public BaseSettPanel(Context mContext, FragmentManager fragmentManager) {
        super(mContext);
        this.mFragmentManager = fragmentManager;
        // bindClick, hidSomeAll and updateTheme dereference rows and the title bar that initView
        // creates, so they can only run once the view exists; bindClick is an empty hook for
        // subclasses.
        bindClick();
        hidSomeAll();
        updateTheme();
    }

    @Override
    protected View initView() {

        // The UMD layout supplies the header that receives the title bar and the content area that
        // receives the scroll view.
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // Created before any init*Part call, because each of them adds rows with these params.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(),45));

        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        mComLayout_UMD.getContent().setBackgroundColor(Color.parseColor("#FAF6F8"));
        mComLayout_scroll.getContent().setBackgroundColor(bgColor_contend);

        initTitleBar();
        // Order matters: initMeasurePart creates item_Record_interval and item_Record_stop, which
        // initRecordPart only fills and wires, so swapping these two calls would dereference null
        // rows. The cards appear top to bottom in the order of the measure, other and connect
        // calls.
        initMeasurePart(true);
        initRecordPart(true);
        initOtherPart(true);
        initConnectPart(true);

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int cLangType = ModuleConfig.get_langType(mContext);

        mComTitleBar.setTitle(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.Sett_Title));

        // The measurement rows get fixed literal titles that are not looked up by language, unlike
        // the rows below.
        item_Measure_unit_1.setTxt_title("单位-1");
        item_Measure_unit_2.setTxt_title("单位-2");
        item_Measure_min_1.setTxt_title("预警最小值-1");
        item_Measure_max_1.setTxt_title("预警最大值-1");
        item_Measure_max_2.setTxt_title("预警最大值-2");
        item_Measure_min_2.setTxt_title("预警最小值-2");

        item_Record_interval.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.Sett_Record_interval));
        item_Record_stop.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.Sett_Record_stop));
        item_comment.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.SetMain_comment));
        item_history.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.SetMain_history));

        item_Disconnect_head.setTxt_title(LangUtil_Mini.getInstance().getWordStrByType(mContext,cLangType, LangKey.Sett_Connect_head));

        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is passed on only when a listener is set; otherwise tapping it does
                // nothing.
                if(mSettingListener!= null)
                    mSettingListener.onBack();
            }
        });

        //設定右邊按鈕為空
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Builds the first card: eight measurement and alarm rows followed by the record interval and
     * record stop rows, all styled alike with the shared tint and gray text. The value texts set
     * here are fixed; only the record rows get stored values, later in initRecordPart.
     */
    private void initMeasurePart(boolean b) {
        LinearLayout warp = genWarpLayout();

        item_Measure_unit_1 = new SettingItem(getmContext());
        item_Measure_unit_1.setBackground_Color(bgColor_contend);
        item_Measure_unit_1.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_unit_1.setTxt_value("m/s");
        item_Measure_unit_1.setImg(mContext.getDrawable(R.drawable.mini_ic_set_unit),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_Measure_unit_2 = new SettingItem(getmContext());
        item_Measure_unit_2.setBackground_Color(bgColor_contend);
        item_Measure_unit_2.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_unit_2.setTxt_value("CC");
        item_Measure_unit_2.setImg(mContext.getDrawable(R.drawable.mini_ic_set_unit),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_Alarm_switch_1 = new SettingItem(getmContext());
        item_Alarm_switch_1.setBackground_Color(bgColor_contend);
        item_Alarm_switch_1.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Alarm_switch_1.setTxt_value("");
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setImg(mContext.getDrawable(R.drawable.mini_ic_set_alarm),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_Alarm_switch_2 = new SettingItem(getmContext());
        item_Alarm_switch_2.setBackground_Color(bgColor_contend);
        item_Alarm_switch_2.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Alarm_switch_2.setTxt_value("");
        item_Alarm_switch_2.showSwitch(true);
        item_Alarm_switch_2.setImg(mContext.getDrawable(R.drawable.mini_ic_set_alarm),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_Measure_max_1 = new SettingItem(getmContext());
        item_Measure_max_1.setBackground_Color(bgColor_contend);
        item_Measure_max_1.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_max_1.setTxt_value("xx.x m/s");

        item_Measure_min_1 = new SettingItem(getmContext());
        item_Measure_min_1.setBackground_Color(bgColor_contend);
        item_Measure_min_1.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_min_1.setTxt_value("xx.x m/s");

        item_Measure_max_2 = new SettingItem(getmContext());
        item_Measure_max_2.setBackground_Color(bgColor_contend);
        item_Measure_max_2.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_max_2.setTxt_value("xx.x C");

        item_Measure_min_2 = new SettingItem(getmContext());
        item_Measure_min_2.setBackground_Color(bgColor_contend);
        item_Measure_min_2.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Measure_min_2.setTxt_value("xx.x C");

        // Created here rather than in initRecordPart so they sit in the same card as the
        // measurement rows; their values stay unset until initRecordPart runs.
        item_Record_interval = new SettingItem(getmContext());
        item_Record_interval.setBackground_Color(bgColor_contend);
        item_Record_interval.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Record_interval.setImg(mContext.getDrawable(R.drawable.mini_ic_set_interal),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_Record_stop = new SettingItem(getmContext());
        item_Record_stop.setBackground_Color(bgColor_contend);
        item_Record_stop.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Record_stop.setImg(mContext.getDrawable(R.drawable.mini_ic_set_dura),mContext.getDrawable(R.drawable.mini_ic_set_right));

        // Add order is the on-screen order, and every row uses the same params instance.
        warp.addView(item_Measure_unit_1.getRoot(),params);
        warp.addView(item_Measure_unit_2.getRoot(),params);
        warp.addView(item_Alarm_switch_1.getRoot(),params);
        warp.addView(item_Alarm_switch_2.getRoot(),params);
        warp.addView(item_Measure_max_1.getRoot(),params);
        warp.addView(item_Measure_min_1.getRoot(),params);
        warp.addView(item_Measure_max_2.getRoot(),params);
        warp.addView(item_Measure_min_2.getRoot(),params);
        warp.addView(item_Record_interval.getRoot(),params);
        warp.addView(item_Record_stop.getRoot(),params);

        mComLayout_scroll.getContent().addView(warp);
    }

    private void initRecordPart(boolean b) {
        // Reads the stored RecordParam once to fill both record rows; it builds no card of its own
        // and needs the rows created by initMeasurePart.
        RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);

        item_Record_interval.setTxt_value(""+mRecordParam.mIntervalName);
        // The stored duration is on a millisecond scale, since the dialog below saves hours,
        // minutes and seconds times 1000, and is shown through TimeUtil.long2HH_mm_ss.
        item_Record_stop.setTxt_value(TimeUtil.long2HH_mm_ss( mRecordParam.mDuration));

        item_Record_stop.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //記錄時間
                RecordStopFrag.Builder mRecordStopDialog = new RecordStopFrag.Builder();
                mRecordStopDialog.setmCheckListioner(new RecordStopPanel.OnChangeListioner() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        // Converts the picked time to milliseconds in int arithmetic before
                        // widening to long: 0:1:30 gives (0 + 60 + 30) * 1000 = 90000.
                        long millisec = (hour *3600+ minute * 60 + second) * 1000;
                        // Only durations longer than five seconds are accepted: 0:0:5 gives 5000
                        // and is ignored, so neither the row nor the stored value changes, while
                        // 0:0:6 gives 6000 and is saved.
                        if(millisec > 5 * 1000){
                            // The row shows the raw unpadded numbers, for example 1:5:0, not the
                            // TimeUtil format used when the panel was built.
                            item_Record_stop.setTxt_value(hour+":"+minute+":"+second);
                            // Reads the stored RecordParam again instead of reusing the one read
                            // at build time, so only mDuration changes and fields saved since then
                            // are kept.
                            RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
                            mRecordParam.mDuration = millisec;
                            ModuleConfig.set_RecordParam(mContext,mRecordParam);
                        }
                    }
                });
                RecordStopFrag frag= mRecordStopDialog.build();
                // The tag names this dialog within the FragmentManager.
                frag.show(mFragmentManager, "item_Record_stop");
            }
        });

        item_Record_interval.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValuePickerFrag.Builder mRecordIntervalDialog = new ValuePickerFrag.Builder();
                mRecordIntervalDialog.setmCheckListioner(new ValuePicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(ValuePicker.SelectBean valueBean) {
                        // Updates the row first, then saves id, interval and name together so the
                        // next dialog gets the same entry as its current choice.
                        item_Record_interval.setTxt_value(""+valueBean.name);

                        RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
                        mRecordParam.mIntervalId = valueBean.id;
                        // The selected value is scaled by 1000 and cast to long, the same scale as
                        // the duration: a value of 2 is stored as 2000.
                        mRecordParam.mInterval = (long) (valueBean.value * 1000);
                        mRecordParam.mIntervalName = valueBean.name;
                        ModuleConfig.set_RecordParam(mContext,mRecordParam);
                    }
                });

                // The current choice is passed by id and name from the stored RecordParam,
                // together with the list from ValuePickerHelper.genIntervalSelectItem.
                ValuePicker.SelectBean  mSelectBean = new ValuePicker.SelectBean();
                RecordParam mRecordParam= ModuleConfig.get_RecordParam(mContext);
                mSelectBean.id = mRecordParam.mIntervalId;
                mSelectBean.name =  mRecordParam.mIntervalName;
                mRecordIntervalDialog.setList(ValuePickerHelper.genIntervalSelectItem(),mSelectBean);

                ValuePickerFrag frag= mRecordIntervalDialog.build();
                frag.show(mFragmentManager, "item_Record_interval");
            }
        });

    }

    /**
     * Builds the second card with the comment and history rows. The comment row is hidden right
     * after it is added and its click handler does nothing, so only history reacts to taps.
     */
    private void initOtherPart(boolean b) {
        LinearLayout warp = genWarpLayout();

        item_comment = new SettingItem(getmContext());
        item_comment.setBackground_Color(bgColor_contend);
        item_comment.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_comment.setTxt_value("");
        item_comment.setImg(mContext.getDrawable(R.drawable.mini_ic_set_comment),mContext.getDrawable(R.drawable.mini_ic_set_right));

        item_history = new SettingItem(getmContext());
        item_history.setBackground_Color(bgColor_contend);
        item_history.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_history.setTxt_value("");
        item_history.setImg(mContext.getDrawable(R.drawable.mini_ic_set_history),mContext.getDrawable(R.drawable.mini_ic_set_right));

        warp.addView(item_comment.getRoot(),params);
        item_comment.getRoot().setVisibility(View.GONE);
        warp.addView(item_history.getRoot(),params);

        mComLayout_scroll.getContent().addView(warp);


        item_comment.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        item_history.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History is reported as SettingMain.Index_history through onClickItem, and the
                // listener decides what to open.
                if(mSettingListener!= null)
                    mSettingListener.onClickItem(SettingMain.Index_history);
            }
        });
    }

    /**
     * Builds the third card, holding only the disconnect row, whose tap goes to onDisconnect when
     * a listener is set.
     */
    private void initConnectPart(boolean b) {
        LinearLayout warp = genWarpLayout();

        item_Disconnect_head = new SettingItem(getmContext());
        item_Disconnect_head.setBackground_Color(bgColor_contend);
        item_Disconnect_head.setTextColor(getmContext().getColor(R.color.mini_gray_deep),getmContext().getColor(R.color.mini_gray_deep));
        item_Disconnect_head.setTxt_value("");
        item_Disconnect_head.setImg(mContext.getDrawable(R.drawable.mini_ic_set_disconnect),mContext.getDrawable(R.drawable.mini_ic_set_right));

        warp.addView(item_Disconnect_head.getRoot(),params);

        mComLayout_scroll.getContent().addView(warp);

        item_Disconnect_head.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSettingListener!= null)
                    mSettingListener.onDisconnect();
            }
        });
    }

    /**
     * Hides the eight measurement and alarm rows with GONE, so they take no space and the first
     * card shows only the two record rows. It is protected and called from the constructor, so a
     * subclass override runs instead during construction.
     */
    protected void hidSomeAll(){
        item_Measure_unit_1.getRoot().setVisibility(View.GONE);
        item_Measure_unit_2.getRoot().setVisibility(View.GONE);
        item_Alarm_switch_1.getRoot().setVisibility(View.GONE);
        item_Alarm_switch_2.getRoot().setVisibility(View.GONE);
        item_Measure_max_1.getRoot().setVisibility(View.GONE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.GONE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);

    }

    /**
     * Returns a new vertical card on each call, with 5dp margins on all sides and 5dp inner
     * padding, converted through DeviceUtil.dip2px, over the common white shape background.
     */
    private LinearLayout genWarpLayout(){
        LinearLayout.LayoutParams mWarpLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWarpLP.leftMargin   = DeviceUtil.dip2px(mContext,5);
        mWarpLP.rightMargin  = DeviceUtil.dip2px(mContext,5);
        mWarpLP.topMargin    = DeviceUtil.dip2px(mContext,5);
        mWarpLP.bottomMargin = DeviceUtil.dip2px(mContext,5);

        LinearLayout cWarp = new LinearLayout(mContext);
        cWarp.setOrientation(LinearLayout.VERTICAL);

        cWarp.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        cWarp.setLayoutParams(mWarpLP);

        int padding = DeviceUtil.dip2px(mContext,5);
        cWarp.setPadding(padding,padding,padding,padding);

        return cWarp;
    }

    /**
     * Can be set any time after construction; every callback site checks for null at tap time, so
     * taps before this call are ignored.
     */
    public void setSettingListener(SettingListener mSettingListener) {
        this.mSettingListener = mSettingListener;
    }

    /**
     * Callbacks for actions the panel hands to its host: the back button, a navigation row by
     * index (only SettingMain.Index_history is sent here) and the disconnect row.
     */
    public interface  SettingListener{
        void onBack();
        void onClickItem(int id);
        void onDisconnect();
    }

    /**
     * Empty hook called from the constructor before hidSomeAll and updateTheme; subclasses can
     * override it to attach their own handlers to the rows.
     */
    protected void bindClick(){
    }



}
