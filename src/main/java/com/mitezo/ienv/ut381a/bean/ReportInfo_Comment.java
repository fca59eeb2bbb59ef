/*
 * Holds a comment's photo path list, which starts empty, plus a video path and text.
 */
package com.mitezo.ienv.ut381a.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo_Comment{

	
	public List<String> filePaths_photo=new ArrayList<String>();
	public String filePath_Video;
	public String textComment;
}
