/*
 * Holds what is attached to a report: photo file paths, one video path and a text comment.
 */
package com.mitezo.ut336e.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo_Comment {
    public List<String> filePaths_photo = new ArrayList<>();
    public String filePath_Video;
    public String textComment;
}
