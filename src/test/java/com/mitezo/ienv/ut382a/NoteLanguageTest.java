/*
 * Drives the note screen and the language switch in Robolectric, through the base class's open,
 * field, connect and app helpers. The first test fills in text, three picked photos and a
 * held-down recording, then saves. It then puts a voice file on disk and reopens the screen to
 * check that the text, the play bar and playback all come back. The second test checks that the
 * text box keeps 300 characters, and the third sets the language type before each screen opens and
 * reads one string resource back.
 */
package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.setting_note;
import com.mitezo.stubs.ble.MeterHarness;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** Jobs 4 and 8: the note (text, photos, voice), and the texts in the language the app's setting picks. */
public class NoteLanguageTest extends Ut382aTestBase {

  @Test
  public void noteKeepsTextPhotosAndVoice() throws Exception {
    // The note screen's file work needs external storage reported as mounted, so this is set
    // before the screen opens.
    ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    setting_note n = open(setting_note.class, null);
    ((EditText) n.findViewById(R.id.nodeEditText)).setText("north window");
    // A real 40 by 30 PNG in the cache directory gives each picker result a file that decodes.
    File png = new File(app.getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    for (int i = 0; i < 3; i++) { // three photos from the picker
      n.findViewById(R.id.addImageBt).performClick();
      // Each click must start a pick activity for a result, and the same file's URI is returned
      // all three times.
      Intent pick = shadowOf(n).getNextStartedActivityForResult().intent;
      assertEquals(Intent.ACTION_PICK, pick.getAction());
      shadowOf(n).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }
    // Lets pending work run for 200 ms before the photo row is read.
    MeterHarness.runFor(200);
    TableRow photos = (TableRow) ((TableLayout) n.findViewById(R.id.imageTableLauout)).getChildAt(0);
    assertEquals(3, photos.getChildCount()); // no add button beside three photos

    View mic = n.findViewById(R.id.playerBt); // hold to record
    // The press at event time 0 and the release at 800 ms frame a hold longer than the 700 ms the
    // clock runs in between.
    mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    MeterHarness.runFor(700);
    // The recorder is reached by reflection, through the screen's audioRecorder field and then
    // that object's mediaRecorder field.
    Object recorder = field(field(n, "audioRecorder"), "mediaRecorder");
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
    mic.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 10, 10, 0));
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());

    n.noteSaveClick(null);
    assertEquals("north window", setting_note.noteText);
    // noteText is static, so it can still be read after the save.
    assertEquals(3, imageManage.readImages(app).size());

    // the voice note on the phone (a recorder writes none here) plays on the next visit
    String voice = app.getExternalFilesDir("iENV_Voice") + "/recording.3gp";
    try (InputStream in = app.getAssets().open("warm_min.mp3")) {
      Files.copy(in, new File(voice).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    // Both shadows must know the file: the retriever gives its length as 3000 ms and the player
    // gets a 3000 ms clip, which getDuration below reports as 3.
    ShadowMediaMetadataRetriever.addMetadata(voice, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
    // A second screen of the same class must show the saved text and, now that the file exists,
    // the play bar.
    setting_note again = open(setting_note.class, null);
    assertEquals(View.VISIBLE, again.findViewById(R.id.playBarLinearyout).getVisibility());
    assertEquals("north window", ((EditText) again.findViewById(R.id.nodeEditText)).getText().toString());
    again.findViewById(R.id.playStarBt).performClick();
    assertTrue(((AudioPlayer) field(again, "audioPlayer")).isPlaying());
    assertEquals(3, ((AudioPlayer) field(again, "audioPlayer")).getDuration());
  }

  @Test
  public void noteTakesTextOfThreeHundredCharacters() {
    setting_note n = open(setting_note.class, null);
    EditText note = n.findViewById(R.id.nodeEditText);
    // A string of 300 NUL characters with each one replaced by 'a' gives 300 letters, so the
    // length check shows that no limit below 300 cuts the text.
    note.setText(new String(new char[300]).replace('\0', 'a'));
    assertEquals(300, note.getText().length());
  }

  @Test
  public void textsFollowTheLanguageSetting() {
    ConfigReader config = new ConfigReader(app);
    // The config file is made first so that the language setting has a settings file to work with.
    config.createConfigFile();
    MainHelper.setLangType(app, null, 10); // 中文, as the app's language setting hands it on
    Data_window zh = open(Data_window.class, connect());
    assertEquals("保存成功", zh.getString(R.string.save_succeed));

    MainHelper.setLangType(app, null, 0); // follow the system: this phone's is English
    // The main screen is opened with the meter's device in its BluetoothDevice extra.
    Intent i = new Intent(app, MainActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
    MainActivity m = open(MainActivity.class, i);
    assertEquals("Saved", m.getString(R.string.save_succeed));
  }
}
