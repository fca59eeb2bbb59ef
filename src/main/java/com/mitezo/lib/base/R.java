package com.mitezo.lib.base;

public final class R {

    public static final class anim {
        public static int base_rotate = 2130771983;

        private anim() {
        }
    }

    public static final class attr {
        public static int icon = 2130903608;
        public static int icon1 = 2130903609;
        public static int icon2 = 2130903610;
        public static int icon3 = 2130903611;
        public static int iconLeft = 2130903614;
        public static int iconRight = 2130903616;
        public static int key = 2130903682;
        public static int showSwitch = 2130904066;
        public static int text = 2130904177;
        public static int title = 2130904276;
        public static int titleDesc = 2130904279;
        public static int top_offset = 2130904302;

        private attr() {
        }
    }

    public static final class color {
        public static int base_background = 2131034151;
        public static int base_color_action_bar = 2131034152;
        public static int base_color_divider = 2131034153;
        public static int base_color_green = 2131034154;
        public static int base_color_green_33 = 2131034155;
        public static int base_color_orange = 2131034156;
        public static int base_color_orange_33 = 2131034157;
        public static int base_color_red = 2131034158;
        public static int base_color_selector_text = 2131034159;
        public static int base_color_text_black = 2131034160;
        public static int base_color_text_blue = 2131034161;
        public static int base_color_text_gray = 2131034162;
        public static int base_color_text_green = 2131034163;
        public static int base_color_text_orange = 2131034164;
        public static int base_color_text_red = 2131034165;
        public static int base_color_text_white = 2131034166;
        public static int base_color_transparent = 2131034167;
        public static int base_color_white = 2131034168;

        private color() {
        }
    }

    public static final class drawable {
        public static int base_dashed_line = 2131165457;
        public static int base_data_page_bg = 2131165458;
        public static int base_progress_rotate = 2131165459;
        public static int base_selector_btn_bg = 2131165460;
        public static int base_selector_btn_round_bg = 2131165461;
        public static int base_selector_check_blue_box = 2131165462;
        public static int base_selector_check_green_box = 2131165463;
        public static int base_selector_check_orange_box = 2131165464;
        public static int base_selector_ic_btn_switch_bg = 2131165465;
        public static int base_selector_ic_switch_land = 2131165466;
        public static int base_selector_ic_switch_portrait = 2131165467;
        public static int base_selector_ic_top = 2131165468;
        public static int base_selector_round_check = 2131165469;
        public static int base_selector_tab_bg = 2131165470;
        public static int base_selector_tab_chart = 2131165471;
        public static int base_selector_tab_chart_table = 2131165472;
        public static int base_selector_tab_dashboard = 2131165473;
        public static int base_selector_tab_info = 2131165474;
        public static int base_selector_tab_table = 2131165475;
        public static int base_shape_btn_bg_orange = 2131165476;
        public static int base_shape_btn_nor = 2131165477;
        public static int base_shape_btn_press = 2131165478;
        public static int base_shape_btn_round_nor = 2131165479;
        public static int base_shape_btn_round_sel = 2131165480;
        public static int base_shape_button_bg = 2131165481;
        public static int base_shape_card_bg = 2131165482;
        public static int base_shape_dialog_bg = 2131165483;
        public static int base_shape_dialog_loading_bg = 2131165484;
        public static int base_shape_et_bg = 2131165485;
        public static int base_shape_left_button_bg = 2131165486;
        public static int base_shape_marker_bg = 2131165487;
        public static int base_shape_picker_dialog = 2131165488;
        public static int base_shape_picker_sel = 2131165489;
        public static int base_shape_right_button_bg = 2131165490;
        public static int base_shape_seebar_progress = 2131165491;
        public static int base_shape_shadow_card_bg = 2131165492;
        public static int base_shape_tab_bg = 2131165493;
        public static int base_shape_tab_bg_sel = 2131165494;
        public static int base_shape_table_bg = 2131165495;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_all = 2131230882;
        public static int btn_back = 2131230883;
        public static int btn_chart = 2131230887;
        public static int btn_connect = 2131230891;
        public static int btn_dashboard = 2131230893;
        public static int btn_delete = 2131230895;
        public static int btn_disconnect = 2131230896;
        public static int btn_excel = 2131230901;
        public static int btn_export = 2131230905;
        public static int btn_left = 2131230910;
        public static int btn_no = 2131230913;
        public static int btn_pdf = 2131230916;
        public static int btn_right = 2131230919;
        public static int btn_switch = 2131230926;
        public static int btn_table = 2131230927;
        public static int btn_yes = 2131230935;
        public static int cb_tamb = 2131230963;
        public static int cb_th2o = 2131230964;
        public static int cb_vacuo = 2131230965;
        public static int cl_title_bar = 2131230990;
        public static int et_input = 2131231112;
        public static int et_max = 2131231113;
        public static int et_min = 2131231114;
        public static int iv_check = 2131231342;
        public static int iv_divider = 2131231343;
        public static int iv_go = 2131231344;
        public static int iv_icon = 2131231345;
        public static int iv_photo = 2131231347;
        public static int iv_tamb = 2131231350;
        public static int iv_th2o = 2131231352;
        public static int iv_vacuo = 2131231353;
        public static int lineChart = 2131231617;
        public static int ll = 2131231634;
        public static int ll_desc = 2131231643;
        public static int pb_loading = 2131231801;
        public static int picker_day = 2131231808;
        public static int picker_hour = 2131231810;
        public static int picker_min = 2131231812;
        public static int picker_moth = 2131231813;
        public static int picker_second = 2131231816;
        public static int picker_year = 2131231817;
        public static int seekbar = 2131231889;
        public static int sw = 2131231963;
        public static int tv = 2131232098;
        public static int tv_avg = 2131232109;
        public static int tv_avg_temp = 2131232110;
        public static int tv_content = 2131232116;
        public static int tv_count = 2131232117;
        public static int tv_current_temp = 2131232120;
        public static int tv_desc = 2131232123;
        public static int tv_device_type = 2131232136;
        public static int tv_diff = 2131232137;
        public static int tv_index = 2131232160;
        public static int tv_key = 2131232164;
        public static int tv_max = 2131232168;
        public static int tv_max_limit = 2131232169;
        public static int tv_max_temp = 2131232175;
        public static int tv_max_unit = 2131232177;
        public static int tv_min = 2131232180;
        public static int tv_min_limit = 2131232181;
        public static int tv_min_temp = 2131232187;
        public static int tv_min_unit = 2131232189;
        public static int tv_name = 2131232190;
        public static int tv_sn = 2131232218;
        public static int tv_status = 2131232232;
        public static int tv_tamb = 2131232246;
        public static int tv_tamb_title = 2131232249;
        public static int tv_temp_unit = 2131232260;
        public static int tv_th2o = 2131232263;
        public static int tv_th2o_title = 2131232266;
        public static int tv_time = 2131232268;
        public static int tv_title = 2131232269;
        public static int tv_title_desc = 2131232270;
        public static int tv_type = 2131232271;
        public static int tv_unit = 2131232273;
        public static int tv_unit_avg = 2131232274;
        public static int tv_unit_max = 2131232275;
        public static int tv_unit_min = 2131232276;
        public static int tv_vacuo = 2131232277;
        public static int tv_vacuo_title = 2131232282;
        public static int tv_vacuo_unit = 2131232283;
        public static int tv_value = 2131232284;
        public static int view_divider = 2131232665;
        public static int view_divider2 = 2131232666;
        public static int view_top_insets = 2131232703;

        private id() {
        }
    }

    public static final class layout {
        public static int base_dialog_confirm = 2131427485;
        public static int base_dialog_date_picker = 2131427486;
        public static int base_dialog_export = 2131427487;
        public static int base_dialog_fake_progress = 2131427488;
        public static int base_dialog_file_name_input = 2131427489;
        public static int base_dialog_loading = 2131427490;
        public static int base_dialog_progress = 2131427491;
        public static int base_dialog_time_picker = 2131427492;
        public static int base_item_device_data = 2131427493;
        public static int base_item_device_detail = 2131427494;
        public static int base_item_device_info = 2131427495;
        public static int base_item_device_scan = 2131427496;
        public static int base_item_key_value = 2131427497;
        public static int base_item_menu = 2131427498;
        public static int base_item_photo_preview = 2131427499;
        public static int base_item_record = 2131427500;
        public static int base_item_select = 2131427501;
        public static int base_item_table_title = 2131427502;
        public static int base_view_action_bar = 2131427503;
        public static int base_view_alarm_item = 2131427504;
        public static int base_view_chart = 2131427505;
        public static int base_view_tab_layout = 2131427506;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int base_ic_320i = 2131558400;
        public static int base_ic_add_device = 2131558401;
        public static int base_ic_alarm = 2131558402;
        public static int base_ic_back = 2131558403;
        public static int base_ic_beep = 2131558404;
        public static int base_ic_btn_switch_bg = 2131558405;
        public static int base_ic_btn_switch_bg_dis = 2131558406;
        public static int base_ic_chart_cut = 2131558407;
        public static int base_ic_check_blue_sel = 2131558408;
        public static int base_ic_check_dis = 2131558409;
        public static int base_ic_check_green_sel = 2131558410;
        public static int base_ic_check_orange_nor = 2131558411;
        public static int base_ic_check_orange_sel = 2131558412;
        public static int base_ic_close = 2131558413;
        public static int base_ic_confirm = 2131558414;
        public static int base_ic_connect = 2131558415;
        public static int base_ic_date = 2131558416;
        public static int base_ic_device_data = 2131558417;
        public static int base_ic_device_info = 2131558418;
        public static int base_ic_disconnect = 2131558419;
        public static int base_ic_edit = 2131558420;
        public static int base_ic_export = 2131558421;
        public static int base_ic_export_black = 2131558422;
        public static int base_ic_go = 2131558423;
        public static int base_ic_interval = 2131558424;
        public static int base_ic_language = 2131558425;
        public static int base_ic_led = 2131558426;
        public static int base_ic_line_0 = 2131558427;
        public static int base_ic_line_1 = 2131558428;
        public static int base_ic_line_2 = 2131558429;
        public static int base_ic_line_3 = 2131558430;
        public static int base_ic_line_4 = 2131558431;
        public static int base_ic_line_5 = 2131558432;
        public static int base_ic_line_6 = 2131558433;
        public static int base_ic_line_empty = 2131558434;
        public static int base_ic_loading = 2131558435;
        public static int base_ic_menu = 2131558436;
        public static int base_ic_multi_device = 2131558437;
        public static int base_ic_no_pass = 2131558438;
        public static int base_ic_pass = 2131558439;
        public static int base_ic_record_data = 2131558440;
        public static int base_ic_record_start = 2131558441;
        public static int base_ic_record_stop = 2131558442;
        public static int base_ic_round_check_nor = 2131558443;
        public static int base_ic_round_check_sel = 2131558444;
        public static int base_ic_save = 2131558445;
        public static int base_ic_save_bg = 2131558446;
        public static int base_ic_save_interval = 2131558447;
        public static int base_ic_save_reset = 2131558448;
        public static int base_ic_scan = 2131558449;
        public static int base_ic_shutdown = 2131558450;
        public static int base_ic_switch_land = 2131558451;
        public static int base_ic_switch_land_dis = 2131558452;
        public static int base_ic_switch_portrait = 2131558453;
        public static int base_ic_switch_portrait_dis = 2131558454;
        public static int base_ic_t_diff_sel = 2131558455;
        public static int base_ic_tab_chart_nor = 2131558456;
        public static int base_ic_tab_chart_sel = 2131558457;
        public static int base_ic_tab_chart_table_nor = 2131558458;
        public static int base_ic_tab_chart_table_sel = 2131558459;
        public static int base_ic_tab_dashboard_nor = 2131558460;
        public static int base_ic_tab_dashboard_sel = 2131558461;
        public static int base_ic_tab_info_nor = 2131558462;
        public static int base_ic_tab_info_sel = 2131558463;
        public static int base_ic_tab_table_nor = 2131558464;
        public static int base_ic_tab_table_sel = 2131558465;
        public static int base_ic_tamb_dis = 2131558466;
        public static int base_ic_tamb_sel = 2131558467;
        public static int base_ic_target_go = 2131558468;
        public static int base_ic_th2o_dis = 2131558469;
        public static int base_ic_th2o_sel = 2131558470;
        public static int base_ic_top = 2131558471;
        public static int base_ic_top_dis = 2131558472;
        public static int base_ic_unit = 2131558473;
        public static int base_ic_user = 2131558474;
        public static int base_ic_vacuo_dis = 2131558475;
        public static int base_ic_vacuo_sel = 2131558476;

        private mipmap() {
        }
    }

    public static final class string {
        public static int base_add_device = 2131755068;
        public static int base_add_not_allow_in_recording = 2131755069;
        public static int base_add_photo = 2131755070;
        public static int base_alarm = 2131755071;
        public static int base_ambient_temp = 2131755072;
        public static int base_auto_setting = 2131755073;
        public static int base_auto_shutdown = 2131755074;
        public static int base_avg = 2131755075;
        public static int base_beep = 2131755076;
        public static int base_cancel = 2131755077;
        public static int base_close = 2131755078;
        public static int base_company = 2131755079;
        public static int base_confirm = 2131755080;
        public static int base_connect_fail = 2131755081;
        public static int base_connect_max = 2131755082;
        public static int base_contact = 2131755083;
        public static int base_current_version_is_up_to_date = 2131755084;
        public static int base_cut_success = 2131755085;
        public static int base_data_delete = 2131755086;
        public static int base_data_delete_warn_tip = 2131755087;
        public static int base_data_deleteing = 2131755088;
        public static int base_data_export = 2131755089;
        public static int base_data_exporting = 2131755090;
        public static int base_data_page = 2131755091;
        public static int base_date = 2131755092;
        public static int base_date_and_time = 2131755093;
        public static int base_delete_photo = 2131755094;
        public static int base_desc = 2131755095;
        public static int base_device_data = 2131755096;
        public static int base_device_data_is_clean = 2131755097;
        public static int base_device_info = 2131755098;
        public static int base_device_measure_info = 2131755099;
        public static int base_diff = 2131755100;
        public static int base_diff_str = 2131755101;
        public static int base_disconnect = 2131755102;
        public static int base_disconnected = 2131755103;
        public static int base_duration_time = 2131755104;
        public static int base_end_time = 2131755105;
        public static int base_export_all = 2131755106;
        public static int base_export_excel = 2131755107;
        public static int base_export_pdf = 2131755108;
        public static int base_export_time = 2131755109;
        public static int base_file_name = 2131755110;
        public static int base_file_name_must_no_empty = 2131755111;
        public static int base_first_reach_time = 2131755112;
        public static int base_flag = 2131755113;
        public static int base_fw_update = 2131755114;
        public static int base_fw_version = 2131755115;
        public static int base_interval = 2131755116;
        public static int base_interval_exceed_tips = 2131755117;
        public static int base_interval_null_tips = 2131755118;
        public static int base_language = 2131755119;
        public static int base_led = 2131755120;
        public static int base_line_chart = 2131755121;
        public static int base_max = 2131755122;
        public static int base_max_allow_vacuo = 2131755123;
        public static int base_max_cn = 2131755124;
        public static int base_max_limit = 2131755125;
        public static int base_max_target_time = 2131755126;
        public static int base_max_vacuo = 2131755127;
        public static int base_max_vacuo_must_no_empty = 2131755128;
        public static int base_measure_info = 2131755129;
        public static int base_menu = 2131755130;
        public static int base_menu_not_allow_in_recording = 2131755131;
        public static int base_min = 2131755132;
        public static int base_min_limit = 2131755133;
        public static int base_multi_device = 2131755134;
        public static int base_name = 2131755135;
        public static int base_no_data = 2131755136;
        public static int base_number = 2131755137;
        public static int base_only_add_4_photo = 2131755138;
        public static int base_only_select_one = 2131755139;
        public static int base_open = 2131755140;
        public static int base_passage_default_table = 2131755141;
        public static int base_passage_t1_table = 2131755142;
        public static int base_passage_t2_table = 2131755143;
        public static int base_photo = 2131755144;
        public static int base_please_long_press_power_key_into_bootloader = 2131755145;
        public static int base_please_select = 2131755146;
        public static int base_please_select_date = 2131755147;
        public static int base_please_select_time = 2131755148;
        public static int base_reach_target_time = 2131755149;
        public static int base_record_data = 2131755150;
        public static int base_record_info = 2131755151;
        public static int base_remark = 2131755152;
        public static int base_report = 2131755153;
        public static int base_reset_factory_setting = 2131755154;
        public static int base_reset_factory_setting_tip = 2131755155;
        public static int base_reset_factory_success = 2131755156;
        public static int base_save_failt = 2131755157;
        public static int base_save_success = 2131755158;
        public static int base_scan_empty = 2131755159;
        public static int base_sn = 2131755160;
        public static int base_sound = 2131755161;
        public static int base_start_time = 2131755162;
        public static int base_status = 2131755163;
        public static int base_success = 2131755164;
        public static int base_switch_multi_device_tip = 2131755165;
        public static int base_tamb = 2131755166;
        public static int base_target = 2131755167;
        public static int base_target_vacuo = 2131755168;
        public static int base_target_vacuo_must_max_tips = 2131755169;
        public static int base_target_vacuo_must_no_empty = 2131755170;
        public static int base_temp = 2131755171;
        public static int base_temp_unit = 2131755172;
        public static int base_th2o = 2131755173;
        public static int base_th2o_str = 2131755174;
        public static int base_time = 2131755175;
        public static int base_time_en = 2131755176;
        public static int base_time_str = 2131755177;
        public static int base_title = 2131755178;
        public static int base_type = 2131755179;
        public static int base_unit = 2131755180;
        public static int base_update_cancel = 2131755181;
        public static int base_update_fail = 2131755182;
        public static int base_update_no_support = 2131755183;
        public static int base_update_success_tip = 2131755184;
        public static int base_user = 2131755185;
        public static int base_user_info = 2131755186;
        public static int base_ut336v_export_report = 2131755187;
        public static int base_vacuo = 2131755188;
        public static int base_vacuo_unit = 2131755189;
        public static int base_vacuum = 2131755190;
        public static int base_vacuum_desc = 2131755191;
        public static int base_value = 2131755192;
        public static int base_vibrates = 2131755193;
        public static int base_warn = 2131755194;

        private string() {
        }
    }

    public static final class style {
        public static int baseTheme = 2131821684;
        public static int fileListTheme = 2131821686;

        private style() {
        }
    }

    public static final class styleable {
        public static int ActionBarView_iconLeft = 0;
        public static int ActionBarView_iconRight = 1;
        public static int ActionBarView_title = 2;
        public static int AlarmItemView_title = 0;
        public static int AlarmItemView_titleDesc = 1;
        public static int CTTourHeaderScrollView_top_offset = 0;
        public static int KeyValueView_key = 0;
        public static int MenuItemView_icon = 0;
        public static int MenuItemView_showSwitch = 1;
        public static int MenuItemView_text = 2;
        public static int TabLayoutView_icon1 = 0;
        public static int TabLayoutView_icon2 = 1;
        public static int TabLayoutView_icon3 = 2;
        public static int[] ActionBarView = {R.attr.iconLeft, R.attr.iconRight, R.attr.title};
        public static int[] AlarmItemView = {R.attr.title, R.attr.titleDesc};
        public static int[] CTTourHeaderScrollView = {R.attr.top_offset};
        public static int[] KeyValueView = {R.attr.key};
        public static int[] MenuItemView = {R.attr.icon, R.attr.showSwitch, R.attr.text};
        public static int[] TabLayoutView = {R.attr.icon1, R.attr.icon2, R.attr.icon3};

        private styleable() {
        }
    }

    private R() {
    }
}
