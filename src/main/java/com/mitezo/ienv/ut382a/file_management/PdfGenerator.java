/*
 * Turns on-screen views into pages of one Android PdfDocument and writes that document to storage.
 * Each add method sizes a page to the view's current pixel size, draws the view onto the page
 * canvas and finishes the page; the pageInfo, page and canvas fields only track the page being
 * drawn. Pages accumulate in call order until savePdfToFile writes them to a new, non-clashing
 * file and closes the document, so every add call must come before the save.
 */
package com.mitezo.ienv.ut382a.file_management;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PdfGenerator {
    private PdfDocument pdfDocument;
    private PdfDocument.PageInfo pageInfo;
    private PdfDocument.Page page;
    private Canvas canvas;

    public PdfGenerator() {
        pdfDocument = new PdfDocument();
    }

    public void addLinearLayoutToPdf(LinearLayout linearLayout) {
        // The layout must already be measured and laid out, because a zero width or height is
        // rejected by both the page builder and Bitmap.createBitmap.
        int viewWidth = linearLayout.getWidth();
        int viewHeight = linearLayout.getHeight();

        // 设置页面信息
        pageInfo = new PdfDocument.PageInfo.Builder(viewWidth, viewHeight, 1).create();

        // 开始新页面
        page = pdfDocument.startPage(pageInfo);
        canvas = page.getCanvas();

        // 将LinearLayout绘制到Canvas上
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // The layout is rendered off-screen into an ARGB_8888 bitmap at 4 bytes per pixel, so a
        // 1080 by 1920 layout needs about 8.3 MB before it is copied to the page's top-left
        // corner.
        Canvas viewCanvas = new Canvas(bitmap);
        linearLayout.draw(viewCanvas);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 结束当前页面
        pdfDocument.finishPage(page);
    }
    /**
     * 将View对象绘制到PDF文档的一个新页面
     */
    public void addViewPdf(View view) {

        // Unlike addLinearLayoutToPdf, the view draws straight onto the page canvas with no
        // intermediate bitmap.
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        // 设置页面信息
        pageInfo = new PdfDocument.PageInfo.Builder(viewWidth,viewHeight, 1).create();

        // 开始新页面
        page = pdfDocument.startPage(pageInfo);
        canvas = page.getCanvas();

        view.draw(canvas);
        // 结束当前页面
        pdfDocument.finishPage(page);

    }
    /**
     * 将多个View对象添加到PDF文档中的不同页面
     */
    public void addViewsToPdf(List<View> viewList) {
        // Remaining height on the open page; width and height both zero mean no page has been
        // started yet.
        int LinearLayoutWidth=0;
        int LinearLayoutHeight=0;
        int pageIndex=0;
        // 获取View的具体宽度/高度
        for (View view:viewList
        ) {
            // The first view opens a page of its own size and drawing it drops the remaining
            // height to zero, so any later view taller than zero finishes that page and opens one
            // of its own size: heights 300 then 200 give page 0 of 300 and page 1 of 200, each
            // view drawn at the top-left.
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            Log.e("尺寸",viewWidth+"*"+viewHeight);
            //第一个view，开辟一个画纸大小为该view的尺寸
            if(LinearLayoutWidth==0&&LinearLayoutHeight==0){
                // 设置页面信息
                pageInfo = new PdfDocument.PageInfo.Builder(viewWidth, viewHeight, pageIndex).create();

                // 开始新页面
                page = pdfDocument.startPage(pageInfo);
                canvas = page.getCanvas();
                LinearLayoutWidth=viewWidth;
                LinearLayoutHeight=viewHeight;
            }
            //构建页
            //如果当前页内容超出长度，保存当前页，并新建一个页，
            if(viewHeight>LinearLayoutHeight){
                // 结束当前页面
                pdfDocument.finishPage(page);
                // Page numbers here start at 0 and rise by one per new page, while the single-view
                // methods always pass 1.
                pageIndex++;

                // 设置页面信息
                pageInfo = new PdfDocument.PageInfo.Builder(viewWidth, viewHeight, pageIndex).create();

                // 开始新页面
                page = pdfDocument.startPage(pageInfo);
                canvas = page.getCanvas();
                LinearLayoutWidth=viewWidth;
                LinearLayoutHeight=viewHeight;
            }
            //在一页内绘制
            //绘图
            view.draw(canvas);
            //更新页剩余画纸长度
            LinearLayoutHeight-=viewHeight;
        }
        // 结束当前页面
        if (!viewList.isEmpty()) {
            // Guarded because an empty list never starts a page, so there is nothing to finish.
            pdfDocument.finishPage(page);
        }

        }

    /**
     * 测量并布局View，返回其绘制缓存的Bitmap
     */
    private Bitmap getViewBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存PDF文档到文件
     */
    public void savePdfToFile(String path, String name) throws IOException {
        // path is joined directly to name, so it must end with a separator; on a clash a counter
        // from 2 is added, e.g. with report.pdf and report(2).pdf taken the file becomes
        // report(3).pdf.
        String targetPath=path +name+".pdf";
        File file = new File(targetPath);
        if(file.exists()){
            int count=2;
            while (file.exists()){
                targetPath=path+name+"("+count+")"+".pdf";
                file = new File(targetPath);
                count++;
            }
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            pdfDocument.writeTo(fos);
            pdfDocument.close();
        }
    }
}
