/*
 * Sends a click to onSingleClick only if more than the interval, 600 ms by default, has passed
 * since the last accepted click, and to onFastClick otherwise.
 */
package com.mitezo.common.widget;

import android.view.View;

/**
 * 防暴力点击事件
 */
public abstract class ComClickListener implements View.OnClickListener {
    private long timeInterval = 600L;
    private long mLastClickTime;

    public ComClickListener() {

    }
    public ComClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Only accepted clicks update the time: clicks at 0, 500 and 700 ms are single, fast and
        // single.
        if (nowTime - mLastClickTime > timeInterval) {
            // 单次点击事件（正常的点击事件）
            onSingleClick(v);
            mLastClickTime = nowTime;
        } else {
            // 快速点击事件（暴力点击事件）
            onFastClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
    protected abstract void onFastClick(View v);
}
