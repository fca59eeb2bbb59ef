/*
 * Runs a file browser over the app's external "iENV" folder, letting the user open, search,
 * multi-select, rename, move, delete, favourite and create folders. The activity builds a
 * FileAdapter in initView and registers two FileAdapter callbacks in onCreate. The first fires on
 * mode changes and toggles the select-all button and bottom menu. The second fires on file taps
 * and opens view_activity. Each popup dialog and the move bar are built once in onCreate, then
 * shown and hidden by the bottom-menu handlers, and several handlers call onBackPressed to leave
 * choose mode once their work is done.
 */
package com.mitezo.ienv.ut382a.file_management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitezo.ienv.ut382a.DataStorageUtil;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.file_management.view_activity.doc_setting;
import com.mitezo.ienv.ut382a.file_management.view_activity.view_activity;
import com.mitezo.ienv.ut382a.guangqiang.CustomPopupWindow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class FilePickerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG                   = "FilePickerActivity";
    private static final int    REQUEST_PERMISSION_CODE = 1;
    /**
     * Extra key under which chooseDone returns the chosen paths as a string ArrayList with
     * RESULT_OK.
     */
    public static final String INTENT_EXTRA_CHOOSE_PATHS = "paths";

    private FileAdapter         mAdapter;
    private EmptyRecyclerView   mRecyclerView;
    LinearLayout                bottomLayout;
    Button                      allSelectBt,cancelBottom;
    ImageButton                 listBt;
    /**
     * Set true by showMoveWin and false by hideMovewin; a file tap checks it so the move bar is
     * dismissed before another activity opens.
     */
    boolean                     moveStatus = false;
    /**
     * These three dialogs share the single maskView field, so only one of them should be shown at
     * a time.
     */
    private CustomPopupWindow popupWindowReName,popupWindowNewFolder,popupWindowDelete;
    EditText reNameEditText,newFolderEditText, searchEditText;
    Button reNameConfirmBt, reNameCancelBt, newFolderConfirmBt, newFolderCancelBt,DeleteConfirmBt,DeleteCancelBt;
    View maskView;
    TextView deleteFileText;
    /**
     * Holds the chosen paths, captured by MoveBt before showMoveWin leaves choose mode, and read
     * later by confirmMove.
     */
    ArrayList<String> moveFileList;
    private PopupWindow popupWindowMove;
    Button moveCancelBt,moveHereBt;
    /**
     * Read by initView to pick a single-column LinearLayoutManager (true) or a two-column
     * GridLayoutManager (false) for a new adapter.
     */
    boolean listFlag = true;      //false for grid & true for list

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        // searchFilter is static on FileAdapter, so it is cleared here; otherwise a filter from an
        // earlier instance of this screen would still hide files.
        FileAdapter.searchFilter = "";
        // initView must run first because it creates mAdapter, which the click handlers set up in
        // myInitView and the later init methods read.
        initView();
        myInitView();
        initReNameWindow();
        initNewFolderWindow();
        initDeleteWin();
        DataStorageUtil.checkData(this);    //檢查並新建沒有的SP File

        initMoveWin();		//move window init

        //enable、disable 全選按鈕
        FileAdapter.MyNonActivityClass myNonActivityClass = new FileAdapter.MyNonActivityClass();

        // The mode callback is posted through runOnUiThread, so the button and layout changes run
        // on the UI thread whichever thread invokes it.
        myNonActivityClass.setCallback(new FileAdapter.MyCallback() {
            @Override
            public void onCallback(boolean mode) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        edableAllChose(mode);  //mode為true頁表示編輯模式，false為檢視模式

                        displayBottonLayout(mode);

                        // Entering edit mode hides the move bar and clears moveStatus, which drops
                        // any move the user had started but not confirmed.
                        if(mode==true){
                            hideMovewin(); //mode為true時隱藏移動視窗
                        }
                    }
                });
            }
        });

        //點選單個文件後跳轉
        FileAdapter.MyNonActivityClass_File myNonActivityClass_File = new FileAdapter.MyNonActivityClass_File();

        myNonActivityClass_File.setCallback(new FileAdapter.MyCallback_File() {
            @Override
            public void onCallback_File(File file) {
                if (moveStatus == true) {
                    hideMovewin();
                }

                // The tapped file's absolute path is passed under the "FilePath" extra.
                Intent intent= new Intent(FilePickerActivity.this, view_activity.class);
                intent.putExtra("FilePath",file.getAbsoluteFile().toString());
                startActivity(intent);
            }
        });

    }

    private void myInitView() {
        bottomLayout= findViewById(R.id.bottomLayout);
        listBt = findViewById(R.id.listBt);
        listBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initView builds a new adapter rooted at the top folder, so the current directory
                // is saved first and restored with setPath to keep the user where they were.
                listFlag = !listFlag;
                File currentDir = mAdapter.mCurrentDir;
                initView();
                mAdapter.setPath(currentDir);
                if(listFlag == true)
                    listBt.setImageResource(R.drawable.list);
                else
                    listBt.setImageResource(R.drawable.table);
            }
        });

        allSelectBt= findViewById(R.id.allSelect);
        edableAllChose(false);
        allSelectBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all does nothing without an adapter or outside choose mode; in choose
                // mode it flips allChoose, relabels the button to match the new state and calls
                // updateList.
                if(mAdapter==null)
                    return;
                if(mAdapter.mChooseMode==false)
                    return;
                Log.d("全选模式", Boolean.toString(mAdapter.allChoose));

                mAdapter.allChoose=!mAdapter.allChoose;

                if (mAdapter.allChoose == true){                //全選
                    allSelectBt.setText(getString(R.string.cancel_all_select));
                    mAdapter.updateList();

                }
                if (mAdapter.allChoose == false){               //取消全選
                    allSelectBt.setText(getString(R.string.all_select));
                    mAdapter.updateList();
                }
            }
        });

        cancelBottom = findViewById(R.id.cancelBottom);
        cancelBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allChoose is cleared before onBackPressed, so a select-all state does not carry
                // into the next selection; onBackPressed then leaves choose mode.
                mAdapter.allChoose=false;
                onBackPressed();
            }
        });

        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change replaces the static filter and calls updateList; a toast
                // appears when the adapter's fileCount is zero, which can also happen with an
                // empty filter in an empty folder.
                FileAdapter.searchFilter = "";
                FileAdapter.searchFilter = s.toString();
                mAdapter.updateList();
                if(mAdapter.fileCount==0){
                    Toast.makeText(getApplicationContext(), getText(R.string.NoSearchResults), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    void initNewFolderWindow(){
        View popup_new_folder = LayoutInflater.from(this).inflate(R.layout.popup_new_folder, null);
        popupWindowNewFolder = new CustomPopupWindow(popup_new_folder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNewFolder.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        // The dialog is focusable so its EditText can take typing, and it starts non-dismissable;
        // hideNewFolderWin turns dismissable on only around its own dismiss() call.
        popupWindowNewFolder.setFocusable(true);
        popupWindowNewFolder.setDismissable(false);

        newFolderEditText=popup_new_folder.findViewById(R.id.fileNameText);

        newFolderConfirmBt=popup_new_folder.findViewById(R.id.confirmBt);
        newFolderConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newFolderConfirm();
            }
        });
        newFolderCancelBt=popup_new_folder.findViewById(R.id.cancelBt);
        newFolderCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newFolderCancel();
            }
        });
    }

    void showNewFolderWin(){
        popupWindowNewFolder.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // A new full-window overlay view, tinted with the given colour, is added to the decor view
        // behind the dialog; the hide method removes the same view through the maskView field.
        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#80000000"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
    }

    void hideNewFolderWin(){
        // The early return keeps removeView from running when the dialog is not showing, so a
        // stray call does not touch maskView.
        if (!popupWindowNewFolder.isShowing()) {
            return;
        }
        popupWindowNewFolder.setDismissable(true); // 設為可解除
        popupWindowNewFolder.dismiss();
        popupWindowNewFolder.setDismissable(false); // 設為不可解除
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
    }

    private void newFolderCancel(){
        hideNewFolderWin();
    }

    private void newFolderConfirm() {
        // The folder is created in the adapter's current directory at the moment the user
        // confirms.
        String newPath = mAdapter.mCurrentDir.getAbsolutePath();
        String newFileName = newFolderEditText.getText().toString();
        newFoldr(newPath, newFileName);
        hideNewFolderWin();
    }

    void newFoldr(String path,String mkdirName){
        // An empty name creates nothing and leaves the list as it was.
        if (mkdirName.isEmpty())
            return;
        File newFile = new File(path+"/"+mkdirName);
        // Finds a free name by suffixing a counter, for example: if "docs" exists it tries
        // "docs_1", then "docs_2", and so on until one does not exist.
        int i = 1;
        while (newFile.exists()) {
            newFile = new File(path + "/" + mkdirName + "_" + i);
            i++;
        }

        // mkdir creates only the last path level and returns false on failure; the list is
        // refreshed only on success, and a failure is only printed.
        boolean flag= newFile.mkdir();

        if(flag)
        {
            System.out.println("文件夹创建成功");
            mAdapter.updateList();
        }
        else
        {
            System.out.println("文件夹创建失败");
        }

    }

    void initReNameWindow(){
        View popup_save_window = LayoutInflater.from(this).inflate(R.layout.popup_save_window, null);
        popupWindowReName = new CustomPopupWindow(popup_save_window, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowReName.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        // Focusable so the rename EditText can receive input; dismissal is handled only through
        // hideReNameWin.
        popupWindowReName.setFocusable(true);
        popupWindowReName.setDismissable(false);

        reNameEditText=popup_save_window.findViewById(R.id.fileNameText);

        reNameConfirmBt=popup_save_window.findViewById(R.id.confirmBt);
        reNameConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reNameConfirm();
            }
        });
        reNameCancelBt=popup_save_window.findViewById(R.id.cancelBt);
        reNameCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reNameCancel();
            }
        });
    }
    void showReNameWin(){
        popupWindowReName.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#80000000"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
    }

    void hideReNameWin(){
        if (!popupWindowReName.isShowing()) {
            return;
        }
        popupWindowReName.setDismissable(true); // 設為可解除
        popupWindowReName.dismiss();
        popupWindowReName.setDismissable(false); // 設為不可解除
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
    }

    private void reNameCancel(){
        hideReNameWin();
    }

    private void reNameConfirm() {
        // The typed name goes to reNameToString, which applies it to every chosen path and leaves
        // choose mode before the dialog closes.
        String newFileName = reNameEditText.getText().toString();
        reNameToString(newFileName);
        hideReNameWin();
    }

    //初始化移动浮动窗口
    void initMoveWin(){
        View popup_move_win=  LayoutInflater.from(this).inflate(R.layout.popup_move, null);
        // A plain PopupWindow that is not set focusable, unlike the dialogs, so the activity
        // beneath keeps receiving input and the user can browse to a destination folder while the
        // bar stays at the bottom.
        popupWindowMove =new PopupWindow(popup_move_win, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowMove.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明

        moveHereBt = popup_move_win.findViewById(R.id.moveHereBt);
        moveHereBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmMove();
            }
        });
        moveCancelBt = popup_move_win.findViewById(R.id.moveCancelBt);
        moveCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelMove();
            }
        });
    }

    private void confirmMove(){
        // The destination is whatever directory the adapter shows when "move here" is pressed.
        String newPath = mAdapter.mCurrentDir.getAbsolutePath();
        for (String currentOldPath:moveFileList) {
            try {
                File sourceFile = new File(currentOldPath);
                // Each item keeps its name in the destination, for example "/a/x.pdf" moved into
                // "/b" becomes "/b/x.pdf"; REPLACE_EXISTING overwrites a file already at that
                // target.
                File destinationFile = new File(newPath + "/" + sourceFile.getName());

                // Files.move from java.nio.file needs API 26, so on older devices the loop moves
                // nothing and leaves the bar shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.move(sourceFile.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    hideMovewin();
                    mAdapter.updateList();
                }
            } catch (IOException e) {
                // A failing item is only logged, and the loop goes on with the next path.
                e.printStackTrace();
            }
        }
    }

    private void cancelMove(){
        hideMovewin();
        mAdapter.updateList();
    }

    //顯示移動浮動窗口
    void showMoveWin(){
        // The bar is shown, then allChoose is cleared and onBackPressed is called to quit choose
        // mode, so the user can navigate folders with the captured moveFileList still pending.
        moveStatus = true;
        popupWindowMove.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mAdapter.allChoose=false;
        onBackPressed();
        mAdapter.updateList();
    }

    //隱藏移動浮動窗口
    void hideMovewin(){
        // moveStatus is cleared even when the popup is null, so a file tap never treats a missing
        // bar as active.
        moveStatus = false;
        if(popupWindowMove!=null)
            popupWindowMove.dismiss();
    }


    //初始化删除浮動窗口
    void initDeleteWin(){
        View popup_delete_confirm = LayoutInflater.from(this).inflate(R.layout.popup_delete_confirm, null);
        popupWindowDelete = new CustomPopupWindow(popup_delete_confirm, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowDelete.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        popupWindowDelete.setFocusable(true);
        popupWindowDelete.setDismissable(false);

        deleteFileText = popup_delete_confirm.findViewById(R.id.deleteFileText);

        DeleteConfirmBt = popup_delete_confirm.findViewById(R.id.deleteConfirmBt);
        DeleteConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteConfirm();
            }
        });
        DeleteCancelBt = popup_delete_confirm.findViewById(R.id.deleteCancelBt);
        DeleteCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCancel();
            }
        });
    }

    //顯示删除浮動窗口
    void showDeleteWin(){
        // The local list shares its name with the TextView field, so the field is reached through
        // this. below.
        ArrayList<String> deleteFileText = mAdapter.getChoosePaths();
        // Preview text is one name for a single item, or the first two names followed by "..." for
        // more; with no items the text from the previous showing remains.
        if(deleteFileText.size()==1){
            File file = new File(deleteFileText.get(0));
            this.deleteFileText.setText(getFileNameWithoutExtension(file));
        }else if(deleteFileText.size()>1){
            File file1 = new File(deleteFileText.get(0));
            File file2 = new File(deleteFileText.get(1));
            this.deleteFileText.setText(getFileNameWithoutExtension(file1)+ " , "+ getFileNameWithoutExtension(file2)+"...");
        }

        popupWindowDelete.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        maskView = new View(this);
        maskView.setBackgroundColor(Color.parseColor("#80000000"));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ((ViewGroup) getWindow().getDecorView()).addView(maskView, layoutParams);
    }

    /**
     * Strips the text from the last dot for regular files, for example "report.pdf" gives
     * "report". A trailing dot such as "notes." keeps the full name, and so do directories and
     * paths that are not existing files. A name like ".cfg" has its dot at index 0 and gives an
     * empty string.
     */
    public static String getFileNameWithoutExtension(File file) {
        if (file.isFile()) {
            String fileName = file.getName();
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex != -1 && dotIndex < fileName.length() - 1) {
                return fileName.substring(0, dotIndex);
            }
        }
        return file.getName();
    }

    //隱藏删除浮動窗口
    void hideDeleteWin(){
        if (!popupWindowDelete.isShowing()) {
            return;
        }
        popupWindowDelete.setDismissable(true); // 設為可解除
        popupWindowDelete.dismiss();
        popupWindowDelete.setDismissable(false); // 設為不可解除
        ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
    }

    private void DeleteCancel(){
        hideDeleteWin();
    }

    private void DeleteConfirm(){
        // Paths are read before onBackPressed below leaves choose mode; regular files are deleted
        // directly and anything else goes through the recursive deleteFolder.
        for (String filePath: mAdapter.getChoosePaths()) {
            File file = new File(filePath);
            // The boolean result of delete is not checked, so a failed delete is silent.
            if(file.isFile())
                file.delete();
            else
                deleteFolder(file);
        }

        mAdapter.allChoose=false;
        onBackPressed();
        mAdapter.updateList();
        hideDeleteWin();
    }


    private void initView() {
        findViewById(R.id.toolbar_left_iv).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.file_recycler_view);
        // Starts with a vertical list; replaced below by a two-column grid when listFlag is false.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null); //清除更改item时候闪动

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/iENV";
        // The adapter root is the app-specific external files directory "iENV"; the "382A"
        // subfolder is created only when this code has itself just created the "iENV" folder.
        String root_1 = getExternalFilesDir("iENV").getAbsolutePath();
        File rootfile = new File(root_1);
        if (!rootfile.exists()) {
            boolean mkdirflag = rootfile.mkdir();
            if (mkdirflag){
                File rootfile_1 = new File(root_1+"/382A");
                if(!rootfile_1.exists())
                    rootfile_1.mkdir();
            }
        }
        /**  路径为应用外部存储的 files/iENV 目录 */
        mAdapter = new FileAdapter(this, root_1, listFlag);
        if (!listFlag)
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(findViewById(R.id.empty_view));

        mAdapter.setOnDirChangeListener(new FileAdapter.OnDirChangeListener() {
            @Override
            public void onDirChangeListener(File dir) {
                // On every directory change DecodeFileNames.decCode runs on the new path before
                // updateList, so the list is built after that call returns.
                DecodeFileNames.decCode(dir.getAbsolutePath(), false);
                mAdapter.updateList();

            }
        });
    }

    //是否可以編輯模式，全選
    void edableAllChose(boolean mode){
        // Edit mode enables the button and labels it from allChoose; view mode disables it and
        // blanks its text, so it is both inert and invisible.
        if(mode==true)
        {
            allSelectBt.setEnabled(true);
            if(mAdapter.allChoose == true)
                allSelectBt.setText(getString(R.string.cancel_all_select));
            if(mAdapter.allChoose == false)
                allSelectBt.setText(getString(R.string.all_select));
        }
        if(mode==false){
            allSelectBt.setEnabled(false);
            allSelectBt.setText("");
        }
    }

    //下方菜單
    void displayBottonLayout(Boolean flag){
        // The bottom menu is shown or hidden by switching its height between wrap_content and 0
        // rather than changing visibility.
        if(flag){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // 寬度佈局為 match_parent
                    ViewGroup.LayoutParams.WRAP_CONTENT  // 高度佈局為 wrap_content
            );
            bottomLayout.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
            );
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar's left icon cancels the whole screen instead of going up a folder.
        if (v.getId() == R.id.toolbar_left_iv) {
            chooseCancel();
        }
    }

    /**
     * Hides the move bar before finishing so the popup does not outlive the activity, and returns
     * RESULT_CANCELED with no data.
     */
    private void chooseCancel() {
        hideMovewin();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    private void chooseDone() {
        // Returns the chosen paths to the caller in the result Intent under
        // INTENT_EXTRA_CHOOSE_PATHS with RESULT_OK.
        ArrayList<String> paths = mAdapter.getChoosePaths();
        if (paths == null || paths.size() <= 0) {
            chooseCancel();
        }
        Log.d(TAG, "choosePaths length: " + paths.size());
        Intent intent = new Intent();
        intent.putStringArrayListExtra(INTENT_EXTRA_CHOOSE_PATHS, paths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete. A child delete that
     * fails leaves its parent non-empty, so the parent's delete also fails, and nothing reports
     * it. When listFiles returns null only the folder itself is deleted.
     */
    public static void deleteFolder(File folder) {
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFolder(file); // Recursively delete subdirectories
                    } else {
                        file.delete(); // Delete files
                    }
                }
            }
            folder.delete(); // Delete the empty directory
        }
    }

    @Override
    public void onBackPressed() {
        // Back has three levels: leave choose mode first, else go up one folder, else cancel the
        // screen; the action handlers here rely on the first level to quit choose mode.
        if (mAdapter.isChooseMode()) {
            mAdapter.quitMode();
        } else {
            if (!mAdapter.isRootDir()) {
                mAdapter.backParent();
            } else {
                chooseCancel();
            }
        }
    }


    public void outMoveBt(View view) {
        // Opens a separate view_activity for each chosen regular file, passing "AutoSaveFlag" as
        // "1"; directories in the selection are skipped.
        ArrayList<String> ArrayFileList = mAdapter.getChoosePaths();
        for (String currentPath:ArrayFileList) {
            File fileOpenPDF = new File(currentPath);
            if(fileOpenPDF.isFile()){
                Intent intent = new Intent(this, view_activity.class);
                intent.putExtra("FilePath", currentPath);
                intent.putExtra("AutoSaveFlag", "1");
                startActivity(intent);
            }

        }
    }

    public void MoveBt(View view) {
        // The empty list is replaced right away by the adapter's chosen paths, which must be read
        // before showMoveWin quits choose mode.
        moveFileList = new ArrayList<>();
        moveFileList = mAdapter.getChoosePaths();
        showMoveWin();
    }

    public void deleteBt(View view) {
        showDeleteWin();
    }

    public void soucangBt(View view) {
        ArrayList<String> ArrayFileList = mAdapter.getChoosePaths();
        for (String currentPath:ArrayFileList) {
            // Each chosen path is passed to DataStorageUtil.addData with the flags true and false,
            // then the screen leaves choose mode and refreshes.
            DataStorageUtil.addData(this, currentPath,true,false);
        }
        mAdapter.allChoose=false;
        onBackPressed();
        mAdapter.updateList();
    }

    public void reNameBt(View view) {
        showReNameWin();
    }

    /**
     * Renames each chosen path to the typed name and keeps a file's extension; a taken name gets a
     * counter, for example "b.pdf" exists so "a.pdf" becomes "b(1).pdf". With several files
     * chosen, they become "b.pdf", "b(1).pdf", "b(2).pdf" in turn.
     */
    void reNameToString(String fileName){
        ArrayList<String> ArrayFileList = mAdapter.getChoosePaths();
        for (String currentPath:ArrayFileList) {
            File currentFile = new File(currentPath);
            if(currentFile.isFile()){
                String path = currentFile.getParent();
                String oldName = currentFile.getName();
                int dotIndex = oldName.lastIndexOf(".");
                // The extension starts at the last dot, so "x.tar.gz" keeps only ".gz" and the
                // typed name replaces "x.tar".
                String extension = dotIndex != -1 ? oldName.substring(dotIndex) : "";
                String newName = fileName;

                // 檢查新檔名是否已存在，如果存在則添加編號
                int i = 1;
                while (new File(path, newName + extension).exists()) {
                    newName = fileName + "(" + i + ")";
                    i++;
                }
                // 重新命名文件
                File newFile = new File(path, newName + extension);
                // The result of renameTo is ignored, so a failed rename leaves the item as it was
                // with no message.
                currentFile.renameTo(newFile);
            }
            if(!currentFile.isFile()) {
                String path = currentFile.getParent();
                String oldName = currentFile.getName();
                String extension = "";
                String newName = fileName;

                // 檢查新檔名是否已存在，如果存在則添加編號
                int i = 1;
                // Here the name gets no extension; since extension is empty the counter is
                // appended directly, for example "folder", then "folder(1)".
                while (new File(path, extension + newName).exists()) {
                    newName = fileName + "(" + i + ")";
                    i++;
                }
                // 重新命名文件
                File newFile = new File(path, extension + newName);
                currentFile.renameTo(newFile);

            }
        }
        // After every rename the select-all state is cleared, choose mode is left through
        // onBackPressed and the list is refreshed.
        mAdapter.allChoose=false;
        onBackPressed();
        mAdapter.updateList();
    }

    public void newFolderBt(View view) {
        showNewFolderWin();
    }

    public void fdocSettingBt(View view) {
        // Opens the doc_setting screen with no extras.
        startActivity(new Intent(this, doc_setting.class));
    }
}
