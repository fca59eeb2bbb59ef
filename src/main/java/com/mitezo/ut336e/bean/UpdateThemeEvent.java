/*
 * An empty marker type; its class alone stands for a theme update.
 */
package com.mitezo.ut336e.bean;

public class UpdateThemeEvent {
}
