/*
 * Callbacks for a record row: delete one record, or open it in the graph view.
 */
package com.mitezo.ut336e.home_phot;

import com.mitezo.ut336e.bean.RecordBean;

public interface DataItemListener {
    //删除一条数据
    void onDelete(RecordBean bean);

    //进入Graph界面显示其中一条数据
    void onClickOpen(RecordBean bean);

}
