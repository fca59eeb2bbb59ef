/*
 * Holds file kind codes; T_img is T_Other plus 3, giving 3.
 */
package com.mitezo.ut337b.bean;

public class FileType {
    public static int T_Other = 0;
    public static int T_img = T_Other + 3;
}
