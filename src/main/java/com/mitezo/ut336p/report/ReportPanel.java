/*
 * Builds the report's summary page: a layout with a title and six section containers, each filled
 * with its own widget for user, device and measurement info, the chart, the text remark and the
 * photos. setData passes one ReportInfo to all of these sections. The title starts as the
 * localized report name for the configured language and is replaced by the report's own name when
 * that is set. ReportActy places this root above the data pages and passes it as the first view to
 * ReportUtil.generatePdf.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class ReportPanel extends BaseWidget {
    LinearLayout lay_title, lay_userInfo, lay_deviceInfo, lay_measureInfo, lay_chart, lay_commentText, lay_commentPhoto;
    TextView txt_title ;

    RepUserInfo mRepUserInfo ;
    RepDeviceInfo      mRepDeviceInfo ;
    RepMeasureInfo     mRepMeasureInfo ;
    RepChart          mRepChart ;
    RepRemark          mRepRemark ;
    RepPhoto           mRepPhoto ;
    /**
     * bindClick and updateTheme use txt_title, which is assigned in initView, so they must run
     * after the layout has been inflated.
     */
    public ReportPanel(Context context, Activity activity) {
        super(context, activity);
        bindClick() ;
        updateTheme() ;
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336p_rep_main, null) ;
        lay_title = root.findViewById(R.id.lay_title);
        lay_userInfo = root.findViewById(R.id.lay_userInfo);
        lay_deviceInfo = root.findViewById(R.id.lay_deviceInfo);
        lay_measureInfo = root.findViewById(R.id.lay_measureInfo);
        lay_chart = root.findViewById(R.id.lay_chart);
        lay_commentText = root.findViewById(R.id.lay_commentText);
        lay_commentPhoto = root.findViewById(R.id.lay_commentPhoto);
        txt_title = root.findViewById(R.id.txt_title);

        // Each section widget fills the width, and its height wraps its content.
        LinearLayout.LayoutParams item_param = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT) ;
        mRepUserInfo = new RepUserInfo(mContext,mActivity) ;
        mRepDeviceInfo = new RepDeviceInfo(mContext,mActivity) ;
        mRepMeasureInfo = new RepMeasureInfo(mContext,mActivity) ;
        mRepChart = new RepChart(mContext,mActivity) ;
        mRepRemark = new RepRemark(mContext,mActivity) ;
        mRepPhoto = new RepPhoto(mContext,mActivity) ;

        lay_userInfo.addView(mRepUserInfo.getRoot(), item_param);
        lay_deviceInfo.addView(mRepDeviceInfo.getRoot(), item_param);
        lay_measureInfo.addView(mRepMeasureInfo.getRoot(), item_param);
        lay_chart.addView(mRepChart.getRoot(), item_param);
        lay_commentText.addView(mRepRemark.getRoot(), item_param);
        lay_commentPhoto.addView(mRepPhoto.getRoot(), item_param);
        return  root ;
    }

    @Override
    protected boolean updateTheme() {
        // Looks up the report-name word for the language set in ModuleConfig; setData may later
        // replace it with the report's own name.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String configStr_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_repName);
        txt_title.setText(configStr_title);
        return false;
    }

    private void bindClick(){
        txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title detaches the whole panel from its parent layout.
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    /**
     * reportInfo and its mReportParam must be non-null; ReportActy calls this from refreshData on
     * the UI thread.
     */
    public void setData(ReportInfo reportInfo){
        mRepUserInfo.setData(reportInfo);
        mRepDeviceInfo.setData(reportInfo);
        mRepMeasureInfo.setData(reportInfo);
        mRepChart.updateChart(reportInfo);

        String repName = reportInfo.mReportParam.repName ;
        // An empty repName keeps the localized default title.
        if(!TextUtils.isEmpty(repName)){
            txt_title.setText(repName);
        }

        // 设置评论
        if(reportInfo.mReportInfo_Comment != null) {
            ReportInfo_Comment reportInfo_comment = reportInfo.mReportInfo_Comment ;
            // 用于设置评论文字
            String comment_text = reportInfo.mReportInfo_Comment.textComment;
            // An empty comment leaves the remark section untouched.
            if (!TextUtils.isEmpty(comment_text)) {
                mRepRemark.setData(reportInfo.mReportInfo_Comment.textComment);
            }
            // 用于设置评论图片
            if (reportInfo_comment.filePaths_photo.size() > 0) {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (String p : reportInfo_comment.filePaths_photo) {
                    Bitmap mBitmap = BitmapUtil.getBitmapByPath(p);
                    bitmaps.add(mBitmap);
                }
                mRepPhoto.setData(bitmaps) ;
            }
        }
    }
}
