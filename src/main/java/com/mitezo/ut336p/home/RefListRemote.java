/*
 * Shows ten refrigerant slots as a closable overlay. The user can pick one slot as the current
 * refrigerant, or replace a slot's refrigerant with one chosen from a local list. initView builds
 * ten placeholder rows with id -1, and setData copies the incoming beans into those same bean
 * objects, then checks the one matching the configured refTypeId. A row tap stores that slot in
 * ModuleConfig and closes the overlay. An edit tap opens RefListLocal, refuses an id already in
 * use, rewrites the slot and submits all ten slots through Handler_SettHelper, rolling the slot
 * back on a nonzero result.
 */
package com.mitezo.ut336p.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.setting.handle.Handle_RefrigerantUpdate;
import com.mitezo.ut336p.setting.handle.Handler_SettHelper;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RefListRemote extends BaseWidget {

    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout container;
    /**
     * Row views, index-aligned with datas: row i always displays datas.get(i).
     */
    List<RefListItem> viewList;
    /**
     * Ten bean objects created once in initView; setData and edits change them in place rather
     * than replacing them, so each row keeps showing the same bean.
     */
    List<RefrigerantBean> datas;

    public RefListRemote(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_ref_remote, null);

        lay_title = view.findViewById(R.id.lay_title);
        container = view.findViewById(R.id.container);
        viewList = new ArrayList<>();

        initTitleBar();

        // Each row is a fixed 40dp tall and fills the width.
        int dp40 = DeviceUtil.dip2px(mContext, 40);
        LinearLayout.LayoutParams lpItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp40);

        datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            RefListItem item = new RefListItem(mContext, mActivity);
            container.addView(item.getRoot(), lpItem);
            viewList.add(item);

            RefrigerantBean bean = new RefrigerantBean();
            // -1 marks an empty slot; checkSelectOK refuses to submit while any slot still holds a
            // negative id.
            bean.ref_type_number = -1;
            datas.add(bean);
            item.setData(bean);
        }

        return view;
    }

    /**
     * allList may hold at most ten entries, because entry n is written into datas.get(n) and
     * viewList.get(n) and an eleventh would throw IndexOutOfBoundsException. Slots past the end of
     * allList keep their earlier values; for example three entries fill slots 0, 1 and 2 with
     * listNum 0, 1 and 2.
     */
    public void setData(List<RefrigerantBean> allList) {
        int list_Num = 0;
        for (RefrigerantBean pr : allList) {
            RefrigerantBean bean = datas.get(list_Num);
            RefListItem item = viewList.get(list_Num);
            bean.ref_type_number = pr.ref_type_number;
            bean.ref_name = pr.ref_name;
            bean.listNum = list_Num;

            bean.filePath_native = pr.filePath_native;
            item.setData(bean);

            // The listener is set again on every call, and only rows covered by allList get one
            // here.
            item.setMyListener(new RefListItem.MyListener() {
                @Override
                public void onClick_edit(RefrigerantBean selectBean) {
                    hand_editClick(selectBean);
                }

                @Override
                public void onClick_body(RefrigerantBean selectBean) {
                    hand_bodyClick(selectBean);
                }
            });

            list_Num = list_Num + 1;
        }

        // Check marks follow the configured current refrigerant: a slot is checked only if its id
        // equals refTypeId.
        int curRefId = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
        setChecked(curRefId);
        notifyDataChange();
    }

    /**
     * Sets isCheck on every slot by id equality; if no slot matches, none is checked.
     */
    private void setChecked(int checkId) {
        for (RefrigerantBean bean : datas) {
            if (checkId == bean.ref_type_number) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
    }

    /**
     * Returns true only when no slot already uses id_select, which keeps ids unique across the ten
     * slots; an exception also returns false, so the choice is refused.
     */
    private boolean checkSelectable(int id_select) {
        try {
            for (RefrigerantBean bean : datas) {
                if (bean.ref_type_number == id_select) return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void bindClick() {
        // A tap on the root that no child handles closes the overlay, the same as the title bar's
        // close button.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(RefListRemote.this.getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        int hTitle = -1;
        // -1 is MATCH_PARENT for both width and height.
        lay_title.addView(mComTitleBar.getRoot(), -1, hTitle);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        int ivSize = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), ivSize, ivSize);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(RefListRemote.this.getRoot());
            }
        });

        // INVISIBLE hides the right button but keeps its space in the title bar.
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    private void notifyDataChange() {
        // Posting defers the row refresh to the root view's message queue, so it runs on the UI
        // thread after the current bean updates are done.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                for (RefListItem item : viewList) {
                    item.notifyDataChange();
                }
            }
        });
    }

    /**
     * Writes the tapped slot's id, name and 0-based position into the measurement config, then
     * passes that position to Handler_SettHelper.setCurRef_All. The overlay is removed before the
     * outer listener hears of the choice.
     */
    private void hand_bodyClick(RefrigerantBean selectBean) {
        if (selectBean == null) return;

        LayoutUtil.removeView(RefListRemote.this.getRoot());//直接关闭列表
        if (selectBean != null) {
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId = selectBean.ref_type_number;
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refName = selectBean.ref_name;
            ModuleConfig.getConfigBean(mContext).mMeasureParam.refPos = selectBean.listNum;

            Handler_SettHelper.setCurRef_All(mContext, selectBean.listNum);
            int cur_refType_id_num = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
            RefrigerantBean cur_refBean = FileUtil_Refrigerant.getRefrigerantBean(cur_refType_id_num);
        }
        //** 通知 外层 选择的是那个
        if (mMyListener != null) mMyListener.onClickItem(selectBean);
    }

    /**
     * The edited bean changes only after the local-list choice passes the duplicate check; its old
     * id and name are kept in prev so a failed update can restore them.
     */
    private void hand_editClick(RefrigerantBean selectBean) {
        //** 弹出本地列表
        RefListLocal mRefList = new RefListLocal(mContext, mActivity);
        ((RelativeLayout) getRoot()).addView(mRefList.getRoot(), -1, -1);

        SelectorBean bean_src = new SelectorBean();
        bean_src.id = selectBean.ref_type_number;
        bean_src.name = selectBean.ref_name;
        // Pre-selects the slot's current refrigerant in the local list.
        mRefList.setChecked(bean_src);

        //** 响应弹出框事件
        mRefList.setMyListener(new RefListLocal.MyListener() {
            @Override
            public void onClickBack() {
            }

            @Override
            public void onClickItem(SelectorBean bean) {
                if (bean == null) return;
                if (!checkSelectable(bean.id)) {
                    ToastUtil.showShortMsg(mContext, "Can not double select（不能重复选择）！");
                    return;
                }

                final SelectorBean prev = new SelectorBean();
                prev.id = selectBean.ref_type_number;
                prev.name = selectBean.ref_name;
                selectBean.ref_type_number = bean.id;
                selectBean.ref_name = bean.name;
                int refId = bean.id;
                // selectPos is 1-based because Num starts at 1, so if the edited slot is the third
                // entry, selectPos becomes 3. The duplicate check ran before the assignment, so
                // the first match is the edited slot itself.
                int selectPos = -1;
                int Num = 1;
                for (RefrigerantBean pr : datas) {
                    if (pr.ref_type_number == refId) {
                        selectPos = Num;
                        break;
                    }
                    Num = Num + 1;
                }

                // Nothing is submitted while any slot still holds a negative id.
                if (checkSelectOK()) {

                    //** 提交
                    Handler_SettHelper.updateRefrigerant_All(mContext, datas, true, selectPos,
                            new Handle_RefrigerantUpdate.MyCallback() {

                                @Override
                                public void onStart() {
                                    showProgressDialog(true);
                                }

                                @Override
                                public void onFinish(int result) {
                                    showProgressDialog(false);
                                    if (result == 0) {
                                        // On success the config's refData is refilled with the ten
                                        // current slot beans.
                                        ModuleConfig.getConfigBean(mContext).mMeasureParam.refData.clear();
                                        ModuleConfig.getConfigBean(mContext).mMeasureParam.refData.addAll(datas);
                                    } else {
                                        selectBean.ref_type_number = prev.id;
                                        selectBean.ref_name = prev.name;
                                    }
                                    // Check marks are recomputed after either outcome, since the
                                    // edit may have replaced or restored the checked refrigerant.
                                    int curRefId = ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId;
                                    setChecked(curRefId);
                                    notifyDataChange();

                                    //** 通知主界面
                                    if (mMyListener != null) mMyListener.onClickBack();
                                }
                            });

                }
            }
        });
    }

    /**
     * Returns false as soon as one slot has a negative id, for example an unfilled placeholder
     * with -1; an exception also gives false.
     */
    private boolean checkSelectOK() {
        try {
            for (RefrigerantBean bean : datas) {
                if (bean.ref_type_number < 0) return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * onClickItem reports a row pick after the overlay is closed; onClickBack reports that an edit
     * submission finished, whatever its result.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(RefrigerantBean selectBean);
    }

}
