package com.mitezo.ut320i.model

/**
 * Only channel 1 temperature is required; channels 2 to 6 default to null, but every alarm status
 * must be given.
 */
data class DataPageBean(
    val number: Int, // 第几页数据
    val time: String, // 记录时间
    val temp1: String, // 通道1温度
    val temp2: String? = null, // 通道2温度
    val temp3: String? = null, // 通道3温度
    val temp4: String? = null, // 通道4温度
    val temp5: String? = null, // 通道5温度
    val temp6: String? = null, // 通道6温度
    val temp1AlarmStatus: Int,  //通道1报警状态
    val temp2AlarmStatus: Int,  //通道2报警状态
    val temp3AlarmStatus: Int,  //通道3报警状态
    val temp4AlarmStatus: Int,  //通道4报警状态
    val temp5AlarmStatus: Int,  //通道5报警状态
    val temp6AlarmStatus: Int  //通道6报警状态
)
