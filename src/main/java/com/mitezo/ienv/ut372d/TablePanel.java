/*
 * Shows the recorded readings as a list under three localized column headers. RecordPanel passes
 * its record list to setData, which gives it to the DataAdapter bound to the list view in the
 * constructor and refreshes it. smoothScrollToPosition then moves to the newest row, and
 * updateTheme fills the headers in the current language.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.MyListView;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

import java.util.List;

public class TablePanel extends BaseWidget {
	private int deviceType = -1;

	private TextView txt_num;
	private TextView txt_speed;
	private TextView txt_time;
	private MyListView listView;

	public void setData(List<RecordBean> listData) {
		if (mDataAdapter != null) {
			mDataAdapter.setData(listData);
			mDataAdapter.notifyDataSetChanged();
		}
	}

	public void notifyDataSetChanged() {
		if (mDataAdapter != null) {
			mDataAdapter.notifyDataSetChanged();
		}
	}

	private DataAdapter mDataAdapter = new DataAdapter(mContext);

	public void smoothScrollToPosition() {
		// Scrolls to the last index, so 5 rows go to position 4; nothing happens on an empty list.
		if (mDataAdapter.getCount() > 0) {
			listView.smoothScrollToPosition(mDataAdapter.getCount() - 1);
		}
	}

	public TablePanel(Context context) {
		super(context);
		// listView must already be bound when super returns, since it is used here right away.
		listView.setAdapter(mDataAdapter);
	}

	@Override
	protected View initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout._372d_table_panel, null);
		txt_num = view.findViewById(R.id.txt_num);
		txt_speed = view.findViewById(R.id.txt_speed);
		txt_time = view.findViewById(R.id.txt_time);
		listView = view.findViewById(R.id.list);
		return view;
	}

	@Override
	public boolean updateTheme() {
		try {
			// Header words for the number, speed and time columns are looked up for the stored
			// language type.
			int langType = ModuleConfig.get_langType(mContext);

			String txt_0 = LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.WK_dataLab_number);
			String txt_1 = LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.WK_dataLab_speed);
			String txt_2 = LangUtil_ut372d.getInstance().getWordStrByType(mContext, langType, LangKey.WK_dataLab_time);

			setTxtLabel(txt_0, txt_1, txt_2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void setTxtLabel(String txt_0, String txt_1, String txt_2) {
		try {
			txt_num.setText(txt_0);
			txt_speed.setText(txt_1);
			txt_time.setText(txt_2);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
