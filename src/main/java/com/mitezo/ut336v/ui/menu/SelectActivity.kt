/*
 * Lets the user pick one unit, either temperature or vacuum depending on the type passed in the
 * launching intent, and save it as the app setting. initView reads the type, and initData relies
 * on it to load the matching list and start the adapter's selection from the value saved in
 * ConfigUT336V. Tapping a row only moves the pending selection inside the adapter. The right
 * action-bar button writes that selection back to ConfigUT336V and calls updateSetting on the
 * shared view model before closing; the left button closes without saving.
 */
package com.mitezo.ut336v.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitezo.lib.base.base.BaseActivity
import com.mitezo.lib.base.model.SelectBean
import com.mitezo.lib.base.widget.ActionBarView
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.databinding.Ut336vActivitySelectBinding
import com.mitezo.ut336v.ui.adapter.SelectAdapter
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.vm.GlobalViewModel

class SelectActivity : BaseActivity<Ut336vActivitySelectBinding>() {

    private val globalViewModel: GlobalViewModel = AppUT330V.globalViewModel
    /**
     * Defaults to 0, which is TYPE_TEMP_UNIT; any value other than TYPE_VACUO_UNIT shows the
     * temperature list.
     */
    private var type = 0
    private val adapter by lazy { SelectAdapter() }

    private val tempList = listOf(
        SelectBean(0, "℃"),
        SelectBean(1, "℉")
    )

    /**
     * The ids, not list positions, are what get stored in ConfigUT336V.vacuoUnit, so the selection
     * is tracked by id.
     */
    private val vacuoList = listOf(
        SelectBean(0, "mbar"),
        SelectBean(1, "Pa"),
        SelectBean(3, "KPa"),
        SelectBean(4, "mTorr"),
        SelectBean(5, "Torr"),
        SelectBean(6, "micron"),
        SelectBean(7, "mmHg"),
        SelectBean(8, "inHg"),
        SelectBean(9, "inH20"),
        SelectBean(10, "psia")
    )

    override fun getViewBinding(): Ut336vActivitySelectBinding =
        Ut336vActivitySelectBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra(KEY_TYPE, TYPE_TEMP_UNIT)
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter
    }

    override fun initData() {
        if (type == TYPE_VACUO_UNIT) {
            // selectId holds the current choice as a unit id and starts from the saved setting;
            // nothing is written back until the user confirms.
            adapter.selectId = ConfigUT336V.vacuoUnit
            adapter.setList(vacuoList)
        } else {
            adapter.selectId = ConfigUT336V.tempUnit
            adapter.setList(tempList)
        }
    }

    override fun initObserver() {
    }

    override fun initListener() {
        binding.viewActionBar.setOnActionBarClickListener(object : ActionBarView.OnActionBarClickListener {
            override fun onClickLeft() {
                finish()
            }

            override fun onClickRight() {
                // Saves to the same setting that initData read from, so the choice lands in the
                // right one.
                if (type == TYPE_VACUO_UNIT) {
                    ConfigUT336V.vacuoUnit = adapter.selectId
                } else {
                    ConfigUT336V.tempUnit = adapter.selectId
                }
                // updateSetting runs after the new value is stored, so it sees the updated
                // setting.
                globalViewModel.updateSetting()
                finish()
            }
        })
        // Selecting a row changes only the adapter's pending id; notifyDataSetChanged redraws
        // every row so the previously marked row is cleared as well.
        adapter.setOnItemClickListener { _, _, position ->
            val itemData = adapter.getItem(position)
            adapter.selectId = itemData.id
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        const val TYPE_TEMP_UNIT = 0
        const val TYPE_VACUO_UNIT = 1

        /**
         * Callers pass TYPE_TEMP_UNIT or TYPE_VACUO_UNIT; the value is carried under KEY_TYPE and
         * read back in initView.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SelectActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }
}
