/*
 * Callbacks for opening or deleting one FolderObj, which FolderPanel sets on both adapters.
 */
package com.mitezo.folder.view;

import com.mitezo.folder.bean.FolderObj;

public interface ItemListener {

    void onClickOpen(FolderObj mFileObj);

    void onDelete(FolderObj mFileObj);

}
