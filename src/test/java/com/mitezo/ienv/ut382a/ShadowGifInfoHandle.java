package com.mitezo.ienv.ut382a;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test side (registered in robolectric.properties): android-gif-drawable decodes through its
 * native library, which is built for Android only and cannot load in this host. This shadow of its
 * native handle decodes the GIF's first frame with the platform's BitmapFactory and hands that
 * frame to the GifDrawable on every render, once a second; the rest of the library runs as it is.
 * Only the way in the module uses (GifDrawable from an asset, through a file descriptor) is here.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
  private static final Map<Long, Bitmap> frames = new ConcurrentHashMap<>();
  private static final AtomicLong next = new AtomicLong(1);

  @RealObject private Object realHandle;

  @Implementation
  protected static void __staticInitializer__() {
    // the real one loads the native library
  }

  /**
   * As the real one, less closing the asset's descriptor: in this host that needs reflective
   * access to java.io that the JVM does not grant.
   */
  @Implementation
  protected void __constructor__(AssetFileDescriptor afd) {
    ReflectionHelpers.setField(realHandle, "gifInfoPtr", openFileDescriptor(afd.getFileDescriptor(), afd.getStartOffset(), false));
  }

  @Implementation
  protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) {
    try {
      FileChannel in = new FileInputStream(fd).getChannel();
      in.position(offset);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ByteBuffer buf = ByteBuffer.allocate(8192);
      while (in.read(buf) > 0) {
        out.write(buf.array(), 0, buf.position());
        buf.clear();
      }
      byte[] gif = out.toByteArray();
      Bitmap frame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
      if (frame == null) {
        throw new IllegalStateException("not a GIF the platform decodes");
      }
      long ptr = next.getAndIncrement();
      frames.put(ptr, frame);
      return ptr;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  protected static int getWidth(long ptr) {
    return frames.get(ptr).getWidth();
  }

  @Implementation
  protected static int getHeight(long ptr) {
    return frames.get(ptr).getHeight();
  }

  @Implementation
  protected static int getNumberOfFrames(long ptr) {
    return 1;
  }

  /** Draws the frame into the drawable's buffer; the next render comes in a second. */
  @Implementation
  protected static long renderFrame(long ptr, Bitmap buffer) {
    Bitmap frame = frames.get(ptr);
    if (frame != null) {
      new Canvas(buffer).drawBitmap(frame, 0, 0, null);
    }
    return 1000;
  }

  @Implementation
  protected static void free(long ptr) {
    frames.remove(ptr);
  }
}
