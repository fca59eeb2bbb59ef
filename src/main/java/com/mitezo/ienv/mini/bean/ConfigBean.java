/*
 * A Serializable type with no fields or methods, so instances carry no data.
 */
package com.mitezo.ienv.mini.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {

}
