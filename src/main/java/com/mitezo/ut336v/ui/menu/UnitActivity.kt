/*
 * Shows the current vacuum and temperature units and opens SelectActivity to change either one.
 * The labels are refreshed in onResume rather than once at creation, so coming back from
 * SelectActivity shows the unit that was just saved. Each refresh shows a loading indicator first
 * and reads ConfigUT336V only when the delayed task runs.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.lib.base.utils.ext.showLoading
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActivityUnitBinding
import com.mitezo.ut336v.utils.ConfigUT336V

class UnitActivity : BaseActivity<Ut336vActivityUnitBinding>() {

    override fun getViewBinding(): Ut336vActivityUnitBinding =
        Ut336vActivityUnitBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        showLoading(this, true)
        // After 800 ms the loading indicator is hidden and both descriptions are filled in, using
        // the setting values current at that moment rather than when onResume ran.
        AppExecutors.main.postDelayed({
            showLoading(this, false)
            binding.viewVacuo.setDesc(UnitVacuoUtils.getUnitStr(ConfigUT336V.vacuoUnit))
            binding.viewTemp.setDesc(UnitTempUtils.getUnitStr(ConfigUT336V.tempUnit))
        }, 800)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            // The right action-bar button does nothing on this screen.
            override fun onClickRight() {
            }
        })

        // Each row opens the selection screen in the matching mode; the result comes back through
        // ConfigUT336V and is picked up by the next onResume.
        binding.viewVacuo.setOnClickListener {
            SelectActivity.start(this, SelectActivity.TYPE_VACUO_UNIT)
        }
        binding.viewTemp.setOnClickListener {
            SelectActivity.start(this, SelectActivity.TYPE_TEMP_UNIT)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UnitActivity::class.java)
            context.startActivity(intent)
        }
    }
}
