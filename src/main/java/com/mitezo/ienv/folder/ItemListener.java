/*
 * Receives the tapped FolderObj; the folder item views here invoke only onClickOpen.
 */
package com.mitezo.ienv.folder;

import com.mitezo.folder.bean.FolderObj;

public interface ItemListener {
    void onClickOpen(FolderObj obj);

    void onDelete(FolderObj obj);
}
