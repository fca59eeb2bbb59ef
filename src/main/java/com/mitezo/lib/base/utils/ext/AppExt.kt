/*
 * Gathers top-level helpers for Android screens. They cover resource lookups through Res.context,
 * lenient string-to-number parsing with callbacks, a loading dialog toggled by fragment tag, and
 * fragment transaction shortcuts. The temperature and vacuum display strings take a stored Celsius
 * or Pa value and convert it with UnitTempUtils or UnitVacuoUtils. They then format it with
 * FormatUtils and may append the unit label. The @JvmName wrappers near the end repeat other
 * helpers here under other JVM names.
 */
package com.mitezo.lib.base.utils.ext

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mitezo.lib.base.dialog.LoadingDialog
import com.mitezo.lib.base.utils.FormatUtils
import com.mitezo.lib.base.utils.Res
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import java.lang.reflect.ParameterizedType

fun <VM> getVmClazz(obj: Any): VM {
    // Returns the first type argument of the direct superclass through an unchecked cast. The `as
    // ParameterizedType` cast throws if that superclass has no type arguments.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}

val View?.viewWidth: Int
    get() = when {
        this == null -> 0
        this.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && this.parent is View -> (this.parent as View).viewWidth
        this.width != 0 -> this.width
        this.layoutParams.width > 0 -> this.layoutParams.width
        this.measuredWidth != 0 -> this.measuredWidth
        else -> {
            this.measure(0, 0)
            this.measuredWidth
        }
    }

fun ImageView.setRoundImageBitmap(context: Context, radius: Int, bitmap: Bitmap){
    // 指定圆角弧度
    val options = RequestOptions().transform(RoundedCorners(radius))
    Glide.with(context).load(bitmap).apply(options).into(this)
}

fun ImageView.setRoundImageBitmap(context: Context, radius: Int, resId: Int){
    // 指定圆角弧度
    val options = RequestOptions().transform(RoundedCorners(radius))
    Glide.with(context).load(resId).apply(options).into(this)
}

fun getString(resId:Int):String{
    // Res.context must be set before any resource lookup.
    return Res.context.getString(resId)
}

fun getColor(resId:Int):Int{
    return Res.context.getColor(resId)
}

/** The same as getColor(this), on a colour resource id. */
@JvmName("colorOf")
fun Int.getColor(): Int = getColor(this)

fun isValidMobileNumber(phoneNumber: String?): Boolean {
    if (phoneNumber.isNullOrEmpty()) {
        return false
    }else{
        // Accepts 11 digits that start with 1 and a second digit from 3 to 9; for example,
        // "13812345678" matches.
        val regex = "^(13|14|15|16|17|18|19)\\d{9}\$".toRegex()
        return phoneNumber.matches(regex)
    }
}

//字符串转int扩展函数（防止转换异常）
fun String?.safeToInt(): Int{
    // Null and unparsable input both give -1, which is the same as a real "-1".
    var result = -1
    try {
        if (this != null ){
            result = this.toInt()
        }
    } catch (e: java.lang.Exception) {
    }
    return result
}

//字符串转float扩展函数（防止转换异常）
fun String?.safeToFloat(): Float?{
    var result:Float? = null
    try {
        if (this != null ){
            result = this.toFloat()
        }
    } catch (e: java.lang.Exception) {
    }
    return result
}

fun String?.checkOnOffValue(call:(Int)->Unit){
    var value= -1
    try {
        if (this != null ){
            // The callback runs only for a parsed value of 0 or more. Null, non-numeric and
            // negative input are skipped. checkValue behaves the same way.
            value = this.toInt()
        }
    } catch (e: java.lang.Exception) {
        value = -1
    }
    if(value >= 0){
        call(value)
    }
}

fun String?.checkValue(call:(Int)->Unit){
    var value= -1
    try {
        if (this != null ){
            value = this.toInt()
        }
    } catch (e: java.lang.Exception) {
        value = -1
    }
    if(value >= 0){
        call(value)
    }
}

fun String?.checkDoubleValue(call:(Double)->Unit){
    var value= -1.0
    try {
        if (this != null ){
            // For example, "2.5" calls back with 2.5, while "-1" or "abc" makes no call.
            value = this.toDouble()
        }
    } catch (e: java.lang.Exception) {
        value = -1.0
    }
    if(value >= 0){
        call(value)
    }
}

fun FragmentActivity.showLoading(isShow:Boolean){
    val tag = "LoadingDialog"
    // The tag lookup keeps at most one dialog. If one is already shown, true does nothing and
    // false dismisses it. A new dialog is created only when none exists and isShow is true.
    var dialog = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    if (dialog!=null){
        if (!isShow){
            dialog.dismiss()
        }
        return
    }

    if (isShow){
        dialog= LoadingDialog()
        dialog.show(supportFragmentManager,tag)
    }
}

fun Fragment.showLoading(isShow:Boolean){
    val tag = "LoadingDialog"
    // Same as the activity version, but uses the fragment's child manager, so the dialog is
    // separate from one the activity shows.
    var dialog = childFragmentManager.findFragmentByTag(tag) as? DialogFragment

    if (dialog!=null){
        if (!isShow){
            dialog.dismiss()
        }
        return
    }

    if (isShow){
        dialog= LoadingDialog()
        dialog.show(childFragmentManager,tag)
    }
}

fun getIndexStr(index: Int):String{
    // Maps indexes 0 to 5 to circled numerals. Any other index gives "".
    return when (index) {
        0 -> {
            "①"
        }
        1 -> {
            "②"
        }
        2 -> {
            "③"
        }
        3 -> {
            "④"
        }
        4 -> {
            "⑤"
        }
        5 -> {
            "⑥"
        }
        else -> {
            ""
        }
    }
}

/**
 * 获取温度字符串
 * @param temp 摄氏度温度
 * @param unit 转换温度单位
 * @param hasUnit 是否显示单位
 * @param default 温度为空时返回的字符串
 */
fun getTempStr(temp: Float?, unit: Int, hasUnit:Boolean, default: String = "---"): String{

    // temp is Celsius. For example, 25f with UNIT_F converts to 77, which is formatted with 1
    // decimal place, and "℉" is appended when hasUnit is true.
    return if (temp ==null) default
    else FormatUtils.format(UnitTempUtils.smartTransfer(temp, UnitTempUtils.UNIT_C, unit),1)+(if(hasUnit) UnitTempUtils.getUnitStr(unit)else "")
}

/**
 * 获取真空度字符串
 * @param target 帕斯卡为单位的真空度
 * @param unit 转换真空度单位
 * @param hasUnit 是否显示单位
 * @param default 真空度为空时返回的字符串
 */
fun getVacuoStr(target: Float?, unit: Int, hasUnit:Boolean, default: String = "---"): String{

    // target is in Pa. The number of decimals comes from getDecimalPlaces for the target unit.
    return if (target ==null) default
    else FormatUtils.format(UnitVacuoUtils.smartTransfer(target, UnitVacuoUtils.UNIT_PA, unit),UnitVacuoUtils.getDecimalPlaces(unit))+(if(hasUnit) UnitVacuoUtils.getUnitStr(unit)else "")
}

fun getIntervalStr(recordInterval:Int):String{
    // Minutes are not capped at 60, and the extra % 3600 leaves the seconds unchanged. For
    // example, 125 gives "2min 5s", 120 gives "2min " with its space, and 0 gives "".
    val minute = recordInterval / 60
    val second = recordInterval % 3600 % 60

    val strMinute=minute.toString()
    val strSecond=second.toString()

    return StringBuffer().apply {
        if (minute > 0) {
            append(strMinute).append("min ")
        }
        if (second > 0) {
            append(strSecond).append("s")
        }
    }.toString()
}

/** showLoading with the activity as an argument. */
@JvmName("showLoadingOf")
fun showLoading(activity: FragmentActivity, isShow: Boolean) = activity.showLoading(isShow)

/** The same as getTempStr(this, unit, hasUnit, default). */
@JvmName("tempStr")
fun Float?.getTempStr(unit: Int, hasUnit: Boolean, default: String = "---"): String =
    getTempStr(this, unit, hasUnit, default)

/** The same as getVacuoStr(this, unit, hasUnit, default). */
@JvmName("vacuoStr")
fun Float?.getVacuoStr(unit: Int, hasUnit: Boolean, default: String = "---"): String =
    getVacuoStr(this, unit, hasUnit, default)

/** The same as getIntervalStr(this). */
@JvmName("intervalStr")
fun Int.getIntervalStr(): String = getIntervalStr(this)

/** The same as value.safeToFloat(). */
@JvmName("safeToFloatOf")
fun safeToFloat(value: String?): Float? = value.safeToFloat()

/**
 * Shows fragment in the container id of the activity, in place of what it showed.
 */
fun FragmentActivity.loadRootFragment(id: Int, fragment: Fragment) {
    // commit() schedules the replace asynchronously. As in any FragmentTransaction, committing
    // after the activity saved its state throws.
    supportFragmentManager.beginTransaction().replace(id, fragment).commit()
}

/**
 * Shows fragment in the container id of hostFragment, in place of what it showed.
 */
fun loadRootFragment(hostFragment: Fragment, id: Int, fragment: Fragment) {
    hostFragment.childFragmentManager.beginTransaction().replace(id, fragment).commit()
}

/** Adds fragment to the container id of the activity; showFragment/hideFragment switch it. */
fun addFragment(activity: FragmentActivity, id: Int, fragment: Fragment) {
    // Adds the fragment without removing anything already there, so several fragments can share
    // the container.
    activity.supportFragmentManager.beginTransaction().add(id, fragment).commit()
}

fun showFragment(activity: FragmentActivity, fragment: Fragment) {
    // Only toggles the visibility of a fragment that was added earlier.
    activity.supportFragmentManager.beginTransaction().show(fragment).commit()
}

fun hideFragment(activity: FragmentActivity, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
}

/** Adds fragment to the container id of this fragment's view; showFragment/hideFragment switch it. */
fun Fragment.addFragment(id: Int, fragment: Fragment) {
    // Uses the child fragment manager, so id must be a container inside this fragment's view.
    childFragmentManager.beginTransaction().add(id, fragment).commit()
}

fun Fragment.showFragment(fragment: Fragment) {
    // Only toggles the visibility of a child fragment that was added earlier.
    childFragmentManager.beginTransaction().show(fragment).commit()
}

fun Fragment.hideFragment(fragment: Fragment) {
    childFragmentManager.beginTransaction().hide(fragment).commit()
}
