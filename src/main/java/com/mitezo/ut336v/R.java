package com.mitezo.ut336v;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int btn_add_photo = 2131230880;
        public static int btn_cancel = 2131230886;
        public static int btn_cn = 2131230889;
        public static int btn_delete = 2131230895;
        public static int btn_edit = 2131230899;
        public static int btn_en = 2131230900;
        public static int btn_export = 2131230905;
        public static int btn_max = 2131230912;
        public static int btn_open = 2131230915;
        public static int btn_reset = 2131230918;
        public static int btn_save = 2131230921;
        public static int btn_start = 2131230923;
        public static int btn_switch = 2131230926;
        public static int btn_target = 2131230928;
        public static int btn_top = 2131230930;
        public static int btn_update = 2131230931;
        public static int cb_tamb = 2131230963;
        public static int cb_th2o = 2131230964;
        public static int cb_vacuo = 2131230965;
        public static int cl_dashboard = 2131230989;
        public static int et_company = 2131231110;
        public static int et_contact = 2131231111;
        public static int et_input = 2131231112;
        public static int et_remark = 2131231115;
        public static int et_title = 2131231116;
        public static int et_user = 2131231117;
        public static int fl_root = 2131231153;
        public static int iv_1 = 2131231338;
        public static int iv_2 = 2131231339;
        public static int iv_3 = 2131231340;
        public static int iv_4 = 2131231341;
        public static int iv_check = 2131231342;
        public static int iv_logo = 2131231346;
        public static int iv_tamb = 2131231350;
        public static int iv_th2o = 2131231352;
        public static int iv_vacuo = 2131231353;
        public static int lay_commentVoicePlay = 2131231448;
        public static int lay_photo_container = 2131231536;
        public static int lineChart = 2131231617;
        public static int line_chart = 2131231624;
        public static int ll = 2131231634;
        public static int ll_alarm = 2131231635;
        public static int ll_data = 2131231638;
        public static int ll_desc = 2131231643;
        public static int ll_export = 2131231645;
        public static int ll_info = 2131231647;
        public static int ll_measure = 2131231649;
        public static int ll_save = 2131231651;
        public static int ll_tamb = 2131231655;
        public static int ll_th2o = 2131231656;
        public static int ll_vacuo = 2131231657;
        public static int picker_hour = 2131231810;
        public static int picker_min = 2131231812;
        public static int picker_second = 2131231816;
        public static int rv = 2131231856;
        public static int scroll_view = 2131231873;
        public static int seekbar = 2131231889;
        public static int tab_layout = 2131231975;
        public static int tv_auto_date = 2131232108;
        public static int tv_avg = 2131232109;
        public static int tv_chart_title = 2131232112;
        public static int tv_count = 2131232117;
        public static int tv_cur_vacuo = 2131232119;
        public static int tv_device_type = 2131232136;
        public static int tv_diff = 2131232137;
        public static int tv_diff_title = 2131232138;
        public static int tv_diff_value = 2131232139;
        public static int tv_duration = 2131232140;
        public static int tv_duration_time = 2131232141;
        public static int tv_end_time = 2131232143;
        public static int tv_export_end_time = 2131232149;
        public static int tv_export_start_time = 2131232150;
        public static int tv_export_time = 2131232151;
        public static int tv_file_name = 2131232152;
        public static int tv_first_reach_time = 2131232153;
        public static int tv_fw_version = 2131232154;
        public static int tv_interval = 2131232161;
        public static int tv_max = 2131232168;
        public static int tv_max_limit = 2131232169;
        public static int tv_max_limit_tamb = 2131232170;
        public static int tv_max_limit_th2o = 2131232172;
        public static int tv_max_limit_vacuo = 2131232174;
        public static int tv_max_vacuo = 2131232178;
        public static int tv_measure_title = 2131232179;
        public static int tv_min = 2131232180;
        public static int tv_min_limit = 2131232181;
        public static int tv_min_limit_tamb = 2131232182;
        public static int tv_min_limit_th2o = 2131232184;
        public static int tv_min_limit_vacuo = 2131232186;
        public static int tv_name = 2131232190;
        public static int tv_remark = 2131232211;
        public static int tv_sn = 2131232218;
        public static int tv_start_time = 2131232229;
        public static int tv_status = 2131232232;
        public static int tv_table_diff = 2131232241;
        public static int tv_table_tamb = 2131232242;
        public static int tv_table_th2o = 2131232243;
        public static int tv_table_time = 2131232244;
        public static int tv_table_vacuo = 2131232245;
        public static int tv_tamb = 2131232246;
        public static int tv_tamb_max_limit = 2131232247;
        public static int tv_tamb_min_limit = 2131232248;
        public static int tv_tamb_title = 2131232249;
        public static int tv_tamb_value = 2131232250;
        public static int tv_target = 2131232251;
        public static int tv_target_vacuo = 2131232252;
        public static int tv_temp_unit = 2131232260;
        public static int tv_th2o = 2131232263;
        public static int tv_th2o_max_limit = 2131232264;
        public static int tv_th2o_min_limit = 2131232265;
        public static int tv_th2o_title = 2131232266;
        public static int tv_th2o_value = 2131232267;
        public static int tv_time = 2131232268;
        public static int tv_title = 2131232269;
        public static int tv_type = 2131232271;
        public static int tv_unit = 2131232273;
        public static int tv_vacuo = 2131232277;
        public static int tv_vacuo_max_limit = 2131232280;
        public static int tv_vacuo_min_limit = 2131232281;
        public static int tv_vacuo_title = 2131232282;
        public static int tv_vacuo_unit = 2131232283;
        public static int view_action_bar = 2131232645;
        public static int view_alarm = 2131232646;
        public static int view_auto = 2131232648;
        public static int view_auto_shutdown = 2131232649;
        public static int view_beep = 2131232650;
        public static int view_company = 2131232655;
        public static int view_contact = 2131232656;
        public static int view_dashboard = 2131232657;
        public static int view_date = 2131232658;
        public static int view_device_data = 2131232660;
        public static int view_device_info = 2131232661;
        public static int view_device_name = 2131232662;
        public static int view_device_sn = 2131232663;
        public static int view_device_type = 2131232664;
        public static int view_divider_chart = 2131232678;
        public static int view_duration_time = 2131232679;
        public static int view_end_time = 2131232680;
        public static int view_export_time = 2131232681;
        public static int view_first_reach_time = 2131232682;
        public static int view_interval = 2131232683;
        public static int view_interval_time = 2131232684;
        public static int view_language = 2131232685;
        public static int view_led = 2131232686;
        public static int view_max_vacuo = 2131232688;
        public static int view_record_data = 2131232693;
        public static int view_remark = 2131232694;
        public static int view_sound = 2131232696;
        public static int view_start_time = 2131232697;
        public static int view_tamb = 2131232698;
        public static int view_target_vacuo = 2131232699;
        public static int view_temp = 2131232700;
        public static int view_th2o = 2131232701;
        public static int view_time = 2131232702;
        public static int view_unit = 2131232709;
        public static int view_user = 2131232710;
        public static int view_vacuo = 2131232711;
        public static int view_vibrates = 2131232712;
    }

    public static final class layout {
        private layout() {
        }

        public static int ut336v_activity_alarm = 2131427894;
        public static int ut336v_activity_chart_land = 2131427895;
        public static int ut336v_activity_date = 2131427896;
        public static int ut336v_activity_device_data = 2131427897;
        public static int ut336v_activity_device_info = 2131427898;
        public static int ut336v_activity_interval = 2131427899;
        public static int ut336v_activity_language = 2131427900;
        public static int ut336v_activity_menu = 2131427901;
        public static int ut336v_activity_select = 2131427902;
        public static int ut336v_activity_unit = 2131427903;
        public static int ut336v_actvity_browser = 2131427904;
        public static int ut336v_actvity_main = 2131427905;
        public static int ut336v_actvity_remark_edit = 2131427906;
        public static int ut336v_actvity_report = 2131427907;
        public static int ut336v_actvity_user_edit = 2131427908;
        public static int ut336v_dialog_target_input = 2131427909;
        public static int ut336v_fragment_browser_multi_info = 2131427910;
        public static int ut336v_fragment_multi_chart = 2131427911;
        public static int ut336v_item_data_page = 2131427912;
        public static int ut336v_item_device_data = 2131427913;
        public static int ut336v_item_device_info = 2131427914;
        public static int ut336v_item_record = 2131427915;
        public static int ut336v_item_select = 2131427916;
        public static int ut336v_view_chart = 2131427917;
        public static int ut336v_view_data_page = 2131427918;
        public static int ut336v_view_marker_time = 2131427919;
    }

    public static final class string {
        private string() {
        }

        public static int ut336v_device_name = 2131755470;
        public static int ut336v_device_type = 2131755471;
    }
}
