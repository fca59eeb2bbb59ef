/*
 * Carries the text of a measurement report in client, company and measured-data sections, each
 * pairing a Chinese label field lab_* with its value field, plus a free comment. All three
 * sections are Serializable and created with the report. The images are transient, so they are not
 * written and come back null after deserialization.
 */
package com.mitezo.ienv.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ReportBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored reports readable while the field layout stays
     * compatible; changing it makes earlier serialized forms fail to load.
     */
    public static final long serialVersionUID = 1318824539146791009L;

    public ClientInfo mClientInfo = new ClientInfo();
    public CompanyInfo mCompanyInfo = new CompanyInfo();
    public DataInfo mDataInfo = new DataInfo();

    public String commont;

    /**
     * The labels hold default text and can be reassigned; the value fields start null until
     * filled.
     */
    public static class ClientInfo implements Serializable  {

        public String lab_head = "客户信息";
        public String title = "测量报告";
        public String lab_name = "客户名称:";
        public String name;
        public String lab_address = "客户地址:";
        public String address;
        public String lab_phoneNum = "电话号码:";
        public String phoneNum;

        public String lab_address_mail = "邮件地址:";
        public String address_mail;

        public String lab_desc = "        注释:";
        public String desc;

    }

    /**
     * The _1 fields and the _2 fields (with T in their labels) are two separate sets of maximum,
     * minimum and warning values, all kept as preformatted strings.
     */
    public static class DataInfo implements Serializable  {

        public String lab_head = "数据测量";
        public String lab_deviceName = "设备名称:";
        public String deviceName;

        public String lab_reportName = "报告名称:";
        public String reportName;

        public String lab_recordInterval = "记录间隔:";
        public String recordInterval;

        public String lab_recordCount = "数据量:";
        public String recordCount;

        public String lab_beginTime = "开始时间:";
        public String beginTime;

        public String lab_endTime = "结束时间:";
        public String endTime;

        public String lab_maxValue_1 = "最大值:";
        public String maxValue_1;

        public String lab_maxValue_warm_1 = "预警最大值:";
        public String maxValue_warm_1;

        public String lab_minValue_1 = "最小值:";
        public String minValue_1;

        public String lab_minValue_warm_1 = "预警最小值:";
        public String minValue_warm_1;

        public String lab_maxValue_2 = "最大值T:";
        public String maxValue_2;

        public String lab_maxValue_warm_2 = "预警最大值T:";
        public String maxValue_warm_2;

        public String lab_minValue_2 = "最小值T:";
        public String minValue_2;

        public String lab_minValue_warm_2 = "预警最小值T:";
        public String minValue_warm_2;


        /**
         * Transient, so the chart image must be set again after the report is deserialized.
         */
        public transient Drawable drawable;


    }


    /**
     * A separate type from the SysParam.CompanyInfo that ConfigBean holds; the two are not
     * interchangeable.
     */
    public static class CompanyInfo implements Serializable{

        public String lab_head = "公司信息";

        public String lab_name = "公司名称:";
        public String name;

        public String lab_address = "公司地址:";
        public String address;

        public String lab_phoneNum = "传真号码:";
        public String phoneNum;

        public String lab_address_mail = "邮件地址:";
        public String address_mail;

        public String lab_address_net = "公司网址:";
        public String address_net;

        public String lab_name_it = "技术人员:";
        public String name_it;

        public String lab_phone_it = "技术电话:";
        public String phone_it;

        public String lab_sign = "签名:";
        public String sign;

        public String lab_day = "日期:";
        public String day;

        /**
         * Transient like drawable in DataInfo, so it is not serialized and must be set again after
         * loading.
         */
        public transient Bitmap drawable;
    }
}
