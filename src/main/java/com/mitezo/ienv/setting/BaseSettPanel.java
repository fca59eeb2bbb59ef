/*
 * Builds a scrolling settings screen of labelled rows, grouped under gray section headers for
 * measurement, recording, PDF report details, about, and disconnect, with a title bar on top. Most
 * rows open a dialog through the supplied FragmentManager. When the user confirms a dialog, its
 * callback writes the chosen value into the shared ConfigBean held by MyApp, saves it, and usually
 * refreshes the row's shown value. Row titles come from LangUtil_Setting for the current language
 * id, and are re-applied after the language is changed. Back and disconnect events are passed to
 * an optional SettingListioner.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.SelectorBean;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComLayout_scroll;
import com.mitezo.ienv.widget.ComTitleBar;
import com.mitezo.ienv.widget.ListSelector;

/**
 * 设置界面
 */
public class BaseSettPanel extends BaseWidget {
    /**
     * One layout-params object shared by every row added to the scroll content, so each row is
     * full width and 40 dp tall. Changing it changes the height of all rows.
     */
    protected LinearLayout.LayoutParams params;
    protected ComTitleBar mComTitleBar;
    protected ComLayout_scroll mComLayout_scroll;
    protected ComLayout_UMD mComLayout_UMD;
    private SettingItem item_Language;
    /**
     * Measurement rows are protected so that code outside this class can reach them. hidSomeAll
     * hides all of them except the header.
     */
    protected SettingItem item_Measure_head, item_Measure_unit_1, item_Measure_unit_2, item_Measure_max_1, item_Measure_max_2, item_Measure_min_1, item_Measure_min_2;
    protected SettingItem item_Record_head, item_Record_interval, item_Record_stop;
    private SettingItem item_PDF_head, item_Pdf_Customer, item_PDF_Company;
    private SettingItem item_About_head, item_About_help;
    private SettingItem item_Disconnect_head;
    /**
     * Used only inside the click listeners, which read this field at click time rather than when
     * the listener is created.
     */
    protected FragmentManager mFragmentManager;

    /**
     * The calls below this point reach the items that initView creates. They therefore rely on the
     * view already being built by the time super(context) returns, and must stay after it.
     */
    public BaseSettPanel(Context context, FragmentManager mFragmentManager) {
        super(context);
        this.mFragmentManager = mFragmentManager;
        // Order matters: bindClick and hidSomeAll run before updateTheme, so the titles are set
        // last, on rows that are already configured.
        bindClick();
        hidSomeAll();
        updateTheme();
    }

    @Override
    protected View initView() {
        // The layout has a header area, which holds the title bar, and a content area, which holds
        // a scroll container. Every settings row is stacked inside the scroll container.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 40));
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));
        // The sections are added in call order, so this sequence sets the on-screen order:
        // measure, record, PDF, about, connect.
        initTitleBar();
        initMeasurePart(true);
        initRecordPart(true);
        initPDFPart(true);
        initAboutPart(true);
        initConnectPart(true);
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Each localized title is looked up by the language id currently stored in the shared
        // config. Calling this again after that id changes relabels every localized row in place.
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Setting_Title));
        //measure
        item_Measure_head.setTxt_title("Measure");
        item_Measure_unit_1.setTxt_title("单位-1");
        item_Measure_unit_2.setTxt_title("单位-2");
        item_Measure_min_1.setTxt_title("预警最小值-1");
        item_Measure_max_1.setTxt_title("预警最大值-1");
        item_Measure_max_2.setTxt_title("预警最大值-2");
        item_Measure_min_2.setTxt_title("预警最小值-2");
        //record
        item_Record_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_head));
        item_Record_interval.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_interval));
        item_Record_stop.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_stop));
        //pdf
        item_PDF_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_head));
        item_Pdf_Customer.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer));
        item_PDF_Company.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company));
        //about
        item_About_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_head));
        item_Language.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_Language));
        item_About_help.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_help));
        //connect
        item_Disconnect_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Connect_head));
        // Always returns false once all titles are set.
        return false;
    }

    /**
     * Empty hook that the constructor calls before the measurement rows are hidden and the titles
     * applied.
     */
    protected void bindClick() {

    }

    /**
     * Places the title bar in the layout header. The back button forwards to the listener, and the
     * right button is hidden.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.red));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. With none set, pressing back does nothing beyond this
                // check.
                if (mSettingListioner != null) {
                    mSettingListioner.onBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Creates one gray header and six white value rows. The value rows get unit texts and
     * placeholder texts, and they start hidden because of hidSomeAll.
     */
    private void initMeasurePart(boolean show) {
        item_Measure_head = new SettingItem(getmContext());
        item_Measure_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_Measure_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_Measure_head.setTxt_value("");
        item_Measure_head.showIcon(false);
        // Every section header is built the same way: gray background, white text, empty value, no
        // icon, and the larger style.
        item_Measure_head.setBigger();

        item_Measure_unit_1 = new SettingItem(getmContext());
        item_Measure_unit_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_unit_1.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_unit_1.setTxt_value("m/s");

        item_Measure_unit_2 = new SettingItem(getmContext());
        item_Measure_unit_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_unit_2.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_unit_2.setTxt_value("CC");

        item_Measure_max_1 = new SettingItem(getmContext());
        item_Measure_max_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_max_1.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_max_1.setTxt_value("xx.x m/s");

        item_Measure_min_1 = new SettingItem(getmContext());
        item_Measure_min_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_min_1.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_min_1.setTxt_value("xx.x m/s");

        item_Measure_max_2 = new SettingItem(getmContext());
        item_Measure_max_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_max_2.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_max_2.setTxt_value("xx.x C");

        item_Measure_min_2 = new SettingItem(getmContext());
        item_Measure_min_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_min_2.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Measure_min_2.setTxt_value("xx.x C");

        // The rows are added in this order, so on screen a max row comes before its min row, even
        // though they were created the other way round.
        mComLayout_scroll.getContent().addView(item_Measure_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_unit_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_unit_2.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_max_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_min_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_max_2.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_min_2.getRoot(), params);
    }

    /**
     * Recording section. Its values are first filled from the saved record parameters, and then
     * kept in sync by the two dialogs below.
     */
    private void initRecordPart(boolean show) {
        item_Record_head = new SettingItem(getmContext());
        item_Record_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_Record_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_Record_head.setTxt_value("");
        item_Record_head.showIcon(false);
        item_Record_head.setBigger();

        item_Record_interval = new SettingItem(getmContext());
        item_Record_interval.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Record_interval.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Record_interval.setTxt_value("");

        item_Record_stop = new SettingItem(getmContext());
        item_Record_stop.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Record_stop.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Record_stop.setTxt_value("");

        mComLayout_scroll.getContent().addView(item_Record_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Record_interval.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Record_stop.getRoot(), params);
        // The row shows the stored interval name. Concatenating it with an empty string turns it
        // into a String.
        item_Record_interval.setTxt_value(MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName + "");
        // mDuration is stored in milliseconds, as the stop-time callback below shows, and is
        // formatted through TimeUtil for display.
        item_Record_stop.setTxt_value(TimeUtil.long2HH_mm_ss(MyApp.getInstance().getmConfigBean().mRecordParam.mDuration));

        // Opens the stop-time dialog. The callback returns hours, minutes and seconds separately.
        item_Record_stop.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordStopFrag.Builder builder = new RecordStopFrag.Builder();
                builder.setmCheckListioner(new RecordStopPanel.OnChangeListioner() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        ToastUtil.showShortMsg(getmContext(), hour + ":" + minute + ":" + second);
                        // The new text is built directly from the three numbers, so 1 h 5 min 0 s
                        // shows as "1:5:0". This can look different from the formatted text set
                        // when the section was built.
                        item_Record_stop.setTxt_value(hour + ":" + minute + ":" + second);
                        // Converts to milliseconds. For example, 1:30:15 gives 1*3600 + 30*60 + 15
                        // = 5415 s, and 5415 * 1000 = 5,415,000 ms. The product is computed in int
                        // before it is stored.
                        MyApp.getInstance().getmConfigBean().mRecordParam.mDuration = (hour * 60 * 60 + minute * 60 + second) * 1000;
                        // Saves the whole shared ConfigBean after each change, so the new duration
                        // takes effect in memory and in storage together.
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                    }
                });
                RecordStopFrag dialog = builder.build();
                dialog.show(mFragmentManager, "item_Record_stop");
            }
        });
        // Opens the interval picker. The callback stores the picked option's id, its name, and its
        // length in milliseconds.
        item_Record_interval.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {
                        ToastUtil.showShortMsg(getmContext(), "onSelectedItem:" + bean.name);
                        item_Record_interval.setTxt_value(bean.name + "");
                        MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalId = bean.id;
                        // The picked value is cast to int and multiplied by 1000L, so the product
                        // is a long. For example, a value of 5 becomes 5000 ms.
                        MyApp.getInstance().getmConfigBean().mRecordParam.mInterval = ((int) bean.value) * 1000L;
                        MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName = bean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                // Describes the currently stored choice by id and name, and is passed together
                // with the option list. The picker can therefore start on the saved interval.
                UnitPicker.SelectBean selectBean = new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName;
                builder.setList(ConfigBean.genIntervalSelectItem(), selectBean);
                UnitFrag dialog = builder.build();
                dialog.show(mFragmentManager, "item_Record_interval");
            }
        });
    }

    /**
     * PDF section. The customer and company rows open editors whose save callback replaces the
     * matching object in the config and persists it.
     */
    private void initPDFPart(boolean show) {
        item_PDF_head = new SettingItem(getmContext());
        item_PDF_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_PDF_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_PDF_head.setTxt_value("");
        item_PDF_head.showIcon(false);
        item_PDF_head.setBigger();

        item_Pdf_Customer = new SettingItem(getmContext());
        item_Pdf_Customer.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Pdf_Customer.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Pdf_Customer.setTxt_value("");

        item_PDF_Company = new SettingItem(getmContext());
        item_PDF_Company.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_PDF_Company.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_PDF_Company.setTxt_value("");

        mComLayout_scroll.getContent().addView(item_PDF_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Pdf_Customer.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_PDF_Company.getRoot(), params);


        item_Pdf_Customer.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomInfoFrag.Builder builder = new CustomInfoFrag.Builder();
                builder.setmCheckListioner(new CustomInfoPanel.OnChangeListioner() {
                    @Override
                    public void onSave(ConfigBean.CustomerInfo mCustomerInfo) {
                        // The object from the dialog replaces the stored customer info entirely.
                        // It is not merged field by field.
                        MyApp.getInstance().getmConfigBean().mCustomerInfo = mCustomerInfo;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        ToastUtil.showShortMsg(getmContext(), "保存成功！");
                    }
                });
                CustomInfoFrag dialog = builder.build();
                dialog.show(mFragmentManager, "item_Pdf_Customer");
            }
        });
        // Same flow as the customer row, but it replaces mCompanyInfo and uses its own dialog tag.
        item_PDF_Company.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyInfoFrag.Builder builder = new CompanyInfoFrag.Builder();
                builder.setmCheckListioner(new CompanyInfoPanel.OnChangeListioner() {
                    @Override
                    public void onSave(ConfigBean.CompanyInfo mCompanyInfo) {
                        MyApp.getInstance().getmConfigBean().mCompanyInfo = mCompanyInfo;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        ToastUtil.showShortMsg(getmContext(), "保存成功！");
                    }
                });
                CompanyInfoFrag dialog = builder.build();
                dialog.show(mFragmentManager, "item_Pdf_Company");
            }
        });
    }

    /**
     * About section, holding the language selector and a help dialog.
     */
    private void initAboutPart(boolean show) {
        item_About_head = new SettingItem(getmContext());
        item_About_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_About_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_About_head.setTxt_value("");
        item_About_head.showIcon(false);
        item_About_head.setBigger();

        item_Language = new SettingItem(getmContext());
        item_Language.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Language.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_Language.setTxt_value("");

        item_About_help = new SettingItem(getmContext());
        item_About_help.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_About_help.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.red));
        item_About_help.setTxt_value("");

        mComLayout_scroll.getContent().addView(item_About_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Language.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_About_help.getRoot(), params);

        item_Language.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LangDialog.Builder builder = new LangDialog.Builder();
                builder.setmCheckListioner(new ListSelector.CheckListioner() {
                    @Override
                    public void onCheck(SelectorBean bean) {
                        // The config updates its language from the chosen entry, and the result is
                        // saved before updateTheme runs. This order means the relabel reads the
                        // new language id.
                        MyApp.getInstance().getmConfigBean().updateLangBean(bean);
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        updateTheme();
                    }
                });
                LangDialog dialog = builder.build();
                dialog.show(mFragmentManager, "item_Language");
            }
        });
        // The help dialog is shown without any callback, so nothing is saved from it.
        item_About_help.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutFrag.Builder builder = new AboutFrag.Builder();
                AboutFrag dialog = builder.build();
                dialog.show(mFragmentManager, "item_About_help");
            }
        });
    }

    /**
     * Connection section. It is a single header row that acts as the disconnect button.
     */
    private void initConnectPart(boolean show) {
        item_Disconnect_head = new SettingItem(getmContext());
        item_Disconnect_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        // This header passes red as the first color, where the other headers pass white for both.
        item_Disconnect_head.setTextColor(getmContext().getColor(R.color.red), getmContext().getColor(R.color.white));
        item_Disconnect_head.setTxt_value("");
        item_Disconnect_head.showIcon(false);
        item_Disconnect_head.setBigger();
        mComLayout_scroll.getContent().addView(item_Disconnect_head.getRoot(), params);

        item_Disconnect_head.setOnclick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the shared Bluetooth client to disconnect. It then shows a toast and, if a
                // listener is set, notifies it, in that order.
                BluetoothClient.getInstance().disConnectDevice();
                ToastUtil.showShortMsg(getmContext(), "disconnect");
                if (mSettingListioner != null) {
                    mSettingListioner.onDisconect();
                }
            }
        });

    }

    /**
     * Hides the six measurement value rows with GONE, so they take up no space. The measurement
     * header stays visible.
     */
    protected void hidSomeAll() {
        item_Measure_unit_1.getRoot().setVisibility(View.GONE);
        item_Measure_unit_2.getRoot().setVisibility(View.GONE);
        item_Measure_max_1.getRoot().setVisibility(View.GONE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.GONE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);
    }

    /**
     * Callbacks from this panel: onDisconect after the disconnect row is tapped, and onBack after
     * the title bar back button is tapped.
     */
    public interface SettingListioner {
        public void onDisconect();

        public void onBack();
    }

    /**
     * Can be null. Every use checks for null first, so setting it is optional.
     */
    protected SettingListioner mSettingListioner;

    public void setmSettingListioner(SettingListioner mSettingListioner) {
        this.mSettingListioner = mSettingListioner;
    }
}
