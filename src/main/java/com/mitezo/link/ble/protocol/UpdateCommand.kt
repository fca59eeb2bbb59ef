package com.mitezo.link.ble.protocol

import java.lang.reflect.Type

/**
 * 升级命令
 */
class UpdateCommand<RESULT : Any>(private val returnType: Type) : Command<RESULT>(returnType)
