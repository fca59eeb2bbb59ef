package com.mitezo.ienv.ut372d;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int m372d_bg_data_panel = 2131034278;
        public static int m372d_bg_main = 2131034279;
        public static int m372d_black = 2131034280;
        public static int m372d_blue = 2131034281;
        public static int m372d_blue_light = 2131034282;
        public static int m372d_bodyPanel = 2131034283;
        public static int m372d_footBar = 2131034284;
        public static int m372d_gray = 2131034285;
        public static int m372d_gray_deep = 2131034286;
        public static int m372d_gray_light = 2131034287;
        public static int m372d_green = 2131034288;
        public static int m372d_line_blue = 2131034289;
        public static int m372d_red = 2131034290;
        public static int m372d_titleBar = 2131034291;
        public static int m372d_transparent = 2131034292;
        public static int m372d_transparent80 = 2131034293;
        public static int m372d_txtColor_title = 2131034294;
        public static int m372d_txtColor_title_sub = 2131034295;
        public static int m372d_white = 2131034296;
        public static int m372d_yellow = 2131034297;
    }

    public static final class layout {
        private layout() {
        }

        public static int _372d_button_widget = 2131427359;
        public static int _372d_interval_picker = 2131427360;
        public static int _372d_record_action_bar = 2131427361;
        public static int _372d_record_action_bar_browser = 2131427362;
        public static int _372d_record_browser = 2131427363;
        public static int _372d_record_comment = 2131427364;
        public static int _372d_record_panel = 2131427365;
        public static int _372d_report_deviceinfo = 2131427366;
        public static int _372d_report_measureinfo = 2131427367;
        public static int _372d_report_panel = 2131427368;
        public static int _372d_report_photo = 2131427369;
        public static int _372d_report_remark = 2131427370;
        public static int _372d_set_record_stop = 2131427371;
        public static int _372d_setting_main = 2131427372;
        public static int _372d_setting_main_item = 2131427373;
        public static int _372d_setting_mode = 2131427374;
        public static int _372d_setting_unit = 2131427375;
        public static int _372d_status_bar = 2131427376;
        public static int _372d_table_item = 2131427377;
        public static int _372d_table_panel = 2131427378;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int _372d_cancel = 2131165278;
        public static int _372d_confirm = 2131165279;
        public static int _372d_ic_set_alarm = 2131165280;
        public static int _372d_ic_set_comment = 2131165281;
        public static int _372d_ic_set_disconnect = 2131165282;
        public static int _372d_ic_set_dura = 2131165283;
        public static int _372d_ic_set_history = 2131165284;
        public static int _372d_ic_set_interal = 2131165285;
        public static int _372d_ic_set_right = 2131165286;
        public static int _372d_ic_set_unit = 2131165287;
        public static int _372d_shap_normal = 2131165288;
        public static int _372d_shap_orange = 2131165289;
        public static int _372d_unit_ft = 2131165290;
        public static int _372d_unit_rev = 2131165291;
        public static int _372d_unit_rpn = 2131165292;
        public static int m372d_btn_red = 2131165663;
        public static int m372d_btn_white = 2131165664;
        public static int m372d_data_panel = 2131165665;
        public static int m372d_device = 2131165666;
        public static int m372d_ic_save = 2131165667;
        public static int m372d_lock = 2131165668;
        public static int m372d_mode_01m = 2131165669;
        public static int m372d_mode_6in = 2131165670;
        public static int m372d_mode_contact = 2131165671;
        public static int m372d_mode_uncontact = 2131165672;
        public static int m372d_power = 2131165673;
    }

    public static final class id {
        private id() {
        }

        public static int btn_1 = 2131230876;
        public static int btn_2 = 2131230877;
        public static int btn_addPhoto = 2131230878;
        public static int btn_export = 2131230905;
        public static int btn_null = 2131230914;
        public static int btn_reset = 2131230918;
        public static int btn_save = 2131230921;
        public static int btn_start = 2131230923;
        public static int btn_stop = 2131230924;
        public static int cb = 2131230946;
        public static int cb_1 = 2131230947;
        public static int cb_2 = 2131230948;
        public static int cb_3 = 2131230949;
        public static int cb_4 = 2131230950;
        public static int cb_4_1 = 2131230951;
        public static int cb_4_2 = 2131230952;
        public static int cb_4_3 = 2131230953;
        public static int cb_5_1 = 2131230954;
        public static int cb_5_2 = 2131230955;
        public static int cb_5_3 = 2131230956;
        public static int content = 2131231016;
        public static int etx_input = 2131231123;
        public static int img = 2131231235;
        public static int img_2 = 2131231236;
        public static int img_3 = 2131231237;
        public static int img_4 = 2131231238;
        public static int img_battery = 2131231244;
        public static int img_company = 2131231251;
        public static int img_device_type = 2131231260;
        public static int img_head = 2131231266;
        public static int img_lock = 2131231282;
        public static int img_mode = 2131231285;
        public static int img_right = 2131231294;
        public static int img_unit = 2131231317;
        public static int lab_comment = 2131231384;
        public static int lab_commentPhoto = 2131231385;
        public static int lab_count = 2131231386;
        public static int lab_data_1 = 2131231387;
        public static int lab_data_2 = 2131231388;
        public static int lab_record_interval = 2131231393;
        public static int lab_time_end = 2131231394;
        public static int lab_time_start = 2131231395;
        public static int lay_0_1m = 2131231400;
        public static int lay_1 = 2131231401;
        public static int lay_2 = 2131231404;
        public static int lay_3 = 2131231407;
        public static int lay_4 = 2131231409;
        public static int lay_4_1 = 2131231410;
        public static int lay_4_2 = 2131231411;
        public static int lay_4_3 = 2131231412;
        public static int lay_5 = 2131231413;
        public static int lay_5_1 = 2131231414;
        public static int lay_5_2 = 2131231415;
        public static int lay_5_3 = 2131231416;
        public static int lay_6in = 2131231417;
        public static int lay_a = 2131231418;
        public static int lay_alarm = 2131231423;
        public static int lay_alarm_1 = 2131231424;
        public static int lay_alarm_2 = 2131231425;
        public static int lay_b = 2131231434;
        public static int lay_beginTime = 2131231435;
        public static int lay_bottom = 2131231439;
        public static int lay_chart = 2131231442;
        public static int lay_comment = 2131231445;
        public static int lay_commentPhoto = 2131231446;
        public static int lay_commentText = 2131231447;
        public static int lay_commentVoicePlay = 2131231448;
        public static int lay_commentVoiceRecord = 2131231449;
        public static int lay_company = 2131231451;
        public static int lay_contact = 2131231453;
        public static int lay_contact_not = 2131231454;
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
        public static int lay_info_device = 2131231505;
        public static int lay_keyValue = 2131231507;
        public static int lay_photo_container = 2131231536;
        public static int lay_probe = 2131231542;
        public static int lay_remark = 2131231552;
        public static int lay_report_hide = 2131231555;
        public static int lay_show = 2131231566;
        public static int lay_status = 2131231569;
        public static int lay_title = 2131231590;
        public static int lay_value_current = 2131231604;
        public static int lay_value_keyword = 2131231605;
        public static int line_bottom = 2131231623;
        public static int list = 2131231628;
        public static int picker = 2131231807;
        public static int picker_h = 2131231809;
        public static int picker_m = 2131231811;
        public static int picker_s = 2131231815;
        public static int root_tab_item = 2131231852;
        public static int txt_1 = 2131232285;
        public static int txt_2 = 2131232286;
        public static int txt_3 = 2131232287;
        public static int txt_alarmLab = 2131232296;
        public static int txt_alarm_max_1 = 2131232299;
        public static int txt_alarm_max_2 = 2131232300;
        public static int txt_alarm_min_1 = 2131232305;
        public static int txt_alarm_min_2 = 2131232306;
        public static int txt_avg_1 = 2131232319;
        public static int txt_avg_2 = 2131232320;
        public static int txt_beginTime = 2131232328;
        public static int txt_companyName = 2131232338;
        public static int txt_count = 2131232343;
        public static int txt_deviceName = 2131232355;
        public static int txt_deviceNameLab = 2131232356;
        public static int txt_endTime = 2131232362;
        public static int txt_frequency = 2131232367;
        public static int txt_headLab = 2131232369;
        public static int txt_labBeginTime = 2131232395;
        public static int txt_labCount = 2131232396;
        public static int txt_labDeviceName = 2131232397;
        public static int txt_labEndTime = 2131232398;
        public static int txt_labFrequency = 2131232399;
        public static int txt_mac = 2131232404;
        public static int txt_max_1 = 2131232407;
        public static int txt_max_2 = 2131232408;
        public static int txt_min_1 = 2131232418;
        public static int txt_min_2 = 2131232419;
        public static int txt_mode_1 = 2131232429;
        public static int txt_mode_2 = 2131232430;
        public static int txt_mode_3 = 2131232431;
        public static int txt_mode_4 = 2131232432;
        public static int txt_mode_5 = 2131232433;
        public static int txt_name = 2131232437;
        public static int txt_num = 2131232451;
        public static int txt_probe = 2131232462;
        public static int txt_probeLab = 2131232463;
        public static int txt_record_interval = 2131232482;
        public static int txt_record_time = 2131232483;
        public static int txt_remark = 2131232489;
        public static int txt_speed = 2131232502;
        public static int txt_status = 2131232506;
        public static int txt_time = 2131232541;
        public static int txt_time_end = 2131232542;
        public static int txt_time_start = 2131232544;
        public static int txt_title = 2131232546;
        public static int txt_title_2 = 2131232549;
        public static int txt_title_3 = 2131232550;
        public static int txt_title_4 = 2131232551;
        public static int txt_unit = 2131232557;
        public static int txt_unit_1 = 2131232561;
        public static int txt_unit_2 = 2131232562;
        public static int txt_unit_3 = 2131232563;
        public static int txt_userName = 2131232571;
        public static int txt_userNameLab = 2131232572;
        public static int txt_value_avg = 2131232591;
        public static int txt_value_current = 2131232593;
        public static int txt_value_max = 2131232598;
        public static int txt_value_min = 2131232599;
        public static int view_left = 2131232687;
        public static int view_null = 2131232691;
    }
}
