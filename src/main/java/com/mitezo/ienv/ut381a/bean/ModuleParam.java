/*
 * Plain holder for a moduleId string and an integer langType.
 */
package com.mitezo.ienv.ut381a.bean;

public class ModuleParam {
	public String moduleId;
	public int langType;
}
