package com.mitezo.ut336v

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.BaseAppModule
import com.mitezo.lib.base.model.RecordStatus
import com.mitezo.stubs.ble.MeterHarness
import com.mitezo.stubs.meters.Ut336vMeter
import com.mitezo.ut336v.device.DeviceManager
import com.mitezo.ut336v.ui.main.MainActivity
import com.mitezo.ut336v.utils.ConfigUT336V
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the module's tests share: a fresh module (as the app's Application starts it) and a connected gauge. */
object Ut336vTestSupport {

    /**
     * The module object, its device and its listeners live on between tests in one sandbox: drop
     * the gauge, the view model and the cached configs, and init the module again with this test's
     * Application (as the app's Application does).
     */
    fun fresh() {
        MeterHarness.grantPermissions()
        DeviceManager.disconnect()
        DeviceManager.connectDevice = null
        DeviceManager.release()
        DeviceManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .let { (it.get(DeviceManager) as MutableList<*>).clear() }
        AppUT330V.viewModelStore.clear()
        BaseAppModule::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AppUT330V, null)
        ConfigUT336V::class.java.getDeclaredField("deviceConfigMap").apply { isAccessible = true }
            .let { (it.get(ConfigUT336V) as HashMap<*, *>).clear() }
        AppUT330V.init(RuntimeEnvironment.getApplication())
        controllers.clear()
        forgetFileProviderRoots()
        forgetFirmware()
    }

    /**
     * lib.base's UpdateUtils keeps the first firmware image it loads for the whole process, whichever
     * module's it is: the tests' process runs other modules after this one.
     */
    fun forgetFirmware() {
        val u = com.mitezo.lib.base.utils.UpdateUtils
        u.javaClass.getDeclaredField("fwFileData").apply { isAccessible = true }.set(u, null)
        u.javaClass.getDeclaredField("localVersion").apply { isAccessible = true }.set(u, "")
    }

    /** FileProvider keeps the roots of the first test's files folder in a static cache; each test has its own. */
    fun forgetFileProviderRoots() {
        (org.robolectric.util.ReflectionHelpers.getStaticField<Map<*, *>>(androidx.core.content.FileProvider::class.java, "sCache") as MutableMap<*, *>).clear()
    }

    /** MainActivity as the scan list starts it, connected to the gauge and showing its readings. */
    fun connect(meter: Ut336vMeter): MainActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("KEY_DEVICE", MeterHarness.device(meter))
            .putExtra("KEY_NAME", "UT336V")
            .putExtra("KEY_SN", meter.name().substringAfter("SN:"))
        val c = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controllers[c.get()] = c
        assertTrue("gauge connected", MeterHarness.runUntil({
            DeviceManager.connectDevice?.let { it.vacuoStr != "---" && it.intervalSecond > 0 } == true
        }, 10000))
        MeterHarness.runFor(1200)
        return c.get()
    }

    fun idle() = AppUT330V.globalViewModel.recordStatus.value == RecordStatus.IDLE

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** The activity the app started last, set up over `from`, which goes to the background first. */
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
