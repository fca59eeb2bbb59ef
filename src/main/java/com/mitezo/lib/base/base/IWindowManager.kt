/*
 * Contract for showing and hiding a given view as a window.
 */
package com.mitezo.lib.base.base

import android.view.View

interface IWindowManager {
    fun show(view: View)

    fun hide(view: View)
}
