/*
 * Holds a module id and a language type; ModuleConfig.initModuleConfig stores only the language
 * type.
 */
package com.mitezo.ienv.mini.bean.SysParam;

public class ModuleParam {

    public String moduleId;//模块id
    public int langType;

}
