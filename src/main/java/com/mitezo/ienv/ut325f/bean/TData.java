package com.mitezo.ienv.ut325f.bean;

public class TData
{
    /**
     * 0 on a fresh instance, which equals EffectType.Type_OK.
     */
    public int effectType;
    public float value;
    public int tcType;//0:k ;1:j ;2:t; 3:e;4:r;5:s;6:n;7:b;
}
