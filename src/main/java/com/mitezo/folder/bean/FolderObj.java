/*
 * Mutable bean for one entry in the folder views; the grid and list adapters read its isCheck flag
 * to gather the selection and reset it to clear that selection, and toString prints most fields
 * for logging.
 */
package com.mitezo.folder.bean;

public class FolderObj {
    public static String ObjKey = "FolderObj";
    public static int TYPE_Folder = 0, TYPE_report = 1;
    public static int RepOpenTYPE_Normal=0,RepOpenTYPE_genPdfClose=1;

    public int objType;

    //当前名字
    public String name;
    //当前路径
    public String filePath;
    public String info;

    public long createTime;
    public int deviceType;
    /**
     * Set from the static RepOpenTYPE_Normal as each instance is built, so it starts at 0 unless
     * that static was reassigned first.
     */
    public int openType = RepOpenTYPE_Normal;

    //看是否已经选择了
    public boolean isCheck;
    public boolean isMarked;

    public FolderObj() {

    }

    @Override
    public String toString() {
        return "FolderObj{" +
                "objType=" + objType +
                ", name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", deviceType=" + deviceType +
                ", isCheck=" + isCheck +
                ", isMarked=" + isMarked +
                ", createTime=" + createTime +
                '}';
    }
}
