/*
 * Works a saved record through RecBrowserActy. User info typed into the title bar's panel is
 * written into the record's info file. A comment with one photo, made in RecordCommentActy, is
 * written into its comment file, and both files are read back with Gson through a ReportTable on
 * the module directory. The photo picker is answered by hand with a PNG written to the cache
 * directory. The second test shows an ImgViewFrag and checks that recreating its activity leaves
 * no fragment and no showing dialog.
 */
package com.mitezo.tu381pv.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.MeterSession;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bean.ReportInfo_Comment;
import com.mitezo.tu381pv.folder.RecBrowserActy;
import com.mitezo.tu381pv.util.FileUtil_App;
import com.mitezo.tu381pv.widget.ImgViewFrag;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: a comment and a photo on a record, and the report's user info. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void commentPhotoAndUserInfoAreKeptWithTheRecord() throws Exception {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        FolderObj record = MeterSession.saveRecord(host, "UT381PV_20240401090000", 6, ReportInfo.T_local);
        ReportTable table = new ReportTable(host, FileUtil_App.getModuleDir(host));
        // openReport starts the browser from host, and the next line takes that started activity.
        MainHelper.openReport(host, host, record);
        Activity browser = MeterSession.started(host, RecBrowserActy.class).get();
        MeterHarness.runFor(1000);

        // user info, from the browser's title bar
        browser.findViewById(com.mitezo.common.R.id.btn_right_2).performClick();
        MeterHarness.runFor(500);
        ViewGroup shown = browser.findViewById(R.id.lay_show);
        // Panels are added to lay_show, so its last child is the user-info panel just opened.
        View userInfo = shown.getChildAt(shown.getChildCount() - 1);
        // Row 1 is the company field and row 2 the user field, as the asserts below read them
        // back; row 0 is left untouched.
        ViewGroup items = userInfo.findViewById(R.id.lay_container);
        ((EditText) items.getChildAt(1).findViewById(R.id.etx_value)).setText("Solar Works");
        ((EditText) items.getChildAt(2).findViewById(R.id.etx_value)).setText("Ann");
        // Leaving the panel with Back is the step after which the fields are found in the info
        // file.
        userInfo.findViewById(com.mitezo.common.R.id.btn_back).performClick();
        MeterHarness.runFor(800);
        ReportInfo info = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info(record.name)), ReportInfo.class);
        assertEquals("Solar Works", info.mReportParam.company);
        assertEquals("Ann", info.mReportParam.user);

        // comment and photo, from the browser's bottom bar
        browser.findViewById(R.id.btn_remark).performClick();
        Activity comment = MeterSession.started(browser, RecordCommentActy.class).get();
        MeterHarness.runFor(500);
        ((EditText) comment.findViewById(R.id.etx_input)).setText("light cloud at noon");
        comment.findViewById(R.id.btn_addPhoto).performClick();
        // Add Photo starts a picker activity, and its intent is needed to answer it.
        Intent picker = shadowOf(comment).getNextStartedActivity();
        File png = new File(comment.getCacheDir(), "roof.png");
        // A 40 by 30 PNG in one colour gives a small, non-empty file for the picker to return.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF2266AA);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the PNG in a PictureBean under picture_result, the extra the comment
        // screen takes the photo from.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new PictureBean(Uri.fromFile(png), png.getPath(), false)));
        MeterHarness.runFor(500);
        // One thumbnail for the one photo.
        assertEquals(1, ((ViewGroup) comment.findViewById(R.id.lay_photo_container)).getChildCount());
        comment.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        // Saving is polled for up to 3000, until the comment file exists.
        assertTrue(MeterHarness.runUntil(() -> FileUtil.checkFileExit(table.getFilePath_commentObj(record.name)), 3000));
        ReportInfo_Comment saved = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_commentObj(record.name)), ReportInfo_Comment.class);
        assertEquals("light cloud at noon", saved.textComment);
        assertEquals(1, saved.filePaths_photo.size());
        // The stored path points at a non-empty file.
        assertTrue(new File(saved.filePaths_photo.get(0)).length() > 0);
    }

    @Test
    public void aPhotoShownWhenTheActivityIsRecreatedClosesAtOnce() {
        // A bare FragmentActivity is enough to host the dialog fragment.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        ImgViewFrag.Builder b = new ImgViewFrag.Builder();
        b.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        b.build().show(c.get().getSupportFragmentManager(), "photo");
        MeterHarness.runFor(300);
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());

        // recreate destroys the activity and builds a new one from its saved state; c.get() then
        // returns the new one.
        c.recreate();
        MeterHarness.runFor(300);
        // Neither the fragment nor its dialog outlives the recreation.
        assertTrue(c.get().getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        c.pause().stop().destroy();
    }
}
