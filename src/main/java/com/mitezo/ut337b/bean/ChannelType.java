/*
 * Maps particle channel codes 1 through 6 to size labels such as 0.3μm; the codes and labels are
 * mutable static fields.
 */
package com.mitezo.ut337b.bean;

public class ChannelType {
    public static String getName(int channelType) {
        // Any code outside 1 to 6, including 0, falls through to an empty string.
        if (channelType == T_03μm) {
            return Name_03μm;
        } else if (channelType == T_05μm) {
            return Name_05μm;
        } else if (channelType == T_10μm) {
            return Name_10μm;
        } else if (channelType == T_30μm) {
            return Name_30μm;
        } else if (channelType == T_50μm) {
            return Name_50μm;
        } else if (channelType == T_100μm) {
            return Name_100μm;
        }
        return "";
    }
    public static String Tag_μm = "μm";

    /**
     * Each label is joined with the unit tag once, when the class initialises, so reassigning
     * Tag_μm later leaves the labels unchanged.
     */
    public static String Name_03μm = "0.3" + Tag_μm;
    public static String Name_05μm = "0.5" + Tag_μm;
    public static String Name_10μm = "1.0" + Tag_μm;
    public static String Name_30μm = "3.0" + Tag_μm;
    public static String Name_50μm = "5.0" + Tag_μm;
    public static String Name_100μm = "10.0" + Tag_μm;

    public static int T_03μm = 1;
    public static int T_05μm = 2;
    public static int T_10μm = 3;
    public static int T_30μm = 4;
    public static int T_50μm = 5;
    public static int T_100μm = 6;
}
