/*
 * Defines the MIME type strings used to label shared content: plain text, wildcard image, audio
 * and video types, and a catch-all for any file; the annotation is kept in source only.
 */
package com.mitezo.common.util.share2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享内容类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";      //纯文本
    String IMAGE = "image/*";        //图片
    String AUDIO = "audio/*";        //音频
    String VIDEO = "video/*";        //视频
    String FILE = "*/*";            //文件
}
