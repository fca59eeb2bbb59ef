/*
 * Result codes: 0x00 means OK, 0x01 means an error.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class ErrorType {
    public static int OK=0x00;
    public static int Error=0x01;
}
