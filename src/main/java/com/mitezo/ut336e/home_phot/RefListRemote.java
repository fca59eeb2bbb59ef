/*
 * Shows a popup of ten fixed refrigerant slots. Each slot is a RefListItem row backed by the
 * RefrigerantBean at the same index in datas. setData copies a supplied list into those slot beans
 * and checks the slot that matches the configured refrigerant id. Tapping a row body makes that
 * slot the current refrigerant in the shared config and closes the popup; tapping its edit control
 * opens a RefListLocal picker over this view. A pick not already held by any slot is written into
 * the slot, and once all ten slots are filled the whole set is sent through Handler_SettHelper,
 * after which the config's refData, the check marks and the rows are refreshed.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.setting.handle.Handle_RefrigerantUpdate;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.ArrayList;
import java.util.List;

public class RefListRemote extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout container;

    /**
     * viewList and datas run in parallel: index i of each belongs to the same slot, and both get
     * their ten entries together in initView.
     */
    List<RefListItem> viewList;
    List<RefrigerantBean> datas;

    MyListener mMyListener;

    /**
     * @param context       : Context
     * @param activity      : Activity
     */
    public RefListRemote(Context context, Activity activity) {
        super(context, activity);

        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_ref_remote, null);
        lay_title = (LinearLayout) view.findViewById(R.id.lay_title);
        container = (LinearLayout) view.findViewById(R.id.container);

        viewList = new ArrayList<>();

        // init Title Bar
        initTitleBar();

        // Every row is a fixed 40dp tall and shares one LayoutParams. Each slot starts with
        // ref_type_number -1, which checkSelectOK treats as an empty slot.
        int height = DeviceUtil.dip2px(mContext, 40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        datas = new ArrayList<>();
        for(int i = 0; i < 10; i++) {
            RefListItem item = new RefListItem(mContext, mActivity);
            container.addView(item.getRoot(), params);

            viewList.add(item);
            RefrigerantBean bean = new RefrigerantBean();
            bean.ref_type_number = -1;
            datas.add(bean);


            item.setData(bean);
        }

        return view;
    }

    /**
     * Copies entries in order into slots 0, 1, 2 and so on. The list must hold at most ten
     * entries, because datas.get would run past the ten slots. Slots beyond the list's size keep
     * what they held before. Each slot's listNum becomes its 0-based index, so a list of three
     * sets listNum to 0, 1 and 2.
     */
    public void setData(List<RefrigerantBean> list) {
        int curIndex = 0;
        for(RefrigerantBean bean : list) {
            RefrigerantBean s_bean = datas.get(curIndex);
            RefListItem item = viewList.get(curIndex);

            // Fields are copied into the existing slot bean, so the row keeps the same object that
            // hand_editClick later edits in place.
            s_bean.ref_type_number = bean.ref_type_number;
            s_bean.ref_name = bean.ref_name;
            s_bean.listNum  = curIndex;
            s_bean.filePath_native = bean.filePath_native;
            item.setData(s_bean);

            // Only slots covered by the list get click callbacks here, routing edit and body taps
            // back into this widget.
            item.setMyListener(new RefListItem.MyListener() {
                @Override
                public void onClick_edit(RefrigerantBean bean) {
                    RefListRemote.this.hand_editClick(bean);
                }

                @Override
                public void onClick_body(RefrigerantBean bean) {
                    RefListRemote.this.hand_bodyClick(bean);
                }
            });

            curIndex++;
        }


        // The check mark is recomputed from the configured refTypeId after the copy, so it follows
        // the saved selection; the caller's isCheck is never copied.
        setChecked(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);

        notifyDataChange();
    }

    /**
     * set      check item
     * @param ref_id
     */
    private void setChecked(int ref_id) {
        // Sets isCheck on every slot whose id equals ref_id and clears it on the rest; an id held
        // by no slot leaves all slots unchecked.
        for(RefrigerantBean bean : datas) {
            if(ref_id == bean.ref_type_number) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
    }

    /**
     * check whether the ref id is not used in the list yet
     * @param ref_id
     * @return
     */
    private boolean checkSelectable(int ref_id) {
        try {
            // Returns false when any slot already holds ref_id, including the slot being edited,
            // so re-picking the refrigerant a slot already shows is also rejected.
            for(RefrigerantBean bean : datas) {
                if(bean.ref_type_number == ref_id) {
                    return false;
                }
            }

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * A tap that reaches the popup's root view removes the whole widget from its parent.
     */
    private void bindClick() {
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }

            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    /**
     * @param
     * @Function           : init Title Bar
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));

        // left btn is default
        mComTitleBar.setBtnBackStyle_Default();
        // The close icon is 30dp square and closes the popup the same way a root tap does. The
        // right button is hidden but keeps an empty label and the confirm background.
        int icon_Size = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), icon_Size, icon_Size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    /**
     * refresh all item views
     */
    private void notifyDataChange() {
        // The row refresh is posted to the root view's queue, so it runs later on the UI thread
        // rather than inside the current call.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                for(RefListItem item : viewList) {
                    item.notifyDataChange();
                }
            }
        });
    }

    /**
     * The popup is removed first. Then the slot's id, name and 0-based position become the current
     * refrigerant in the config, and the listener is told last. getRefrigerantBean is called with
     * the new id, and its return value is not kept here.
     */
    private void hand_bodyClick(RefrigerantBean bean) {
        if(bean == null) return;
        LayoutUtil.removeView(getRoot());

        if(bean != null) {
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId = bean.ref_type_number;
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refName = bean.ref_name;
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refPos = bean.listNum;

            // setCurRef_All receives the slot index, for example 2 for the third row, not the
            // refrigerant id.
            Handler_SettHelper.setCurRef_All(mContext, bean.listNum);

            // load the refrigerant of the current type
            FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
        }

        if(mMyListener != null) {
            mMyListener.onClickItem(bean);
        }
    }

    /**
     * The picker is added as a full-size child of the root, which must therefore be a
     * RelativeLayout. It opens with the slot's current refrigerant preselected.
     */
    private void hand_editClick(RefrigerantBean bean_src) {
        RefListLocal refListLocal = new RefListLocal(mContext, mActivity);
        ((RelativeLayout)getRoot()).addView(refListLocal.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        SelectorBean bean = new SelectorBean();
        bean.id = bean_src.ref_type_number;
        bean.name = bean_src.ref_name;
        refListLocal.setChecked(bean);

        refListLocal.setMyListener(new RefListLocal.MyListener() {
            @Override
            public void onClickItem(SelectorBean bean) {
                if(bean == null) return;

                // check is selectable
                if(!checkSelectable(bean.id)) {
                    ToastUtil.showShortMsg(mContext, "Can not double select（不能重复选择）！");
                    return;
                } else {
                    // bean_src is the slot bean from datas, so this edit changes the slot
                    // directly, before any upload and even if the upload never runs.
                    bean_src.ref_type_number = bean.id;
                    bean_src.ref_name = bean.name;
                }

                // find pos (1-based, -1 if not found)
                int pos = -1;
                int index = 1;
                int ref_id = bean.id;
                // Duplicates were rejected above, so the match is the edited slot itself: editing
                // the third slot gives pos 3.
                for(RefrigerantBean refBean : datas) {
                    if(refBean.ref_type_number == ref_id) {
                        pos = index;
                        break;
                    }
                    index++;
                }

                // The set is sent only when all ten slots hold an id of 0 or more. While any slot
                // is still -1, the edit stays local and the rows are not refreshed.
                if(checkSelectOK()) {
                    Handler_SettHelper.updateRefrigerant_All(mContext, datas, true, pos, new Handle_RefrigerantUpdate.MyCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(true);
                        }

                        @Override
                        public void onFinish(int result) {
                            showProgressDialog(false);

                            // Only a zero result replaces refData. Copies of the slot beans are
                            // stored, so later slot edits do not show through refData. The checked
                            // state and rows refresh whatever the result.
                            if(result == 0) {
                                ModuleConfig.getConfigBean(mContext).mMeasureParam.refData.clear();
                                for(RefrigerantBean slotBean : datas) {
                                    RefrigerantBean copyBean = new RefrigerantBean();
                                    copyBean.ref_type_number = slotBean.ref_type_number;
                                    copyBean.ref_name = slotBean.ref_name;
                                    copyBean.listNum = slotBean.listNum;
                                    copyBean.filePath_native = slotBean.filePath_native;
                                    copyBean.isCheck = slotBean.isCheck;
                                    ModuleConfig.getConfigBean(mContext).mMeasureParam.refData.add(copyBean);
                                }
                            }

                            setChecked(ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);

                            notifyDataChange();

                            // onClickBack fires after every finished update, whatever its result.
                            if(mMyListener != null) {
                                mMyListener.onClickBack();
                            }
                        }
                    });
                }
            }

            @Override
            public void onClickBack() {
            }
        });
    }

    /**
     * True only when every slot has a non-negative ref_type_number; a single -1 slot makes it
     * false.
     */
    private boolean checkSelectOK() {
        try {
            for(RefrigerantBean bean : datas) {
                if(bean.ref_type_number < 0) {
                    return false;
                }
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return false;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * onClickItem follows a body tap once the config is updated; onClickBack follows a finished
     * upload.
     */
    public interface MyListener {
        void onClickItem(RefrigerantBean bean);
        void onClickBack();
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
