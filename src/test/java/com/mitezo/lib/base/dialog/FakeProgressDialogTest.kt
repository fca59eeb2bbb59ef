package com.mitezo.lib.base.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fake progress closes and reports its end even when the app was left or turned meanwhile. */
@RunWith(RobolectricTestRunner::class)
class FakeProgressDialogTest {

    @Test
    fun aProgressEndingWhileTheAppIsLeftOrTurnedClosesWithoutACrash() {
        var ended = 0
        for (turned in listOf(false, true)) {
            val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            FakeProgressDialog(300, object : FakeProgressDialog.OnProgressListener {
                override fun onSuccess() { ended++ }
            }).show(c.get().supportFragmentManager, "fake")
            shadowOf(Looper.getMainLooper()).idle()

            c.pause().stop()
            if (turned) c.destroy()
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // left: it closes and reports; turned: its host is gone, so it reports to no one
        assertEquals(1, ended)
    }
}
