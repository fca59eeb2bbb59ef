/*
 * Builds a settings page that shows how much of the device's storage is used and lets the user
 * turn automatic storing on or off and clear stored data. On construction the views are themed and
 * wired, then two requests run in sequence. The device info request fills the shared config bean
 * and the total and free sizes. Only when it succeeds does the storage setting request read the
 * current store type. All three results land in totalSize, freeSize and storeType, which refreshUI
 * reads on the UI thread to draw the usage bar and set the switch. The switch and the clear row
 * each send their own request and handle the reply in a callback.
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
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.StoreType;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.parser.DeviceInfoParser_Received;
import com.mitezo.ut337b.socket.parser.StoreSettParser_Received;
import com.mitezo.ut337b.socket.request.DevInfoReqUtil;
import com.mitezo.ut337b.socket.request.StoreInfoReqUtil;

public class StoreInfoSet extends BaseWidget {

    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    StoreInfo_Item mStoreInfo_Item;
    SettingItem item_auto;
    SettingItem item_clear;


    /**
     * Row layout for the two setting items; the storage card below uses layoutParams_item_info
     * instead.
     */
    LinearLayout.LayoutParams layoutParams_item;
    LinearLayout.LayoutParams layoutParams_item_info;


    /**
     * Sizes as the device info parser reports them; both stay 0 until the first request succeeds,
     * which makes refreshUI show 0%.
     */
    int totalSize;
    int freeSize;
    /**
     * Last storage mode the meter reported; refreshUI compares it with StoreType.T_Auto to set the
     * switch.
     */
    int storeType;



    /**
     * updateTheme and bindClick run right after super because both touch the rows and title bar
     * built in initView, which must already exist; the data load comes last and completes
     * asynchronously.
     */
    public StoreInfoSet(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
        bindClick();
        getData_StoreInfo();

    }


    @Override
    protected View initView() {
        // The two setting rows get a fixed 40dp height, while the storage card wraps its content;
        // both get 5dp margins on every side.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        layoutParams_item_info = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_item_info.setMargins(margin, margin, margin, margin);


        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());


        initTitle();


        mStoreInfo_Item = new StoreInfo_Item(mContext, mActivity);
        item_auto = new SettingItem(mContext);
        item_clear = new SettingItem(mContext);

        mComLayout_scroll.getContent().addView(mStoreInfo_Item.getRoot(), layoutParams_item_info);
        mComLayout_scroll.getContent().addView(item_auto.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_clear.getRoot(), layoutParams_item);


        // root_Outer is the outermost layout, so the clear-data confirm view can be laid over the
        // whole page.
        root_Outer = (ViewGroup) mComLayout_UMD.getRoot();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // Texts come from the language tables for the configured language, so running this again
        // relabels the page.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_storageSpace));

        item_auto.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_autoStore));

        item_clear.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_cleanData));


        item_auto.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        item_clear.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        // The auto row carries a switch and no arrow; the clear row carries an arrow and no
        // switch.
        item_auto.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_auto.showSwitch(true);
        item_auto.showRightImg(false);


        item_clear.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_clear.showSwitch(false);
        item_clear.showRightImg(true);


        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Left blank here; updateTheme fills in the localized title.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page by removing its root from its parent.
                LayoutUtil.removeView(getRoot());
            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void bindClick(){
        // A tap sends the choice; the switch then shows the storage mode the meter answers.
        item_auto.switch_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the switch position to the mode sent to the meter: on sends T_Auto and off
                // sends T_Menu.
                int autoSave = item_auto.getSwitchStatus() ? StoreType.T_Auto : StoreType.T_Menu;
                StoreInfoReqUtil.req_saveData(mContext, autoSave, new ServiceListener() {
                    @Override
                    public void onFinish(String cmd, boolean successed, byte[] data) {
                        StoreSettParser_Received parser = new StoreSettParser_Received();
                        // The stored mode changes only on a successful reply that also parses.
                        if (successed && parser.parserData(data)) {
                            storeType = parser.getLocationType();
                        }
                        // Called either way, so after a failed request the switch snaps back to
                        // the last mode the meter reported.
                        refreshUI();
                    }

                    @Override
                    public void onReqError() {

                    }

                    @Override
                    public void onCheckPing() {

                    }
                });
            }
        });
        item_clear.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {


                //comconfirmview
                int langType = ModuleConfig.getConfigBean(mContext).langType;
                String tips = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_cleanDataTips);
                String yes = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
                String no = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);
                ComConfirmView view = new ComConfirmView(mContext, mActivity);
                view.setContend(tips);
                view.setBtnText(yes, no);
                // The confirm view is stretched over the whole page, so it covers the rows while
                // it is open.
                root_Outer.addView(view.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setMyListener(new ComConfirmView.MyListener() {
                    @Override
                    public void onClick_Yes() {
                        // The clear request is sent only after Yes is pressed, with 0 passed
                        // through as given.
                        StoreInfoReqUtil.req_cleanData(mContext, 0, new ServiceListener() {
                            @Override
                            public void onFinish(String cmd, boolean successed, byte[] data) {
                                // Posted to the page's root view so the toast runs on the UI
                                // thread; its text is the success flag, shown as true or false.
                                getRoot().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShortMsg(mContext, successed + "");
                                    }
                                });
                            }

                            @Override
                            public void onReqError() {

                            }

                            @Override
                            public void onCheckPing() {

                            }
                        });
                    }

                    @Override
                    public void onClick_No() {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Called after both requests succeed, so totalSize, freeSize and storeType hold device
     * values, and again when the meter answers the auto-store switch.
     */
    private void refreshUI(){
        // Posted to the root view so the bar and switch are updated on the UI thread, even when
        // this is called from a request callback.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Share of storage in use. With totalSize 1000 and freeSize 250 the ratio is 750 /
                // 1000 = 0.75. A total of 0 gives 0 instead of dividing by zero.
                float ratio = totalSize > 0 ? ( totalSize - freeSize)*1.0f / totalSize : 0f;
                mStoreInfo_Item.setProgress(ratio);
                mStoreInfo_Item.setDevName("UT337B");


                //storeType
                boolean autoStore = storeType == StoreType.T_Auto ? true : false;
                item_auto.setSwitchStatus(autoStore);
            }
        });
    }


    private void getData_StoreInfo(){
        // The dialog opened here is closed on the first line of onFinish, whatever the result.
        showProgressDialog(true);
        DevInfoReqUtil.req_getData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String cmd, boolean successed, byte[] data) {
                showProgressDialog(false);
                // On failure nothing more happens: the store type is never requested and the page
                // keeps its zero defaults.
                if(successed){
                    DeviceInfoParser_Received parser = new DeviceInfoParser_Received();
                    boolean successParser = parser.parserData(data);
                    // A reply that fails to parse stops the chain here, after a log line with an
                    // empty tag.
                    if (!successParser) {
                        Log.e("", ">>>>>>>req_getData successParser:" + successParser);
                        return;
                    }

                    // Device details are saved to the shared config bean, then the two sizes are
                    // copied into this page's fields.
                    ModuleConfig.getConfigBean(mContext).hardVer = parser.genHardVer();
                    ModuleConfig.getConfigBean(mContext).softVer = parser.genSoftVer();
                    ModuleConfig.getConfigBean(mContext).totalStore = parser.genTotalStore();
                    ModuleConfig.getConfigBean(mContext).freeStore = parser.genFreeStore();
                    ModuleConfig.getConfigBean(mContext).snCode = parser.genSN();

                    totalSize = ModuleConfig.getConfigBean(mContext).totalStore;
                    freeSize = ModuleConfig.getConfigBean(mContext).freeStore;

                    // The store type request starts only after the device info has been applied,
                    // so the refreshUI call it leads to sees both sets of values.
                    getData_StoreType();
                }
            }

            @Override
            public void onReqError() {

            }

            @Override
            public void onCheckPing() {

            }
        });

    }

    private void getData_StoreType(){
        // Opens its own progress dialog, which is closed again in onFinish.
        showProgressDialog(true);
        StoreInfoReqUtil.req_getData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String cmd, boolean successed, byte[] data) {
                showProgressDialog(false);
                if(successed){
                    StoreSettParser_Received parser = new StoreSettParser_Received();
                    boolean successParser = parser.parserData(data);
                    if (!successParser) {
                        return;
                    }

                    // Only a parsed reply updates storeType and redraws; a failed request leaves
                    // the page as it was.
                    storeType = parser.getLocationType();
                    refreshUI();
                }
            }

            @Override
            public void onReqError() {

            }

            @Override
            public void onCheckPing() {

            }
        });
    }



}
