/*
 * Shows a four-row selector tied to MODE_Contact, MODE_Contact_Not, MODE_0_1M and MODE_6IN, where
 * each row has an image, a localized title and a checkbox. Tapping a row or calling
 * setDefaultCheck stores the mode in checkedMode and runs updateCheckStatus. That clears all four
 * checkboxes, checks the matching one and then saves. Saving writes the mode to ModuleConfig and
 * sends a MsgSet set-mode message through BluetoothClient, so every selection is sent at once. The
 * back button saves once more, removes the panel's root view and then notifies MyListener.onBack.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

public class ModeSelectPanel extends BaseWidget {
  private ComLayout_UMD mComLayout_UMD;
  /**
   * Receives onBack after the panel removes its root view. If it is null, the back button only
   * saves and removes the view.
   */
  MyListener mMyListener;
  private ComTitleBar mComTitleBar;

  RelativeLayout lay_contact;
  RelativeLayout lay_contact_not;
  RelativeLayout lay_0_1m;
  RelativeLayout lay_6in;

  ImageView img;
  ImageView img_2;
  ImageView img_3;
  ImageView img_4;

  TextView txt_title;
  TextView txt_title_2;
  TextView txt_title_3;
  TextView txt_title_4;

  CheckBox cb;
  CheckBox cb_2;
  CheckBox cb_3;
  CheckBox cb_4;

  /**
   * The mode code that is saved and sent, starting at 0 until a row is tapped or setDefaultCheck
   * is called. A code matching none of the four ModeUnitType constants leaves every box unchecked
   * but is still saved and sent.
   */
  int checkedMode;

  /**
   * The listener is assigned after super(context). updateTheme then fills the row titles, which
   * needs the text views found in initView.
   */
  public ModeSelectPanel(Context context,MyListener mMyListener) {
    super(context);
    this.mMyListener = mMyListener;

    updateTheme();
  }

  @Override
  protected View initView() {
    mComLayout_UMD = new ComLayout_UMD(getmContext());

    LinearLayout.LayoutParams mLayoutParams_CONTENT = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,200.0F));

    // Inflated with no parent and then attached by addView with match-parent sizing.
    View layout = LayoutInflater.from(mContext).inflate(R.layout._372d_setting_mode,null);

    lay_contact = layout.findViewById(R.id.lay_contact);
    lay_contact_not = layout.findViewById(R.id.lay_contact_not);
    lay_0_1m = layout.findViewById(R.id.lay_0_1m);
    lay_6in = layout.findViewById(R.id.lay_6in);

    img = layout.findViewById(R.id.img);
    img_2 = layout.findViewById(R.id.img_2);
    img_3 = layout.findViewById(R.id.img_3);
    img_4 = layout.findViewById(R.id.img_4);

    txt_title = layout.findViewById(R.id.txt_title);
    txt_title_2 = layout.findViewById(R.id.txt_title_2);
    txt_title_3 = layout.findViewById(R.id.txt_title_3);
    txt_title_4 = layout.findViewById(R.id.txt_title_4);

    cb = layout.findViewById(R.id.cb);
    cb_2 = layout.findViewById(R.id.cb_2);
    cb_3 = layout.findViewById(R.id.cb_3);
    cb_4 = layout.findViewById(R.id.cb_4);

    mComLayout_UMD.getContent().addView(
            layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    initTitleBar();
    bindClick();
    return mComLayout_UMD.getRoot();
  }

  @Override
  protected boolean updateTheme() {

    // Each title is looked up for the language type stored in ModuleConfig. Any exception is
    // printed, and the titles after the failing step are left unchanged.
    try {
      int langType = ModuleConfig.get_langType(mContext);
      String contactStr=LangUtil_ut372d.getInstance().getWordStrByType(mContext,langType, LangKey.WK_probeName_contact);
      String unContactStr=LangUtil_ut372d.getInstance().getWordStrByType(mContext,langType, LangKey.WK_probeName_unContact);
      String _0_1mStr=LangUtil_ut372d.getInstance().getWordStrByType(mContext,langType, LangKey.WK_probeName_0_1m);
      String _6inStr=LangUtil_ut372d.getInstance().getWordStrByType(mContext,langType, LangKey.WK_probeName_6in);

      txt_title.setText(contactStr);
      txt_title_2.setText(unContactStr);
      txt_title_3.setText(_0_1mStr);
      txt_title_4.setText(_6inStr);

      Log.e("updateTheme",">>>>>>>>>>>>>>>updateTheme:"+langType+contactStr+unContactStr+_0_1mStr+_6inStr);
    }catch (Exception e){
      e.printStackTrace();
    }

    return false;
  }

  /**
   * The four listeners differ only in the mode constant they store. All of them go through
   * updateCheckStatus, so tapping the row that is already checked still saves and resends the
   * mode.
   */
  private void bindClick(){
    lay_contact.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkedMode= ModeUnitType.MODE_Contact;
        updateCheckStatus();
      }
    });

    lay_contact_not.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkedMode= ModeUnitType.MODE_Contact_Not;
        updateCheckStatus();
      }
    });

    lay_0_1m.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkedMode= ModeUnitType.MODE_0_1M;
        updateCheckStatus();
      }
    });

    lay_6in.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkedMode= ModeUnitType.MODE_6IN;
        updateCheckStatus();
      }
    });
  }

  /**
   * Used by callers to show the current mode. Because it also saves and sends, setting a default
   * issues one Bluetooth message.
   */
  public void setDefaultCheck(int mode) {
    checkedMode = mode;
    updateCheckStatus();
  }

  /**
   * Clearing before checking leaves at most one box checked. onSave runs on every call, even when
   * the mode has not changed.
   */
  private void updateCheckStatus() {
    cleanAllStatus();
    setItemCheck(checkedMode, true);
    onSave();
  }

  private void setItemCheck(int item, boolean checked) {
    if (item == ModeUnitType.MODE_Contact) {
      cb.setChecked(checked);
    } else if (item == ModeUnitType.MODE_Contact_Not) {
      cb_2.setChecked(checked);

    } else if (item == ModeUnitType.MODE_0_1M) {
      cb_3.setChecked(checked);
    } else if (item == ModeUnitType.MODE_6IN) {
      cb_4.setChecked(checked);
    }
  }

  private void cleanAllStatus() {
    cb.setChecked(false);
    cb_2.setChecked(false);
    cb_3.setChecked(false);
    cb_4.setChecked(false);
  }

  private void initTitleBar(){
    mComTitleBar = new ComTitleBar(mContext);
    mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
    mComTitleBar.setBtnBackStyle_Default();
    mComLayout_UMD.getHeader()
        .addView(
            mComTitleBar.getRoot(),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    // The order is save, then remove the root through LayoutUtil, then notify, so the listener
    // runs after the mode is stored and after the removal call.
    mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onSave();
        LayoutUtil.removeView(getRoot());
        if(mMyListener!=null){
          mMyListener.onBack();
        }
      }
    });
    // The save button is hidden but is still styled and wired to onSave, so making it visible is
    // enough to enable it.
    mComTitleBar.getBtn_right().setVisibility(View.GONE);
    mComTitleBar.getBtn_right().setBackgroundResource(R.drawable.m372d_ic_save);
    mComTitleBar.getBtn_right().setText("");
    mComTitleBar.getBtn_right().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onSave();
      }
    });
  }

  public interface MyListener{
    void onBack();
  }

  /**
   * The two arguments after the mode are passed as 0. ModuleConfig is updated before the bytes are
   * sent, so the stored mode has already changed if sending throws.
   */
  private void onSave() {
    MsgSet msgSet = new MsgSet();
    msgSet.setParam(MsgSet.MsgType_setMode, checkedMode, 0, 0);
    ModuleConfig.setModeType(mContext,checkedMode);
    BluetoothClient.getInstance().sentData(msgSet.getSentByte());

  }
}
