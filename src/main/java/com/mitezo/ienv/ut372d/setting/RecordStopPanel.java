/*
 * Lets the user set the recording duration with three pickers: hours (0 to 23), minutes (0 to 59)
 * and seconds (0 to 59), under a localized title bar. initView builds the pickers with their
 * ranges and listeners, then the title bar. The constructor then loads the saved RecordParam
 * duration into the pickers, and updateTheme sets the title text. Each picker change updates one
 * of the hh, mm and ss fields and reports all three to OnChangeListioner.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;
import com.mitezo.ienv.ut372d.setting.TimePicker.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class RecordStopPanel extends BaseWidget {
  private ComLayout_UMD mComLayout_UMD;
  private ComTitleBar mComTitleBar;
  private TimePicker mTimePicker_hh,mTimePicker_mm,mTimePicker_ss;
  /**
   * The last values reported by the picker listeners. They start at 0, and setDualatioTime does
   * not assign them, so they reflect only picker callbacks.
   */
  private int hh,mm,ss;

  private OnChangeListioner mOnChangeListioner;

  /**
   * Needs the pickers and mComTitleBar from initView. setDualatioTime catches a failure from a
   * null picker, but updateTheme has no such guard for mComTitleBar.
   */
  public RecordStopPanel(Context context) {
    super(context);

    RecordParam param=ModuleConfig.get_RecordParam(mContext);
    long duration=param.mDuration;
    setDualatioTime(duration);

    updateTheme();
  }

  @Override
  protected View initView() {
    mComLayout_UMD = new ComLayout_UMD(getmContext());
    initPicker();
    initTitle();
    return mComLayout_UMD.getRoot();
  }

  @Override
  protected boolean updateTheme() {
    int langType = ModuleConfig.get_langType(mContext);
    // Replaces the fixed title set in initTitle with the text for the stored language type.
    mComTitleBar.setTitle(LangUtil_ut372d.getInstance().getWordStrByType(mContext,langType,LangKey.WK_Record_stop));
    return false;
  }

  private void initTitle() {
    mComTitleBar = new ComTitleBar(getmContext());
    mComLayout_UMD.getHeader()
        .addView(
            mComTitleBar.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    mComTitleBar.setTitle("记录时长");
    mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
    mComTitleBar.setBtnBackStyle_Default();
    // This listener does nothing; a caller can replace it through getmComTitleBar().
    mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });

    mComTitleBar.getBtn_right().setVisibility(View.GONE);
  }

  /**
   * Formats the duration with TimeUtil and splits the result on ":". The three parts become beans
   * whose id, value and name all come from the same converted number, so parts "01", "05" and "30"
   * give one bean per picker. A string with fewer than three parts throws inside the try and is
   * printed, and the pickers updated before that point keep their new selection.
   */
  public void setDualatioTime(long mDualatio){
    String duStr= TimeUtil.long2HH_mm_ss(mDualatio);
    String[] array= duStr.split(":");
    try {
      SelectBean selectBean=new SelectBean();
      selectBean.id=MathUtil.String2Int(array[0]);
      selectBean.value=MathUtil.String2Int(array[0]);
      selectBean.name=MathUtil.String2Int(array[0])+"";
      mTimePicker_hh.setSelectedItem(selectBean,false);

      SelectBean selectBean1=new SelectBean();
      selectBean1.id=MathUtil.String2Int(array[1]);
      selectBean1.value=MathUtil.String2Int(array[1]);
      selectBean1.name=MathUtil.String2Int(array[1])+"";
      mTimePicker_mm.setSelectedItem(selectBean1,false);

      SelectBean selectBean2=new SelectBean();
      selectBean2.id=MathUtil.String2Int(array[2]);
      selectBean2.value=MathUtil.String2Int(array[2]);
      selectBean2.name=MathUtil.String2Int(array[2])+"";
      mTimePicker_ss.setSelectedItem(selectBean2,false);
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  private void initPicker() {
    View unitLayout = LayoutInflater.from(mContext).inflate(R.layout._372d_set_record_stop, null);
    mTimePicker_hh = unitLayout.findViewById(R.id.picker_h);
    mTimePicker_mm = unitLayout.findViewById(R.id.picker_m);
    mTimePicker_ss = unitLayout.findViewById(R.id.picker_s);
    mComLayout_UMD.getContent()
        .addView(
            unitLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    // Each picker starts on its first entry, 0, before the constructor applies the saved duration.
    if (mTimePicker_hh != null) {
      mTimePicker_hh.setData(genHH());
      mTimePicker_hh.setSelectedItem(genHH().get(0), false);
    }
    if (mTimePicker_mm != null) {
      mTimePicker_mm.setData(genMM());
      mTimePicker_mm.setSelectedItem(genMM().get(0), false);
    }
    if (mTimePicker_ss != null) {
      mTimePicker_ss.setData(genSS());
      mTimePicker_ss.setSelectedItem(genSS().get(0), false);
    }

    // Each listener casts the bean's value to int, stores it in its own field and reports the
    // current three values. For example, picking minute 5 while hh is 1 and ss is 0 reports (1, 5,
    // 0).
    mTimePicker_hh.setOnSelectedListener(new TimePicker.OnSelectedListener() {
      @Override
      public void onSelectedItem(SelectBean selectBean) {
        hh=(int)selectBean.value;
        if(mOnChangeListioner!=null){
          mOnChangeListioner.onChange(hh,mm,ss);
        }
      }
    });

    mTimePicker_mm.setOnSelectedListener(new TimePicker.OnSelectedListener() {
      @Override
      public void onSelectedItem(SelectBean selectBean) {
        mm=(int)selectBean.value;
        if(mOnChangeListioner!=null){
          mOnChangeListioner.onChange(hh,mm,ss);
        }
      }
    });

    mTimePicker_ss.setOnSelectedListener(new TimePicker.OnSelectedListener() {
      @Override
      public void onSelectedItem(SelectBean selectBean) {
        ss=(int)selectBean.value;
        if(mOnChangeListioner!=null){
          mOnChangeListioner.onChange(hh,mm,ss);
        }
      }
    });
  }

  /**
   * Builds 24 entries, 0 to 23, where id, name and value are the same number. A new list is built
   * on each call, so setData and setSelectedItem in initPicker receive different bean instances.
   */
  private List<SelectBean> genHH() {
    List<SelectBean> mValues = new ArrayList<>();
    for (int i = 0; i < 24; i++) {
      SelectBean selectBean = new SelectBean();
      selectBean.id = i;
      selectBean.name = selectBean.id + "";
      selectBean.value = selectBean.id;
      mValues.add(selectBean);
    }
    return mValues;
  }

  /**
   * Builds 60 entries, 0 to 59, in the same shape as genHH; genSS below builds the same list for
   * seconds.
   */
  private List<SelectBean> genMM() {
    List<SelectBean> mValues = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      SelectBean selectBean = new SelectBean();
      selectBean.id = i;
      selectBean.name = selectBean.id + "";
      selectBean.value = selectBean.id;
      mValues.add(selectBean);
    }
    return mValues;
  }

  private List<SelectBean> genSS() {
    List<SelectBean> mValues = new ArrayList<>();
    for (int i = 0; i < 60; i++) {
      SelectBean selectBean = new SelectBean();
      selectBean.id = i;
      selectBean.name = selectBean.id + "";
      selectBean.value = selectBean.id;
      mValues.add(selectBean);
    }
    return mValues;
  }

  /**
   * Receives hours, minutes and seconds separately, and the caller combines them into a duration.
   */
  public interface OnChangeListioner{
    void onChange(int hh,int mm,int ss);
  }

  public void setmOnChangeListioner(OnChangeListioner mOnChangeListioner) {
    this.mOnChangeListioner = mOnChangeListioner;
  }

  public ComTitleBar getmComTitleBar() {
    return mComTitleBar;
  }
}
