package com.mitezo.ut320i;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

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

        public static int top_offset = 2130904302;
    }

    public static final class drawable {

        private drawable() {}

        public static int ut320i_dashed_line = 2131165863;

        public static int ut320i_data_page_bg = 2131165864;

        public static int ut320i_progress_rotate = 2131165865;

        public static int ut320i_selector_btn_bg = 2131165866;

        public static int ut320i_selector_btn_round_bg = 2131165867;

        public static int ut320i_selector_check_box = 2131165868;

        public static int ut320i_selector_round_check = 2131165869;

        public static int ut320i_selector_tab_bg = 2131165870;

        public static int ut320i_selector_tab_chart = 2131165871;

        public static int ut320i_selector_tab_dashboard = 2131165872;

        public static int ut320i_selector_tab_info = 2131165873;

        public static int ut320i_selector_tab_table = 2131165874;

        public static int ut320i_shape_btn_bg_orange = 2131165875;

        public static int ut320i_shape_btn_nor = 2131165876;

        public static int ut320i_shape_btn_press = 2131165877;

        public static int ut320i_shape_btn_round_nor = 2131165878;

        public static int ut320i_shape_btn_round_sel = 2131165879;

        public static int ut320i_shape_button_bg = 2131165880;

        public static int ut320i_shape_card_bg = 2131165881;

        public static int ut320i_shape_dialog_bg = 2131165882;

        public static int ut320i_shape_dialog_loading_bg = 2131165883;

        public static int ut320i_shape_et_bg = 2131165884;

        public static int ut320i_shape_left_button_bg = 2131165885;

        public static int ut320i_shape_marker_bg = 2131165886;

        public static int ut320i_shape_picker_dialog = 2131165887;

        public static int ut320i_shape_picker_sel = 2131165888;

        public static int ut320i_shape_right_button_bg = 2131165889;

        public static int ut320i_shape_seebar_progress = 2131165890;

        public static int ut320i_shape_tab_bg = 2131165891;

        public static int ut320i_shape_tab_bg_sel = 2131165892;

        public static int ut320i_shape_table_bg = 2131165893;
    }

    public static final class id {

        private id() {}

        public static int btn_add_photo = 2131230880;

        public static int btn_all = 2131230882;

        public static int btn_back = 2131230883;

        public static int btn_c = 2131230884;

        public static int btn_chart = 2131230887;

        public static int btn_close = 2131230888;

        public static int btn_cn = 2131230889;

        public static int btn_connect = 2131230891;

        public static int btn_cut = 2131230892;

        public static int btn_dashboard = 2131230893;

        public static int btn_delete = 2131230895;

        public static int btn_disconnect = 2131230896;

        public static int btn_edit = 2131230899;

        public static int btn_en = 2131230900;

        public static int btn_excel = 2131230901;

        public static int btn_export = 2131230905;

        public static int btn_f = 2131230906;

        public static int btn_left = 2131230910;

        public static int btn_no = 2131230913;

        public static int btn_pdf = 2131230916;

        public static int btn_reset = 2131230918;

        public static int btn_right = 2131230919;

        public static int btn_save = 2131230921;

        public static int btn_scan = 2131230922;

        public static int btn_start = 2131230923;

        public static int btn_switch = 2131230926;

        public static int btn_table = 2131230927;

        public static int btn_top = 2131230930;

        public static int btn_update = 2131230931;

        public static int btn_yes = 2131230935;

        public static int cb = 2131230946;

        public static int cl_chart = 2131230988;

        public static int cl_dashboard = 2131230989;

        public static int cl_title_bar = 2131230990;

        public static int et_company = 2131231110;

        public static int et_contact = 2131231111;

        public static int et_input = 2131231112;

        public static int et_max = 2131231113;

        public static int et_min = 2131231114;

        public static int et_remark = 2131231115;

        public static int et_title = 2131231116;

        public static int et_user = 2131231117;

        public static int fl_root = 2131231153;

        public static int iv_1 = 2131231338;

        public static int iv_2 = 2131231339;

        public static int iv_3 = 2131231340;

        public static int iv_4 = 2131231341;

        public static int iv_divider = 2131231343;

        public static int iv_go = 2131231344;

        public static int iv_icon = 2131231345;

        public static int iv_logo = 2131231346;

        public static int iv_photo = 2131231347;

        public static int lay_commentVoicePlay = 2131231448;

        public static int lay_photo_container = 2131231536;

        public static int lineChart = 2131231617;

        public static int line_chart = 2131231624;

        public static int linearLayout = 2131231627;

        public static int ll = 2131231634;

        public static int ll_alarm = 2131231635;

        public static int ll_alarm_title = 2131231636;

        public static int ll_card = 2131231637;

        public static int ll_data = 2131231638;

        public static int ll_data_1 = 2131231639;

        public static int ll_data_2 = 2131231640;

        public static int ll_data_3 = 2131231641;

        public static int ll_default = 2131231642;

        public static int ll_desc = 2131231643;

        public static int ll_device = 2131231644;

        public static int ll_fixed = 2131231646;

        public static int ll_info = 2131231647;

        public static int ll_info_title = 2131231648;

        public static int ll_measure = 2131231649;

        public static int ll_passage = 2131231650;

        public static int ll_save = 2131231651;

        public static int ll_sound = 2131231652;

        public static int ll_t1 = 2131231653;

        public static int ll_t2 = 2131231654;

        public static int ll_vibrates = 2131231658;

        public static int pb_loading = 2131231801;

        public static int picker_day = 2131231808;

        public static int picker_hour = 2131231810;

        public static int picker_min = 2131231812;

        public static int picker_moth = 2131231813;

        public static int picker_second = 2131231816;

        public static int picker_year = 2131231817;

        public static int rv = 2131231856;

        public static int rv_alarm = 2131231857;

        public static int rv_dynamic = 2131231858;

        public static int rv_fixed = 2131231859;

        public static int rv_info = 2131231860;

        public static int rv_sn = 2131231861;

        public static int scroll_view = 2131231873;

        public static int seekbar = 2131231889;

        public static int sv_dynamic = 2131231962;

        public static int sw = 2131231963;

        public static int sw_alarm = 2131231964;

        public static int sw_sound = 2131231965;

        public static int sw_vibrates = 2131231966;

        public static int tab_layout = 2131231975;

        public static int tv = 2131232098;

        public static int tv_1 = 2131232100;

        public static int tv_2 = 2131232101;

        public static int tv_3 = 2131232102;

        public static int tv_4 = 2131232103;

        public static int tv_5 = 2131232104;

        public static int tv_6 = 2131232105;

        public static int tv_auto_date = 2131232108;

        public static int tv_avg = 2131232109;

        public static int tv_avg_temp = 2131232110;

        public static int tv_avg_title = 2131232111;

        public static int tv_chart_title = 2131232112;

        public static int tv_content = 2131232116;

        public static int tv_count = 2131232117;

        public static int tv_cur_temp = 2131232118;

        public static int tv_current_temp = 2131232120;

        public static int tv_desc = 2131232123;

        public static int tv_device_1 = 2131232124;

        public static int tv_device_2 = 2131232125;

        public static int tv_device_21 = 2131232126;

        public static int tv_device_22 = 2131232127;

        public static int tv_device_23 = 2131232128;

        public static int tv_device_24 = 2131232129;

        public static int tv_device_25 = 2131232130;

        public static int tv_device_26 = 2131232131;

        public static int tv_device_3 = 2131232132;

        public static int tv_device_4 = 2131232133;

        public static int tv_device_5 = 2131232134;

        public static int tv_device_6 = 2131232135;

        public static int tv_device_type = 2131232136;

        public static int tv_duration = 2131232140;

        public static int tv_duration_time = 2131232141;

        public static int tv_empty = 2131232142;

        public static int tv_end_time = 2131232143;

        public static int tv_file_name = 2131232152;

        public static int tv_fw_version = 2131232154;

        public static int tv_index = 2131232160;

        public static int tv_interval = 2131232161;

        public static int tv_key = 2131232164;

        public static int tv_max = 2131232168;

        public static int tv_max_limit = 2131232169;

        public static int tv_max_limit_temp = 2131232171;

        public static int tv_max_limit_title = 2131232173;

        public static int tv_max_temp = 2131232175;

        public static int tv_max_title = 2131232176;

        public static int tv_max_unit = 2131232177;

        public static int tv_measure_title = 2131232179;

        public static int tv_min = 2131232180;

        public static int tv_min_limit = 2131232181;

        public static int tv_min_limit_temp = 2131232183;

        public static int tv_min_limit_title = 2131232185;

        public static int tv_min_temp = 2131232187;

        public static int tv_min_title = 2131232188;

        public static int tv_min_unit = 2131232189;

        public static int tv_name = 2131232190;

        public static int tv_name_title = 2131232191;

        public static int tv_num = 2131232192;

        public static int tv_number = 2131232193;

        public static int tv_passage = 2131232196;

        public static int tv_remark = 2131232211;

        public static int tv_sn = 2131232218;

        public static int tv_sn_11 = 2131232219;

        public static int tv_sn_12 = 2131232220;

        public static int tv_sn_13 = 2131232221;

        public static int tv_sn_14 = 2131232222;

        public static int tv_sn_15 = 2131232223;

        public static int tv_sn_16 = 2131232224;

        public static int tv_sn_21 = 2131232225;

        public static int tv_sn_22 = 2131232226;

        public static int tv_sn_31 = 2131232227;

        public static int tv_sn_title = 2131232228;

        public static int tv_start_time = 2131232229;

        public static int tv_status = 2131232232;

        public static int tv_status_title = 2131232233;

        public static int tv_temp = 2131232253;

        public static int tv_temp_1 = 2131232254;

        public static int tv_temp_2 = 2131232255;

        public static int tv_temp_3 = 2131232256;

        public static int tv_temp_4 = 2131232257;

        public static int tv_temp_5 = 2131232258;

        public static int tv_temp_6 = 2131232259;

        public static int tv_time = 2131232268;

        public static int tv_title = 2131232269;

        public static int tv_type = 2131232271;

        public static int tv_type_title = 2131232272;

        public static int tv_unit = 2131232273;

        public static int tv_unit_avg = 2131232274;

        public static int tv_unit_max = 2131232275;

        public static int tv_unit_min = 2131232276;

        public static int tv_value = 2131232284;

        public static int view_1 = 2131232638;

        public static int view_2 = 2131232639;

        public static int view_22 = 2131232640;

        public static int view_3 = 2131232641;

        public static int view_4 = 2131232642;

        public static int view_5 = 2131232643;

        public static int view_6 = 2131232644;

        public static int view_action_bar = 2131232645;

        public static int view_alarm = 2131232646;

        public static int view_auto_shutdown = 2131232649;

        public static int view_company = 2131232655;

        public static int view_contact = 2131232656;

        public static int view_dashboard = 2131232657;

        public static int view_date = 2131232658;

        public static int view_device_data = 2131232660;

        public static int view_device_info = 2131232661;

        public static int view_divider = 2131232665;

        public static int view_divider2 = 2131232666;

        public static int view_divider_11 = 2131232667;

        public static int view_divider_12 = 2131232668;

        public static int view_divider_13 = 2131232669;

        public static int view_divider_2 = 2131232670;

        public static int view_divider_24 = 2131232671;

        public static int view_divider_25 = 2131232672;

        public static int view_divider_26 = 2131232673;

        public static int view_divider_3 = 2131232674;

        public static int view_divider_4 = 2131232675;

        public static int view_divider_5 = 2131232676;

        public static int view_divider_6 = 2131232677;

        public static int view_divider_chart = 2131232678;

        public static int view_duration_time = 2131232679;

        public static int view_end_time = 2131232680;

        public static int view_interval = 2131232683;

        public static int view_interval_time = 2131232684;

        public static int view_language = 2131232685;

        public static int view_multi_device = 2131232690;

        public static int view_record_data = 2131232693;

        public static int view_remark = 2131232694;

        public static int view_start_time = 2131232697;

        public static int view_time = 2131232702;

        public static int view_top_insets = 2131232703;

        public static int view_unit = 2131232709;

        public static int view_user = 2131232710;
    }

    public static final class layout {

        private layout() {}

        public static int ut320i_activity_alarm = 2131427657;

        public static int ut320i_activity_browser_chart_land_multi = 2131427658;

        public static int ut320i_activity_browser_chart_land_single = 2131427659;

        public static int ut320i_activity_browser_table_land_multi = 2131427660;

        public static int ut320i_activity_chart_land_multi = 2131427661;

        public static int ut320i_activity_chart_land_single = 2131427662;

        public static int ut320i_activity_date = 2131427663;

        public static int ut320i_activity_device_data = 2131427664;

        public static int ut320i_activity_device_info = 2131427665;

        public static int ut320i_activity_interval = 2131427666;

        public static int ut320i_activity_language = 2131427667;

        public static int ut320i_activity_menu = 2131427668;

        public static int ut320i_activity_unit = 2131427669;

        public static int ut320i_actvity_browser = 2131427670;

        public static int ut320i_actvity_main = 2131427671;

        public static int ut320i_actvity_remark_edit = 2131427672;

        public static int ut320i_actvity_report = 2131427673;

        public static int ut320i_actvity_user_edit = 2131427674;

        public static int ut320i_dialog_confirm = 2131427675;

        public static int ut320i_dialog_date_picker = 2131427676;

        public static int ut320i_dialog_device_scan = 2131427677;

        public static int ut320i_dialog_export = 2131427678;

        public static int ut320i_dialog_fake_progress = 2131427679;

        public static int ut320i_dialog_file_name_input = 2131427680;

        public static int ut320i_dialog_loading = 2131427681;

        public static int ut320i_dialog_passage = 2131427682;

        public static int ut320i_dialog_progress = 2131427683;

        public static int ut320i_dialog_time_picker = 2131427684;

        public static int ut320i_fragment_browser_multi = 2131427685;

        public static int ut320i_fragment_browser_multi_info = 2131427686;

        public static int ut320i_fragment_browser_single = 2131427687;

        public static int ut320i_fragment_multi = 2131427688;

        public static int ut320i_fragment_multi_chart = 2131427689;

        public static int ut320i_fragment_multi_dashboard = 2131427690;

        public static int ut320i_fragment_multi_table = 2131427691;

        public static int ut320i_fragment_single = 2131427692;

        public static int ut320i_item_alarm = 2131427693;

        public static int ut320i_item_browser_alarm = 2131427694;

        public static int ut320i_item_browser_info = 2131427695;

        public static int ut320i_item_browser_sn = 2131427696;

        public static int ut320i_item_data_page = 2131427697;

        public static int ut320i_item_device = 2131427698;

        public static int ut320i_item_device_add = 2131427699;

        public static int ut320i_item_device_chart = 2131427700;

        public static int ut320i_item_device_chart_land = 2131427701;

        public static int ut320i_item_device_dashboard = 2131427702;

        public static int ut320i_item_device_data = 2131427703;

        public static int ut320i_item_device_detail = 2131427704;

        public static int ut320i_item_device_info = 2131427705;

        public static int ut320i_item_device_scan = 2131427706;

        public static int ut320i_item_key_value = 2131427707;

        public static int ut320i_item_menu = 2131427708;

        public static int ut320i_item_photo_preview = 2131427709;

        public static int ut320i_item_record = 2131427710;

        public static int ut320i_item_table_dynamic = 2131427711;

        public static int ut320i_item_table_dynamic_land = 2131427712;

        public static int ut320i_item_table_fixed = 2131427713;

        public static int ut320i_item_table_title = 2131427714;

        public static int ut320i_view_action_bar = 2131427715;

        public static int ut320i_view_chart = 2131427716;

        public static int ut320i_view_data_page = 2131427717;

        public static int ut320i_view_marker_time = 2131427718;

        public static int ut320i_view_tab_layout = 2131427719;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int ut320i_ic_check_nor = 2131558481;

        public static int ut320i_ic_check_sel = 2131558482;
    }

    public static final class string {

        private string() {}

        public static int ut320i_device_name = 2131755468;

        public static int ut320i_device_type = 2131755469;
    }

    public static final class styleable {

        private styleable() {}

        public static int ActionBarView_iconLeft = 0;

        public static int ActionBarView_iconRight = 1;

        public static int ActionBarView_title = 2;

        public static int[] ActionBarView = new int[]{2130903614, 2130903616, 2130904276};

        public static int CTTourHeaderScrollView_top_offset = 0;

        public static int[] CTTourHeaderScrollView = new int[]{2130904302};

        public static int KeyValueView_key = 0;

        public static int[] KeyValueView = new int[]{2130903682};

        public static int MenuItemView_icon = 0;

        public static int MenuItemView_showSwitch = 1;

        public static int MenuItemView_text = 2;

        public static int[] MenuItemView = new int[]{2130903608, 2130904066, 2130904177};

        public static int TabLayoutView_icon1 = 0;

        public static int TabLayoutView_icon2 = 1;

        public static int TabLayoutView_icon3 = 2;

        public static int[] TabLayoutView = new int[]{2130903609, 2130903610, 2130903611};
    }
}
