/*
 * Backs a list adapter for a file browser rooted at one folder. It lists the visible entries of
 * the current folder, folders first and then by case-insensitive name. Tapping opens a folder or
 * reports a file through MyNonActivityClass_File. A long press enters choose mode, which is
 * reported through MyNonActivityClass; in that mode taps toggle flags in mCheckedFlags, and
 * getChoosePaths turns those flags into paths. updateList rebuilds mCheckedFlags together with
 * mList, so both share length and order.
 */
package com.mitezo.ienv.ut382a.file_management;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.ienv.ut382a.DataStorageUtil;
import com.mitezo.ienv.ut382a.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class FileAdapter extends MyRecyclerAdapter<File> implements MyRecyclerAdapter.OnItemClickListener, MyRecyclerAdapter.OnItemLongClickListener {
    private static final String TAG = "FileAdapter";
    /**
     * Case-sensitive substring that a name must contain to be listed. It is shared by all adapters
     * and only read during updateList. It must not be null, because accept calls contains with it.
     */
    public static String searchFilter;
    /**
     * Number of entries found by the last updateList. It is 0 when the folder is empty or cannot
     * be listed.
     */
    public int fileCount;

    interface OnDirChangeListener {
        void onDirChangeListener(File dir);
    }

    public File mRootDir;
    public File mCurrentDir;
    /**
     * Only onItemLongClick sets this true and only quitMode sets it false. convert reads it to
     * show or hide checkboxes and arrows.
     */
    public boolean mChooseMode;
    /**
     * updateList copies this value into every rebuilt flag. Nothing in this class sets it, so it
     * stays false unless changed from outside.
     */
    public boolean allChoose;
    /**
     * Holds one flag per mList entry at the same index. updateList replaces the whole array.
     */
    public boolean[] mCheckedFlags;
    /**
     * Folders come before files, and names within each kind are compared in lower case. So folder
     * "Zeta" sorts before file "alpha.txt", and "apple" sorts before "Banana".
     */
    private Comparator<File> mFileComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            if (o1.isDirectory() && o2.isFile()) {
                return -1;
            }
            if (o1.isFile() && o2.isDirectory()) {
                return 1;
            }
            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
        }
    };
    private FilenameFilter mFilenameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            // Names starting with a dot are hidden whatever the search filter holds.
            if(name.startsWith(".")) {
                return false;
            } else {
                // For example, filter "log" keeps "log1.csv" but drops "Log1.csv".
                return name.contains(searchFilter) || searchFilter.equals("");
            }
        }
    };
    private OnDirChangeListener mOnDirChangeListener;
    static {
        // Starting empty lets every non-hidden name through until a search text is set.
        searchFilter="";
    }


    /**
     * Root and current folder both start at rootPath, so isRootDir stays true until a folder is
     * opened. The folder is listed immediately.
     */
    public FileAdapter(Context context, String rootPath, boolean is_list) {
        mContext = context;
        mList = new ArrayList<File>();
        if (is_list) {
            mLayoutId = R.layout.item_file_list;
        } else {
            mLayoutId = R.layout.item_file_table;
        }
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);

        mRootDir = new File(rootPath);

        mCurrentDir = new File(rootPath);

        updateList();
    }

    @Override
    public void convert(ViewHolder holder, File file, final int position) {
        ImageView iv_icon = holder.getView(R.id.item_file_icon);
        TextView tv_name = holder.getView(R.id.item_file_name);
        TextView tv_time = holder.getView(R.id.item_file_time);
        CheckBox iv_checkbox = holder.getView(R.id.item_check_box);
        ImageView iv_arrow = holder.getView(R.id.item_arrow);
        ImageView IV_mask= holder.getView(R.id.item_mask);


        // A mask image is drawn over entries for which DataStorageUtil.serchData returns true for
        // the absolute path; otherwise an empty image is set.
        boolean enter_file=DataStorageUtil.serchData(mContext.getApplicationContext(), file.getAbsolutePath());
        if (enter_file){
            IV_mask.setImageResource(R.drawable.mask);
        }else {
            IV_mask.setImageResource(R.drawable.nullcolor);
        }

        iv_icon.setImageResource(file.isDirectory() ? R.drawable.folder_style_yellow : R.drawable.file_style_yellow);
        String name = file.getName();
        // Only the text after the last dot is dropped, so "report.v2.csv" shows as "report.v2" and
        // a name without a dot shows in full.
        int index = name.lastIndexOf(".");
        if (index != -1) {
            name = name.substring(0, index);
        }
        tv_name.setText(name);
        long time = file.lastModified();
        Date date = new Date(time);
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        iv_checkbox.setVisibility(mChooseMode ? View.VISIBLE : View.GONE);

        //点击
        iv_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckedFlags[position] = isChecked;
            }
        });
        iv_checkbox.setChecked(mCheckedFlags[position]);

        // Outside choose mode the arrow shows for folders and files alike; in choose mode it is
        // hidden.
        if (file.isDirectory() && !mChooseMode) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            if (mChooseMode) {
                iv_arrow.setVisibility(View.GONE);
            } else {
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isChooseMode() {
        return mChooseMode;
    }

    public boolean isRootDir() {
        // Missing folders count as root, which turns backParent into a no-op. Paths are compared
        // as absolute path strings, not canonical ones.
        if (mRootDir == null || mCurrentDir == null) {
            return true;
        }
        return mRootDir.getAbsolutePath().equals(mCurrentDir.getAbsolutePath());
    }

    /**
     * Arrays.fill needs mCheckedFlags to be non-null, which the constructor's call to updateList
     * guarantees. The redraw hides every checkbox.
     */
    public void quitMode() {
        mChooseMode = false;

        MyNonActivityClass.mode_change(false);

        Arrays.fill(mCheckedFlags, false);
        notifyDataSetChanged();
    }

    public void backParent() {
        // Stopping at mRootDir keeps upward navigation from going above the starting folder.
        if (isRootDir()) {
            Log.w(TAG, "can't back to parent dir, is root dir!");
            return;
        }
        mCurrentDir = mCurrentDir.getParentFile();
        updateList();
        if (null != mOnDirChangeListener) {
            mOnDirChangeListener.onDirChangeListener(mCurrentDir);
        }
    }

    /**
     * Returns null outside choose mode, and an empty list when nothing is checked, which the
     * actions go through. Flag i belongs to mList entry i.
     */
    public ArrayList<String> getChoosePaths() {
        if (!mChooseMode) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        // mCheckedFlags.length equals mList.size() after each updateList, so index i names the
        // same entry in both.
        for (int i = 0; i < mCheckedFlags.length; i++) {
            if (mCheckedFlags[i]) {
                list.add(mList.get(i).getAbsolutePath());
                Log.d(TAG, "add path: " + mList.get(i).getAbsolutePath());
            }
        }
        return list;
    }

    public void setOnDirChangeListener(OnDirChangeListener listener) {
        mOnDirChangeListener = listener;
    }

    /**
     * In choose mode a tap only toggles a flag. Outside it, a tap on a folder lists that folder
     * and notifies the listener, and a tap on a file is forwarded.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mChooseMode) {
            // This assigns the negation of the flag. Setting the checkbox afterwards runs its
            // listener, which writes the same value again.
            mCheckedFlags[position] =! mCheckedFlags[position];
            ((CheckBox) (view.findViewById(R.id.item_check_box))).setChecked(mCheckedFlags[position]);
        } else {
            File file = mList.get(position);
            if (file.isDirectory()) {
                mCurrentDir = new File(file.getAbsolutePath());
                updateList();
                if (null != mOnDirChangeListener) {
                    mOnDirChangeListener.onDirChangeListener(mCurrentDir);
                }
            } else {
                if (!file.isDirectory())
                {
                    MyNonActivityClass_File.FileOnClick(file);
                }

            }
        }
    }

    /**
     * This does not relist. Entries and flags stay those of the previous folder until updateList
     * is called.
     */
    public void setPath(File file) {
        mCurrentDir = new File(file.getAbsolutePath());
        if (null != mOnDirChangeListener) {
            mOnDirChangeListener.onDirChangeListener(file);
        }
    }

    public void updateList() {
        // listFiles returns null when the folder cannot be read or is not a folder; that case is
        // handled like an empty folder.
        File[] files = mCurrentDir.listFiles(mFilenameFilter);
        if (files != null) {
            for (File f : files) {
                Log.d("FilePickActivity", f.getAbsolutePath());
            }
        }
        fileCount = files != null ? files.length : 0;
        mList.clear();
        if (files != null && files.length > 0) {
            Arrays.sort(files, mFileComparator);
            mList.addAll(Arrays.asList(files));
            // A fresh array means checks never carry over into a newly opened folder, apart from
            // the allChoose default.
            mCheckedFlags = new boolean[mList.size()];
            for (int i = 0; i < mCheckedFlags.length; i++) {
                mCheckedFlags[i] = allChoose;
            }
        } else {
            mCheckedFlags = new boolean[0];
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first long press enters choose mode and checks the pressed row. Long presses while
     * already in choose mode do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (!mChooseMode) {
            mChooseMode = true;

            //将mChooseMode传过去进行处理
            MyNonActivityClass.mode_change(true);

            mCheckedFlags[position] = true;
            notifyDataSetChanged();
        }
    }



    /**
     * The callback sits in a static field, so the last setCallback call wins for every adapter.
     * mode_change does nothing until a callback is set. setCallback is an instance method, so an
     * instance is needed just to register.
     */
    public static class MyNonActivityClass {
        private static MyCallback callback;

        public void setCallback(MyCallback callback) {
            MyNonActivityClass.callback = callback;
        }

        public static void mode_change(boolean mChooseMode) {
            if (callback != null) {
                callback.onCallback(mChooseMode);
            }
        }
    }

    //回调函数
    public interface MyCallback {
        /**
         * Receives true when a long press enters choose mode and false from quitMode.
         */
        void onCallback(boolean mChooseMode);
    }




    /**
     * This uses the same single static slot pattern for file taps; FileOnClick drops taps while no
     * callback is set.
     */
    public static class MyNonActivityClass_File {
        private static MyCallback_File callback;

        public void setCallback(MyCallback_File callback) {
            MyNonActivityClass_File.callback = callback;
        }

        public static void FileOnClick(File file) {
            if (callback != null) {
                callback.onCallback_File(file);
            }
        }
    }

    //回调函数
    public interface MyCallback_File {
        /**
         * Receives a tapped entry that is not a folder, and only outside choose mode.
         */
        void onCallback_File(File file);
    }
}
