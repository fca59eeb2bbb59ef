/*
 * Holds comment text, a video path and a photo-path list that starts empty.
 */
package com.mitezo.ienv.mini.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo_Comment {
    public String textComment;//评论文字，可有可无
    public String filePath_Video;//视频
    public List<String> filePaths_photo = new ArrayList<>();//可以多张照片，不固定

}
