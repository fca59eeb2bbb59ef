/*
 * Shows a two-button language chooser backed by ConfigUT320I.languageCode. initView marks the
 * button that matches the stored code. Each button click writes its code at once and swaps the
 * selection, so there is no separate save step.
 */
package com.mitezo.ut320i.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseVMActivity
import com.mitezo.ut320i.databinding.Ut320iActivityLanguageBinding
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.vm.MainViewModel
import com.mitezo.ut320i.widget.ActionBarView

class LanguageActivity : BaseVMActivity<MainViewModel, Ut320iActivityLanguageBinding>() {
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, LanguageActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getViewBinding() = Ut320iActivityLanguageBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Only "cn" selects the Chinese button; any other stored value shows English as selected.
        if (ConfigUT320I.languageCode == "cn") {
            binding.btnCn.isSelected = true
            binding.btnEn.isSelected = false
        } else {
            binding.btnCn.isSelected = false
            binding.btnEn.isSelected = true
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object :
            ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            // The right action has no effect here, because the choice was already stored when a
            // button was clicked.
            override fun onClickRight() {
            }
        })
        binding.btnCn.setOnClickListener {
            ConfigUT320I.languageCode = "cn"
            binding.btnCn.isSelected = true
            binding.btnEn.isSelected = false
        }

        binding.btnEn.setOnClickListener {
            ConfigUT320I.languageCode = "en"
            binding.btnCn.isSelected = false
            binding.btnEn.isSelected = true
        }
    }
}
