/*
 * Serializable holder for company and instrument contact details plus a note; every field starts
 * as null, so readers must handle unset values.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class CompanyInfo implements Serializable{
    /*公司名称*/
    public String name = null;
    /*公司地址*/
    public String addr = null;
    /*公司网址*/
    public String addr_net = null;
    /*公司电话*/
    public String phoneNum = null;
    /*公司邮箱*/
    public String email = null;
    /*仪器名称*/
    public String name_it = null;
    /*仪器电话*/
    public String phoneNum_it = null;
    /*备注*/
    public String desc = null;

}
