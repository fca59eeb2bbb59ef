/*
 * Checks that a record's comment, one text and one photo, is saved beside the record and shows up
 * in its report. The comment screen is reached through the browser's right title button, and a
 * picked photo is fed back as the picker's result. A text that is too long is tried first, then a
 * short one is saved. Both the comment screen and the browser are then reopened to read the
 * comment back. The comment is kept as JSON of ReportInfo_Comment at the record's comment path.
 */
package com.mitezo.ienv.ut381a;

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
import com.mitezo.ienv.ut381a.bean.ReportInfo_Comment;
import com.mitezo.ienv.ut381a.folder.RecordBrowserActy;
import com.mitezo.ienv.ut381a.folder.RecordCommentActy;
import com.mitezo.stubs.ble.MeterHarness;
import com.wildma.pictureselector.PictureBean;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: a record's comment (text, photo) is kept and goes into its report. */
public class CommentTest extends Ut381aTestBase {

    @Test
    public void commentTextAndPhotoAreKeptAndReported() {
        FolderObj obj = saveRecord(3);
        RecordBrowserActy browser = open(RecordBrowserActy.class, folderIntent(RecordBrowserActy.class, obj));
        // The right button only starts the comment activity, so the started intent is taken and
        // replayed with open to run the real activity.
        browser.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        Intent opened = shadowOf(browser).getNextStartedActivity();
        RecordCommentActy acty = open(RecordCommentActy.class, opened);
        MeterHarness.runFor(300);
        assertFalse(acty.isFinishing()); // the camera and microphone were granted

        // A 40x30 blue PNG written to the cache dir is the file handed back as the picked picture.
        File photo = new File(app.getCacheDir(), "pick.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        BitmapUtil.saveBitmapAsPng(b, photo);
        acty.findViewById(R.id.btn_addPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(acty).getNextStartedActivityForResult();
        // The result carries a PictureBean under "picture_result". Receiving it with RESULT_OK
        // must add exactly one view to the photo container.
        Intent picked = new Intent().putExtra("picture_result", new PictureBean(Uri.fromFile(photo), photo.getPath(), false));
        shadowOf(acty).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(1, ((ViewGroup) acty.findViewById(R.id.lay_photo_container)).getChildCount());

        // more than 40 characters are refused
        EditText input = acty.findViewById(R.id.etx_input);
        // This text is 57 characters, so saving must write nothing and leave the screen open. The
        // comment file may be missing (null content) or empty.
        input.setText("the lamp over bench three flickers at dusk, check ballast");
        acty.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        MeterHarness.runFor(500);
        String path = table().getFilePath_commentObj(obj.name);
        assertTrue(FileUtil.readFileContend(path) == null || FileUtil.readFileContend(path).isEmpty());
        assertFalse(acty.isFinishing());

        // This 21-character text is within the limit, so the same save button must now finish the
        // activity within three seconds.
        input.setText("bench 3 lamp flickers");
        MeterHarness.runFor(700);
        acty.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        assertTrue(MeterHarness.runUntil(() -> acty.isFinishing(), 3000));
        ReportInfo_Comment kept = new Gson().fromJson(FileUtil.readFileContend(path), ReportInfo_Comment.class);
        assertEquals("bench 3 lamp flickers", kept.textComment);
        assertEquals(1, kept.filePaths_photo.size());
        // The stored photo path must lie in the record's report folder, not in the cache dir the
        // picture came from.
        assertEquals(table().getReportPath(obj.name), new File(kept.filePaths_photo.get(0)).getParent());

        // opened again it shows what was kept; the report carries the text and the photo
        RecordCommentActy again = open(RecordCommentActy.class, opened);
        assertEquals("bench 3 lamp flickers", ((EditText) again.findViewById(R.id.etx_input)).getText().toString());
        RecordBrowserActy report = open(RecordBrowserActy.class, folderIntent(RecordBrowserActy.class, obj));
        // The report panel and its comment layouts are private fields, read through
        // ReflectionHelpers. Both are polled because the report fills in after opening.
        Object reportPanel = ReflectionHelpers.getField(ReflectionHelpers.getField(report, "mRecordPanel"), "mReportPanel");
        ViewGroup remark = ReflectionHelpers.getField(reportPanel, "lay_commentText");
        ViewGroup photos = ReflectionHelpers.getField(reportPanel, "lay_commentPhoto");
        assertTrue(MeterHarness.runUntil(() -> text(remark, "bench 3 lamp flickers") != null && photos.getChildCount() == 1, 5000));
    }
}
