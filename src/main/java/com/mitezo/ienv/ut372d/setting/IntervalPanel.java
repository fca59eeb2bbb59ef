/*
 * Builds a settings panel for choosing the recording interval from six fixed options, with a title
 * bar above a ValuePicker inside a ComLayout_UMD header and content layout. initView creates the
 * layout, inflates the picker into the content area and then adds the title bar to the header. The
 * constructor reads the saved RecordParam and preselects that interval by its id and name.
 * setOnSelectedListener forwards the caller's listener to the picker. genIntervalSelectItem is
 * static, so other code can build the same option list without a panel.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

public class IntervalPanel extends BaseWidget {
  private ComLayout_UMD mComLayout_UMD;
  private ComTitleBar mComTitleBar;
  private ValuePicker mValuePicker;
  /**
   * Stored as well as handed to the picker; setOnSelectedListener forwards it only while
   * mValuePicker exists.
   */
  private ValuePicker.OnSelectedListener listioner;

  public IntervalPanel(Context context) {
    super(context);

    // Only id and name are copied from the saved parameters, and value keeps its default. If
    // mValuePicker has not been built yet, setList does nothing.
    ValuePicker.SelectBean selectBean = new ValuePicker.SelectBean();

    RecordParam param=ModuleConfig.get_RecordParam(mContext);
    selectBean.id=param.mIntervalId;
    selectBean.name=param.mIntervalName;
    setList(genIntervalSelectItem(),selectBean);
  }

  @Override
  protected View initView() {
    mComLayout_UMD = new ComLayout_UMD(getmContext());
    initUnitPicker();
    initTitle();
    return mComLayout_UMD.getRoot();
  }

  private void initTitle() {
    mComTitleBar = new ComTitleBar(getmContext());
    mComLayout_UMD.getHeader()
        .addView(
            mComTitleBar.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    mComTitleBar.setTitle("");
    mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
    mComTitleBar.setBtnBackStyle_Default();
    // This listener does nothing, and setOnClickListener replaces any earlier listener, so a
    // caller can install back handling through getmComTitleBar().
    mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    mComTitleBar.getBtn_right().setVisibility(View.GONE);
  }

  private void initUnitPicker() {
    // Inflated with a null parent, so the layout's own root layout params are ignored; addView
    // below sizes it to fill the content area.
    View unitLayout = LayoutInflater.from(mContext).inflate(R.layout._372d_interval_picker, null);
    mValuePicker = unitLayout.findViewById(R.id.picker);
    mComLayout_UMD.getContent()
        .addView(
            unitLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  protected boolean updateTheme() {

    return false;
  }

  public void setOnSelectedListener(ValuePicker.OnSelectedListener listioner) {
    this.listioner = listioner;
    if (mValuePicker != null) {
      mValuePicker.setOnSelectedListener(listioner);
    }
  }

  /**
   * Does nothing when the picker is missing or the list is null or empty. Item 0 is selected first
   * as a fallback, and mSelectBean, if given, is then applied over it.
   */
  public void setList(List<ValuePicker.SelectBean> mValues,ValuePicker.SelectBean mSelectBean) {
    if (mValuePicker != null) {
      if (mValues != null && mValues.size() > 0) {
        mValuePicker.setData(mValues);
        mValuePicker.setSelectedItem(mValues.get(0), false);
        if(null != mSelectBean){
          mValuePicker.setSelectedItem(mSelectBean,false);
        }
      }
    }
  }

  /**
   * Returns a new list on each call. Each id equals the item's index (0 to 5), and value is the
   * number of seconds shown in its name; for example, id 3 is "5 Sec" with value 5.
   */
  public static List<ValuePicker.SelectBean> genIntervalSelectItem() {
    List<ValuePicker.SelectBean> mItems = new ArrayList<>();

    ValuePicker.SelectBean selectBean0 = new ValuePicker.SelectBean();
    selectBean0.id = 0;
    selectBean0.name = "0.5 Sec";
    selectBean0.value = 0.5;
    mItems.add(selectBean0);

    ValuePicker.SelectBean selectBean = new ValuePicker.SelectBean();
    selectBean.id = 1;
    selectBean.name = "1 Sec";
    selectBean.value = 1;
    mItems.add(selectBean);

    ValuePicker.SelectBean selectBean2 = new ValuePicker.SelectBean();
    selectBean2.id = 2;
    selectBean2.name = "2 Sec";
    selectBean2.value = 2;
    mItems.add(selectBean2);

    ValuePicker.SelectBean selectBean3 = new ValuePicker.SelectBean();
    selectBean3.id = 3;
    selectBean3.name = "5 Sec";
    selectBean3.value = 5;
    mItems.add(selectBean3);

    ValuePicker.SelectBean selectBean4 = new ValuePicker.SelectBean();
    selectBean4.id = 4;
    selectBean4.name = "30 Sec";
    selectBean4.value = 30;
    mItems.add(selectBean4);

    ValuePicker.SelectBean selectBean5 = new ValuePicker.SelectBean();
    selectBean5.id = 5;
    selectBean5.name = "60 Sec";
    selectBean5.value = 60;
    mItems.add(selectBean5);

    return mItems;
  }

  public ComTitleBar getmComTitleBar() {
    return mComTitleBar;
  }
}
