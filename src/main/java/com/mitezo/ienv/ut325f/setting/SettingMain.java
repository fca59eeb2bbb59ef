/*
 * Builds the settings screen for the ut325f module: a title bar above a scrolling column of white
 * cards, each holding one or more tappable setting rows. initView creates every row in a fixed
 * order, and updateTheme then replaces each row title with text looked up for the current
 * language. A tap on a row goes through handleClickItem. Depending on the row, it opens an
 * in-place overlay panel, starts SettingSubActy with the row's index, or reports to the host
 * through MyListener. The auto power-off switch and the reset dialog write to the device directly
 * through RequestUtil. The public show/set/add methods pass incoming device data on to an overlay
 * panel, but only while that panel is on screen.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.EEDataFrame;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.RequestUtil;

import java.util.List;

public class SettingMain extends BaseWidget {

    /**
     * Row identifiers passed to handleClickItem and MyListener.onClickItem, and sent to
     * SettingSubActy as the int extra under KEY_settingIndex. For example, tapping the unit row
     * sends 2 and tapping the anti row sends 12.
     */
    public static int Index_remark = 1;
    public static int Index_unit = 2;
    public static int Index_pyodType = 3;
    public static int Index_pyodExt = 4;
    public static int Index_Alarm = 5;
    public static int Index_interval = 6;
    public static int Index_Duration = 7;
    public static int Index_history = 8;
    public static int Index_store = 9;
    public static int Index_import = 10;
    public static int Index_shutdown = 11;
    public static int Index_anti = 12;
    public static int Index_reset = 12;
    public static int Index_disconnect = 13;

    /**
     * Intent extra key under which handleClickItem stores the chosen Index_* value for
     * SettingSubActy.
     */
    public static String KEY_settingIndex = "SettingMain";

    /**
     * Host callback. It is null until setMyListener is called, so every use is null-checked and
     * events are dropped while it is unset.
     */
    MyListener mMyListener;

    /**
     * Title bar shown in the header of mComLayout_UMD; its back button forwards to
     * MyListener.onClickBack.
     */
    ComTitleBar mComTitleBar;
    //------------中间的选项面板--------------
    ComLayout_UMD mComLayout_UMD;
    /**
     * Scroll container placed inside mComLayout_UMD's content area; every card made by
     * genWarpLayout is appended to its content in creation order.
     */
    ComLayout_scroll mComLayout_scroll;

    SettingItem mSettingItem_remark;
    SettingItem mSettingItem_unit;
    SettingItem mSettingItem_pyodType;
    SettingItem mSettingItem_pyodExt;
    SettingItem mSettingItem_Alarm;
    SettingItem mSettingItem_inter;
    SettingItem mSettingItem_duration;
    SettingItem mSettingItem_history;
    SettingItem mSettingItem_store;
    SettingItem mSettingItem_import;
    SettingItem mSettingItem_power;

    SettingItem mSettingItem_anti;

    SettingItem mSettingItem_reset;
    SettingItem mSettingItem_disconnect;

    /**
     * Created lazily on the first tap of the pyodExt row; its back handler detaches it and resets
     * this field to null, so the next open builds a new instance.
     */
    PyodExtSet mPyodExtSet;
    /**
     * Created lazily on the first tap of the store row; unlike mPyodExtSet it is only detached on
     * back and never cleared, so the same instance is reused on later opens.
     */
    StoreInfoPanel mStoreInfoPanel;

    /**
     * One LayoutParams object shared by every row: full width and 40dp high. addView keeps a
     * reference to it, so changing it would resize all rows at once.
     */
    LinearLayout.LayoutParams layoutParams_item;

    public SettingMain(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // Relabels the rows in the current language. updateTheme dereferences the title bar and
        // every SettingItem, so these must already exist from initView when it runs here.
        this.updateTheme();
    }


    @Override
    protected View initView() {
        // Must be created before the gen* calls below, because each of them adds its rows with
        // this shared LayoutParams object.
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        mComLayout_scroll = new ComLayout_scroll(mContext);
        // The scroll view goes into the content area first, so the cards added by the gen* methods
        // stack vertically inside it, top to bottom in the order the methods are called.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        // initTitleBar has to run before updateTheme, which sets the title on mComTitleBar.
        initTitleBar();
        genRemarkPanel();
        genUnitView();
        genPyodView();
        genMeasureView();
        genRecordView();
        genPowerView();
        genAntiView();
        genDisconnectView();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The language is read again on each call, so calling updateTheme after the language
        // setting changes re-titles every row without rebuilding the views.
        int langId = ModuleConfig.get_langType(mContext);
        String resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_title);
        mComTitleBar.setTitle(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_comment);
        mSettingItem_remark.setTxt_title(resStr);
        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_unit);
        mSettingItem_unit.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_pyodType);
        mSettingItem_pyodType.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_pyodExt);
        mSettingItem_pyodExt.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_alarm);
        mSettingItem_Alarm.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_interval);
        mSettingItem_inter.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_dur);
        mSettingItem_duration.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_history);
        mSettingItem_history.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_store);
        mSettingItem_store.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_import);
        mSettingItem_import.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_autoShutdown);
        mSettingItem_power.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_hz);
        mSettingItem_anti.setTxt_title(resStr);

        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_reset);
        mSettingItem_reset.setTxt_title(resStr);
        resStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_disconnect);
        mSettingItem_disconnect.setTxt_title(resStr);
        return false;
    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // The title bar fills the whole header area of the UMD layout.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
        // The right-hand title bar button has no role on this screen, so it is hidden and takes no
        // space.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void genRemarkPanel() {
        // This row is built and localized like the others but hidden below, and it has no click
        // handler.
        mSettingItem_remark = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_remark.getRoot(), layoutParams_item);
        mSettingItem_remark.setImg(mContext.getDrawable(R.drawable._325f_set_comment), mContext.getDrawable(R.drawable._325f_set_right));
        // Every title set in the gen* methods is overwritten with the localized string as soon as
        // updateTheme runs.
        mSettingItem_remark.setTxt_title("备注");

        mSettingItem_remark.getRoot().setVisibility(View.GONE);
    }

    private void genUnitView() {
        mSettingItem_unit = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_unit.getRoot(), layoutParams_item);
        mSettingItem_unit.setTxt_title("单位");
        mSettingItem_unit.setImg(mContext.getDrawable(R.drawable._325f_set_unit), mContext.getDrawable(R.drawable._325f_set_right));
        // onFastClick is left empty on every row here, so only clicks delivered as onSingleClick
        // have any effect.
        mSettingItem_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_unit);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds one card holding two rows. Both route through handleClickItem: pyodType opens
     * SettingSubActy and pyodExt opens the overlay panel.
     */
    private void genPyodView() {
        mSettingItem_pyodType = new SettingItem(mContext);
        mSettingItem_pyodExt = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_pyodType.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_pyodExt.getRoot(), layoutParams_item);

        mSettingItem_pyodType.setTxt_title("热电偶类型");
        mSettingItem_pyodType.setImg(mContext.getDrawable(R.drawable._325f_set_pyodtype), mContext.getDrawable(R.drawable._325f_set_right));
        mSettingItem_pyodExt.setTxt_title("热电偶补偿");
        mSettingItem_pyodExt.setImg(mContext.getDrawable(R.drawable._325f_set_pyodext), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_pyodType.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_pyodType);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_pyodExt.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_pyodExt);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds one card with three rows (alarm, interval, duration). None of them is handled
     * specially in handleClickItem, so each one starts SettingSubActy with its own index.
     */
    private void genMeasureView() {
        mSettingItem_Alarm = new SettingItem(mContext);
        mSettingItem_inter = new SettingItem(mContext);
        mSettingItem_duration = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_Alarm.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_inter.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_duration.getRoot(), layoutParams_item);

        mSettingItem_Alarm.setTxt_title("报警限值");
        mSettingItem_Alarm.setImg(mContext.getDrawable(R.drawable._325f_set_alarm), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_inter.setTxt_title("记录间隔");
        mSettingItem_inter.setImg(mContext.getDrawable(R.drawable._325f_set_interal), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_duration.setTxt_title("持续测量时间");
        mSettingItem_duration.setImg(mContext.getDrawable(R.drawable._325f_set_dura), mContext.getDrawable(R.drawable._325f_set_right));


        mSettingItem_Alarm.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_Alarm);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mSettingItem_inter.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_interval);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mSettingItem_duration.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_Duration);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds the record card. History is reported to the host, store opens the storage overlay,
     * and the import row gets no click handler and is hidden at the end.
     */
    private void genRecordView() {
        mSettingItem_history = new SettingItem(mContext);
        mSettingItem_store = new SettingItem(mContext);
        mSettingItem_import = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_history.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_store.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_import.getRoot(), layoutParams_item);

        mSettingItem_history.setTxt_title("数据记录");
        mSettingItem_history.setImg(mContext.getDrawable(R.drawable._325f_set_history), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_store.setTxt_title("存储空间");
        mSettingItem_store.setImg(mContext.getDrawable(R.drawable._325f_set_store), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_import.setTxt_title("数据导入");
        mSettingItem_import.setImg(mContext.getDrawable(R.drawable._325f_set_import), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_store.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_store);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_history.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_history);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_import.getRoot().setVisibility(View.GONE);
    }

    private void genPowerView() {
        mSettingItem_power = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_power.getRoot(), layoutParams_item);
        mSettingItem_power.setTxt_title("自动关机");
        mSettingItem_power.setImg(mContext.getDrawable(R.drawable._325f_set_shutdown), mContext.getDrawable(R.drawable._325f_set_right));
        // This row acts as an on/off toggle instead of opening a sub-screen, so the switch is
        // shown and the arrow image is hidden.
        mSettingItem_power.showSwitch(true);
        mSettingItem_power.showRightImg(false);

        // The initial switch state comes from the saved panel parameters: checked only when
        // AutoPowerOff_Mark equals PanelSetType.AutoPowerOff.On.
        int autoPowerMode = ModuleConfig.get_PanelSetParam(mContext).AutoPowerOff_Mark;
        // The state is set before the listener is attached, so loading it does not save or send a
        // setting to the device.
        mSettingItem_power.setSwitchStatus(autoPowerMode == PanelSetType.AutoPowerOff.On);
        mSettingItem_power.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The parameters are read fresh on each toggle, so other fields saved since the
                // screen was built are kept; only AutoPowerOff_Mark changes.
                PanelSetParam panelSetParam = ModuleConfig.get_PanelSetParam(mContext);
                if (isChecked) {
                    panelSetParam.AutoPowerOff_Mark = PanelSetType.AutoPowerOff.On;
                } else {
                    panelSetParam.AutoPowerOff_Mark = PanelSetType.AutoPowerOff.Off;
                }

                // Saving comes before sending, so the request RequestUtil builds from ModuleConfig
                // can pick up the new mark.
                ModuleConfig.set_PanelSetParam(mContext, panelSetParam);
                RequestUtil.PanelSettingParser_SendSet(mContext);
            }
        });
    }

    /**
     * Builds the anti row; handleClickItem has no special case for Index_anti, so a tap opens
     * SettingSubActy with value 12.
     */
    private void genAntiView() {
        mSettingItem_anti = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_anti.getRoot(), layoutParams_item);
        mSettingItem_anti.setTxt_title("工频抗干扰");
        mSettingItem_anti.setImg(mContext.getDrawable(R.drawable._325f_set_anti), mContext.getDrawable(R.drawable._325f_set_right));

        mSettingItem_anti.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_anti);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds the last card. Disconnect goes straight to the host listener, while reset asks for
     * confirmation and talks to the device itself.
     */
    private void genDisconnectView() {
        mSettingItem_reset = new SettingItem(mContext);
        mSettingItem_disconnect = new SettingItem(mContext);
        LinearLayout warpLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(warpLayout);

        warpLayout.addView(mSettingItem_reset.getRoot(), layoutParams_item);
        warpLayout.addView(mSettingItem_disconnect.getRoot(), layoutParams_item);

        mSettingItem_reset.setTxt_title("恢复出厂设置");
        mSettingItem_reset.setImg(mContext.getDrawable(R.drawable._325f_set_reset), mContext.getDrawable(R.drawable._325f_set_right));
        mSettingItem_disconnect.setTxt_title("断开连接");
        mSettingItem_disconnect.setImg(mContext.getDrawable(R.drawable._325f_set_disconnect), mContext.getDrawable(R.drawable._325f_set_right));

        // Disconnect skips handleClickItem and reports Index_disconnect (13) straight to the host.
        mSettingItem_disconnect.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClickItem(Index_disconnect);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_reset.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog text and button labels are looked up when the dialog opens, so they
                // follow the current language.
                int langId = ModuleConfig.get_langType(mContext);
                String resTip = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.SetMain_resetTips);
                String strSure = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.Com_yes);
                String strCancel = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langId, LangKey.Com_no);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setMessage(resTip);
                // Only the positive button sends the reset request.
                builder.setPositiveButton(strSure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        RequestUtil.ResetParser_SendSet(mContext);
                    }
                });
                // The negative button has no action; pressing it just closes the dialog, which is
                // the default for AlertDialog buttons.
                builder.setNegativeButton(strCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.create().show();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Makes one card: a vertical LinearLayout that spans the width, with 10dp margins on every
     * side, 5dp inner padding and the common white shape background. Each gen* method makes its
     * own card, so rows are grouped visually.
     */
    private LinearLayout genWarpLayout() {
        LinearLayout.LayoutParams blayouParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin_10 = DeviceUtil.dip2px(mContext, 10);
        blayouParams.leftMargin = margin_10;
        blayouParams.rightMargin = margin_10;
        blayouParams.topMargin = margin_10;
        blayouParams.bottomMargin = margin_10;

        LinearLayout warp = new LinearLayout(mContext);
        warp.setOrientation(LinearLayout.VERTICAL);
        warp.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        warp.setLayoutParams(blayouParams);

        int padding_05 = DeviceUtil.dip2px(mContext, 5);
        warp.setPadding(padding_05, padding_05, padding_05, padding_05);

        return warp;
    }

    /**
     * Routes a row tap by index. pyodExt (4) and store (9) open overlay panels on top of this
     * screen, and history (8) is passed to the host listener. Every other index reaching here
     * (unit, pyodType, Alarm, interval, Duration, anti) starts SettingSubActy. For example,
     * tapping the interval row starts SettingSubActy with extra SettingMain = 6.
     */
    private void handleClickItem(int itemIndex) {
        if (Index_pyodExt == itemIndex) {
            initPyodExtSetView(true);
        } else if (Index_store == itemIndex) {
            openStoreInfoPanel(true);
        } else if (Index_history == itemIndex) {
            if (mMyListener != null) {
                mMyListener.onClickItem(itemIndex);
            }
        } else {
            // SettingSubActy learns which setting to show only from this extra, so the Index_*
            // value is the contract between the two screens.
            Intent intent = new Intent(mContext, SettingSubActy.class);
            intent.putExtra(KEY_settingIndex, itemIndex);
            mContext.startActivity(intent);
        }
    }


    /**
     * Shows the pyodExt overlay when isOpen is true and detaches it otherwise. The panel is
     * created on first use and fills the whole root layout, covering the settings list.
     */
    private void initPyodExtSetView(boolean isOpen) {
        if (mPyodExtSet == null) {
            mPyodExtSet = new PyodExtSet(mContext, mActivity);
            mPyodExtSet.setMyListener(new PyodExtSet.MyListener() {
                @Override
                public void onClickItem(int itemIndex) {

                }

                // Back both detaches and drops the panel, so the next open gets a new one; showMsg
                // sees null in between and skips updates.
                @Override
                public void onClickBack() {
                    LayoutUtil.removeView(mPyodExtSet.getRoot());
                    mPyodExtSet = null;
                }
            });
        }
        // Detaching before adding stops the same view from being attached twice; ViewGroup.addView
        // throws if the child still has a parent.
        LayoutUtil.removeView(mPyodExtSet.getRoot());
        if (isOpen) {
            getRootLayout().addView(mPyodExtSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * Shows or hides the storage overlay the same way as initPyodExtSetView, except that the
     * instance survives back presses and is reused.
     */
    private void openStoreInfoPanel(boolean isOpen) {
        if (mStoreInfoPanel == null) {
            mStoreInfoPanel = new StoreInfoPanel(mContext, mActivity);
            mStoreInfoPanel.setMyListener(new StoreInfoPanel.MyListener() {
                @Override
                public void onClickItem(int itemIndex) {

                }

                // Only detaches the panel. mStoreInfoPanel stays set, but the visibility checks in
                // setUsedCount, setTranslateEnd and addData_Download keep data from reaching it
                // while it is off screen.
                @Override
                public void onClickBack() {
                    LayoutUtil.removeView(mStoreInfoPanel.getRoot());
                }
            });
        }
        LayoutUtil.removeView(mStoreInfoPanel.getRoot());
        if (isOpen) {
            getRootLayout().addView(mStoreInfoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The count is requested only after the panel is attached, because setUsedCount
            // forwards the result only while the panel is showing.
            RequestUtil.UsedCount_SendGet(mContext);
        }
    }


    /**
     * Overlays are added to the UMD root, so that root must be a RelativeLayout; any other type
     * would make this cast throw ClassCastException.
     */
    private RelativeLayout getRootLayout() {
        return (RelativeLayout) mComLayout_UMD.getRoot();
    }


    /**
     * Passes live temperature readings to the pyodExt overlay only while it exists and is showing;
     * otherwise the record is ignored. While it is showing, recordBean and its T1 to T4 fields
     * must be non-null, because their values are read directly.
     */
    public void showMsg(RecordBean recordBean) {
        if (mPyodExtSet != null && LayoutUtil.checkVissiable(mPyodExtSet.getRoot())) {
            mPyodExtSet.setValue(recordBean.envTemp, recordBean.T1.value, recordBean.T2.value, recordBean.T3.value, recordBean.T4.value);
        }
    }

    /**
     * Passes the stored-record count to the storage overlay if it is showing; counts that arrive
     * after the overlay is closed are discarded.
     */
    public void setUsedCount(int usedCount) {
        if (mStoreInfoPanel != null && LayoutUtil.checkVissiable(mStoreInfoPanel.getRoot())) {
            mStoreInfoPanel.setUsedCount(usedCount);
        }
    }

    /**
     * Tells the storage overlay that a transfer has ended, under the same showing-only rule as
     * setUsedCount.
     */
    public void setTranslateEnd() {
        if (mStoreInfoPanel != null && LayoutUtil.checkVissiable(mStoreInfoPanel.getRoot())) {
            mStoreInfoPanel.setEndMark();
        }
    }

    /**
     * Adds a batch of downloaded frames to the storage overlay; frames that arrive while it is
     * hidden or never opened are dropped.
     */
    public void addData_Download(List<EEDataFrame> mEEData) {
        if (mStoreInfoPanel != null && LayoutUtil.checkVissiable(mStoreInfoPanel.getRoot())) {
            mStoreInfoPanel.addData(mEEData);
        }
    }


    /**
     * Replaces any previous listener; passing null silences back and item events.
     */
    public void setMyListener(MyListener mListener) {
        this.mMyListener = mListener;
    }

    /**
     * Host callbacks. onClickBack comes from the title bar back button, and onClickItem is called
     * with either Index_history or Index_disconnect.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(int itemIndex);
    }


}
