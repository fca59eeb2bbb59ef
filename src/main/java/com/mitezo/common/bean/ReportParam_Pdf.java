package com.mitezo.common.bean;

/**
 * What a PDF report shows (kept as JSON in the settings): the company and user printed on it and
 * which parts go in. A new one exports every part.
 */
public class ReportParam_Pdf {
    public String companyName = "";
    public String userName = "";
    public boolean isExpDetail = true;
    public boolean isExpChart = true;
    public boolean isExpComment = true;
    public boolean isExpComment_Photo = true;
}
