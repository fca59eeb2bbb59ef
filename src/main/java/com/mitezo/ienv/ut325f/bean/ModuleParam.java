/*
 * Input to ModuleConfig.initModuleConfig, which stores only langType.
 */
package com.mitezo.ienv.ut325f.bean;

/**
 * 模块初始化参数
 */
public class ModuleParam
{
    public String moduleId;
    public int langType;
}
