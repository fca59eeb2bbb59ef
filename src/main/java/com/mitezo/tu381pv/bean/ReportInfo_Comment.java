/*
 * A report's attachments: photo paths (the list starts empty), one video path and free text.
 */
package com.mitezo.tu381pv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告信息的备注信息
 *
 */
public class ReportInfo_Comment {
    public List<String> filePaths_photo = new ArrayList<>();//图片文件路径列表
    public String filePath_Video;//视频文件路径
    public String textComment;//文本备注
}
