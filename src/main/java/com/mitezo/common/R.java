package com.mitezo.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int actionsheet_dialog_in = 2130771980;
        public static int actionsheet_dialog_out = 2130771981;
        public static int shake = 2130772020;

        private anim() {
        }
    }

    public static final class attr {
        public static int currentItemPosition = 2130903396;
        public static int halfVisibleItemCount = 2130903585;
        public static int indicatorColor = 2130903631;
        public static int indicatorEnable = 2130903634;
        public static int indicatorText = 2130903637;
        public static int indicatorTextColor = 2130903638;
        public static int indicatorTextSize = 2130903639;
        public static int itemHeightSpace = 2130903651;
        public static int itemMaximumWidthText = 2130903658;
        public static int itemTextColor = 2130903678;
        public static int itemTextSize = 2130903679;
        public static int itemWidthSpace = 2130903681;
        public static int max = 2130903845;
        public static int orientationExt = 2130903941;
        public static int roundColor = 2130904018;
        public static int roundProgressColor = 2130904020;
        public static int roundWidth = 2130904021;
        public static int selectedTextColor = 2130904041;
        public static int selectedTextSize = 2130904042;
        public static int style = 2130904123;
        public static int textColor = 2130904221;
        public static int textGradual = 2130904226;
        public static int textIsDisplayable = 2130904235;
        public static int textSize = 2130904241;
        public static int wheelCurtain = 2130904352;
        public static int wheelCurtainBorder = 2130904353;
        public static int wheelCurtainBorderColor = 2130904354;
        public static int wheelCurtainColor = 2130904355;
        public static int wheelCyclic = 2130904356;
        public static int zoomInSelectedItem = 2130904370;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034169;
        public static int blue = 2131034170;
        public static int blue_light = 2131034171;
        public static int colorAccent = 2131034186;
        public static int colorPrimary = 2131034187;
        public static int colorPrimaryDark = 2131034188;
        public static int gray = 2131034246;
        public static int gray_deep = 2131034247;
        public static int gray_light = 2131034248;
        public static int green = 2131034249;
        public static int line_blue = 2131034252;
        public static int orange = 2131034999;
        public static int red = 2131035012;
        public static int transparent = 2131035027;
        public static int transparent50 = 2131035028;
        public static int transparent80 = 2131035029;
        public static int white = 2131035120;
        public static int yellow = 2131035121;

        private color() {
        }
    }

    public static final class dimen {
        public static int WheelIndicatorSize = 2131099648;
        public static int WheelItemHeightSpace = 2131099649;
        public static int WheelItemSpace = 2131099650;
        public static int WheelItemTextSize = 2131099651;
        public static int WheelItemWidthSpace = 2131099652;
        public static int WheelMargins = 2131099653;
        public static int WheelSelectedItemTextSize = 2131099654;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int _com_audio_play_bar = 2131165333;
        public static int _com_audio_record_ing = 2131165334;
        public static int _com_audio_record_start = 2131165335;
        public static int _com_audio_record_stop = 2131165336;
        public static int _com_ic_cancel = 2131165337;
        public static int _com_ic_confirm = 2131165338;
        public static int _com_ic_goto = 2131165339;
        public static int _com_ic_search = 2131165340;
        public static int _com_search_bar = 2131165341;
        public static int _com_shap_orange = 2131165342;
        public static int _com_trans_btn = 2131165343;
        public static int com_bar_background = 2131165533;
        public static int com_bar_progress = 2131165534;
        public static int com_bg_dialog = 2131165535;
        public static int com_bg_tab_left = 2131165536;
        public static int com_bg_tab_right = 2131165537;
        public static int com_btn_clean = 2131165538;
        public static int com_btn_export = 2131165539;
        public static int com_btn_save = 2131165540;
        public static int com_btn_start = 2131165541;
        public static int com_btn_stop = 2131165542;
        public static int com_device_320i = 2131165543;
        public static int com_device_325f = 2131165544;
        public static int com_device_336e = 2131165545;
        public static int com_device_336p = 2131165546;
        public static int com_device_336v = 2131165547;
        public static int com_device_337b = 2131165548;
        public static int com_device_372d = 2131165549;
        public static int com_device_381a = 2131165550;
        public static int com_device_381pv = 2131165551;
        public static int com_device_382a = 2131165552;
        public static int com_device_humdity = 2131165553;
        public static int com_device_light = 2131165554;
        public static int com_device_sound = 2131165555;
        public static int com_device_wind = 2131165556;
        public static int com_folder = 2131165557;
        public static int com_ic_add_photo = 2131165558;
        public static int com_ic_back = 2131165559;
        public static int com_ic_back_2 = 2131165560;
        public static int com_ic_cb_check_ed = 2131165561;
        public static int com_ic_cb_check_un = 2131165562;
        public static int com_ic_close = 2131165563;
        public static int com_ic_delete = 2131165564;
        public static int com_ic_launcher_foreground = 2131165565;
        public static int com_ic_mark_ed = 2131165566;
        public static int com_ic_menu = 2131165567;
        public static int com_ic_refresh = 2131165568;
        public static int com_play_start = 2131165569;
        public static int com_play_stop = 2131165570;
        public static int com_report_ic_comment = 2131165571;
        public static int com_report_ic_company = 2131165572;
        public static int com_report_ic_data = 2131165573;
        public static int com_report_ic_devinfo = 2131165574;
        public static int com_seebar_download_progress = 2131165575;
        public static int com_seebar_progress = 2131165576;
        public static int com_seebar_thumb = 2131165577;
        public static int com_shap_btn_red = 2131165578;
        public static int com_shap_checkbox = 2131165579;
        public static int com_shap_gray = 2131165580;
        public static int com_shap_gray_deep = 2131165581;
        public static int com_shap_gray_light = 2131165582;
        public static int com_shap_input = 2131165583;
        public static int com_shap_progress_bar = 2131165584;
        public static int com_shap_red = 2131165585;
        public static int com_shap_search_bar = 2131165586;
        public static int com_shap_trans = 2131165587;
        public static int com_shap_white = 2131165588;
        public static int com_switch_thumb_off = 2131165589;
        public static int com_switch_thumb_on = 2131165590;
        public static int com_switch_thumb_selector = 2131165591;
        public static int com_switch_track_off = 2131165592;
        public static int com_switch_track_on = 2131165593;
        public static int com_switch_track_selector = 2131165594;

        private drawable() {
        }
    }

    public static final class id {
        public static int FILL = 2131230734;
        public static int STROKE = 2131230749;
        public static int bottom = 2131230866;
        public static int btn_1 = 2131230876;
        public static int btn_2 = 2131230877;
        public static int btn_back = 2131230883;
        public static int btn_cancel = 2131230886;
        public static int btn_go = 2131230907;
        public static int btn_no = 2131230913;
        public static int btn_right = 2131230919;
        public static int btn_right_2 = 2131230920;
        public static int btn_yes = 2131230935;
        public static int cb = 2131230946;
        public static int content = 2131231016;
        public static int etx_input = 2131231123;
        public static int header = 2131231193;
        public static int horizontal = 2131231200;
        public static int img = 2131231235;
        public static int img_background = 2131231243;
        public static int img_battery = 2131231244;
        public static int img_ic = 2131231269;
        public static int img_play_start = 2131231288;
        public static int img_play_stop = 2131231289;
        public static int img_record_couch = 2131231290;
        public static int img_record_start = 2131231291;
        public static int img_record_stop = 2131231292;
        public static int img_right = 2131231294;
        public static int img_top = 2131231315;
        public static int lay_container = 2131231455;
        public static int lay_contend = 2131231456;
        public static int lay_hide = 2131231492;
        public static int lay_play = 2131231539;
        public static int lay_record = 2131231547;
        public static int lay_title = 2131231590;
        public static int leftView = 2131231612;
        public static int progressBar = 2131231833;
        public static int root_tab_item = 2131231852;
        public static int seekbar = 2131231889;
        public static int text = 2131231995;
        public static int tvTip = 2131232099;
        public static int txt_contend = 2131232341;
        public static int txt_label = 2131232400;
        public static int txt_mac = 2131232404;
        public static int txt_name = 2131232437;
        public static int txt_status = 2131232506;
        public static int txt_time = 2131232541;
        public static int txt_time_record = 2131232543;
        public static int txt_title = 2131232546;
        public static int txt_title_sub = 2131232552;
        public static int txt_value = 2131232573;
        public static int vertical = 2131232631;
        public static int view_delete = 2131232659;
        public static int view_left = 2131232687;
        public static int view_right = 2131232695;

        private id() {
        }
    }

    public static final class layout {
        public static int _com_audio_view = 2131427413;
        public static int _com_confirm_dialog = 2131427414;
        public static int com_audio_play_bar = 2131427508;
        public static int com_input_panel = 2131427509;
        public static int com_k_value = 2131427510;
        public static int com_layout_scroll = 2131427511;
        public static int com_layout_tabbar = 2131427512;
        public static int com_layout_umd = 2131427513;
        public static int com_progress_dialog_view = 2131427514;
        public static int com_search_bar = 2131427515;
        public static int com_seletor_list_item = 2131427516;
        public static int com_status_bar = 2131427517;
        public static int com_tab_item = 2131427518;
        public static int com_title_bar = 2131427519;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131755063;
        public static int com_success = 2131755220;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820557;
        public static int AppTheme_NoActionBar = 2131820559;
        public static int CustomProgressDialog = 2131820839;
        public static int dialogWindowAnim = 2131821685;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorPickerView = {2130903631, 2130903634, 2130903941};
        public static int ColorPickerView_indicatorColor = 0;
        public static int ColorPickerView_indicatorEnable = 1;
        public static int ColorPickerView_orientationExt = 2;
        public static int[] RoundProgressBar = {2130903845, 2130904018, 2130904020, 2130904021, 2130904123, 2130904221,
                2130904235, 2130904241};
        public static int RoundProgressBar_max = 0;
        public static int RoundProgressBar_roundColor = 1;
        public static int RoundProgressBar_roundProgressColor = 2;
        public static int RoundProgressBar_roundWidth = 3;
        public static int RoundProgressBar_style = 4;
        public static int RoundProgressBar_textColor = 5;
        public static int RoundProgressBar_textIsDisplayable = 6;
        public static int RoundProgressBar_textSize = 7;
        public static int[] WheelPicker = {2130903396, 2130903585, 2130903637, 2130903638, 2130903639, 2130903651,
                2130903658, 2130903678, 2130903679, 2130903681, 2130904041, 2130904042, 2130904226, 2130904352,
                2130904353, 2130904354, 2130904355, 2130904356, 2130904370};
        public static int WheelPicker_currentItemPosition = 0;
        public static int WheelPicker_halfVisibleItemCount = 1;
        public static int WheelPicker_indicatorText = 2;
        public static int WheelPicker_indicatorTextColor = 3;
        public static int WheelPicker_indicatorTextSize = 4;
        public static int WheelPicker_itemHeightSpace = 5;
        public static int WheelPicker_itemMaximumWidthText = 6;
        public static int WheelPicker_itemTextColor = 7;
        public static int WheelPicker_itemTextSize = 8;
        public static int WheelPicker_itemWidthSpace = 9;
        public static int WheelPicker_selectedTextColor = 10;
        public static int WheelPicker_selectedTextSize = 11;
        public static int WheelPicker_textGradual = 12;
        public static int WheelPicker_wheelCurtain = 13;
        public static int WheelPicker_wheelCurtainBorder = 14;
        public static int WheelPicker_wheelCurtainBorderColor = 15;
        public static int WheelPicker_wheelCurtainColor = 16;
        public static int WheelPicker_wheelCyclic = 17;
        public static int WheelPicker_zoomInSelectedItem = 18;

        private styleable() {
        }
    }
}
