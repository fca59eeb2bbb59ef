package com.mitezo.lib.base.utils

import android.content.Context

/**
 * The context lib.base reads its resources and assets from; BaseAppModule.init sets it.
 */
object Res {
    lateinit var context: Context
}
