/*
 * Builds an inflated search bar that sends the keyword to a listener on three triggers: tapping
 * the icon, tapping the go button, or a delay after typing stops. Every text change cancels the
 * pending search message and posts a new one a second later, so only the last edit in a burst
 * triggers doSearch. The cancel button clears the field, and that clearing also passes through the
 * text watcher. Nothing is sent while no listener is set.
 */
package com.mitezo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mitezo.common.R;

public class SearchBar extends BaseWidget
{

    Button btn_cancel;
    Button btn_go;
    EditText etx_input;
    ImageView img_ic;
    MyListener mMyListener;

    public SearchBar(Context mContext, Activity activity)
    {
        super(mContext, activity);
        // The views must already be assigned by initView here, otherwise bindClick fails. The
        // handler field is ready because field initializers run as soon as super returns.
        bindClick();
    }

    @Override
    protected View initView() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.com_search_bar,null);
        etx_input=view.findViewById(R.id.etx_input);
        img_ic=view.findViewById(R.id.img_ic);
        btn_go=view.findViewById(R.id.btn_go);
        btn_cancel=view.findViewById(R.id.btn_cancel);
        return view;
    }

    private void bindClick(){
        img_ic.setOnClickListener(new ComClickListener()
        {

            @Override
            protected void onSingleClick(View v) {
                // Only onSingleClick acts on each button; onFastClick is left empty.
                doSearch();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        btn_go.setOnClickListener(new ComClickListener()
        {

            @Override
            protected void onSingleClick(View v) {
                doSearch();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        btn_cancel.setOnClickListener(new ComClickListener()
        {

            @Override
            protected void onSingleClick(View v) {
                // Clearing counts as a text change, so a search with an empty keyword follows a
                // second later.
                etx_input.setText("");
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        etx_input.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addSearchMsg();
            }
        });
    }

    private void addSearchMsg(){
        // Dropping the earlier message restarts the one-second wait. For example, edits at 0 ms
        // and 600 ms give a single search at about 1600 ms.
        handler.removeMessages(ACTION_search);
        Message message=new Message();
        message.what=ACTION_search;
        handler.sendMessageDelayed(message,1000);
    }


    int ACTION_search=100;
    /**
     * Bound to the looper of the thread that builds the widget, so the delayed doSearch runs on
     * that thread, and that thread needs a looper.
     */
    Handler handler=new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==ACTION_search){
                doSearch();
            }

            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });
    private void doSearch(){
        if (mMyListener==null){
            return;
        }
        mMyListener.onSearch(etx_input.getText().toString());
    }

    /**
     * Returns an empty string if reading the field throws.
     */
    public String getKeyWord(){
        String result="";
        try {
            result=etx_input.getText().toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }



    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface  MyListener
    {
        void onSearch(String keyWord);
    }
}
