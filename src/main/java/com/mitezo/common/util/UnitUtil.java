package com.mitezo.common.util;

/**
 * 单位统一 工具类
 */
public class UnitUtil
{
}
