/*
 * Robolectric tests of a mini-module record comment and of voice playback. The first test saves a
 * record and opens RecordCommentActy with it passed as Gson JSON. It adds text, a photo returned
 * through PictureSelectActivity, and a voice note recorded while the record button is held. After
 * confirming, it checks the saved ReportInfo_Comment JSON and that RecordBrowserActy's report
 * shows the remark and the photo. The second test plays a 600 ms audio file in AudioPlayView and
 * checks that playback is still running after 300 ms. PDF output goes through ShadowPdfDocument,
 * and bitmaps use native graphics.
 */
package com.mitezo.ienv.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.widget.AudioPlayView;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.bean.ReportInfo_Comment;
import com.mitezo.ienv.mini.folder.RecordBrowserActy;
import com.mitezo.ienv.mini.folder.RecordCommentActy;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.wildma.pictureselector.PictureSelectActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Job 6: a record's comment (text, a picked photo, a voice note) is saved and shows in its report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a chart image read while it is rewritten decodes to null, as on a phone
public class CommentTest {

  static MotionEvent touch(int action) {
    long t = SystemClock.uptimeMillis();
    // Down time and event time are both now, at position (1, 1) with no meta state, so only the
    // action differs between the press and the release.
    return MotionEvent.obtain(t, t, action, 1, 1, 0);
  }

  @Test
  public void commentWithTextPhotoAndVoiceIsSavedAndReported() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Grants the permissions through the harness before the comment screen is built.
    MeterHarness.grantPermissions();
    FolderObj folder = MiniTestUtil.saveRecord(app, DeviceType.DEV_TYPE_UT363, 4);
    Intent intent = new Intent(app, RecordCommentActy.class);
    // The same extras the folder uses to open a record: the FolderObj as JSON and its device type.
    intent.putExtra("FolderObj", new Gson().toJson(folder));
    intent.putExtra("DeviceType", folder.deviceType);
    RecordCommentActy acty = Robolectric.buildActivity(RecordCommentActy.class, intent).setup().get();
    View root = acty.getWindow().getDecorView();

    ((EditText) root.findViewById(R.id.etx_input)).setText("Gusty at the north door");

    // photo: the picker returns an image file
    File png = new File(app.getCacheDir(), "door.png");
    // A 40 by 30 blue PNG in the cache dir is the file the picker hands back.
    Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    shot.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(png)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    root.findViewById(R.id.btn_addPhoto).performClick();
    // Add Photo starts the picker for a result; the intent must target PictureSelectActivity.
    Intent pick = shadowOf(acty).getNextStartedActivityForResult().intent;
    assertEquals(PictureSelectActivity.class.getName(), pick.getComponent().getClassName());
    PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, pick).setup().get();
    // The picker is built from that intent, and its own launched activity returns OK with the
    // PNG's file Uri. The picker's result intent is then delivered to the comment screen, which
    // adds one photo view.
    shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    shadowOf(acty).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    ViewGroup photos = root.findViewById(R.id.lay_photo_container);
    assertEquals(1, photos.getChildCount());

    // voice: holding the record button records into the record's folder
    String folderPath = new ReportTable(app, FileUtil_App.getModuleDir(app)).getReportPath(folder.name);
    View hold = root.findViewById(com.mitezo.common.R.id.img_record_couch);
    hold.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
    MeterHarness.runFor(400);
    // Reaches the MediaRecorder by reflection through the fields mCommentView, then
    // mAudioPlayView, then mMediaRecorder, to read its output path and state 400 ms after the
    // press.
    Object audio = ReflectionHelpers.getField(ReflectionHelpers.getField(acty, "mCommentView"), "mAudioPlayView");
    MediaRecorder recorder = ReflectionHelpers.getField(audio, "mMediaRecorder");
    String voice = shadowOf(recorder).getOutputPath();
    assertTrue(voice.startsWith(folderPath) && voice.endsWith(".m4a"));
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
    // Releasing the button ends the hold.
    hold.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));

    // confirm: saved with the folder, the screen closes
    root.findViewById(com.mitezo.common.R.id.btn_right).performClick();
    // Confirming must finish the screen within 3000 ms.
    assertTrue(MeterHarness.runUntil(acty::isFinishing, 3000));
    ReportTable table = new ReportTable(app, FileUtil_App.getModuleDir(app));
    // The comment JSON is read from the table's comment file. It must hold the text, one non-empty
    // photo file, and the voice path in filePath_Video.
    ReportInfo_Comment comment = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_commentObj(folder.name)), ReportInfo_Comment.class);
    assertEquals("Gusty at the north door", comment.textComment);
    assertEquals(1, comment.filePaths_photo.size());
    assertTrue(new File(comment.filePaths_photo.get(0)).length() > 0);
    assertEquals(voice, comment.filePath_Video);

    // the record's report carries the remark and the photo
    Intent open = new Intent(app, RecordBrowserActy.class);
    open.putExtra("FolderObj", new Gson().toJson(folder));
    open.putExtra("DeviceType", folder.deviceType);
    View browser = Robolectric.buildActivity(RecordBrowserActy.class, open).setup().get().getWindow().getDecorView();
    // The remark view appears only once the report is built, so the test waits up to 5000 ms for
    // it.
    assertTrue(MeterHarness.runUntil(() -> browser.findViewById(R.id.txt_remark) != null, 5000));
    assertEquals("Gusty at the north door", ((TextView) browser.findViewById(R.id.txt_remark)).getText().toString());
    // The report's photos are found by going up three parents from the remark, then into
    // lay_commentPhoto; the container in its first child must hold one photo.
    ViewGroup reportPhotos = (ViewGroup) ((View) browser.findViewById(R.id.txt_remark).getParent().getParent().getParent())
        .findViewById(R.id.lay_commentPhoto);
    assertEquals(1, ((ViewGroup) reportPhotos.getChildAt(0).findViewById(R.id.lay_photo_container)).getChildCount());
  }

  @Test
  public void voiceNoteShorterThanASecondIsPlayed() throws Exception {
    File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.m4a");
    // The empty file only has to exist, because the shadow player takes its length from the media
    // info registered for that path.
    new FileOutputStream(voice).close();
    // MediaInfo(600, 0) gives the file a 600 ms duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(600, 0));
    AudioPlayView audio = new AudioPlayView(RuntimeEnvironment.getApplication());
    audio.setAudioPath(voice.getPath());
    audio.getRoot().findViewById(com.mitezo.common.R.id.img_play_start).performClick();
    MeterHarness.runFor(300); // still playing, not stopped at once
    // After 300 ms of a 600 ms clip, the stop button must still be visible.
    assertEquals(View.VISIBLE, audio.getRoot().findViewById(com.mitezo.common.R.id.img_play_stop).getVisibility());
  }
}
