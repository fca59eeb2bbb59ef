/*
 * Checks that a BaseVMDialog keeps passing its view model's LiveData values to the observer set up
 * in initObserver after it is dismissed and shown again. The dialog stores the last value seen in
 * shown. The test sets the model's count between show and dismiss calls, then compares.
 */
package com.mitezo.lib.base.base

import android.content.Context
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A dialog with a view model sees that model's data each time it is shown. */
@RunWith(RobolectricTestRunner::class)
class BaseVMDialogTest {

    class CountModel : BaseViewModel() {
        val count = MutableLiveData<Int>()
    }

    class CountDialog(context: Context) : BaseVMDialog<CountModel, ViewBinding>(context) {
        var shown: Int? = null
        override fun getViewBinding() = ViewBinding { View(context) }
        override fun initView(window: Window?) {}
        override fun initData() {}
        override fun initListener() {}
        override fun initObserver() {
            // The dialog itself is the lifecycle owner, and LiveData delivers only to owners that
            // are active, so each show must leave the dialog active.
            viewModel.count.observe(this) { shown = it }
        }
    }

    @Test
    fun aDialogShownAgainAfterADismissStillSeesItsData() {
        val dialog = CountDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        dialog.show()
        dialog.viewModel.count.value = 1
        assertEquals(1, dialog.shown)
        dialog.dismiss()

        // If the second show left the observer inactive or removed, shown would stay at 1 and the
        // last assertion would fail.
        dialog.show()
        dialog.viewModel.count.value = 2
        assertEquals(2, dialog.shown)
    }
}
