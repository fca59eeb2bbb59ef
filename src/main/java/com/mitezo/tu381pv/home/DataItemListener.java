/*
 * Callbacks carrying a RecordBean: one to open it, one to delete it.
 */
package com.mitezo.tu381pv.home;

import com.mitezo.tu381pv.bean.RecordBean;

public interface DataItemListener {

    public void onClickOpen(RecordBean bean);

    public void onDelete(RecordBean bean);
}
