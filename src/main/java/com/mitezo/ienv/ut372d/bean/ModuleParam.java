/*
 * Holds a module's ID string and a language type number.
 */
package com.mitezo.ienv.ut372d.bean;

public class ModuleParam {
	//模块的ID
	public String moduleId;
	public int langType;
}
