package com.mitezo.tu381pv.bean;

/**报告相关参数信息
 */
public class ReportParam {
    /**
     * No field has a default value, so each stays null until set.
     */
    public String user;//用户
    public String remark;//备注
    public String company;//所属公司名称
    public String contact;//联系方式
    public String repName;//报告名称
}
