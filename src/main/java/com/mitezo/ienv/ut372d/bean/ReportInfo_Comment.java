/*
 * Holds comment text, a video path and a photo path list, initially empty.
 */
package com.mitezo.ienv.ut372d.bean;

import java.util.ArrayList;
import java.util.List;

//产生报告前，用户评论
public class ReportInfo_Comment {
	public String textComment;
	public String filePath_Video;
	public List<String>filePaths_photo=new ArrayList<String>();
		
}
