/*
 * Lists every refrigerant file in a vertical RecyclerView, with a star marking collection
 * membership and starred entries placed first. initData reads the file list and the saved
 * collection id list from the ut336e ModuleConfig (the imported ModuleConfig is the common one).
 * It builds one SelectorBean per file, and sortRefList hands that same list object to
 * RefListAdapter. The adapter highlights the entry whose id matches the one given to setChecked
 * and caps stars at ten. Item and star taps both pass through the adapter's listener to the
 * listener set here.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.widget.ConfirmSingleDialog;

import java.util.ArrayList;
import java.util.List;

public class RefListView extends BaseWidget {
    private static final String TAG = "RefListView";

    private RecyclerView rv;
    private ArrayList<SelectorBean> refList;
    private RefListAdapter adapter;

    private RefListAdapter.OnItemClickListener listener;

    public RefListView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_ref_list_view, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new RefListAdapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new RefListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SelectorBean bean) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }

            @Override
            public void onItemStarClick(int position, SelectorBean bean) {
                if (listener != null) {
                    listener.onItemStarClick(position, bean);
                }
            }
        });

        // initData must run after the adapter exists, because sortRefList calls adapter.setList
        // and notifyDataSetChanged.
        initData();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read and then discarded.
        ModuleConfig.get_langType(mContext);
        return true;
    }

    private void initData() {
        List<RefrigerantBean> refFileList = FileUtil_Refrigerant.getRefFileList();
        ArrayList<Integer> list = com.mitezo.ut336e.config.ModuleConfig.get_RefCollection(mContext).refIdList;
        refList = new ArrayList<>();
        for (RefrigerantBean refrigerantBean : refFileList) {
            SelectorBean bean = new SelectorBean();
            bean.id = refrigerantBean.ref_type_number;
            bean.name = refrigerantBean.ref_name;
            // A file counts as collected when its ref_type_number is in the saved id list. The int
            // is boxed for contains, so the comparison is by Integer value.
            bean.isCollection = list.contains(refrigerantBean.ref_type_number);
            refList.add(bean);
        }
        sortRefList();
    }

    /**
     * A stable split: collected entries first, then the rest, each group keeping its current
     * order, so A, B, C with only C starred becomes C, A, B. The same refList object is cleared
     * and refilled. Star taps do not call this, so callers re-sort when they want starred items
     * moved up.
     */
    public void sortRefList() {
        ArrayList<SelectorBean> collectionList = new ArrayList<>();
        ArrayList<SelectorBean> otherList = new ArrayList<>();
        for (SelectorBean bean : refList) {
            if (bean.isCollection)
                collectionList.add(bean);
            else
                otherList.add(bean);
        }

        refList.clear();
        refList.addAll(collectionList);
        refList.addAll(otherList);
        adapter.setList(refList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the ids of starred entries in display order. They are read from the beans the
     * adapter changes on star taps, so the result includes toggles not yet saved.
     */
    public ArrayList<Integer> getCollectionList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (SelectorBean bean : refList) {
            if (bean.isCollection)
                list.add(bean.id);
        }
        return list;
    }

    /**
     * The highlight matches by id, not by object, so any SelectorBean with the right id is enough.
     */
    public void setChecked(SelectorBean bean) {
        adapter.setSelectorBean(bean);
    }


    public void setMyListener(RefListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * list must be set before the RecyclerView asks for items, because getItemCount reads it
     * directly; RefListView sets it in initView.
     */
    static class RefListAdapter extends RecyclerView.Adapter<RefListAdapter.ViewHolder> {

        private List<SelectorBean> list;
        private OnItemClickListener listener;
        private SelectorBean selectorBean;

        public RefListAdapter() {

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ut336e_item_ref, parent, false);
            return new ViewHolder(view);
        }

        public void setList(List<SelectorBean> list) {
            this.list = list;
        }

        public void setSelectorBean(SelectorBean bean) {
            this.selectorBean = bean;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SelectorBean bean = list.get(position);
            holder.tvName.setText(bean.name);
            holder.ivStar.setImageResource(bean.isCollection ? R.drawable.ut336e_ic_star_sel : R.drawable
                    .ut336e_ic_star_nor);

            holder.tvName.setSelected(selectorBean != null && bean.id == selectorBean.id);

            holder.itemView.setOnClickListener(new ComClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it stays current even if items
                        // moved without a rebind.
                        listener.onItemClick(holder.getAdapterPosition(), bean);
                    }
                }

                @Override
                protected void onFastClick(View v) {

                }
            });
            holder.ivStar.setOnClickListener(v -> {
                // The flag flips first and is counted afterwards. Starring an eleventh entry gives
                // a count of 11 and is reverted with a dialog, while unstarring always passes. The
                // star image is set only in bind, so it changes on the next rebind.
                bean.isCollection = !bean.isCollection;
                if (getCollectionCount() > 10) {
                    bean.isCollection = false;
                    ConfirmSingleDialog dialog = new ConfirmSingleDialog();
                    int langType = com.mitezo.ut336e.config.ModuleConfig.getConfigBean(v.getContext()).langType;
                    dialog.setContent(LangUtil_ut336e.getInstance().getWordStrByType(v.getContext(), langType,
                                    LangKey.Ref_collection_full),
                            LangUtil_ut336e.getInstance().getWordStrByType(v.getContext(), langType,
                                    LangKey.Ref_collection_full_please_cancel_other),
                            LangUtil_ut336e.getInstance().getWordStrByType(v.getContext(), langType, LangKey.Com_Confirm));
                    // The view's context must be a FragmentActivity to supply the dialog's
                    // fragment manager.
                    dialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                    return;
                }
                // The listener hears only toggles that were kept, with isCollection already
                // changed.
                if (this.listener != null) {
                    this.listener.onItemStarClick(holder.getAdapterPosition(), bean);
                }
            });
        }

        private int getCollectionCount() {
            int count = 0;
            for (SelectorBean b : list) {
                if (b.isCollection) count++;
            }
            return count;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;
            public ImageView ivStar;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                ivStar = itemView.findViewById(R.id.iv_star);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position, SelectorBean bean);

            void onItemStarClick(int position, SelectorBean bean);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

}
