/*
 * Serializable holder for customer contact details and a note, with every field null until
 * assigned.
 */
package com.mitezo.ienv.bean.SysParam;

import java.io.Serializable;

public class CustomerInfo implements Serializable {
    /*客户名称*/
    public String name = null;
    /*客户地址*/
    public String addr = null;
    /*客户电话*/
    public String phoneNum = null;
    /*客户邮箱*/
    public String email = null;
    /*备注*/
    public String desc = null;

}
