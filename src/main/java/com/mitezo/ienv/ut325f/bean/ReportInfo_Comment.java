/*
 * Comment text, a video path, and a photo path list that starts empty.
 */
package com.mitezo.ienv.ut325f.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo_Comment
{
    public String textComment;
    public String filePath_Video;
    public List<String> filePaths_photo = new ArrayList<>();
}
