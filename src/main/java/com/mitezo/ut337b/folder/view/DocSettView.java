/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.mitezo.ut337b.folder.view;

public class DocSettView {

}
