/*
 * Shows two language buttons and stores the chosen code in ConfigUT336V.languageCode, keeping
 * exactly one button selected. The code is written as soon as a button is tapped; the action bar's
 * right button does nothing and the left one just closes the screen.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.databinding.Ut336vActivityLanguageBinding
import com.mitezo.ut336v.utils.ConfigUT336V

class LanguageActivity : BaseActivity<Ut336vActivityLanguageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }

    override fun getViewBinding(): Ut336vActivityLanguageBinding {
        return Ut336vActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only "cn" marks the Chinese button; any other stored code, including one never set,
        // shows English as selected.
        if (ConfigUT336V.languageCode == "cn") {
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
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {

            }
        })

        // Each click saves the code first and then flips both buttons' selected states so the
        // highlight matches the saved value.
        binding.btnCn.setOnClickListener {
            ConfigUT336V.languageCode = "cn"
            binding.btnCn.isSelected = true
            binding.btnEn.isSelected = false
        }

        binding.btnEn.setOnClickListener {
            ConfigUT336V.languageCode = "en"
            binding.btnCn.isSelected = false
            binding.btnEn.isSelected = true
        }
    }


}
