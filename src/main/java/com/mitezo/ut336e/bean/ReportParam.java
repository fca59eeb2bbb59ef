/*
 * Holds the details a user enters when editing a report: its name, remark, company, user and
 * contact.
 */
package com.mitezo.ut336e.bean;

public class ReportParam {
    /**
     * 编辑报告成功后的报告名
     */
    public String repName;
    /**
     * 编辑报告时的备注
     */
    public String remark;
    /**
     * 公司名称
     */
    public String company;
    /**
     * 用户
     */
    public String user;
    /**
     * 联系方式
     */
    public String contact;
}
