/*
 * Shows how much of the device's record storage is used, with the device name and firmware
 * version, and runs two device operations: deleting stored records and importing them into a local
 * report folder. Import works page by page. setUsedCount turns the record count into a page count,
 * the import button requests page 0, and each received page must be passed to addData, which
 * tracks the page index and progress. After the last page, a worker thread parses the raw frames
 * and saves them with SaveRecords, then the result panel is shown on the UI thread. actionId
 * records which operation is running, so setEndMark can finish a delete.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.DeviceInfo;
import com.mitezo.ienv.ut325f.bean.EEDataFrame;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.parser.EEDataParser_Received;
import com.mitezo.ienv.ut325f.request.RequestUtil_EEData;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.ienv.ut325f.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储信息
 */
public class StoreInfoPanel extends BaseWidget {
    /**
     * Values stored in actionId; actionId starts at 0, the same value as Action_delete.
     */
    private static int Action_delete = 0;
    private static int Action_import = 1;
    LinearLayout lay_title;
    RelativeLayout lay_info;
    TextView txt_versionLab;
    TextView txt_deviceName, txt_versionValue;
    TextView txt_storeValue;
    TextView btn_delete, btn_import;
    ComTitleBar mComTitleBar;
    SeekBar seekbar;
    MyListener mMyListener;
    ImportPanel mImportPanel;
    ImportPanel_detail mImportPanel_detail;
    /**
     * Parsed records of the current import; cleared when an import starts and filled by
     * decCodeData.
     */
    List<RecordBean> data = new ArrayList<>();
    /**
     * Zero-based index of the page whose frames addData will file next.
     */
    int requestPage = 0;
    /**
     * Pages needed for storeCount_used at 32 records per page, rounded up; 0 makes the import
     * button refuse to start.
     */
    int pageCount_used;
    int storeCount_used;
    int actionId;

    public StoreInfoPanel(Context context, Activity activity) {
        // bindClick, updateTheme and initData all use view fields that initView assigns, so those
        // fields must be bound by the time this call returns.
        super(context, activity);
        bindClick();
        updateTheme();
        initData();
    }

    protected View initView() {
        View root = View.inflate(mContext, R.layout._325f_set_storeinfo, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_info = root.findViewById(R.id.lay_info);
        seekbar = root.findViewById(R.id.seekbar);
        txt_versionLab = root.findViewById(R.id.txt_versionLab);
        txt_versionValue = root.findViewById(R.id.txt_versionValue);
        txt_deviceName = root.findViewById(R.id.txt_deviceName);
        txt_storeValue = root.findViewById(R.id.txt_storeValue);
        btn_delete = root.findViewById(R.id.btn_delete);
        btn_import = root.findViewById(R.id.btn_import);
        // Runs after lay_title is found, because the title bar is added into it.
        initTitleBar();
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int lang = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetMain_store));
        txt_deviceName.setText(Config_DeviceType.DEV_TYPE_name);
        txt_versionLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetDeviceVersion));
        btn_delete.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetDeleteData));
        btn_import.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetMain_import));

        lay_title.setBackgroundColor(mContext.getColor(R.color.m325f_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.m325f_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        // The seekbar only displays storage usage, so clicking, enabling, selection and focus are
        // all turned off.
        seekbar.setClickable(false);
        seekbar.setEnabled(false);
        seekbar.setSelected(false);
        seekbar.setFocusable(false);
        return false;
    }

    private void bindClick() {
        btn_import.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no stored records there are no pages to request, so the import is refused
                // with a short toast.
                if (pageCount_used == 0 || storeCount_used == 0) {
                    ToastUtil.showShortMsg(mContext, "Null data43605");
                    return;
                }
                // Clears the previous import's records and page index before showing the progress
                // panel at 0 and requesting page 0.
                data.clear();
                requestPage = 0;
                initImportPanel(true, 0);
                actionId = Action_import;
                // The total page count is handed over before the first page request.
                RequestUtil_EEData.setTotalPage(pageCount_used);
                RequestUtil_EEData.getOnePage(mContext, requestPage, pageCount_used);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // actionId is set before sending, so the later setEndMark call takes the delete
                // branch; the progress dialog stays up until that call.
                actionId = Action_delete;
                showProgressDialog(true);
                RequestUtil.Delete_Send(mContext);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mMyListener) {
                    mMyListener.onClickBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initImportPanel(boolean bShow, int progress) {
        // Created once and reused; its progress is updated on every call, whether it is shown or
        // hidden.
        if (mImportPanel == null) {
            mImportPanel = new ImportPanel(mContext, mActivity);
        }
        mImportPanel.setProgress(progress);
        if (bShow) {
            //防止快速切换，添加多个view的问题
            if (!LayoutUtil.checkVissiable(mImportPanel.getRoot())) {
                // Detaching first avoids the IllegalStateException that addView throws when a
                // child already has a parent.
                LayoutUtil.removeView(mImportPanel.getRoot());
                // This cast requires the panel's root view to be a RelativeLayout.
                RelativeLayout frameLayout = (RelativeLayout) getRoot();
                frameLayout.addView(mImportPanel.getRoot(), -1, -1);
            }
        } else {
            LayoutUtil.removeView(mImportPanel.getRoot());
        }
    }

    private void initImportPanel_Detail(boolean bShow) {
        if (mImportPanel_detail == null) {
            mImportPanel_detail = new ImportPanel_detail(mContext, mActivity);
        }
        // Always removed first, so showing it twice still leaves one copy and hiding is just this
        // removal; the current record list is passed in each time it is shown.
        LayoutUtil.removeView(mImportPanel_detail.getRoot());
        if (bShow) {
            RelativeLayout frameLayout = (RelativeLayout) getRoot();
            frameLayout.addView(mImportPanel_detail.getRoot(), -1, -1);
            mImportPanel_detail.notifyDataSetChanged(data);
        }
    }

    private void initData() {
        // Progress starts at 1 until setUsedCount sets it from the real count.
        seekbar.setProgress(1);
        DeviceInfo mDeviceInfo = ModuleConfig.get_DeviceInfo(mContext);
        txt_deviceName.setText(Config_DeviceType.DEV_TYPE_name);
        // The firmware version comes from the DeviceInfo stored in ModuleConfig.
        txt_versionValue.setText(mDeviceInfo.FWVersion);
    }


    public void setUsedCount(int count) {
        this.storeCount_used = count;
        // Ceiling division by 32: 70 records give 70/32 = 2 full pages plus one partial page, so
        // 3; 64 give exactly 2; 0 gives 0.
        pageCount_used = storeCount_used / 32;
        if (count % 32 != 0) {
            pageCount_used += 1;
            Log.d("xx", ">>>>>>>>RequestUtil_EEData pageCount_used:" + pageCount_used);
        }

        int totalCount = Config_DeviceType.StoreCount_Total;
        String str = this.storeCount_used + "/" + totalCount;
        txt_storeValue.setText(str);
        // Float maths keeps the fraction until the cast, e.g. 50 used of 200 gives 25; integer
        // division would give 0 for any count below the total.
        int progress = (int) (100f * count / totalCount);
        seekbar.setProgress(progress);
    }

    public void addData(List<EEDataFrame> list) {
        // Files the frames under the current page index, then shows progress for the pages done
        // before this one: with 3 pages, pages 0, 1 and 2 show 0, 33 and 66, and 100 is set only
        // when the panel is hidden after decoding.
        RequestUtil_EEData.handle_received(requestPage, list);
        int progress = (int) (100f * requestPage / pageCount_used);
        initImportPanel(true, progress);

        // Before the last page, only the index moves on and no request for the next page is sent
        // here; on the last page the collected frames are closed off and decoding starts.
        if(requestPage<pageCount_used-1){
            requestPage++;
        }else {
            RequestUtil_EEData.handle_End(mContext);
            decCodeData();
        }
    }
    public void setEndMark() {
        // An import needs nothing here; addData handles its completion.
        if (actionId == Action_import) {

        } else if (actionId == Action_delete) {//删除记录
            showProgressDialog(false);
            // Setting the count to 0 resets the usage text, the seekbar and the page count, which
            // also blocks import until a new count arrives.
            setUsedCount(0);
            int lang = ModuleConfig.get_langType(mContext);
            ToastUtil.showLongMsg(mContext, LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.Com_success));
        }
    }
    private void decCodeData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets the Runnable posted in finally read a result written in
                // try; it stays null if parsing or saving throws.
                final FolderObj[] saved = new FolderObj[1];
                try {
                    List<EEDataFrame> list = RequestUtil_EEData.getRawDataList();
                    for (EEDataFrame item : list) {
                        EEDataParser_Received mEEDataParser_Received = new EEDataParser_Received();
                        // Frames that fail to parse are skipped; the others add their records to
                        // data in list order.
                        boolean result=mEEDataParser_Received.parserData(item.data);
                        if(!result){
                            continue;
                        }
                        List<RecordBean> mRecordBeans = mEEDataParser_Received.getData();
                        data.addAll(mRecordBeans);
                    }
                    // The raw list returned above is cleared once all its frames have been parsed.
                    list.clear();
                    saved[0] = SaveRecords(mContext, DeviceType.DEV_TYPE_UT325F, data);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posted through the root view so the UI changes run on the main thread.
                    // Because it sits in finally, it runs on success and on failure: it hides the
                    // progress panel, shows the detail panel with whatever was parsed, and shows a
                    // failure toast when nothing was saved.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            initImportPanel(false,100);
                            initImportPanel_Detail(true);
                            if (saved[0] == null) {
                                int lang = ModuleConfig.get_langType(mContext);
                                ToastUtil.showLongMsg(mContext, LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.Imp_false));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Creates a new report folder under the module directory and returns its FolderObj, or null if
     * the folder cannot be created or any step throws.
     */
    private static FolderObj SaveRecords(Context mContext, int deviceType, List<RecordBean> data) {
        FolderObj mFolderObj = null;
        try {
            String parent_folder = FileUtil_App.getModuleDir(mContext);
            String folderName = ReportHelper.genReportFoldName(deviceType);
            ReportTable mReportTable = new ReportTable(mContext, parent_folder);
            boolean result = mReportTable.newReportFolder(folderName);
            if (!result) {
                return null;
            }
            //原始数据日志
            Gson mGson = new Gson();
            // Each record is written as one JSON string of raw data, in list order.
            for (RecordBean item : data) {
                String json = mGson.toJson(item);
                mReportTable.saveData_raw(folderName, json);
            }

            //Info文件
            ReportInfo info = new ReportInfo();
            // The info file marks the report as remote and stores the device type, the creation
            // time and the current measure and record settings.
            info.reportType = ReportInfo.T_remote;
            info.deviceType = deviceType;
            info.createTime = System.currentTimeMillis();
            info.mMeasureParam = ModuleConfig.get_MeasureParam(mContext);
            info.mRecordParam = ModuleConfig.get_RecordParam(mContext);
            String jsonStr = mGson.toJson(info);
            mReportTable.saveFoldInfo(folderName, jsonStr);

            // Read back from the table only after both the data and the info have been written.
            mFolderObj = mReportTable.getFolderObj(folderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFolderObj;
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Implemented by the host; only onClickBack is called from this class.
     */
    public interface MyListener {
        public void onClickBack();

        public void onClickItem(int id);
    }
}
