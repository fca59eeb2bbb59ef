/*
 * Checks that a record's comment text, photo and voice path are saved as JSON and appear in the
 * record's report. The photo pick is answered with a PNG written to the cache. Saving from the
 * title bar writes the comment file, which is parsed with Gson. The comment screen is then
 * reopened, and a RecordBrowser loads the record so that its report panel's comment layouts can be
 * inspected.
 */
package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut372d.folder.RecordBrowser;
import com.mitezo.ienv.ut372d.folder.RecordCommentActy;
import com.mitezo.ienv.ut372d.folder.RecordCommentView;
import com.mitezo.stubs.ble.MeterHarness;
import com.wildma.pictureselector.PictureBean;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Job 5: a record's comment (text, photo, voice file) is kept and goes into its report. */
public class CommentTest extends Ut372dTestBase {

    @Test
    public void commentTextPhotoAndVoiceAreKeptAndReported() {
        FolderObj obj = saveRecord(3);
        RecordCommentActy acty = open(RecordCommentActy.class, folderIntent(RecordCommentActy.class, obj));
        MeterHarness.runFor(300);
        assertFalse(acty.isFinishing()); // the camera and microphone were granted
        // The comment view is read by reflection because the save button lives on its title bar.
        RecordCommentView view = ReflectionHelpers.getField(acty, "mCommentView");
        ((EditText) acty.findViewById(R.id.etx_input)).setText("belt slips at 1800 rpm");

        File photo = new File(app.getCacheDir(), "pick.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        BitmapUtil.saveBitmapAsPng(b, photo);
        acty.findViewById(R.id.btn_addPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(acty).getNextStartedActivityForResult();
        // The picker's answer is the "picture_result" extra holding a PictureBean for the PNG
        // above; one child in the photo container shows it was taken in.
        Intent picked = new Intent().putExtra("picture_result", new PictureBean(Uri.fromFile(photo), photo.getPath(), false));
        shadowOf(acty).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(1, ((ViewGroup) acty.findViewById(R.id.lay_photo_container)).getChildCount());

        view.getComTitleBar().getBtn_right().performClick();
        String path = table().getFilePath_commentObj(obj.name);
        // Saving finishes off the click, so the test polls until the comment file can be read.
        assertTrue(MeterHarness.runUntil(() -> FileUtil.readFileContend(path) != null, 3000));
        ReportInfo_Comment kept = new Gson().fromJson(FileUtil.readFileContend(path), ReportInfo_Comment.class);
        assertEquals("belt slips at 1800 rpm", kept.textComment);
        assertEquals(1, kept.filePaths_photo.size());
        // The photo is stored in the record's report folder rather than left in the cache, so its
        // parent folder must equal getReportPath.
        assertTrue(new File(kept.filePaths_photo.get(0)).getParent().equals(table().getReportPath(obj.name)));
        // The voice recording path must lie in the report folder, end in .m4a, and match the path
        // the view itself holds.
        assertTrue(kept.filePath_Video.startsWith(table().getReportPath(obj.name)) && kept.filePath_Video.endsWith(".m4a"));
        assertEquals(kept.filePath_Video, view.mAudioPath);

        // opened again it shows what was kept; the report carries the text and the photo
        RecordCommentActy again = open(RecordCommentActy.class, folderIntent(RecordCommentActy.class, obj));
        assertEquals("belt slips at 1800 rpm", ((EditText) again.findViewById(R.id.etx_input)).getText().toString());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.lay_photo_container)).getChildCount());
        RecordBrowser report = new RecordBrowser(again, again);
        ((ViewGroup) again.getWindow().getDecorView()).addView(report.getRoot());
        report.loadData(obj);
        // The report panel's comment layouts are private fields, so they are read by reflection;
        // each gets one child once loadData has read the kept comment.
        ViewGroup remark = ReflectionHelpers.getField(ReflectionHelpers.getField(report, "mReportPanel"), "lay_commentText");
        ViewGroup photos = ReflectionHelpers.getField(ReflectionHelpers.getField(report, "mReportPanel"), "lay_commentPhoto");
        assertTrue(MeterHarness.runUntil(() -> remark.getChildCount() == 1 && photos.getChildCount() == 1, 5000));
        assertTrue(text(remark, "belt slips at 1800 rpm") != null);
        File xls = new File(table().getFilePath_excel(obj.name));
        assertTrue(MeterHarness.runUntil(() -> xls.length() > 0, 8000)); // the report's files are written before the test ends
        MeterHarness.runFor(1000);
    }
}
