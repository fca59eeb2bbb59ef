/*
 * Holds user and report identity strings, all null until assigned.
 */
package com.mitezo.ut337b.bean;

public class UserInfo {
    public String remark;
    public String user;
    public String company;
    public String contact;
    public String repName;
}
