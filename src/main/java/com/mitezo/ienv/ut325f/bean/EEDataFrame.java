/*
 * Wraps one raw byte array, which is null until assigned.
 */
package com.mitezo.ienv.ut325f.bean;

//历史数据帧
public class EEDataFrame
{
    public byte[] data;
}
