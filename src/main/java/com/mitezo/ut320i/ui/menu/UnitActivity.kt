/*
 * Lets the user pick one of two unit settings on the btnC and btnF buttons, starting from
 * ConfigUT320I.unit. Taps change only a local copy and the button highlight. The shown code writes
 * that copy back to ConfigUT320I only when the left action-bar button is pressed.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.ut320i.databinding.Ut320iActivityUnitBinding
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView

class UnitActivity : BaseVMActivity<MainViewModel, Ut320iActivityUnitBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UnitActivity::class.java))
        }
    }

    /**
     * Working copy of the unit: 0 selects btnC, 1 selects btnF.
     */
    private var unit = 0

    override fun getViewBinding(): Ut320iActivityUnitBinding {
        return Ut320iActivityUnitBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        unit = ConfigUT320I.unit
        // Only 0 selects btnC; any other stored value, such as 2, highlights btnF while unit keeps
        // that value.
        if (unit == 0) {
            binding.btnC.isSelected = true
            binding.btnF.isSelected = false
        } else {
            binding.btnC.isSelected = false
            binding.btnF.isSelected = true
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object:
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                // Commits the choice here, so taps on btnC and btnF take effect only when the left
                // action-bar button is used.
                ConfigUT320I.unit = unit
                finish()
            }

            override fun onClickRight() {
            }
        })

        binding.btnC.setOnClickListener {
            unit = 0
            binding.btnC.isSelected = true
            binding.btnF.isSelected = false
        }
        binding.btnF.setOnClickListener {
            unit = 1
            binding.btnC.isSelected = false
            binding.btnF.isSelected = true
        }
    }

    override fun initObserver() {

    }
}
