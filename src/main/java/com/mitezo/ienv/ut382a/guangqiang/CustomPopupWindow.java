/*
 * A PopupWindow whose dismiss() is ignored while the flag set by setDismissable is false, so the
 * window stays shown until the flag is true again and dismiss() is called once more.
 */
package com.mitezo.ienv.ut382a.guangqiang;

import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    //定义一个变量以判断弹窗是否可退出
    private boolean isDismissable = true;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDismissable(boolean dismissable) {
        isDismissable = dismissable;
    }

    @Override
    public void dismiss() {
        if (isDismissable) {
            super.dismiss();
        }
    }

}
