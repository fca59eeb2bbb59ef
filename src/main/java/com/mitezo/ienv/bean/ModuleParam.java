/*
 * Holds one public integer, langType, with no behaviour attached.
 */
package com.mitezo.ienv.bean;

public class ModuleParam {
    public int langType;

}
