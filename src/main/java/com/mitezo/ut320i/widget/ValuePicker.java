/*
 * A wheel picker over SelectBean items. The constructor installs an empty list, a sizing sample
 * text and a wheel listener; that listener records each selected item and passes it to the
 * optional OnSelectedListener. setData resets the wheel to the first item, and
 * setSelectedItemForId finds a position by matching id.
 */
package com.mitezo.ut320i.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.common.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends WheelPicker<ValuePicker.SelectBean> {

  public interface OnSelectedListener {
    void onSelectedItem(SelectBean selectedItem);
  }

  OnSelectedListener mOnSelectedListener;
  SelectBean mSelectedItem;
  boolean mIsSetMaxDate;

  public ValuePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    mDataList = new ArrayList<>();


    // Sample text used to size the widest item.
    String maxWidthText = "P1: 36.0 == 36.0";
    setItemMaximumWidthText(maxWidthText);

    setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<ValuePicker.SelectBean>() {
      @Override
      public void onWheelSelected(ValuePicker.SelectBean item, int position) {
        // mSelectedItem is assigned only in this callback.
        mSelectedItem = item;
        if (mOnSelectedListener != null) {
          mOnSelectedListener.onSelectedItem(mSelectedItem);
        }
      }
    });
  }

  public void setData(List<SelectBean> data) {
    setDataList(data);
    setCurrentPosition(0, false);
  }

  public void setSelectedItem(int pos, boolean animation) {
    setCurrentPosition(pos, animation);
  }

  public void setSelectedItemForId(int id, boolean animation) {
    List<SelectBean> dataList = getDataList();
    for (int i = 0; i < dataList.size(); i++) {
      SelectBean selectBean = dataList.get(i);
      // There is no break, so with duplicate ids the last match wins; with no match the position
      // stays as it was.
      if (selectBean.id == id) {
        setCurrentPosition(i, animation);
      }
    }
  }

  public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
    mOnSelectedListener = onSelectedListener;
  }

  public static class SelectBean implements Serializable {
    public static final long serialVersionUID = 1318824539146791008L;
    public int id;
    public String name;
    public int value;

    @Override
    public String toString() {
      // An item converts to text as its name alone.
      return name;
    }
  }
}
