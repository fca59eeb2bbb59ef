/*
 * Callbacks a list row uses to report opening or deleting a file.
 */
package com.mitezo.ut337b.home.view;

import com.mitezo.folder.bean.FolderObj;

public interface ListItemListener {
    void onClickOpen(FolderObj file);
    void onDelete(FolderObj file);
}
