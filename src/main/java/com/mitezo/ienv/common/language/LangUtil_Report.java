/*
 * Maps integer keys to English and simplified Chinese labels for a measurement report, grouped
 * into a title, client details, company details with signature and date, and data details such as
 * device, interval, record count, time range and two sets of maximum and minimum values with
 * warning limits. All 32 keys are static ints numbered in declaration order from the inherited
 * WK_base counter when the class initializes, so they are consecutive and distinct from each
 * other. getInstance lazily creates one shared object, and both overridden lookups turn a key into
 * text by comparing it with every field in turn.
 */
package com.mitezo.ienv.common.language;

/**
 * 测量报告语言辅助类
 */
public class LangUtil_Report extends LangUtil_Base{
    

    /** 测量报告 */
    public static int WK_lab_title                       = WK_base++;
    /** 客户信息 */
    public static int WK_labClient_head                  = WK_base++;
    /** 客户名称:*/
    public static int WK_labClient_name                  = WK_base++;
    /** 客户地址: */
    public static int WK_labClient_address               = WK_base++;
    /** 客户电话: */
    public static int WK_labClient_phoneNum              = WK_base++;
    /** 客户邮箱: */
    public static int WK_labClient_address_mail          = WK_base++;
    /** 注释:  */
    public static int WK_labClient_desc                  = WK_base++;
    /** 公司信息 */
    public static int WK_labCompany_head                 = WK_base++;
    /** 公司名称: */
    public static int WK_labCompany_name                 = WK_base++;
    /** 公司地址:  */
    public static int WK_labCompany_address              = WK_base++;
    /** 传真号码  */
    public static int WK_labCompany_phoneNum             = WK_base++;
    /** 公司邮箱 */
    public static int WK_labCompany_address_mail         = WK_base++;
    /** 公司网址 */
    public static int WK_labCompany_address_net          = WK_base++;
    /** 技术人员：*/
    public static int WK_labCompany_itName               = WK_base++;
    /** 技术电话： */
    public static int WK_labCompany_itPhone              = WK_base++;
    /** 签名： */
    public static int WK_labCompany_sign                 = WK_base++;
    /** 日期：  */
    public static int WK_labCompany_day                  = WK_base++;
    /** 数据测量 */
    public static int WK_labData_head                    = WK_base++;
    /** 设备名称： */
    public static int WK_labData_deviceName              = WK_base++;
    /** 报告名称： */
    public static int WK_labData_reportName              = WK_base++;
    /** 记录间隔：*/
    public static int WK_labData_recordInterval          = WK_base++;
    /** 数据量： */
    public static int WK_labData_recordCount             = WK_base++;
    /** 开始时间： */
    public static int WK_labData_beginTime               = WK_base++;
    /** 结束时间： */
    public static int WK_labData_endTime                 = WK_base++;
    /** 最大值： */
    public static int WK_labData_maxValue_1              = WK_base++;
    /** 预警最大值： */
    public static int WK_labData_maxValue_warm_1         = WK_base++;
    /** 最小值： */
    public static int WK_labData_minValue_1              = WK_base++;
    /** 预警最小值：*/
    public static int WK_labData_minValue_warm_1         = WK_base++;
    /** 最大值T： */
    public static int WK_labData_maxValue_2              = WK_base++;
    /** 预警最大值T： */
    public static int WK_labData_maxValue_warm_2         = WK_base++;
    /** 最小值T： */
    public static int WK_labData_minValue_2              = WK_base++;
    /** 预警最小值T：*/
    public static int WK_labData_minValue_warm_2         = WK_base++;

    /**
     * Holds the lazily created object; being private to this class, it is separate from the
     * same-named fields in the other language classes.
     */
    private static LangUtil_Base instance   = null;
    /**
     * Builds the instance on the first call and returns that same object on later calls, typed as
     * LangUtil_Base.
     */
    public static LangUtil_Base getInstance(){

        if(instance == null){
            instance = new LangUtil_Report();
        }

        return instance;
    }
    /**
     * 获得英文中对应编码index的语言
     * @param key
     * @return
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        // Checks run in declaration order and each key has exactly one line here, so the first
        // match is the only match. Example: if WK_base was 200 when this class initialized,
        // WK_lab_title is 200 and WK_labData_minValue_warm_2 is 231, and passing 231 returns
        // "MinValue_warm_T:".
        if(WK_lab_title == key) return "Report";
        if(WK_labClient_head == key) return "ClientInfo";
        if(WK_labClient_name == key) return "ClientName:";
        if(WK_labClient_address == key) return "ClientAddress:";
        if(WK_labClient_phoneNum == key) return "Phone:";
        if(WK_labClient_address_mail == key) return "Email:";
        // The eight leading spaces are part of the returned label, so trimming or measuring text
        // width must account for them.
        if(WK_labClient_desc == key) return "        Desc:";
        if(WK_labCompany_head == key) return "CompanyInfo";
        if(WK_labCompany_name == key) return "CompanyName:";
        if(WK_labCompany_address == key) return "CompanyAddress:";
        // Distinct keys may share text: client and company phone both give "Phone:" here, while
        // the Chinese lookup words them differently, so text cannot be mapped back to a key.
        if(WK_labCompany_phoneNum == key) return "Phone:";
        if(WK_labCompany_address_mail == key) return "Email:";
        if(WK_labCompany_address_net == key) return "CompanyNet:";
        if(WK_labCompany_itName == key) return "Technicians:";
        if(WK_labCompany_itPhone == key) return "TechnicPhone:";
        if(WK_labCompany_sign == key) return "Sign:";
        if(WK_labCompany_day == key) return "Day:";
        if(WK_labData_head == key) return "DataInfo";
        if(WK_labData_deviceName == key) return "DeviceName:";
        if(WK_labData_reportName == key) return "ReportName:";
        if(WK_labData_recordInterval == key) return "RecordInterval:";
        if(WK_labData_recordCount == key) return "RecordCount:";
        if(WK_labData_beginTime == key) return "BeginTime:";
        if(WK_labData_endTime == key) return "EndTime:";
        // The _1 and _2 groups share wording except that the _2 labels carry a T suffix; each
        // group pairs a plain maximum or minimum with its warning limit.
        if(WK_labData_maxValue_1 == key) return "MaxValue:";
        if(WK_labData_maxValue_warm_1 == key) return "MaxValue_warm:";
        if(WK_labData_minValue_1 == key) return "MinValue:";
        if(WK_labData_minValue_warm_1 == key) return "MinValue_warm:";
        if(WK_labData_maxValue_2 == key) return "MaxValue_T:";
        if(WK_labData_maxValue_warm_2 == key) return "MaxValue_warm_T:";
        if(WK_labData_minValue_2 == key) return "MinValue_T:";
        if(WK_labData_minValue_warm_2 == key) return "MinValue_warm_T:";
        // Any key not matched above returns the placeholder "..", never null.
        return "..";
    }

    /**
     * 获得中文中对应编码index的语言
     * @param key
     * @return
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        // Mirrors the English lookup key for key and in the same order, so each of the 32 keys has
        // text in both languages.
        if(WK_lab_title == key) return "测量报告";
        if(WK_labClient_head == key) return "客户信息";
        if(WK_labClient_name == key) return "客户名称:";
        if(WK_labClient_address == key) return "客户地址:";
        if(WK_labClient_phoneNum == key) return "电话号码:";
        if(WK_labClient_address_mail == key) return "邮件地址:";
        // Keeps the same eight-space prefix as the English description label.
        if(WK_labClient_desc == key) return "        注释:";
        if(WK_labCompany_head == key) return "公司信息";
        if(WK_labCompany_name == key) return "公司名称:";
        if(WK_labCompany_address == key) return "公司地址:";
        if(WK_labCompany_phoneNum == key) return "公司电话:";
        if(WK_labCompany_address_mail == key) return "邮件地址:";
        if(WK_labCompany_address_net == key) return "公司网址:";
        if(WK_labCompany_itName == key) return "技术人员:";
        if(WK_labCompany_itPhone == key) return "技术电话:";
        if(WK_labCompany_sign == key) return "签名:";
        if(WK_labCompany_day == key) return "日期:";
        if(WK_labData_head == key) return "数据测量";
        if(WK_labData_deviceName == key) return "设备名称:";
        if(WK_labData_reportName == key) return "报告名称:";
        if(WK_labData_recordInterval == key) return "记录间隔:";
        if(WK_labData_recordCount == key) return "数据量:";
        if(WK_labData_beginTime == key) return "开始时间:";
        if(WK_labData_endTime == key) return "结束时间:";
        if(WK_labData_maxValue_1 == key) return "最大值:";
        if(WK_labData_maxValue_warm_1 == key) return "预警最大值:";
        if(WK_labData_minValue_1 == key) return "最小值:";
        if(WK_labData_minValue_warm_1 == key) return "预警最小值:";
        if(WK_labData_maxValue_2 == key) return "最大值T:";
        if(WK_labData_maxValue_warm_2 == key) return "预警最大值T:";
        if(WK_labData_minValue_2 == key) return "最小值T:";
        if(WK_labData_minValue_warm_2 == key) return "预警最小值T:";
        // Same placeholder as the English lookup for unmatched keys.
        return "..";
    }
}
