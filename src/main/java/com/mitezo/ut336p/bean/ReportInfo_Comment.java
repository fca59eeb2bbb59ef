/*
 * Attachments for a report: photo paths, one video path and a text note. Only the photo list is
 * created in the constructor; the other two fields start null.
 */
package com.mitezo.ut336p.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo_Comment {
    public List<String> filePaths_photo;
    public String filePath_Video;
    public String textComment;


    public ReportInfo_Comment(){
        filePaths_photo = new ArrayList<>();
    }
}
