package com.mitezo.ut337b.presetting.view;

/**
 * 计数模式
 */
public class PreSetCount {

}
