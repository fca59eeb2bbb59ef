/*
 * Binds one RecordBean per row as a timed reading: vacuum, ambient temperature, water temperature
 * and their difference, each formatted in the units currently set in ConfigUT336V. The pass flags
 * set the text colour of three of these readings: red on failure, gray otherwise.
 */
package com.mitezo.ut336v.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.ut336v.R
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.utils.ConfigUT336V

class RecordAdapter : BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.ut336v_item_record) {
    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        // When isVacuoValid is false, the vacuum, water-temperature and difference cells show
        // "---", while ambient temperature is still printed. Colours are set on every bind, in
        // both directions, so a recycled row never keeps a previous item's red.
        holder.setText(R.id.tv_time, item.timestampStr)
            .setText(R.id.tv_vacuo, if (item.isVacuoValid) getVacuoStr(item.vacuo, ConfigUT336V.vacuoUnit, false) else "---")
            .setText(R.id.tv_tamb, getTempStr(item.tamb, ConfigUT336V.tempUnit, false))
            .setText(R.id.tv_th2o, if (item.isVacuoValid) getTempStr(item.th2o, ConfigUT336V.tempUnit, false) else "---")
            .setText(R.id.tv_diff, if (item.isVacuoValid) getTempStr(item.tDiff, ConfigUT336V.tempUnit, false) else "---")
            .setTextColor(R.id.tv_vacuo, getColor(if (item.vacuoPass) com.mitezo.lib.base.R.color.base_color_text_gray else com.mitezo.lib.base.R.color.base_color_red))
            .setTextColor(R.id.tv_tamb, getColor(if (item.tambPass) com.mitezo.lib.base.R.color.base_color_text_gray else com.mitezo.lib.base.R.color.base_color_red))
            .setTextColor(R.id.tv_th2o, getColor(if (item.th2oPass) com.mitezo.lib.base.R.color.base_color_text_gray else com.mitezo.lib.base.R.color.base_color_red))
    }
}
