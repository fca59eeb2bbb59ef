/*
 * A record holding a time value, four TData readings created with the object, and four more
 * numeric fields.
 */
package com.mitezo.ienv.ut325f.bean;

public class RecordBean
{
    public long time;
    public TData T1 = new TData();
    public TData T2 = new TData();
    public TData T3 = new TData();
    public TData T4 = new TData();
    public float envTemp;
    public int mode;
    public int modeTimeCount;
    public int num;
}
