/*
 * Holds the app settings as one Serializable object; each section is a SysParam or Lang bean
 * created up front, so every field starts non-null.
 */
package com.mitezo.ienv.bean;

import com.mitezo.common.bean.SelectorBean;
import com.mitezo.ienv.bean.Lang.LangBean;
import com.mitezo.ienv.bean.SysParam.CompanyInfo;
import com.mitezo.ienv.bean.SysParam.CustomerInfo;
import com.mitezo.ienv.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.bean.SysParam.RecordParam;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    public LangBean mLangBean = new LangBean();
    public CustomerInfo  mCustomerInfo = new CustomerInfo();
    public CompanyInfo  mCompanyInfo = new CompanyInfo();
    public RecordParam  mRecordParam = new RecordParam();
    public MeasureParam_Winder  mMeasureParam_Winder = new MeasureParam_Winder();
    public MeasureParam_Sound  mMeasureParam_Sound = new MeasureParam_Sound();
    public MeasureParam_Light  mMeasureParam_Light = new MeasureParam_Light();
    public MeasureParam_Humidity  mMeasureParam_Humidity = new MeasureParam_Humidity();


    /**
     * Copies only id and name from the chosen entry into the existing LangBean; a null lang throws
     * NullPointerException.
     */
    public void updateLangBean(SelectorBean lang) {
        mLangBean.id = lang.id;
        mLangBean.name = lang.name;
    }
}
