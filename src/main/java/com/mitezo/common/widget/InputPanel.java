/*
 * Shows an inflated panel with a title, a text field and two buttons, and reports either the typed
 * text or a cancel to one registered listener. The title and button labels live in string fields,
 * and updateTheme pushes them onto the views, so setTxt only has to store them and re-apply. The
 * first button passes the field's current text to onSubmit and the second calls onCancel. With no
 * listener set, both clicks do nothing.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.R;

public class InputPanel extends BaseWidget
{
    private TextView txt_title;
    private Button btn_1;
    private Button btn_2;
    private String titleStr="请输入";
    private String btnStr_1;
    private String btnStr_2;
    private EditText mEditText;
    private PanelListioner mPanelListioner;
    /**
     * Replaces any earlier listener; passing null silences both buttons.
     */
    public void setmCheckListioner(PanelListioner mPanelListioner)
    {
        this.mPanelListioner = mPanelListioner;
    }
    public InputPanel(Context mContext)
    {
        super(mContext);

        // Shows the default title now; the button strings stay null until setTxt is called.
        updateTheme();
    }

    @Override
    public boolean updateTheme()
    {
        // Needs initView to have already assigned the three views, otherwise these calls fail.
        txt_title.setText(titleStr);
        btn_1.setText(btnStr_1);
        btn_2.setText(btnStr_2);
        return false;
    }

    @Override
    protected View initView()
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.com_input_panel,null);
        txt_title=view.findViewById(R.id.txt_title);
        mEditText=view.findViewById(R.id.etx_input);
        btn_1=view.findViewById(R.id.btn_1);
        btn_2=view.findViewById(R.id.btn_2);

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(-1,-1);
        lp.setMargins(30,30,30,30);
        bindClick();
        return view;
    }


    private void bindClick()
    {
        btn_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mPanelListioner!=null)
                {
                    // Reads the text at click time, so edits made after the panel was shown are
                    // included, and an untouched field gives an empty string.
                    mPanelListioner.onSubmit(mEditText.getText().toString());
                }
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mPanelListioner!=null)
                {
                    mPanelListioner.onCancel();
                }
            }
        });
    }
    public void setTxt(String title,String btn_1,String btn_2)
    {
        this.titleStr=title;
        this.btnStr_1=btn_1;
        this.btnStr_2=btn_2;
        updateTheme();
    }
    /**
     * Callback for the two buttons; onSubmit receives the raw field text.
     */
    public interface  PanelListioner
    {
        void onSubmit(String pwd);
        void onCancel();
    }
}
