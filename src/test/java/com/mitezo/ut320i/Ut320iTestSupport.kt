package com.mitezo.ut320i

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.BaseAppModule
import com.mitezo.stubs.ble.Meter
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut320iMeter
import com.mitezo.ut320i.device.DeviceManager
import com.mitezo.ut320i.model.RecordStatus
import com.mitezo.ut320i.ui.main.MainActivity
import com.mitezo.ut320i.utils.ConfigUT320I
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the module's tests share: a fresh module (as the app's Application starts it) and a connected clamp. */
object Ut320iTestSupport {

    /**
     * The module's entry object and its device list live on between tests in one sandbox: drop the
     * clamps, clear the view models and the cached configs, and init the module again with this
     * test's Application (as MyApp does).
     */
    fun fresh() {
        MeterHarness.grantPermissions()
        DeviceManager.disconnectAll()
        (DeviceManager.getDeviceList() as MutableList).clear()
        AppUT320I.viewModelStore.clear()
        BaseAppModule::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AppUT320I, null)
        ConfigUT320I::class.java.getDeclaredField("deviceConfigMap").apply { isAccessible = true }
            .let { (it.get(ConfigUT320I) as HashMap<*, *>).clear() }
        AppUT320I.init(RuntimeEnvironment.getApplication())
    }

    /** MainActivity as the scan list starts it, connected to the meter and showing its first readings. */
    fun connect(meter: Meter): MainActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("KEY_DEVICE", MeterHarness.device(meter))
            .putExtra("KEY_NAME", "UT320i")
            .putExtra("KEY_SN", meter.name().substringAfter("SN:"))
        controllers.clear()
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = main!!.get()
        controllers[activity] = main!!
        assertTrue("clamp connected", MeterHarness.runUntil({
            DeviceManager.getDeviceList().any { it.address == meter.address() && it.currentTemp != null }
        }, 8000))
        MeterHarness.runFor(600)
        return activity
    }

    /** The connected MainActivity's controller: a screen opened over it pauses and stops it first. */
    var main: ActivityController<MainActivity>? = null

    /** A frame a second, shown by the module's one-second loop: a reading up to three seconds old. */
    fun isRecent(meter: Ut320iMeter, shown: Double): Boolean {
        val now = System.currentTimeMillis()
        return (0..30).any { Math.abs(meter.temperature(now - it * 100L) - shown) < 0.1 }
    }

    /** A screen of the module opened over MainActivity, which goes to the background (as on a phone). */
    fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T {
        main?.pause()?.stop()
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun idle() = AppUT320I.globalViewModel.recordStatus.value == RecordStatus.IDLE

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /**
     * The activity the app started last, built and set up over `from`, which goes to the
     * background first (as on a phone: it stops observing until it comes back, see back()).
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("started $type, not ${intent?.component}", intent?.component?.className == type.name)
        controllers[from]?.pause()?.stop()
        val c = Robolectric.buildActivity(type, intent).setup()
        controllers[c.get()] = c
        return c.get()
    }

    /** An activity the test built itself, so that next() can send it to the background. */
    fun track(c: ActivityController<out Activity>) {
        controllers[c.get()] = c
    }

    /** Back on `to` once the screen over it is gone. */
    fun back(to: Activity) {
        controllers[to]?.restart()?.resume()
        MeterHarness.runFor(500)
    }

    fun fragments(activity: FragmentActivity) = activity.supportFragmentManager.fragments

    /** A tap on the view (then a moment for the app to follow). */
    fun click(view: View?) {
        assertTrue("a view to tap", view != null && view.isShown)
        view!!.performClick()
        MeterHarness.runFor(300)
    }

    /** The view of the list's row at position, laid out. */
    fun item(rv: RecyclerView, position: Int): View {
        assertTrue("row $position", MeterHarness.runUntil({ rv.findViewHolderForAdapterPosition(position) != null }, 3000))
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A view under root shows this text. */
    fun shows(root: View, text: String): Boolean =
        if (root is TextView && root.isShown && root.text.toString() == text) true
        else root is ViewGroup && (0 until root.childCount).any { shows(root.getChildAt(it), text) }

    /** The dialog on top. */
    fun dialog(): Dialog {
        MeterHarness.runFor(300)
        val d = ShadowDialog.getLatestDialog()
        assertTrue("a dialog", d != null && d.isShowing)
        return d
    }
}
