package com.mitezo.ienv.mini;

public final class R {
    private R() {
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
        public static int mini_bg_data_panel = 2131034919;
        public static int mini_bg_main = 2131034920;
        public static int mini_black = 2131034921;
        public static int mini_blue = 2131034922;
        public static int mini_blue_light = 2131034923;
        public static int mini_bodyPanel = 2131034924;
        public static int mini_footBar = 2131034925;
        public static int mini_gray = 2131034926;
        public static int mini_gray_deep = 2131034927;
        public static int mini_gray_light = 2131034928;
        public static int mini_green = 2131034929;
        public static int mini_line_blue = 2131034930;
        public static int mini_orange = 2131034931;
        public static int mini_red = 2131034932;
        public static int mini_titleBar = 2131034933;
        public static int mini_transparent = 2131034934;
        public static int mini_transparent50 = 2131034935;
        public static int mini_transparent80 = 2131034936;
        public static int mini_txtColor_title = 2131034937;
        public static int mini_txtColor_title_sub = 2131034938;
        public static int mini_white = 2131034939;
        public static int mini_yellow = 2131034940;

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
        public static int _mini_cancel = 2131165344;
        public static int _mini_confirm = 2131165345;
        public static int min_bg_light_0 = 2131165696;
        public static int min_bg_light_1 = 2131165697;
        public static int min_bg_light_2 = 2131165698;
        public static int min_bg_light_3 = 2131165699;
        public static int min_ic_hold = 2131165701;
        public static int min_ic_hold_down = 2131165702;
        public static int mini_ic_hot = 2131165703;
        public static int mini_ic_humidity = 2131165704;
        public static int mini_ic_set_alarm = 2131165705;
        public static int mini_ic_set_comment = 2131165706;
        public static int mini_ic_set_disconnect = 2131165707;
        public static int mini_ic_set_dura = 2131165708;
        public static int mini_ic_set_history = 2131165709;
        public static int mini_ic_set_interal = 2131165710;
        public static int mini_ic_set_right = 2131165711;
        public static int mini_ic_set_unit = 2131165712;
        public static int mini_ic_sound_left_0 = 2131165713;
        public static int mini_ic_sound_left_1 = 2131165714;
        public static int mini_ic_sound_left_2 = 2131165715;
        public static int mini_ic_sound_left_3 = 2131165716;
        public static int mini_ic_sound_left_4 = 2131165717;
        public static int mini_ic_sound_left_5 = 2131165718;
        public static int mini_ic_sound_right_0 = 2131165719;
        public static int mini_ic_sound_right_1 = 2131165720;
        public static int mini_ic_sound_right_2 = 2131165721;
        public static int mini_ic_sound_right_3 = 2131165722;
        public static int mini_ic_sound_right_4 = 2131165723;
        public static int mini_ic_sound_right_5 = 2131165724;
        public static int mini_ic_wind = 2131165725;

        private drawable() {
        }
    }

    public static final class id {
        public static int FILL = 2131230734;
        public static int STROKE = 2131230749;
        public static int btn_1 = 2131230876;
        public static int btn_2 = 2131230877;
        public static int btn_addPhoto = 2131230878;
        public static int btn_hold = 2131230908;
        public static int btn_reset = 2131230918;
        public static int btn_right = 2131230919;
        public static int btn_save = 2131230921;
        public static int btn_start = 2131230923;
        public static int btn_stop = 2131230924;
        public static int etx_input = 2131231123;
        public static int etx_value = 2131231128;
        public static int horizontal = 2131231200;
        public static int img = 2131231235;
        public static int img_battery = 2131231244;
        public static int img_company = 2131231251;
        public static int img_head = 2131231266;
        public static int img_hot = 2131231267;
        public static int img_humidity = 2131231268;
        public static int img_ic = 2131231269;
        public static int img_light = 2131231281;
        public static int img_right = 2131231294;
        public static int img_sound_left = 2131231296;
        public static int img_sound_right = 2131231297;
        public static int img_wind = 2131231319;
        public static int lab_avg = 2131231383;
        public static int lab_comment = 2131231384;
        public static int lab_commentPhoto = 2131231385;
        public static int lab_count = 2131231386;
        public static int lab_data_1 = 2131231387;
        public static int lab_data_2 = 2131231388;
        public static int lab_max = 2131231391;
        public static int lab_min = 2131231392;
        public static int lab_record_interval = 2131231393;
        public static int lab_time_end = 2131231394;
        public static int lab_time_start = 2131231395;
        public static int lab_type = 2131231396;
        public static int lab_type_1 = 2131231397;
        public static int lab_type_2 = 2131231398;
        public static int lay_alarm = 2131231423;
        public static int lay_alarm_1 = 2131231424;
        public static int lay_alarm_2 = 2131231425;
        public static int lay_beginTime = 2131231435;
        public static int lay_chart = 2131231442;
        public static int lay_comment = 2131231445;
        public static int lay_commentPhoto = 2131231446;
        public static int lay_commentText = 2131231447;
        public static int lay_commentVoicePlay = 2131231448;
        public static int lay_commentVoiceRecord = 2131231449;
        public static int lay_company = 2131231451;
        public static int lay_container = 2131231455;
        public static int lay_count = 2131231462;
        public static int lay_dataDeail = 2131231465;
        public static int lay_dataInfo = 2131231467;
        public static int lay_data_1 = 2131231468;
        public static int lay_data_2 = 2131231469;
        public static int lay_datas = 2131231472;
        public static int lay_deviceInfo = 2131231478;
        public static int lay_deviceName = 2131231479;
        public static int lay_endTime = 2131231484;
        public static int lay_frequency = 2131231485;
        public static int lay_head = 2131231488;
        public static int lay_hot = 2131231494;
        public static int lay_humidity = 2131231496;
        public static int lay_info_device = 2131231505;
        public static int lay_keyword_lab = 2131231508;
        public static int lay_keyword_value = 2131231509;
        public static int lay_keyword_value_1 = 2131231510;
        public static int lay_keyword_value_2 = 2131231511;
        public static int lay_keyword_value_hot = 2131231512;
        public static int lay_keyword_value_hum = 2131231513;
        public static int lay_keyword_value_wind = 2131231514;
        public static int lay_photo_container = 2131231536;
        public static int lay_remark = 2131231552;
        public static int lay_report_hide = 2131231555;
        public static int lay_show = 2131231566;
        public static int lay_status = 2131231569;
        public static int lay_title = 2131231590;
        public static int lay_tool = 2131231593;
        public static int lay_value_current = 2131231604;
        public static int lay_wind = 2131231607;
        public static int line_bottom = 2131231623;
        public static int list = 2131231628;
        public static int picker = 2131231807;
        public static int picker_h = 2131231809;
        public static int picker_m = 2131231811;
        public static int picker_s = 2131231815;
        public static int root_tab_item = 2131231852;
        public static int swt = 2131231973;
        public static int txt_1 = 2131232285;
        public static int txt_2 = 2131232286;
        public static int txt_3 = 2131232287;
        public static int txt_4 = 2131232293;
        public static int txt_alarmLab = 2131232296;
        public static int txt_alarm_max_1 = 2131232299;
        public static int txt_alarm_max_2 = 2131232300;
        public static int txt_alarm_min_1 = 2131232305;
        public static int txt_alarm_min_2 = 2131232306;
        public static int txt_avg_1 = 2131232319;
        public static int txt_avg_2 = 2131232320;
        public static int txt_avg_hot = 2131232323;
        public static int txt_avg_hum = 2131232324;
        public static int txt_avg_light = 2131232325;
        public static int txt_avg_sound = 2131232326;
        public static int txt_avg_wind = 2131232327;
        public static int txt_beginTime = 2131232328;
        public static int txt_companyName = 2131232338;
        public static int txt_contend = 2131232341;
        public static int txt_count = 2131232343;
        public static int txt_deviceName = 2131232355;
        public static int txt_deviceNameLab = 2131232356;
        public static int txt_duration = 2131232360;
        public static int txt_endTime = 2131232362;
        public static int txt_frequency = 2131232367;
        public static int txt_headLab = 2131232369;
        public static int txt_labBeginTime = 2131232395;
        public static int txt_labCount = 2131232396;
        public static int txt_labDeviceName = 2131232397;
        public static int txt_labEndTime = 2131232398;
        public static int txt_labFrequency = 2131232399;
        public static int txt_label = 2131232400;
        public static int txt_mac = 2131232404;
        public static int txt_max_1 = 2131232407;
        public static int txt_max_2 = 2131232408;
        public static int txt_max_hot = 2131232411;
        public static int txt_max_hum = 2131232412;
        public static int txt_max_light = 2131232413;
        public static int txt_max_sound = 2131232414;
        public static int txt_max_wind = 2131232415;
        public static int txt_min_1 = 2131232418;
        public static int txt_min_2 = 2131232419;
        public static int txt_min_hot = 2131232422;
        public static int txt_min_hum = 2131232423;
        public static int txt_min_light = 2131232424;
        public static int txt_min_sound = 2131232425;
        public static int txt_min_wind = 2131232426;
        public static int txt_name = 2131232437;
        public static int txt_record_interval = 2131232482;
        public static int txt_remark = 2131232489;
        public static int txt_status = 2131232506;
        public static int txt_time_end = 2131232542;
        public static int txt_time_start = 2131232544;
        public static int txt_title = 2131232546;
        public static int txt_unit = 2131232557;
        public static int txt_unit_hot = 2131232564;
        public static int txt_unit_humidity = 2131232565;
        public static int txt_unit_wind = 2131232566;
        public static int txt_userName = 2131232571;
        public static int txt_userNameLab = 2131232572;
        public static int txt_value_hot = 2131232594;
        public static int txt_value_humidity = 2131232595;
        public static int txt_value_light = 2131232597;
        public static int txt_value_sound = 2131232600;
        public static int txt_value_wind = 2131232603;
        public static int vertical = 2131232631;
        public static int view_center = 2131232651;
        public static int view_left = 2131232687;

        private id() {
        }
    }

    public static final class layout {
        public static int _mini_report_photo = 2131427415;
        public static int _mini_report_remark = 2131427416;
        public static int min_record_browser = 2131427568;
        public static int min_record_comment = 2131427569;
        public static int min_record_humidity = 2131427570;
        public static int min_record_light = 2131427571;
        public static int min_record_sound = 2131427572;
        public static int min_record_wind = 2131427573;
        public static int min_report_deviceinfo = 2131427574;
        public static int min_report_measureinfo = 2131427575;
        public static int min_report_panel = 2131427576;
        public static int mini_button_widget = 2131427577;
        public static int mini_record_action_bar = 2131427578;
        public static int mini_set_record_stop = 2131427579;
        public static int mini_setting_com_item = 2131427580;
        public static int mini_status_bar = 2131427581;
        public static int mini_table_item = 2131427582;
        public static int mini_table_panel = 2131427583;
        public static int mini_value_input = 2131427584;
        public static int mini_value_picker = 2131427585;

        private layout() {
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
        public static int[] RoundProgressBar = {2130903845, 2130904018, 2130904020, 2130904021, 2130904123,
                2130904221, 2130904235, 2130904241};
        public static int RoundProgressBar_max = 0;
        public static int RoundProgressBar_roundColor = 1;
        public static int RoundProgressBar_roundProgressColor = 2;
        public static int RoundProgressBar_roundWidth = 3;
        public static int RoundProgressBar_style = 4;
        public static int RoundProgressBar_textColor = 5;
        public static int RoundProgressBar_textIsDisplayable = 6;
        public static int RoundProgressBar_textSize = 7;
        public static int[] WheelPicker = {2130903396, 2130903585, 2130903637, 2130903638, 2130903639, 2130903651,
                2130903658, 2130903678, 2130903679, 2130903681, 2130904041, 2130904042, 2130904226, 2130904352, 2130904353, 2130904354, 2130904355, 2130904356, 2130904370};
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
