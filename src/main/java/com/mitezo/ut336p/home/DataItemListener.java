/*
 * Callback a record row uses to ask for its RecordBean to be deleted or opened.
 */
package com.mitezo.ut336p.home;

import com.mitezo.ut336p.bean.RecordBean;

public interface DataItemListener {

	void onDelete(RecordBean rec_item);

	void onClickOpen(RecordBean rec_item);
}
