/*
 * A screen of six particle-size channel rows, under a label row, for editing which channels are
 * displayed and alarmed and their alarm values. setPreSettBean fills the rows from the bean and
 * then asks the device for the current alarm values, which are redrawn when the reply comes. The
 * confirm button copies every row back into the bean's arrays by position and sends the alarm
 * values to the device. The position of a row in itemList is its index into displayChannel,
 * alarmChannel and alarmChannelValue.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.parser.AlarmSetParser_Received;
import com.mitezo.ut337b.socket.request.AlarmSetReq_Util;

import java.util.ArrayList;
import java.util.List;

public class PreSetChannel extends BaseWidget {

    ComLayout_scrollBody mComLayout;
    ComTitleBar mComTitleBar;

    PreSetChannel_ItemLab itemLab;
    PreSetChannel_Item item_03μm;
    PreSetChannel_Item item_05μm;
    PreSetChannel_Item item_10μm;
    PreSetChannel_Item item_30μm;
    PreSetChannel_Item item_50μm;
    PreSetChannel_Item item_100μm;

    /**
     * Order 0.3, 0.5, 1.0, 3.0, 5.0, 10.0 µm. This order is the array index used when copying to
     * and from the bean, so reordering the adds changes which bean slot each row reads and writes.
     */
    List<PreSetChannel_Item> itemList;

    /**
     * One params object shared by the label row and all six channel rows: 48dp tall with 5dp
     * margins on every side.
     */
    LinearLayout.LayoutParams layoutParams_item;

    PreSettBean mPreSettBean;

    public PreSetChannel(Context context, Activity activity) {
        super(context, activity);

        // Depends on initView having built mComTitleBar and the six items, because it sets their
        // texts.
        this.updateTheme();
        this.bindClick();
    }

    @Override
    protected View initView() {
        itemList = new ArrayList<>();

        int marginPx = DeviceUtil.dip2px(mContext, 5);

        this.layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 48));
        this.layoutParams_item.setMargins(marginPx, marginPx, marginPx, marginPx);

        itemLab = new PreSetChannel_ItemLab(mContext, mActivity);

        mComLayout = new ComLayout_scrollBody(mContext, mActivity);

        item_03μm = new PreSetChannel_Item(mContext, mActivity);
        item_05μm = new PreSetChannel_Item(mContext, mActivity);
        item_10μm = new PreSetChannel_Item(mContext, mActivity);
        item_30μm = new PreSetChannel_Item(mContext, mActivity);
        item_50μm = new PreSetChannel_Item(mContext, mActivity);
        item_100μm = new PreSetChannel_Item(mContext, mActivity);

        itemList.add(item_03μm);
        itemList.add(item_05μm);
        itemList.add(item_10μm);
        itemList.add(item_30μm);
        itemList.add(item_50μm);
        itemList.add(item_100μm);

        int padding = DeviceUtil.dip2px(mContext, 5);
        LinearLayout layout_body = mComLayout.getContent();
        layout_body.setPadding(padding, padding, padding, padding);
        layout_body.addView(itemLab.getRoot(), layoutParams_item);

        LinearLayout layout_item = new LinearLayout(mContext);
        layout_item.setOrientation(LinearLayout.VERTICAL);
        // The six channel rows sit together on a single white background, separate from the label
        // row above them.
        layout_item.setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        layout_body.addView(layout_item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout_item.addView(item_03μm.getRoot(), layoutParams_item);
        layout_item.addView(item_05μm.getRoot(), layoutParams_item);
        layout_item.addView(item_10μm.getRoot(), layoutParams_item);
        layout_item.addView(item_30μm.getRoot(), layoutParams_item);
        layout_item.addView(item_50μm.getRoot(), layoutParams_item);
        layout_item.addView(item_100μm.getRoot(), layoutParams_item);

        // Runs last so that the header exists inside mComLayout before the title bar is added to
        // it.
        initTitle();

        return mComLayout.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        // Only the title is translated, using the configured language. The channel names are fixed
        // strings from ChannelType.
        int langType = ModuleConfig.getConfigBean(this.mContext).langType;

        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().
                getWordStrByType(mContext, langType, LangKey.PreSet_channel));

        item_03μm.setTxt_channelName(ChannelType.Name_03μm);
        item_05μm.setTxt_channelName(ChannelType.Name_05μm);
        item_10μm.setTxt_channelName(ChannelType.Name_10μm);
        item_30μm.setTxt_channelName(ChannelType.Name_30μm);
        item_50μm.setTxt_channelName(ChannelType.Name_50μm);
        item_100μm.setTxt_channelName(ChannelType.Name_100μm);
        return false;
    }


    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Starts empty; updateTheme sets the translated title.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(PreSetChannel.this.getRoot());
            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("");
        btn_right.setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        // Taps that ComClickListener routes to onFastClick do nothing, so only onSingleClick
        // saves.
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The screen is closed before the values are copied and sent, so the save result
                // toast appears after the screen has already gone.
                LayoutUtil.removeView(PreSetChannel.this.getRoot());

                if (PreSetChannel.this.itemList == null) {
                    return;
                }

                // Each row i writes slot i of the three arrays, with checked stored as 1 and
                // unchecked as 0. For example, with the third row display on, alarm off and value
                // 500, displayChannel[2]=1, alarmChannel[2]=0 and alarmChannelValue[2]=500. Each
                // array must hold at least six entries.
                if (PreSetChannel.this.mPreSettBean != null) {
                    int index = 0;
                    for (PreSetChannel_Item item : PreSetChannel.this.itemList) {
                        int alarmValue = item.getAlarmValue();
                        int display = item.isChecked_display() ? 1 : 0;
                        int alarm = item.isChecked_alarm() ? 1 : 0;

                        PreSetChannel.this.mPreSettBean.displayChannel[index] = display;
                        PreSetChannel.this.mPreSettBean.alarmChannel[index] = alarm;
                        PreSetChannel.this.mPreSettBean.alarmChannelValue[index] = alarmValue;

                        index++;
                    }
                }

                // Sends alarmChannelValue as it was just filled above. The display and alarm flags
                // stay only in the bean.
                PreSetChannel.this.saveData_alarm();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * First shows what the bean already holds, then asks the device for fresh alarm values, which
     * are drawn again when the reply arrives.
     */
    public void setPreSettBean(PreSettBean bean) {
        this.mPreSettBean = bean;

        this.notifyDataChange();

        this.reqData_Alarm();
    }

    /**
     * 监听事件
     */
    private void bindClick() {
        // The check callbacks do nothing; checkbox states are only read when confirm is tapped.
        item_03μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });

        item_05μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });

        item_10μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });

        item_30μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });

        item_50μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });

        item_100μm.setMyListener(new PreSetChannel_Item.MyListener() {
            @Override
            public void onCheck_display(boolean cb) {

            }

            @Override
            public void onCheck_alarm(boolean cb) {

            }
        });
    }

    private void unSelectAll() {
        item_03μm.setCb_display(false);
        item_05μm.setCb_display(false);
        item_10μm.setCb_display(false);
        item_30μm.setCb_display(false);
        item_50μm.setCb_display(false);
        item_100μm.setCb_display(false);
    }

    private void setItemChecked(PreSetChannel_Item item) {
        item.setCb_display(true);
    }

    /**
     * Returns getMyId() of the first row, in itemList order, whose display box is checked. If no
     * box is checked it returns ChannelType.T_03μm.
     */
    private int findDisplayChanel() {

        int defaultId = ChannelType.T_03μm;

        for (PreSetChannel_Item item : itemList) {
            if (item.isChecked_display()) {
                return item.getMyId();
            }
        }

        return defaultId;
    }

    /**
     * 更新ui
     */
    private void notifyDataChange() {
        // Posted so that the checkbox and value updates run on the UI thread, including when this
        // is called from a network callback.
        this.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = 0;
                    for (PreSetChannel_Item item : itemList) {
                        // Each array is checked for null on its own, so a missing array leaves
                        // that column of controls as it was. Only the value 1 checks a box; any
                        // other value clears it.
                        if (PreSetChannel.this.mPreSettBean.displayChannel != null) {
                            item.setCb_display(PreSetChannel.this.mPreSettBean.displayChannel[index] == 1);
                        }

                        if (PreSetChannel.this.mPreSettBean.alarmChannel != null) {
                            item.setCb_alarm(PreSetChannel.this.mPreSettBean.alarmChannel[index] == 1);
                        }

                        if (PreSetChannel.this.mPreSettBean.alarmChannelValue != null) {
                            item.setAlarmValue(PreSetChannel.this.mPreSettBean.alarmChannelValue[index]);
                        }

                        index++;
                    }
                } catch (Exception e) {
                    // A null bean or an array with fewer than six entries ends the loop here. Rows
                    // already updated keep their new state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取报警数据
     */
    private void reqData_Alarm() {

        // These three values identify the preset on the device, and the same three are sent on
        // save. The bean must already be set.
        int presetID = this.mPreSettBean.presetID;
        int samplingMode = this.mPreSettBean.samplingMode;
        int isoLevel = this.mPreSettBean.isoLevel;

        this.showProgressDialog(true);
        AlarmSetReq_Util.req_getData(this.mContext, presetID, samplingMode, isoLevel, new ServiceListener() {
            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String s, boolean isOK, byte[] data) {
                try {
                    if (isOK) {
                        AlarmSetParser_Received parser = new AlarmSetParser_Received();
                        if (parser.parserData(data)) {
                            // Replaces the whole array with the device's values. Display and alarm
                            // flags are not part of this reply.
                            PreSetChannel.this.mPreSettBean.alarmChannelValue = parser.getAlarmValues();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PreSetChannel.this.showProgressDialog(false);
                    // Redraws even after a failed or unparsable reply, so the rows show whatever
                    // the bean holds at that point.
                    PreSetChannel.this.notifyDataChange();
                }
            }

            @Override
            public void onReqError() {
                // A request error only closes the dialog, and the rows keep the values shown by
                // setPreSettBean.
                PreSetChannel.this.showProgressDialog(false);
            }
        });
    }

    /**
     * 保存报警数据
     */
    private void saveData_alarm() {

        int presetID = this.mPreSettBean.presetID;
        int samplingMode = this.mPreSettBean.samplingMode;
        int isoLevel = this.mPreSettBean.isoLevel;

        // The same array object the bean holds, just filled by the confirm handler.
        int[] alarmValues = this.mPreSettBean.alarmChannelValue;

        this.showProgressDialog(true);
        AlarmSetReq_Util.req_saveData(this.mContext, presetID, samplingMode, isoLevel, alarmValues, new ServiceListener() {
            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String s, boolean isOK, byte[] data) {
                boolean saved = false;
                try {
                    if (isOK) {
                        AlarmSetParser_Received parser = new AlarmSetParser_Received();
                        // Saved only when the device reports success and the reply parses.
                        saved = parser.parserData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PreSetChannel.this.showProgressDialog(false);
                    // Shown from finally, so an exception while parsing still produces a toast,
                    // with saved left false. A request error shows no toast.
                    ToastUtil.showShortMsg(mContext, getRoot(), "保存" + saved);
                }
            }

            @Override
            public void onReqError() {
                PreSetChannel.this.showProgressDialog(false);
            }
        });

    }
}
