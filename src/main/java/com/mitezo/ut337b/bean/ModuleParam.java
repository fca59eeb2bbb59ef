/*
 * Carries a module identifier and a language code.
 */
package com.mitezo.ut337b.bean;

public class ModuleParam {

    public String moduleId;
    public int langType;

}
