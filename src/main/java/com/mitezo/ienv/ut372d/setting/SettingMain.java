/*
 * Builds the settings menu widget and reports taps on it to its owner. initView inflates a content
 * layout into a header-and-content container and adds a title bar. It fills two white groups with
 * six SettingItem rows: probe, mode/unit, record interval and record duration in the first group,
 * and history and disconnect in the second. A row tap becomes one of the public Index_* codes and
 * goes to the MyListener via onClickItem. The title-bar back button and the blank view both call
 * onClickBlank. updateTheme reads the current language from ModuleConfig and sets every row title
 * through LangUtil_ut372d, and SettingSubActy compares its intent extra against the same Index_*
 * codes to pick a panel.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

public class SettingMain extends BaseWidget {

    /**
     * Container whose header receives the title bar and whose content receives the inflated
     * settings layout; its root is the view initView returns.
     */
    ComLayout_UMD mComLayout_UMD;
    /* *******************************    变量区     start *********************************** */
    SettingItem  mSettingItem_probe;

    /**
     * Row fields are assigned only inside initView, so updateTheme and bindClick depend on
     * initView having run first.
     */
    SettingItem mSettingItem_modeUnit;

    SettingItem item_Record_interval;
    SettingItem item_Record_Duration;
    SettingItem mSettingItem_history;
    SettingItem mSettingItem_disconnect;
    /* *******************************     变量区      end *********************************** */

    public static int Index_probe   = 1;
    /**
     * These codes are passed to onClickItem and compared by SettingSubActy; they are not final, so
     * reassigning one at runtime changes what both classes match. This widget sends only probe,
     * modeUnit, interval, Duration, history and disconnect; the others are only compared in
     * SettingSubActy.
     */
    public static int Index_modeUnit= 2;
    public static int Index_lang    = 3;
    public static int Index_about      = 4;
    public static int Index_interval      = 5;
    public static int Index_Duration      = 6;
    public static int Index_Pdf_Customer      = 7;
    public static int Index_Pdf_Company      = 8;
    public static int Index_disconnect= 10;
    public static int Index_history= 11;




    /* *******************************     Widget      start *********************************** */
    ComTitleBar mComTitleBar;

    /**
     * Vertical container from the layout; the groups from genWarpLayout are appended to it in
     * order, so the first group added sits on top.
     */
    LinearLayout content;

    /**
     * Blank area of the layout; tapping it reports onClickBlank, the same as the title-bar back
     * button.
     */
    View nullView;


    /* *********************************     Widget     end ************************************* */

    // region ========================== 构造函数 ====================================
    public SettingMain(Context context) {
        super(context);
        // Titles are applied here after super has run; if the row fields are not yet created,
        // updateTheme catches the resulting exception and the titles stay unset until updateTheme
        // is called again.
        updateTheme();
    }
    // endregion

    MyListener mMyListener;
    /**
     * Callbacks to the owner: onClickBlank for back or blank taps, onClickItem with one of the
     * Index_* codes for a row tap.
     */
    public interface MyListener {
        void onClickBlank();
        void onClickItem(int index);
    }
    /**
     * The listener may be left null; every callback below checks for null before calling it.
     */
    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }




    // region ========================== BaseWidget ====================================
    @Override
    protected View initView() {
        // Shared row params: full width and 50dp high, converted to pixels for the current screen
        // density, used for all six rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , DeviceUtil.dip2px(mContext,50));

        mComLayout_UMD =  new ComLayout_UMD(getmContext());

        //内容组件
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated without a parent, then added to the container's content area.
        View inflate = layoutInflater.inflate(R.layout._372d_setting_main, null);
        mComLayout_UMD.getContent().addView(inflate);


        content = inflate.findViewById(R.id.content);

        nullView = inflate.findViewById(R.id.view_null);


        //// region ===== 第一组 参数设置 ====

        LinearLayout layout1 = genWarpLayout();
        // Group one holds the recording and measurement parameters.
        content.addView(layout1);

        // Each SettingItem is created here and only its root view is added to the group.
        mSettingItem_probe = new SettingItem(getmContext());
        mSettingItem_modeUnit = new SettingItem(getmContext());
        item_Record_interval = new SettingItem(getmContext());
        item_Record_Duration = new SettingItem(getmContext());

        // The order of these addView calls sets the top-to-bottom order of the rows.
        layout1.addView(mSettingItem_probe.getRoot(),lp);
        layout1.addView(mSettingItem_modeUnit.getRoot(),lp);
        layout1.addView(item_Record_interval.getRoot(),lp);
        layout1.addView(item_Record_Duration.getRoot(),lp);

        /// region ================ 第二组  其他  ==================

        LinearLayout layout2 = genWarpLayout();
        content.addView(layout2);

        mSettingItem_history = new SettingItem(getmContext());
        mSettingItem_disconnect = new SettingItem(getmContext());
        layout2.addView(mSettingItem_history.getRoot(),lp);
        layout2.addView(mSettingItem_disconnect.getRoot(),lp);

        //////////////////////// 初始化 其他  图标 ////////////////////////
        mSettingItem_probe.showIcon(true);

        // Icons are switched on only for the four first-group rows; history and disconnect keep
        // SettingItem's default visibility even though they are given images below.
        mSettingItem_modeUnit.showIcon(true);

        item_Record_interval.showIcon(true);

        item_Record_Duration.showIcon(true);


        // The first drawable varies per row, while the second is the same right-arrow drawable for
        // all six rows.
        mSettingItem_probe.setImg( mContext.getDrawable(R.drawable._372d_ic_set_unit)
                ,mContext.getDrawable(R.drawable._372d_ic_set_right));

        mSettingItem_modeUnit.setImg( mContext.getDrawable(R.drawable._372d_ic_set_unit)
                ,mContext.getDrawable(R.drawable._372d_ic_set_right) );


        item_Record_interval.setImg( mContext.getDrawable(R.drawable._372d_ic_set_interal)
                , mContext.getDrawable(R.drawable._372d_ic_set_right));

        item_Record_Duration.setImg( mContext.getDrawable(R.drawable._372d_ic_set_dura)
                ,mContext.getDrawable(R.drawable._372d_ic_set_right));


        mSettingItem_history.setImg( mContext.getDrawable(R.drawable._372d_ic_set_history)
                ,mContext.getDrawable(R.drawable._372d_ic_set_right));

        mSettingItem_disconnect.setImg( mContext.getDrawable(R.drawable._372d_ic_set_disconnect)
                ,mContext.getDrawable(R.drawable._372d_ic_set_right));


        //添加标题栏
        initTitleBar();

        //绑定事件
        bindClick();

        // The title bar and click bindings must be set up before returning, because they depend on
        // views created above.
        return mComLayout_UMD.getRoot();
    }


    /**
     * 系统标题栏
     */
    private void initTitleBar() {
        // The title bar fills the header (-1 is MATCH_PARENT for both width and height) and uses
        // the module's title-bar colour.
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMyListener!=null){
                    mMyListener.onClickBlank();
                }
            }
        });
        // Only the back button is used; the right button is hidden.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }




    /**
     * Wires every row's single click to onClickItem with its Index_* code. onFastClick is left
     * empty, so only clicks that ComClickListener treats as single clicks reach the listener. Any
     * exception during binding is printed and stops the remaining bindings.
     */
    private void bindClick() {
        try{
            nullView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickBlank();
                    }
                }
            });
            mSettingItem_probe.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_probe);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });
            mSettingItem_modeUnit.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_modeUnit);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });

            item_Record_interval.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_interval);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });

            item_Record_Duration.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_Duration);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });

            mSettingItem_history.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_history);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });

            mSettingItem_disconnect.setOnclick(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if(mMyListener!=null){
                        mMyListener.onClickItem(Index_disconnect);
                    }
                }
                @Override
                protected void onFastClick(View v) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the language type once and looks up each row title with it. The duration row uses the
     * WK_Record_stop key and the disconnect row uses WK_Connect_head. The method always returns
     * false, and a failure part-way leaves later titles unchanged.
     */
    @Override
    protected boolean updateTheme() {
        try{
            final int lang = ModuleConfig.get_langType(mContext);

            String txt_probe = LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.WK_settTitle_probeType);

            String txt_Mode = LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.WK_settTitle_modeUnit);

            String txt_interval = LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.WK_Record_interval);

            String txt_duration = LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.WK_Record_stop);

            String txt_history= LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.SetMain_history);

            String txt_disconnect= LangUtil_ut372d.getInstance()
                    .getWordStrByType(mContext,lang, LangKey.WK_Connect_head);

            // ::::::::::::: 加载 标题   ::::::::::::::::
            mSettingItem_probe.setTxt_title(txt_probe);
            mSettingItem_modeUnit.setTxt_title(txt_Mode);
            item_Record_interval.setTxt_title(txt_interval);
            item_Record_Duration.setTxt_title(txt_duration);
            mSettingItem_history.setTxt_title(txt_history);
            mSettingItem_disconnect.setTxt_title(txt_disconnect);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    // endregion

    private LinearLayout genWarpLayout() {
        // Each group fills the width and wraps its rows, with 5dp of margin on every side, 5dp of
        // inner padding and the common white shape as background.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = DeviceUtil.dip2px(mContext,5);
        lp2.rightMargin = DeviceUtil.dip2px(mContext,5);
        lp2.topMargin = DeviceUtil.dip2px(mContext,5);
        lp2.bottomMargin = DeviceUtil.dip2px(mContext,5);

        LinearLayout layout2 = new LinearLayout(mContext);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        layout2.setLayoutParams(lp2);
        int p = DeviceUtil.dip2px(mContext,5);
        layout2.setPadding(p,p,p,p);
        return layout2;
    }


}
