/*
 * Text fields for a report header: company, user, contact, remark and report name, all null until
 * set.
 */
package com.mitezo.ut336p.bean;

public class ReportParam {
    public String company;
    public String user;
    public String contact;
    public String remark;
    public String repName;
}
