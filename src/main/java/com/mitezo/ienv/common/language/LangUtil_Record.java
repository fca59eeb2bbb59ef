/*
 * Maps integer keys to English and simplified Chinese text for a measurement-record screen:
 * summary tags, action and export buttons, a send dialog, photo actions and the column headers of
 * the wind, sound, light, humidity and temperature data list. Each key is a static int numbered
 * from the inherited WK_base counter when the class initializes. getInstance lazily creates the
 * single shared object, and the two overridden lookups translate a key by comparing it with each
 * field in turn.
 */
package com.mitezo.ienv.common.language;

/**
 * 测量记录页面语言辅助类
 */
public class LangUtil_Record extends LangUtil_Base{
    /**
     * Key numbers are not fixed constants: each initializer reads WK_base and then increments it,
     * top to bottom at class initialization, so the values depend on how far the shared counter
     * had advanced when this class was first used. For example, if WK_base is 100 at that moment,
     * WK_Tag_Max is 100, WK_Tag_Min 101 and WK_btn_Reset 104. Because the fields are not final,
     * reassigning one would change which text its lookup returns.
     */
    public static int WK_Tag_Max                    = WK_base++;
    public static int WK_Tag_Min                    = WK_base++;
    public static int WK_Tag_Avg                    = WK_base++;
    public static int WK_Tag_Current                = WK_base++;
    public static int WK_btn_Reset                  = WK_base++;            // 重置 
    public static int WK_btn_Start                  = WK_base++;            // 开启/关闭记录
    public static int WK_btn_Stop                   = WK_base++;            // 开启/关闭记录
    public static int WK_btn_Save                   = WK_base++;            // 保存记录
    public static int WK_btn_Exp                    = WK_base++;            // 导出记录
    public static int WK_btn_View                   = WK_base++;            // 预览记录
    public static int WK_btn_Exp_Pdf                = WK_base++;            // 导出为pdf
    public static int WK_btn_Exp_Excel              = WK_base++;            // 导出为excel
    public static int WK_btn_Exp_ExcelPdf           = WK_base++;            // 导出Pdf and Excel
    public static int WK_sentDialog_title           = WK_base++;            // 发送标题
    public static int WK_sentDialog_submit;                                 // 发送提交
    public static int WK_sentDialog_cancel          = WK_base++;            // 发送取消
    public static int WK_btn_List                   = WK_base++;            // 记录的列表形式按钮说明
    public static int WK_btn_Graph                  = WK_base++;            // 记录的图形形式按钮说明
    public static int WK_btn_Photo                  = WK_base++;            // 照片
    public static int WK_btn_PhotoDelete            = WK_base++;            // 删除 照片
    public static int WK_lab_comment                = WK_base++;            // 备注
    public static int WK_lab_current                = WK_base++;            // 当前值 说明：
    public static int WK_listLab_num                = WK_base++;            // 数据列表标题
    public static int WK_listLab_time               = WK_base++;            // 数据列表标题
    public static int WK_listLab_wind               = WK_base++;            // 数据列表标题
    public static int WK_listLab_sound              = WK_base++;            // 数据列表标题
    public static int WK_listLab_light              = WK_base++;            // 数据列表标题
    public static int WK_listLab_humity             = WK_base++;            // 数据列表标题
    public static int WK_listLab_hot                = WK_base++;            // 数据列表标题

    private static LangUtil_Base instance   = null;
    /**
     * Creates the instance on the first call and returns the same object afterwards; the field is
     * private to this class, so it is separate from the same-named fields in the sibling language
     * classes.
     */
    public static LangUtil_Base getInstance(){

        if(instance == null){
            instance = new LangUtil_Record();
        }

        return instance;
    }
    /**
     * 获得英文中对应编码index的语言
     * @param key
     * @return
     */
    @Override
    protected String getWordsByKey_Eng(int key) {
        // Tests the key against each field in turn and returns the first match; the order of these
        // checks differs from the declaration order, so a new key needs its own line here and in
        // the Chinese lookup. With WK_base at 100 on initialization, passing 104 returns "Reset".
        if(WK_btn_Reset == key) return "Reset";
        if(WK_btn_Start == key) return "Start";
        if(WK_btn_Stop == key) return "Stop";
        if(WK_btn_Save == key) return "Save";
        if(WK_btn_Exp == key) return "Export";
        if(WK_btn_View == key) return "ViewPdf";
        if(WK_btn_List == key) return "List";
        if(WK_btn_Graph == key) return "Graph";
        if(WK_btn_Exp_Excel == key) return "Exp Excel";
        if(WK_btn_Exp_Pdf == key) return "Exp Pdf";
        if(WK_btn_Exp_ExcelPdf == key) return "Exp Pdf And Excel";
        if(WK_sentDialog_title == key) return "Send Title";
        if(WK_sentDialog_submit == key) return "Sure";
        if(WK_sentDialog_cancel == key) return "Cancel";
        if(WK_listLab_num == key) return "Number";
        if(WK_listLab_time == key) return "Time";
        if(WK_listLab_wind == key) return "Wind";
        if(WK_listLab_humity == key) return "Humity";
        if(WK_listLab_sound == key) return "Sound";
        if(WK_listLab_light == key) return "Light";
        if(WK_listLab_hot == key) return "Temper";
        if(WK_Tag_Max == key) return "Max";
        if(WK_Tag_Min == key) return "Min";
        if(WK_Tag_Avg == key) return "Avg";
        if(WK_Tag_Current == key) return "Current";
        if(WK_lab_comment == key) return "Comment";
        if(WK_lab_current == key) return "Current:";
        if(WK_btn_Photo == key) return "Photo";
        if(WK_btn_PhotoDelete == key) return "Delete Photo";
        // Any key not matched above falls through to the placeholder "..", so the method never
        // returns null.
        return "..";
    }

    /**
     * 获得中文中对应编码index的语言
     * @param key
     * @return
     */
    @Override
    protected String getWordsByKey_CN_Simp(int key) {
        // Covers the same keys as the English lookup, in the same order, returning the simplified
        // Chinese wording.
        if(WK_btn_Reset == key) return "重置";
        if(WK_btn_Start == key) return "开始";
        if(WK_btn_Stop == key) return "停止";
        if(WK_btn_Save == key) return "保存";
        if(WK_btn_Exp == key) return "导出";
        if(WK_btn_View == key) return "预览PDF";
        if(WK_btn_List == key) return "表格";
        if(WK_btn_Graph == key) return "图像";
        if(WK_btn_Exp_Excel == key) return "导出 Excel";
        if(WK_btn_Exp_Pdf == key) return "导出 Pdf";
        if(WK_btn_Exp_ExcelPdf == key) return "导出 Pdf和Excel";
        if(WK_sentDialog_title == key) return "发送标题";
        if(WK_sentDialog_submit == key) return "确定";
        if(WK_sentDialog_cancel == key) return "取消";
        if(WK_listLab_num == key) return "编号";
        if(WK_listLab_time == key) return "时间";
        if(WK_listLab_wind == key) return "风速";
        if(WK_listLab_humity == key) return "湿度";
        if(WK_listLab_sound == key) return "噪度";
        if(WK_listLab_light == key) return "亮度";
        if(WK_listLab_hot == key) return "温度";
        if(WK_Tag_Max == key) return "最大";
        if(WK_Tag_Min == key) return "最小";
        if(WK_Tag_Avg == key) return "平均";
        if(WK_Tag_Current == key) return "当前值";
        if(WK_lab_comment == key) return "备注";
        if(WK_lab_current == key) return "当前值:";
        if(WK_btn_Photo == key) return "照片";
        if(WK_btn_PhotoDelete == key) return "删除照片";
        // Same ".." placeholder as the English lookup for unmatched keys.
        return "..";
    }
}
