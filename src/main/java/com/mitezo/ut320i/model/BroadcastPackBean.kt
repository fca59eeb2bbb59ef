package com.mitezo.ut320i.model

/**
 * Only name may be null; every other field is always present.
 */
data class BroadcastPackBean(
    val name: String?,
    val maxBattery:Int, //最高电池点 0~2
    val currentBattery: Int, //当前电池点 0~2
    val passage: Int, //0:单点 1:双点
    val temp: Float,
    val flag: Int,
    val unit: Int //0:摄氏度 1:华氏度
)
