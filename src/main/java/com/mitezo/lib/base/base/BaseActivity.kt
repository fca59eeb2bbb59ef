/*
 * Base activity that inflates a subclass ViewBinding, sets its root as content, then runs
 * initView, initData, initListener and initObserver in that order inside onCreate.
 * attachBaseContext wraps the incoming context in ModuleAwareContext, and getResources reads from
 * that wrapper, so resource lookups go through it. Lifecycle steps are logged under TAG, the root
 * view is padded above the navigation bar, and window transition animations are switched off.
 */
package com.mitezo.lib.base.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.ModuleAwareContext

/**
 * BaseActivity
 * Activity的基类 绑定ViewBinding
 */
abstract class BaseActivity<BD : ViewBinding> : AppCompatActivity() {

    /**
     * Defaults to the runtime subclass's simple name, so logs name the concrete activity.
     */
    var TAG = javaClass.simpleName

    lateinit var binding: BD
    private lateinit var moduleContext: ModuleAwareContext


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate()")
        // The binding is created before setContentView and before the init hooks, all of which
        // read it.
        binding = getViewBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
        initData()
        initListener()
        initObserver()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            LogUtils.d(
                TAG, "setOnApplyWindowInsetsListener statusBars : $systemBars"
                        + ", navigationBars: " + navigationBar
            )

            // Only the navigation-bar bottom inset becomes padding; left, top and right are set to
            // 0, replacing any layout padding. A 48px navigation bar gives the root 48px bottom
            // padding, while the status-bar inset is only logged.
            v.setPadding(0, 0, 0, navigationBar.bottom)

            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
    }


    //复用的方式启动时回调
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.d(TAG, "onNewIntent() $intent")

    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume()")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop()")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
    }


    /**
     * Whatever animations callers request are dropped, and 0, 0 means no transition.
     */
    open override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(0, 0) //关闭界面的切换动画
    }

    abstract fun getViewBinding(): BD
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun initListener()
    abstract fun initObserver()


    override fun attachBaseContext(newBase: Context) {
        moduleContext = ModuleAwareContext(newBase)
        super.attachBaseContext(moduleContext)
    }

    /**
     * Relies on attachBaseContext having run; before that the lateinit moduleContext is unset, and
     * reading it throws.
     */
    override fun getResources(): Resources {
        return moduleContext.resources
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }


}
