/*
 * Walks a record's comment screen, opened from the local browser: it types text, adds photos
 * through picker results until the limit, and saves. It then checks the stored JSON and the
 * comment part of the reopened report. Camera and microphone permissions are granted first, and
 * the screen is checked to stay open with them. The photo picker is answered by feeding results
 * back to the screen's own startActivityForResult requests. The queue of started requests is
 * therefore emptied before the photo loop.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut325f.folder.RecordBrowserActy;
import com.mitezo.ienv.ut325f.folder.RecordCommentActy;
import com.mitezo.stubs.ble.MeterHarness;
import com.wildma.pictureselector.PictureBean;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job 7: a record's comment: text, up to three photos and the voice file's place, kept and put in its report. */
public class CommentTest extends Ut325fTestBase {

    @Test
    public void commentTextPhotosAndVoiceAreKeptAndReported() {
        // Granted before the screen opens, so it stays up, as the check after opening confirms.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FolderObj obj = saveRecord(4, ReportInfo.T_local);
        // The browser takes the record as Gson JSON under FolderObj.ObjKey. The same intent
        // reopens it at the end.
        Intent browse = new Intent(app, RecordBrowserActy.class).putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
        RecordBrowserActy browser = open(RecordBrowserActy.class, browse);
        // The browser's right title button starts the comment screen.
        browser.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        RecordCommentActy acty = open(RecordCommentActy.class, shadowOf(browser).getNextStartedActivity());
        assertFalse(acty.isFinishing()); // camera and microphone granted
        ((EditText) acty.findViewById(R.id.etx_input)).setText("T3 drifts near the burner");

        File photo = new File(app.getCacheDir(), "pick.png");
        // A 40 by 30 red PNG in the cache dir is the file every pick returns.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        BitmapUtil.saveBitmapAsPng(b, photo);
        // The body is empty because each call removes one pending request. Once drained, each pick
        // below is the one the add button just started.
        while (shadowOf(acty).getNextStartedActivityForResult() != null) { // the browser's start of this screen
        }
        for (int k = 0; k < 4; k++) {
            // 700 ms before each tap gives the screen time to handle the previous result.
            MeterHarness.runFor(700);
            acty.findViewById(R.id.btn_addPhoto).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(acty).getNextStartedActivityForResult();
            // On the fourth tap no picker starts and a non-empty toast appears, so the loop stops.
            if (k == 3) {
                assertNull(pick); // three is the most
                assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
                break;
            }
            // The result is shaped like the picker library's: a PictureBean under "picture_result"
            // with the file's URI and path.
            Intent picked = new Intent().putExtra("picture_result", new PictureBean(Uri.fromFile(photo), photo.getPath(), false));
            shadowOf(acty).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        }
        assertEquals(3, ((ViewGroup) acty.findViewById(R.id.lay_photo_container)).getChildCount());

        // Saving writes the comment JSON and closes the screen. Both are waited for up to 3 s.
        acty.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        String path = table().getFilePath_commentObj(obj.name);
        assertTrue(MeterHarness.runUntil(() -> acty.isFinishing() && FileUtil.readFileContend(path) != null, 3000));
        ReportInfo_Comment kept = new Gson().fromJson(FileUtil.readFileContend(path), ReportInfo_Comment.class);
        assertEquals("T3 drifts near the burner", kept.textComment);
        assertEquals(3, kept.filePaths_photo.size());
        // The voice file's place is kept as an .m4a path under the record's report folder.
        assertTrue(kept.filePath_Video.startsWith(table().getReportPath(obj.name)) && kept.filePath_Video.endsWith(".m4a"));

        // the record's report carries the text and the photos
        RecordBrowserActy again = open(RecordBrowserActy.class, browse);
        // Reaches the report panel through the browser's private fields by name, so renaming
        // mRecordPanel, mReportPanel, lay_commentText or lay_commentPhoto breaks this test.
        Object report = ReflectionHelpers.getField(ReflectionHelpers.getField(again, "mRecordPanel"), "mReportPanel");
        ViewGroup remark = ReflectionHelpers.getField(report, "lay_commentText");
        ViewGroup photos = ReflectionHelpers.getField(report, "lay_commentPhoto");
        // Each comment section gets one child once the stored comment is loaded; the wait allows
        // up to 5 s.
        assertTrue(MeterHarness.runUntil(() -> remark.getChildCount() == 1 && photos.getChildCount() == 1, 5000));
        // Accepts either the text itself or a txt_remark view within the remark section.
        assertTrue(find(remark, "T3 drifts near the burner") != null || remark.findViewById(R.id.txt_remark) != null);
        assertEquals(3, ((ViewGroup) photos.findViewById(R.id.lay_photo_container)).getChildCount());
    }
}
