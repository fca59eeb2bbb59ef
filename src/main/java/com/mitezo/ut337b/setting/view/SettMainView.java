/*
 * Builds the device settings menu, a title bar above thirteen tappable rows, each of which opens
 * its own sub-panel. initView inflates the layout and creates every row with placeholder text. The
 * constructor then runs updateTheme, which relabels the title and rows in the language stored in
 * ModuleConfig, and bindClick, which attaches the handlers. Every handler builds a fresh panel and
 * adds it to root_Outer at full size, so panels stack above this menu. The back button reports
 * outward through MyListener, and factory reset goes through a confirmation view and then a socket
 * request.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.presetting.PreSettMainPanel;
import com.mitezo.ut337b.socket.request.StoreInfoReqUtil;
import com.mitezo.ut337b.upgrade.view.UpgradeView;

public class SettMainView extends BaseWidget {
    /**
     * Created in initTitleBar while initView runs; updateTheme later sets its title text.
     */
    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    /**
     * Receives the thirteen rows in initView, in the order they are added there.
     */
    LinearLayout lay_container;
    /**
     * A single LayoutParams instance that every row shares, so any later change to it affects all
     * rows together.
     */
    LinearLayout.LayoutParams layoutParams_item;
    SettingItem item_wifi;
    SettingItem item_preSet;
    SettingItem item_unit;
    SettingItem item_display;
    SettingItem item_buzzer;
    SettingItem item_LED;
    SettingItem item_shutdown;
    SettingItem item_dateTime;
    SettingItem item_language;
    SettingItem item_devInfo;
    SettingItem item_storageSpace;
    SettingItem item_reSet;
    SettingItem item_upgrade;

    /**
     * Stays null until setMyListener is called, and only the title bar's back button reads it.
     */
    MyListener mMyListener;

    /**
     * Order matters here: updateTheme and bindClick both dereference mComTitleBar and the item
     * fields, which only initView assigns, so they must run after the widget's view has been
     * built.
     */
    public SettMainView(Context context, Activity activity) {
        super(context,activity);
        updateTheme();
        bindClick();
        item_preSet.getRoot().setVisibility(View.VISIBLE);

        notifyDataChange();

    }

    @Override
    protected View initView() {
        // Each row is 40dp tall with a 5dp margin on every side. LinearLayout adds neighbouring
        // margins rather than overlapping them, so two adjacent rows sit 5 + 5 = 10dp apart.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int margins = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margins, margins, margins, margins);


        // The layout is inflated with no parent. lay_title is looked up before initTitleBar runs
        // because that method adds the title bar into it.
        View view = View.inflate(mContext, R.layout.ut337b_sett_main, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);
        initTitleBar();

        // Every row is set up the same way: a placeholder title that updateTheme overwrites, an
        // empty value, a module icon on the left, and the shared go-to arrow on the right. Each
        // also gets a white shape background and a showIcon(true) call, which re-enables the left
        // icon that SettingItem's constructor hides.
        item_wifi = new SettingItem(mContext);
        item_wifi.setTxt_title("WiFi");
        item_wifi.setTxt_value("");
        item_wifi.setImg(mContext.getDrawable(R.drawable.ut337b_ic_wifi), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_wifi.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_wifi.showIcon(true);

        item_preSet = new SettingItem(mContext);
        item_preSet.setTxt_title("预设");
        item_preSet.setTxt_value("");
        item_preSet.setImg(mContext.getDrawable(R.drawable.ut337b_ic_preset), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_preSet.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_preSet.showIcon(true);

        item_unit = new SettingItem(mContext);
        item_unit.setTxt_title("单位");
        item_unit.setTxt_value("");
        item_unit.setImg(mContext.getDrawable(R.drawable.ut337b_ic_unit), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_unit.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_unit.showIcon(true);

        item_display = new SettingItem(mContext);
        item_display.setTxt_title("显示");
        item_display.setTxt_value("");
        item_display.setImg(mContext.getDrawable(R.drawable.ut337b_ic_display), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_display.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_display.showIcon(true);

        item_buzzer = new SettingItem(mContext);
        item_buzzer.setTxt_title("蜂鸣器");
        item_buzzer.setTxt_value("");
        item_buzzer.setImg(mContext.getDrawable(R.drawable.ut337b_ic_alarm), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_buzzer.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_buzzer.showIcon(true);

        item_LED = new SettingItem(mContext);
        item_LED.setTxt_title("LED");
        item_LED.setTxt_value("");
        item_LED.setImg(mContext.getDrawable(R.drawable.ut337b_ic_led), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_LED.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_LED.showIcon(true);

        item_shutdown = new SettingItem(mContext);
        item_shutdown.setTxt_title("自动关机");
        item_shutdown.setTxt_value("");
        item_shutdown.setImg(mContext.getDrawable(R.drawable.ut337b_ic_shutdown), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_shutdown.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_shutdown.showIcon(true);

        item_dateTime = new SettingItem(mContext);
        item_dateTime.setTxt_title("时间日期");
        item_dateTime.setTxt_value("");
        item_dateTime.setImg(mContext.getDrawable(R.drawable.ut337b_ic_datetime), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_dateTime.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_dateTime.showIcon(true);

        item_language = new SettingItem(mContext);
        item_language.setTxt_title("语言设置");
        item_language.setTxt_value("");
        item_language.setImg(mContext.getDrawable(R.drawable.ut337b_ic_lang), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_language.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_language.showIcon(true);

        item_upgrade = new SettingItem(mContext);
        item_upgrade.setTxt_title("固件更新");
        item_upgrade.setTxt_value("");
        item_upgrade.setImg(mContext.getDrawable(R.drawable.ut337b_ic_upgrade), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_upgrade.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_upgrade.showIcon(true);

        item_devInfo = new SettingItem(mContext);
        item_devInfo.setTxt_title("设备信息");
        item_devInfo.setTxt_value("");
        item_devInfo.setImg(mContext.getDrawable(R.drawable.ut337b_ic_info), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_devInfo.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_devInfo.showIcon(true);

        item_storageSpace = new SettingItem(mContext);
        item_storageSpace.setTxt_title("存储空间");
        item_storageSpace.setTxt_value("");
        item_storageSpace.setImg(mContext.getDrawable(R.drawable.ut337b_ic_storage), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_storageSpace.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_storageSpace.showIcon(true);

        item_reSet = new SettingItem(mContext);
        item_reSet.setTxt_title("恢复出厂设置");
        item_reSet.setTxt_value("");
        item_reSet.setImg(mContext.getDrawable(R.drawable.ut337b_ic_reset), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_reSet.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        item_reSet.showIcon(true);

        // Rows appear in the order they are added here, not in field order. The upgrade row comes
        // before device info and storage, and factory reset is last.
        lay_container.addView(item_wifi.getRoot(), layoutParams_item);
        lay_container.addView(item_preSet.getRoot(), layoutParams_item);
        lay_container.addView(item_unit.getRoot(), layoutParams_item);
        lay_container.addView(item_display.getRoot(), layoutParams_item);
        lay_container.addView(item_buzzer.getRoot(), layoutParams_item);
        lay_container.addView(item_LED.getRoot(), layoutParams_item);
        lay_container.addView(item_shutdown.getRoot(), layoutParams_item);
        lay_container.addView(item_dateTime.getRoot(), layoutParams_item);
        lay_container.addView(item_language.getRoot(), layoutParams_item);
        lay_container.addView(item_upgrade.getRoot(), layoutParams_item);
        lay_container.addView(item_devInfo.getRoot(), layoutParams_item);
        lay_container.addView(item_storageSpace.getRoot(), layoutParams_item);
        lay_container.addView(item_reSet.getRoot(), layoutParams_item);


        return view;
    }


    // 更新主题
    @Override
    protected boolean updateTheme() {
        // The language type is reread from ModuleConfig on every call. Calling this again after
        // the stored language changes therefore relabels the title and all thirteen rows in place.
        // The method always returns false.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_title));

        item_wifi.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_WiFi));
        item_preSet.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_preSet));
        item_unit.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_unit));
        item_display.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_display));
        item_buzzer.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_buzzer));
        item_LED.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_LED));
        item_shutdown.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_autoShutdown));
        item_dateTime.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_dateTime));
        item_language.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_language));
        item_upgrade.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_upgrade));
        item_devInfo.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_devInfo));
        item_storageSpace.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_storageSpace));
        item_reSet.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_factoryReset));

        return false;
    }

    // 标题栏
    private void initTitleBar() {
        // The title bar is built in code and placed inside lay_title, filling it in both
        // directions.
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut337b_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap on the back button does nothing.
                if (mMyListener != null) {
                     mMyListener.onClickBack();
                }
            }
        });

        // The right button gets the confirm drawable and no text, but it stays hidden on this
        // screen.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    //====按钮响应
    private void bindClick() {
        // Every row handler builds a new panel instance on each tap that reaches onSingleClick,
        // and nothing is cached or reused. All onFastClick bodies are empty, so taps routed there
        // open nothing.
        item_wifi.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The WiFi, unit, display, buzzer, LED, shutdown, storage, upgrade and language
                // panels are added straight to root_Outer without being given a container of their
                // own.
                WifiSet wifiSet = new WifiSet(mContext,mActivity);
                root_Outer.addView(wifiSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_preSet.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The preset panel is handed root_Outer through setRoot_Outer before it is added,
                // as the device info panel is too.
                PreSettMainPanel preSettMainPanel = new PreSettMainPanel(mContext,mActivity);
                preSettMainPanel.setRoot_Outer(root_Outer);
                root_Outer.addView(preSettMainPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet unitSet = new UnitSet(mContext,mActivity);
                root_Outer.addView(unitSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_display.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DisplaySet displaySet = new DisplaySet(mContext,mActivity);
                root_Outer.addView(displaySet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_buzzer.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuzzerSet buzzerSet = new BuzzerSet(mContext,mActivity);
                root_Outer.addView(buzzerSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_LED.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LEDSet ledSet = new LEDSet(mContext,mActivity);
                root_Outer.addView(ledSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_shutdown.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ShutdownSet shutdownSet = new ShutdownSet(mContext,mActivity);
                root_Outer.addView(shutdownSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_dateTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DateTimeSet dateTimeSet = new DateTimeSet(mContext,mActivity);
                // The date-time panel is handed this widget's own root, cast to ViewGroup, instead
                // of root_Outer. The cast throws ClassCastException if that root is not a
                // ViewGroup.
                dateTimeSet.setRoot_Outer((ViewGroup) SettMainView.this.getRoot());
                root_Outer.addView(dateTimeSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dateTimeSet.setOnChangeListener(new DateTimeSet.OnChangeListener() {
                    @Override
                    public void onChange(boolean isTimeValid, int year, int month, int days, int hours, int minutes, int seconds) {

                    }
                });
            }
            @Override
            protected void onFastClick(View v) {

            }
        });

        item_devInfo.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DevInfoSet devInfoSet = new DevInfoSet(mContext,mActivity);
                devInfoSet.setRoot_Outer(root_Outer);
                root_Outer.addView(devInfoSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_storageSpace.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StoreInfoSet storeInfoSet = new StoreInfoSet(mContext,mActivity);
                root_Outer.addView(storeInfoSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_upgrade.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // UpgradeView comes from another package but is shown the same way as the other
                // panels, full size inside root_Outer.
                UpgradeView upgradeView = new UpgradeView(mContext,mActivity);
                root_Outer.addView(upgradeView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });



        item_language.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LangSet langSet = new LangSet(mContext,mActivity);
                root_Outer.addView(langSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // When the language panel reports back, updateTheme runs again, so this menu picks
                // up the language just stored in ModuleConfig.
                langSet.setMyListener(new LangSet.MyListener() {
                    @Override
                    public void onClickItem(int currentType) {

                    }

                    @Override
                    public void onClickBack() {
                        updateTheme();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


        item_reSet.setOnclick(new ComClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // Reset is the only row that opens a confirmation first rather than a settings
                // panel.
                handClick_reset();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void notifyDataChange() {
        String wifiName = ModuleConfig.getConfigBean(mContext).wifiName;
    }

    //====处理逻辑


    // 恢复出厂设置
    private void handClick_reset() {
        // All three texts follow the current language. Prefixing "" turns a null lookup for the
        // tip into the text "null" instead of passing null to setContend.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        String tip_resetByPassword = ""+LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_factoryResetTips);
        String yes = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Com_yes);
        String no = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.Com_no);

        // The confirmation is added to root_Outer at full size, covering the menu, and only the
        // Yes button triggers any action.
        ComConfirmView confirmView = new ComConfirmView(mContext,mActivity);
        confirmView.setContend(tip_resetByPassword);
        confirmView.setBtnText(yes,no);
        root_Outer.addView(confirmView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        confirmView.setMyListener(new ComConfirmView.MyListener() {
            @Override
            public void onClick_Yes() {
                // Yes sends the factory reset request with 0 as its second argument. Only the
                // success flag is used from the result; the tag and data bytes are ignored.
                StoreInfoReqUtil.req_ResetFactory(mContext, 0, new ServiceListener() {
                    @Override
                    public void onCheckPing() {
                    }
                    @Override
                    public void onFinish(String tag,boolean success,byte[] data) {
                        // 通过post在UI线程显示结果
                        SettMainView.this.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the raw result as "true" or "false". onCheckPing is
                                // empty; a request error also shows "false".
                                ToastUtil.showShortMsg(mContext, success + "");
                            }
                        });
                    }
                    @Override
                    public void onReqError() {
                        // Posting through this widget's root makes the toast run on the UI thread
                        // even if the error is reported from another thread.
                        SettMainView.this.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortMsg(mContext, "false");
                            }
                        });
                    }
                });
            }
            // Choosing No sends no request.
            @Override
            public void onClick_No() {

            }
        });

    }



    //=========外部设置==================

    public void setMyListener(MyListener myListener){
        // Replaces any earlier listener; passing null makes the back button do nothing.
        mMyListener =myListener;
    }

    /**
     * Only onClickBack is invoked from this class; nothing here calls onClickItem.
     */
    public interface MyListener {
        public void onClickItem(int position);
        public void onClickBack();
    }


}
