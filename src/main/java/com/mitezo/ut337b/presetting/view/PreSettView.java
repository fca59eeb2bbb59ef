/*
 * Builds a scrolling form that shows and edits one PreSettBean, with a title bar above eleven
 * setting rows. The constructor builds the rows and title bar, then labels and styles them in the
 * current language, then wires each row's click to open a sub-editor over the form. Every
 * sub-editor receives the same bean reference this view holds, and its callbacks run notifyData.
 * notifyData rewrites every row's value and then shows only the rows that fit the bean's sampling
 * mode. The confirm button removes the form and then fires MyListener.onSave.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.CountMode;
import com.mitezo.ut337b.bean.LevelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.setting.view.SettingItem;

public class PreSettView extends BaseWidget {

    /**
     * Scroll container whose header holds the title bar and whose content holds the rows in the
     * order they are added.
     */
    ComLayout_scrollBody mComLayout;
    ComTitleBar mComTitleBar;
    /**
     * One LayoutParams instance shared by every row, so changing it after initView changes the
     * size and margins of all of them.
     */
    LinearLayout.LayoutParams layoutParams_item;
    /**
     * Starts as a fresh bean so the rows have data before setData is called; setData swaps in the
     * caller's object.
     */
    PreSettBean mPreSettBean = new PreSettBean();
    SettingItem item_name;
    SettingItem item_samplingMode;
    SettingItem item_level;
    SettingItem item_countMode;
    SettingItem item_channel;
    /**
     * Area row is a PreSetArea rather than a SettingItem, so it is labelled with setTxt_lab and
     * filled from the whole bean instead of a single text value.
     */
    PreSetArea item_area;
    SettingItem item_sampPoint;
    SettingItem item_sampCount;
    SettingItem item_time;
    SettingItem item_intervalTime;
    SettingItem item_delayTime;
    /**
     * Single receiver of the save event; it stays null until setMyListener is called, and the
     * confirm handler checks for that.
     */
    MyListener mMyListener;

    /**
     * updateTheme and bindClick dereference the rows and the title bar, which only initView and
     * initTitle assign, so both calls rely on those views already existing once super returns.
     */
    public PreSettView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        {
            // Each row is 48 dp tall with a 5 dp margin on every side, converted to pixels for
            // this device.
            layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 48));
            int margin = DeviceUtil.dip2px(mContext, 5);
            layoutParams_item.setMargins(margin, margin, margin, margin);
        }
        // The container is created before the rows so their roots can be added to its content.
        mComLayout = new ComLayout_scrollBody(mContext, mActivity);
        {
            item_name = new SettingItem(mContext);
            item_samplingMode = new SettingItem(mContext);
            item_level = new SettingItem(mContext);
            item_countMode = new SettingItem(mContext);
            item_channel = new SettingItem(mContext);
            item_area = new PreSetArea(mContext, mActivity);
            item_sampPoint = new SettingItem(mContext);
            item_sampCount = new SettingItem(mContext);
            item_time = new SettingItem(mContext);
            item_intervalTime = new SettingItem(mContext);
            item_delayTime = new SettingItem(mContext);
            // The order of these addView calls is the top-to-bottom order on screen; showViewMode
            // changes only visibility, never order.
            LinearLayout content = mComLayout.getContent();
            content.addView(item_name.getRoot(), layoutParams_item);
            content.addView(item_samplingMode.getRoot(), layoutParams_item);
            content.addView(item_level.getRoot(), layoutParams_item);
            content.addView(item_countMode.getRoot(), layoutParams_item);
            content.addView(item_channel.getRoot(), layoutParams_item);
            content.addView(item_area.getRoot(), layoutParams_item);
            content.addView(item_sampPoint.getRoot(), layoutParams_item);
            content.addView(item_sampCount.getRoot(), layoutParams_item);
            content.addView(item_time.getRoot(), layoutParams_item);
            content.addView(item_intervalTime.getRoot(), layoutParams_item);
            content.addView(item_delayTime.getRoot(), layoutParams_item);
        }
        // The title bar goes in last, into the header rather than the content, so it does not
        // scroll with the rows.
        initTitle();
        return mComLayout.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read from the module config on each call, so calling updateTheme
        // again after a language change relabels every row and the title.
        int type = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_title));
        item_name.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_name));
        item_samplingMode.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_sampleMode));
        item_level.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_level));
        item_countMode.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_countMode));
        item_channel.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_channel));
        // The area row takes its unit as a second argument, fixed here to square metres, while the
        // other rows take only a title.
        item_area.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_area), "m\u00b2");
        item_sampPoint.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_pointNum));
        item_sampCount.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_countNum));
        item_time.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_durationTime));
        item_intervalTime.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_intervalTime));
        item_delayTime.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, type, LangKey.PreSet_delayTime));

        {
            // Every row except the area row gets the same look: white background, no left icon, a
            // forward arrow on the right and its switch hidden.
            item_name.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_name.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_name.showSwitch(false);
            item_name.showRightImg(true);

            item_samplingMode.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_samplingMode.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_samplingMode.showSwitch(false);
            item_samplingMode.showRightImg(true);

            item_level.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_level.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_level.showSwitch(false);
            item_level.showRightImg(true);

            item_countMode.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_countMode.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_countMode.showSwitch(false);
            item_countMode.showRightImg(true);

            item_channel.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_channel.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_channel.showSwitch(false);
            item_channel.showRightImg(true);

            // Only the background is set for the area row, since it has no arrow or switch setup
            // here.
            item_area.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

            item_sampPoint.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_sampPoint.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_sampPoint.showSwitch(false);
            item_sampPoint.showRightImg(true);

            item_sampCount.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_sampCount.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_sampCount.showSwitch(false);
            item_sampCount.showRightImg(true);

            item_time.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_time.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_time.showSwitch(false);
            item_time.showRightImg(true);

            item_intervalTime.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_intervalTime.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_intervalTime.showSwitch(false);
            item_intervalTime.showRightImg(true);

            item_delayTime.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
            item_delayTime.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
            item_delayTime.showSwitch(false);
            item_delayTime.showRightImg(true);

        }
        return false;
    }

    private void initTitle() {
        // The title text starts empty and is filled in by updateTheme, which runs after initView.
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // Back removes the form without calling the listener, so edits already made to the shared
        // bean stay in it but no save event is sent.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });
        {
            // The right button is turned into a confirm icon by clearing its text and setting a
            // drawable background.
            mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
            mComTitleBar.getBtn_right().setText("");
            mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
            // Fast clicks land in the empty onFastClick, so only a single click removes the form
            // and fires the save.
            mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    LayoutUtil.removeView(getRoot());
                    // The form is removed first, so the listener runs after this view has left its
                    // parent; onSave carries no data, so the caller reads the bean it handed to
                    // setData.
                    if (mMyListener != null) {
                        mMyListener.onSave();
                    }
                }

                @Override
                protected void onFastClick(View v) {

                }
            });
        }
    }

    /**
     * Every editor here is added to root_Outer at full size so it covers the form. Each is handed
     * mPreSettBean after it is attached, and most report back through a callback that calls
     * notifyData. The name and area rows get no click handler here.
     */
    private void bindClick() {
        // The sampling mode row is the only editor not blocked by isZeroMode, so the user can
        // always leave zero mode.
        item_samplingMode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PreSetMode preSetMode = new PreSetMode(mContext, mActivity);
                root_Outer.addView(preSetMode.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The picker is given the same bean object, and its back callback refreshes the
                // rows so a new mode also changes which rows are visible.
                preSetMode.setChecked(mPreSettBean);
                preSetMode.setMyListener(new PreSetMode.MyListener() {
                    @Override
                    public void onClickItem(int modeId) {

                    }

                    @Override
                    public void onClickBack() {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_level.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // In zero mode the click is ignored and no editor opens, even though showViewMode
                // still shows some of these rows.
                if (isZeroMode()) return;
                PreSetLevel preSetLevel = new PreSetLevel(mContext, mActivity);
                root_Outer.addView(preSetLevel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetLevel.setData(mPreSettBean);
                preSetLevel.setMyListener(new PreSetLevel.MyListener() {
                    @Override
                    public void onBack() {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_countMode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetCountMode preSetCountMode = new PreSetCountMode(mContext, mActivity);
                root_Outer.addView(preSetCountMode.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetCountMode.setChecked(mPreSettBean);
                // This editor has no listener of its own, so the refresh is tied to its root view
                // leaving the window.
                preSetCountMode.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // The count mode editor has closed, so refresh the rows from the bean.
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // No callback is registered for the channel editor, so the rows show its changes only the
        // next time notifyData runs for another reason.
        item_channel.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetChannel preSetChannel = new PreSetChannel(mContext, mActivity);
                root_Outer.addView(preSetChannel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetChannel.setPreSettBean(mPreSettBean);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_intervalTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                // The interval, delay and duration editors share this pattern: onChange reports
                // hours, minutes and seconds, but those values are ignored and the rows are
                // re-read from the bean instead.
                PreSetInterval preSetTime = new PreSetInterval(mContext, mActivity);
                root_Outer.addView(preSetTime.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetTime.setPreSettBean(mPreSettBean);
                preSetTime.setOnChangeListener(new PreSetInterval.OnChangeListener() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_delayTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetDelay preSetTime = new PreSetDelay(mContext, mActivity);
                root_Outer.addView(preSetTime.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetTime.setPreSettBean(mPreSettBean);
                preSetTime.setOnChangeListener(new PreSetDelay.OnChangeListener() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_time.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetTime preSetTime = new PreSetTime(mContext, mActivity);
                root_Outer.addView(preSetTime.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetTime.setPreSettBean(mPreSettBean);
                preSetTime.setOnChangeListener(new PreSetTime.OnChangeListener() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The sample point and sample count pickers refresh only from their onSave callback, so
        // closing them another way does not refresh the rows.
        item_sampPoint.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetSamplePointPicker preSetSamplePointPicker = new PreSetSamplePointPicker(mContext, mActivity);
                root_Outer.addView(preSetSamplePointPicker.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetSamplePointPicker.setPreSettBean(mPreSettBean);
                preSetSamplePointPicker.setMyListener(new PreSetSamplePointPicker.MyListener() {
                    @Override
                    public void onSave() {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_sampCount.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isZeroMode()) return;
                PreSetSampleCountPicker preSetSampleCountPicker = new PreSetSampleCountPicker(mContext, mActivity);
                root_Outer.addView(preSetSampleCountPicker.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                preSetSampleCountPicker.setPreSettBean(mPreSettBean);
                preSetSampleCountPicker.setMyListener(new PreSetSampleCountPicker.MyListener() {
                    @Override
                    public void onSave() {
                        notifyData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * A null argument is ignored and the current bean stays. Otherwise the caller's reference
     * itself is stored, so the sub-editors get that same object and the caller sees their edits.
     */
    public void setData(PreSettBean mPreSettBean) {
        if (mPreSettBean != null) {
            this.mPreSettBean = mPreSettBean;
            notifyData();
        }
    }

    /**
     * Several callbacks call this, and none of them has to be on a particular thread or point in
     * the layout.
     */
    private void notifyData() {
        // Posting to the root view defers the update to the UI thread's queue, so it runs after
        // the current click or detach event has finished.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Any exception is printed and swallowed. If it happens partway through, the rows
                // set later and the visibility pass in showViewMode are skipped, leaving those
                // rows stale.
                try {
                    String areaName = UnitType_Area.getName(UnitType_Area.M2);
                    String preSetArea = mPreSettBean.samplingArea + areaName;
                    String preSetSamplePoint = mPreSettBean.pointCount + "";
                    String preSetSampCount = mPreSettBean.samplingCount + "";
                    // The area row reads whatever fields it needs from the whole bean.
                    item_area.setPreSettBean(mPreSettBean);
                    item_sampPoint.setTxt_value(preSetSamplePoint);
                    item_sampCount.setTxt_value(preSetSampCount);
                    item_name.setTxt_value(mPreSettBean.name);
                    item_samplingMode.setTxt_value(SamplingMode.getNameById(mContext, mPreSettBean.samplingMode));
                    item_level.setTxt_value(LevelType.getName(mContext, mPreSettBean.isoLevel));
                    item_countMode.setTxt_value(CountMode.getName(mContext, mPreSettBean.countMode));
                    // The bean's durations are in seconds and are multiplied by 1000L to get
                    // milliseconds for the formatter; the long literal keeps large values from
                    // overflowing int, e.g. 90 s becomes 90000 ms.
                    item_time.setTxt_value(TimeUtil.long2HH_mm_ss(mPreSettBean.samplingTime * 1000L));
                    item_intervalTime.setTxt_value(TimeUtil.long2HH_mm_ss(mPreSettBean.samplingInterval * 1000L));
                    item_delayTime.setTxt_value(TimeUtil.long2HH_mm_ss(mPreSettBean.samplingDelay * 1000L));
                    // Visibility is applied after the values, so a change of sampling mode also
                    // decides which of the just-filled rows appear.
                    showViewMode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each mode shows its own subset of rows. For example, T_continue shows eight rows and keeps
     * level, area and sample point hidden. T_menu shows six, T_auto shows every row except level,
     * the two ISO modes show all eleven, and T_Zero and T_Filter show seven, without level,
     * channel, area or sample point.
     */
    private void showViewMode() {
        int mode = mPreSettBean.samplingMode;
        // Everything is hidden first so that rows shown for the previous mode do not stay visible
        // when the new mode does not list them.
        hideAllView();
        // Modes are compared by value in a fixed order, and the first match wins.
        if (mode == SamplingMode.T_menu) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_channel.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_auto) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_channel.getRoot().setVisibility(View.VISIBLE);
            item_area.getRoot().setVisibility(View.VISIBLE);
            item_sampPoint.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_continue) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_channel.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_ISO14644) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_level.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_channel.getRoot().setVisibility(View.VISIBLE);
            item_area.getRoot().setVisibility(View.VISIBLE);
            item_sampPoint.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_EUGMP_ISO) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_level.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_channel.getRoot().setVisibility(View.VISIBLE);
            item_area.getRoot().setVisibility(View.VISIBLE);
            item_sampPoint.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_Zero) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else if (mode == SamplingMode.T_Filter) {
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
            item_countMode.getRoot().setVisibility(View.VISIBLE);
            item_sampCount.getRoot().setVisibility(View.VISIBLE);
            item_time.getRoot().setVisibility(View.VISIBLE);
            item_intervalTime.getRoot().setVisibility(View.VISIBLE);
            item_delayTime.getRoot().setVisibility(View.VISIBLE);
        } else {
            // An unrecognised mode still shows the name and sampling mode rows, so the user can
            // pick a valid mode.
            item_name.getRoot().setVisibility(View.VISIBLE);
            item_samplingMode.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * All eleven rows are set to GONE rather than INVISIBLE so hidden rows take no space and the
     * visible ones close up.
     */
    private void hideAllView() {
        item_name.getRoot().setVisibility(View.GONE);
        item_samplingMode.getRoot().setVisibility(View.GONE);
        item_level.getRoot().setVisibility(View.GONE);
        item_countMode.getRoot().setVisibility(View.GONE);
        item_channel.getRoot().setVisibility(View.GONE);
        item_area.getRoot().setVisibility(View.GONE);
        item_sampPoint.getRoot().setVisibility(View.GONE);
        item_sampCount.getRoot().setVisibility(View.GONE);
        item_time.getRoot().setVisibility(View.GONE);
        item_intervalTime.getRoot().setVisibility(View.GONE);
        item_delayTime.getRoot().setVisibility(View.GONE);
    }

    /**
     * Gates the row editors. The null check covers the field even though setData never stores
     * null.
     */
    private boolean isZeroMode() {
        return mPreSettBean != null && mPreSettBean.samplingMode == SamplingMode.T_Zero; // zero mode
    }

    /**
     * Fired only from the confirm button, after the form has been removed.
     */
    public interface MyListener {
        public void onSave();
    }

    /**
     * Replaces any earlier listener; passing null turns the save event off.
     */
    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }
}
