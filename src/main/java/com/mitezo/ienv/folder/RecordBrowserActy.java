/*
 * Shows the records of one saved record file and lets the user attach a comment picture to it.
 * onCreate reads the device type and FileObj from the launching Intent, builds the frame, the
 * title bar and the RecordView, then loads the records; onStart loads them again, so the view is
 * refreshed each time the screen becomes visible. Records come from "<fullPath>/<name>.TXT", one
 * item per line, and the comment picture sits beside that file as "<fullPath>/<name>_comment.png".
 * loadRecords and onActivityResult both get that picture path from buildCommentPath. Any
 * configuration change closes the screen.
 */
package com.mitezo.ienv.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.ienv.core.common.lang.LangStrings;
import app.ienv.core.folder.RecordOptionsListener;
import app.ienv.core.folder.RecordViewListener;
import app.ienv.core.record.RecordView;
import app.ienv.core.storage.RecordLoader;
import app.ienv.core.ui.FileHelper;
import app.ienv.core.ui.MainFrame;
import app.ienv.core.ui.TitleBar;
import app.ienv.core.ui.list.RecordListAdapter;

import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.RecordBean;
import com.wildma.pictureselector.PictureBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class RecordBrowserActy extends BaseActivity {

    public MainFrame layout;
    public RecordView recordView;
    public TitleBar titleBar;

    /**
     * Record file being browsed, taken from the "FileObj" extra; loadRecords does nothing while
     * this is null.
     */
    public FileObj file;
    /**
     * The value -1 means the type is not known yet; onCreate then derives it from the device name
     * stored in the file.
     */
    public int deviceType = -1;
    public String deviceName = "";
    public RecordLoader loader;
    public RecordListAdapter adapter;
    public List<String> names;
    public FileHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the "DeviceType" extra is absent, the current -1 is kept as the fallback.
            deviceType = getIntent().getIntExtra("DeviceType", deviceType);
            file = (FileObj) getIntent().getSerializableExtra("FileObj");
            // The name is looked up from the type first; for -1 it is replaced just below by the
            // name read from the file.
            deviceName = DeviceBean.getDevNameByType(deviceType);
            /*如果传入为-1，则按记录文件中的设备名确定设备类型*/
            if (deviceType == -1) {
                // If the "FileObj" extra is missing, reading name_device throws, and the catch
                // below closes the activity.
                deviceName = file.name_device;
                deviceType = DeviceBean.getDevTypeByName(deviceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppCompatDelegateImpl.e.d(tag, e.getMessage());
            // Returning here stops setup, so no views are built for a screen that is already
            // closing.
            finish();
            return;
        }

        /*1.设置框架*/
        layout = new MainFrame(this);
        /*1.1 不需要左边设定栏*/
        layout.sideContainer.setVisibility(View.GONE);
        setContentView(layout.root);

        /*2 设置标题栏和导航栏*/
        titleBar = new TitleBar(this);
        layout.titleContainer.addView(titleBar.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleBar.titleText.setText("IENV");
        titleBar.root.setBackgroundColor(getColor(R.color.Custom_Theme));
        titleBar.init();
        titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.rightButton.setVisibility(View.INVISIBLE);

        /*3 设置主界面*/
        recordView = new RecordView(this);
        recordView.setMode(1);
        layout.contentContainer.addView(recordView.root);
        // The device is handed to the view before initView runs, and the records are given to it
        // later by loadRecords.
        recordView.setDevice(deviceType, deviceName);
        recordView.initView();
        /*3.1 设置记录视图的回调*/
        recordView.setOnRecordListener(new RecordViewListener(this));
        /*4.获取并显示记录数据*/
        loadRecords();
    }

    /**
     * Static access to the comment picture path, letting other classes resolve it from an activity
     * instance.
     */
    public static String getCommentPath(RecordBrowserActy acty) {
        return acty.buildCommentPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap, needSaveBitmap;
        // A null result, for example from a picker that was left without a choice, is ignored.
        if (null == data) {
            return;
        }
        // Only results for request code 21 are handled; any other request code is ignored.
        if (requestCode == 21) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            if (recordView == null) return;
            try {
                // A cropped picture is decoded from its file path; otherwise it is read through
                // the content resolver from its URI, and try-with-resources closes the stream.
                if (pictureBean.isCut()) {//裁剪
                    bitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                } else {//不裁剪
                    try (InputStream in = getContentResolver().openInputStream(pictureBean.getUri())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
                // An image wider or taller than 1000 px is passed on with half its size, for
                // example 1200x800 gives 600 and 400; a 900x900 image is used as it is.
                if (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000) {
                    needSaveBitmap = AppCompatDelegateImpl.e.a(bitmap, Bitmap.CompressFormat.JPEG, bitmap.getWidth()/2, bitmap.getHeight()/2);
                } else {
                    needSaveBitmap = bitmap;
                }
                String commentPath;
                commentPath = buildCommentPath();
                AppCompatDelegateImpl.e.a(needSaveBitmap, new File(commentPath));
                // The picture is decoded back from commentPath, so the view shows what is stored
                // at that path.
                bitmap = BitmapFactory.decodeFile(commentPath);
                recordView.setCommentBitmap(bitmap);
                recordView.refreshComment();

            } catch (Exception e) {
                // Any exception along the way is only printed, including one from a null picture
                // result or a failed decode.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = 0;
        try {
            ori = newConfig.orientation;
            // Every configuration change, such as a rotation, finishes the activity instead of
            // rebuilding it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here refreshes the list each time the screen becomes visible again, for
        // example after returning from another screen.
        loadRecords();
    }

    /**
     * Returns null when building the path throws, which happens when file is null; null name
     * fields would only produce the text "null" in the path.
     */
    public final String buildCommentPath() {
        String ret = "";
        try {
            ret = file.fullPath + "/" + file.name + "_comment.png";
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    public final void loadRecords() {
        if (file == null) return;
        List<RecordBean> records;
        String fileNameWithSuffix;

        records = new LinkedList<>();
        // For example, fullPath "/data/rec" and name "A1" give "/data/rec/A1.TXT".
        fileNameWithSuffix = file.fullPath + "/" + file.name + ".TXT";
        File f = new File(fileNameWithSuffix);
        b.c.a.i jp = new b.c.a.i();
        try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
            String homelandObjJStr = "";
            // Each line becomes one record. A line whose conversion throws is skipped, so one bad
            // line does not drop the rest.
            while ((homelandObjJStr = reader.readLine()) != null) {
                System.out.println(homelandObjJStr);
                try {
                    RecordBean item = jp.a(homelandObjJStr, RecordBean.class);
                    records.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            recordView.setRecords(records, file);
            String path = buildCommentPath();
            if (!TextUtils.isEmpty(path)) {
                // decodeFile returns null when there is no comment picture yet, so the view is
                // given null in that case.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                recordView.setCommentBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog listing three options in the current language; RecordOptionsListener handles
     * the choice using the file name, the source path and the two input-dialog titles, and the
     * cancel button only dismisses the dialog.
     */
    public final void showOptionsDialog(Activity activity, String srcFilePath, String fileName) {
        // The language id from the system parameters selects which translation LangStrings returns
        // for each title.
        int Ltype = MyApp.instance.getSysParam().mLangBean.id;
        String title_option1 = LangStrings.getInstance().getString(Ltype, LangStrings.Title_Option1);
        String title_option2 = LangStrings.getInstance().getString(Ltype, LangStrings.Title_Option2);
        String title_option3 = LangStrings.getInstance().getString(Ltype, LangStrings.Title_Option3);
        String prompt_title_inputDialog2 = LangStrings.getInstance().getString(Ltype, LangStrings.Title_InputDialog2);
        String prompt_title_inputDialog3 = LangStrings.getInstance().getString(Ltype, LangStrings.Title_InputDialog3);
        String prompt = LangStrings.getInstance().getString(Ltype, LangStrings.Prompt_Cancel);

        // 创建选项对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A single space gives the dialog a title line with no visible text.
        builder.setTitle(" ");
        // 指定下拉列表的显示数据
        final String[] cities = {title_option1, title_option2, title_option3};
        builder.setItems(cities, new RecordOptionsListener(this, fileName, srcFilePath, activity,
                prompt_title_inputDialog2, prompt_title_inputDialog3, prompt));

        builder.setNegativeButton(prompt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });//取消事件
        builder.create().show();
    }
}
