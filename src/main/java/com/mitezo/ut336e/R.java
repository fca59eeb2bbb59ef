package com.mitezo.ut336e;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ut336e_bg_data_panel = 2131035030;

    public static int ut336e_bg_main = 2131035031;

    public static int ut336e_black = 2131035032;

    public static int ut336e_blue = 2131035033;

    public static int ut336e_blue_light = 2131035034;

    public static int ut336e_bodyPanel = 2131035035;

    public static int ut336e_footBar = 2131035036;

    public static int ut336e_gray = 2131035037;

    public static int ut336e_gray_deep = 2131035038;

    public static int ut336e_gray_light = 2131035039;

    public static int ut336e_green = 2131035040;

    public static int ut336e_line_blue = 2131035041;

    public static int ut336e_orange = 2131035042;

    public static int ut336e_red = 2131035043;

    public static int ut336e_selector_ref_text_color = 2131035044;

    public static int ut336e_titleBar = 2131035045;

    public static int ut336e_transparent = 2131035046;

    public static int ut336e_transparent50 = 2131035047;

    public static int ut336e_transparent80 = 2131035048;

    public static int ut336e_txtColor_orange = 2131035049;

    public static int ut336e_txtColor_title = 2131035050;

    public static int ut336e_txtColor_title_sub = 2131035051;

    public static int ut336e_white = 2131035052;

    public static int ut336e_yellow = 2131035053;
  }

  public static final class drawable {
    private drawable() {}

    public static int ut3363_sett_language = 2131165894;

    public static int ut336e_btn_add = 2131165895;

    public static int ut336e_btn_clean = 2131165896;

    public static int ut336e_btn_save = 2131165897;

    public static int ut336e_btn_stop = 2131165898;

    public static int ut336e_confirm = 2131165899;

    public static int ut336e_dashed_line = 2131165900;

    public static int ut336e_data_page_bg = 2131165901;

    public static int ut336e_ic_add_chart = 2131165902;

    public static int ut336e_ic_bee = 2131165903;

    public static int ut336e_ic_cb_check_nor = 2131165904;

    public static int ut336e_ic_cb_check_sel = 2131165905;

    public static int ut336e_ic_chart_bg = 2131165906;

    public static int ut336e_ic_close = 2131165907;

    public static int ut336e_ic_display = 2131165908;

    public static int ut336e_ic_duration = 2131165909;

    public static int ut336e_ic_duration_2 = 2131165910;

    public static int ut336e_ic_edit = 2131165911;

    public static int ut336e_ic_export = 2131165912;

    public static int ut336e_ic_extend = 2131165913;

    public static int ut336e_ic_fillscreen = 2131165914;

    public static int ut336e_ic_fold = 2131165915;

    public static int ut336e_ic_goto = 2131165916;

    public static int ut336e_ic_h_condensehot = 2131165917;

    public static int ut336e_ic_h_pv = 2131165918;

    public static int ut336e_ic_h_supercool = 2131165919;

    public static int ut336e_ic_h_th = 2131165920;

    public static int ut336e_ic_hot_comp = 2131165921;

    public static int ut336e_ic_l_evahot = 2131165922;

    public static int ut336e_ic_l_pv = 2131165923;

    public static int ut336e_ic_l_superhot = 2131165924;

    public static int ut336e_ic_l_tl = 2131165925;

    public static int ut336e_ic_led = 2131165926;

    public static int ut336e_ic_no_pass = 2131165927;

    public static int ut336e_ic_pass = 2131165928;

    public static int ut336e_ic_refrigerant = 2131165929;

    public static int ut336e_ic_remark = 2131165930;

    public static int ut336e_ic_setting = 2131165931;

    public static int ut336e_ic_star_nor = 2131165932;

    public static int ut336e_ic_star_sel = 2131165933;

    public static int ut336e_ic_tamb_dis = 2131165934;

    public static int ut336e_ic_tamb_sel = 2131165935;

    public static int ut336e_ic_target_go = 2131165936;

    public static int ut336e_ic_th2o_dis = 2131165937;

    public static int ut336e_ic_th2o_sel = 2131165938;

    public static int ut336e_ic_top_button_bg = 2131165939;

    public static int ut336e_ic_top_button_switch = 2131165940;

    public static int ut336e_ic_userinfo = 2131165941;

    public static int ut336e_ic_vacuo_dis = 2131165942;

    public static int ut336e_ic_vacuo_sel = 2131165943;

    public static int ut336e_mode_ev = 2131165944;

    public static int ut336e_mode_leak = 2131165945;

    public static int ut336e_mode_pt = 2131165946;

    public static int ut336e_mode_tdiff = 2131165947;

    public static int ut336e_p_height = 2131165948;

    public static int ut336e_p_low = 2131165949;

    public static int ut336e_power = 2131165950;

    public static int ut336e_power_0 = 2131165951;

    public static int ut336e_power_1 = 2131165952;

    public static int ut336e_power_2 = 2131165953;

    public static int ut336e_power_3 = 2131165954;

    public static int ut336e_power_4 = 2131165955;

    public static int ut336e_rep_gridbg_out = 2131165956;

    public static int ut336e_savebar = 2131165957;

    public static int ut336e_savebar_left = 2131165958;

    public static int ut336e_sett_alarm = 2131165959;

    public static int ut336e_sett_clock = 2131165960;

    public static int ut336e_sett_devinfo = 2131165961;

    public static int ut336e_sett_history = 2131165962;

    public static int ut336e_sett_interval = 2131165963;

    public static int ut336e_sett_interval_2 = 2131165964;

    public static int ut336e_sett_mode = 2131165965;

    public static int ut336e_sett_reset = 2131165966;

    public static int ut336e_sett_shutdown = 2131165967;

    public static int ut336e_sett_storage = 2131165968;

    public static int ut336e_sett_test_mode = 2131165969;

    public static int ut336e_sett_unit = 2131165970;

    public static int ut336e_shap_bottom_radio = 2131165971;

    public static int ut336e_shap_checkbox = 2131165972;

    public static int ut336e_shap_left_radio = 2131165973;

    public static int ut336e_shap_orange = 2131165974;

    public static int ut336e_shap_picker_dialog = 2131165975;

    public static int ut336e_shap_picker_sel = 2131165976;

    public static int ut336e_shap_radio = 2131165977;

    public static int ut336e_shap_radio_f6f7f9 = 2131165978;

    public static int ut336e_shap_right_radio = 2131165979;

    public static int ut336e_shap_white = 2131165980;

    public static int ut336e_shape_card_bg = 2131165981;

    public static int ut336e_shape_dialog = 2131165982;

    public static int ut336e_shape_dialog_btn = 2131165983;

    public static int ut336e_topbar_chart = 2131165984;

    public static int ut336e_topbar_chart_down = 2131165985;

    public static int ut336e_topbar_data = 2131165986;

    public static int ut336e_topbar_data_down = 2131165987;

    public static int ut336e_topbar_info = 2131165988;

    public static int ut336e_topbar_info_down = 2131165989;

    public static int ut336e_topbar_itembg = 2131165990;

    public static int ut336e_topbar_plate = 2131165991;

    public static int ut336e_topbar_plate_down = 2131165992;

    public static int ut336e_topbar_top = 2131165993;

    public static int ut336e_vlt_h_condensehot_blue = 2131165994;

    public static int ut336e_vlt_h_condensehot_purple = 2131165995;

    public static int ut336e_vlt_h_condensehot_red = 2131165996;

    public static int ut336e_vlt_h_condensehot_yellow = 2131165997;

    public static int ut336e_vlt_h_pv_blue = 2131165998;

    public static int ut336e_vlt_h_pv_purple = 2131165999;

    public static int ut336e_vlt_h_pv_red = 2131166000;

    public static int ut336e_vlt_h_pv_yellow = 2131166001;

    public static int ut336e_vlt_h_supercool_blue = 2131166002;

    public static int ut336e_vlt_h_supercool_purple = 2131166003;

    public static int ut336e_vlt_h_supercool_red = 2131166004;

    public static int ut336e_vlt_h_supercool_yellow = 2131166005;

    public static int ut336e_vlt_h_th_blue = 2131166006;

    public static int ut336e_vlt_h_th_purple = 2131166007;

    public static int ut336e_vlt_h_th_red = 2131166008;

    public static int ut336e_vlt_h_th_yellow = 2131166009;

    public static int ut336e_vlt_l_evahot_blue = 2131166010;

    public static int ut336e_vlt_l_evahot_purple = 2131166011;

    public static int ut336e_vlt_l_evahot_red = 2131166012;

    public static int ut336e_vlt_l_evahot_yellow = 2131166013;

    public static int ut336e_vlt_l_pv_blue = 2131166014;

    public static int ut336e_vlt_l_pv_purple = 2131166015;

    public static int ut336e_vlt_l_pv_red = 2131166016;

    public static int ut336e_vlt_l_pv_yellow = 2131166017;

    public static int ut336e_vlt_l_superhot_blue = 2131166018;

    public static int ut336e_vlt_l_superhot_purple = 2131166019;

    public static int ut336e_vlt_l_superhot_red = 2131166020;

    public static int ut336e_vlt_l_superhot_yellow = 2131166021;

    public static int ut336e_vlt_l_tl_blue = 2131166022;

    public static int ut336e_vlt_l_tl_purple = 2131166023;

    public static int ut336e_vlt_l_tl_red = 2131166024;

    public static int ut336e_vlt_l_tl_yellow = 2131166025;
  }

  public static final class id {
    private id() {}

    public static int btn_1 = 2131230876;

    public static int btn_2 = 2131230877;

    public static int btn_addPhoto = 2131230878;

    public static int btn_add_chart = 2131230879;

    public static int btn_cancel = 2131230886;

    public static int btn_close = 2131230888;

    public static int btn_delete = 2131230895;

    public static int btn_exp_all = 2131230902;

    public static int btn_exp_excel = 2131230903;

    public static int btn_exp_pdf = 2131230904;

    public static int btn_export = 2131230905;

    public static int btn_import = 2131230909;

    public static int btn_no = 2131230913;

    public static int btn_open = 2131230915;

    public static int btn_remark = 2131230917;

    public static int btn_reset = 2131230918;

    public static int btn_save = 2131230921;

    public static int btn_scan = 2131230922;

    public static int btn_start = 2131230923;

    public static int btn_stop = 2131230924;

    public static int btn_switch = 2131230926;

    public static int btn_upgrade = 2131230932;

    public static int btn_yes = 2131230935;

    public static int cb = 2131230946;

    public static int cb_tamb = 2131230963;

    public static int cb_th2o = 2131230964;

    public static int cb_vacuo = 2131230965;

    public static int chart_1 = 2131230974;

    public static int chart_2 = 2131230975;

    public static int chart_3 = 2131230976;

    public static int chart_4 = 2131230977;

    public static int container = 2131231015;

    public static int content = 2131231016;

    public static int dashBoard = 2131231037;

    public static int et_input = 2131231112;

    public static int etx_336vEvValue = 2131231119;

    public static int etx_336vEvValue_max = 2131231120;

    public static int etx_evPc = 2131231122;

    public static int etx_input = 2131231123;

    public static int etx_max = 2131231124;

    public static int etx_min = 2131231125;

    public static int etx_value = 2131231128;

    public static int img = 2131231235;

    public static int img_addChart = 2131231240;

    public static int img_background = 2131231243;

    public static int img_battery = 2131231244;

    public static int img_chart = 2131231248;

    public static int img_detail = 2131231257;

    public static int img_edit = 2131231261;

    public static int img_extend = 2131231263;

    public static int img_ic = 2131231269;

    public static int img_icon = 2131231270;

    public static int img_left = 2131231280;

    public static int img_logo = 2131231283;

    public static int img_plate = 2131231287;

    public static int img_right = 2131231294;

    public static int img_switch = 2131231300;

    public static int img_top = 2131231315;

    public static int iv_1 = 2131231338;

    public static int iv_2 = 2131231339;

    public static int iv_3 = 2131231340;

    public static int iv_4 = 2131231341;

    public static int iv_star = 2131231348;

    public static int iv_status = 2131231349;

    public static int iv_tamb = 2131231350;

    public static int iv_th2o = 2131231352;

    public static int iv_vacuo = 2131231353;

    public static int lab_comment = 2131231384;

    public static int lab_commentPhoto = 2131231385;

    public static int lay_11 = 2131231402;

    public static int lay_12 = 2131231403;

    public static int lay_21 = 2131231405;

    public static int lay_22 = 2131231406;

    public static int lay_336v = 2131231408;

    public static int lay_add = 2131231421;

    public static int lay_addChart = 2131231422;

    public static int lay_autoSet = 2131231431;

    public static int lay_autoSetTime = 2131231432;

    public static int lay_bg = 2131231436;

    public static int lay_body = 2131231437;

    public static int lay_bottom = 2131231439;

    public static int lay_bottomBar = 2131231440;

    public static int lay_bottomValue = 2131231441;

    public static int lay_chart = 2131231442;

    public static int lay_comment = 2131231445;

    public static int lay_commentPhoto = 2131231446;

    public static int lay_commentText = 2131231447;

    public static int lay_commentVoicePlay = 2131231448;

    public static int lay_commentVoiceRecord = 2131231449;

    public static int lay_container = 2131231455;

    public static int lay_contend = 2131231456;

    public static int lay_content = 2131231457;

    public static int lay_contentLeft = 2131231458;

    public static int lay_contentRight = 2131231459;

    public static int lay_data = 2131231464;

    public static int lay_dateTab = 2131231473;

    public static int lay_delete = 2131231474;

    public static int lay_detail = 2131231475;

    public static int lay_deviceInfo = 2131231478;

    public static int lay_draw = 2131231480;

    public static int lay_head = 2131231488;

    public static int lay_header = 2131231491;

    public static int lay_hide = 2131231492;

    public static int lay_import = 2131231503;

    public static int lay_info = 2131231504;

    public static int lay_keyValue = 2131231507;

    public static int lay_lab = 2131231515;

    public static int lay_left = 2131231517;

    public static int lay_leftValue = 2131231518;

    public static int lay_line1 = 2131231519;

    public static int lay_line2 = 2131231520;

    public static int lay_max = 2131231525;

    public static int lay_measureInfo = 2131231526;

    public static int lay_name = 2131231529;

    public static int lay_photo_container = 2131231536;

    public static int lay_plate = 2131231538;

    public static int lay_pressType = 2131231541;

    public static int lay_refList = 2131231550;

    public static int lay_refVersion = 2131231551;

    public static int lay_repInfo = 2131231554;

    public static int lay_reset = 2131231556;

    public static int lay_right = 2131231557;

    public static int lay_rightValue = 2131231558;

    public static int lay_root = 2131231559;

    public static int lay_save = 2131231563;

    public static int lay_scroll = 2131231564;

    public static int lay_show = 2131231566;

    public static int lay_sn = 2131231567;

    public static int lay_subType = 2131231570;

    public static int lay_switch = 2131231571;

    public static int lay_switch_open = 2131231572;

    public static int lay_switch_sound = 2131231573;

    public static int lay_switch_vibrate = 2131231574;

    public static int lay_t1 = 2131231575;

    public static int lay_tabHead = 2131231583;

    public static int lay_target = 2131231587;

    public static int lay_timeTab = 2131231589;

    public static int lay_title = 2131231590;

    public static int lay_titleBar = 2131231591;

    public static int lay_top = 2131231595;

    public static int lay_topBar1 = 2131231596;

    public static int lay_topBar2 = 2131231597;

    public static int lay_type = 2131231598;

    public static int lay_userInfo = 2131231601;

    public static int lay_version = 2131231606;

    public static int leftView = 2131231612;

    public static int line = 2131231614;

    public static int lineChart = 2131231617;

    public static int lineChart_336v = 2131231618;

    public static int line_bottom = 2131231623;

    public static int listView = 2131231631;

    public static int list_view = 2131231633;

    public static int ll = 2131231634;

    public static int ll_data = 2131231638;

    public static int ll_data_1 = 2131231639;

    public static int ll_data_2 = 2131231640;

    public static int ll_desc = 2131231643;

    public static int picker = 2131231807;

    public static int picker_day = 2131231808;

    public static int picker_hour = 2131231810;

    public static int picker_min = 2131231812;

    public static int picker_moth = 2131231813;

    public static int picker_passage = 2131231814;

    public static int picker_second = 2131231816;

    public static int picker_year = 2131231817;

    public static int progressBar = 2131231833;

    public static int rootV = 2131231851;

    public static int root_tab_item = 2131231852;

    public static int rv = 2131231856;

    public static int scroll_view = 2131231873;

    public static int seekbar = 2131231889;

    public static int sw = 2131231963;

    public static int switch_ = 2131231967;

    public static int switch_open = 2131231968;

    public static int switch_open_sound = 2131231969;

    public static int switch_open_vibrate = 2131231970;

    public static int tv = 2131232098;

    public static int tvTip = 2131232099;

    public static int tv_1 = 2131232100;

    public static int tv_2 = 2131232101;

    public static int tv_3 = 2131232102;

    public static int tv_4 = 2131232103;

    public static int tv_5 = 2131232104;

    public static int tv_alarm_title = 2131232106;

    public static int tv_alarm_value = 2131232107;

    public static int tv_co = 2131232113;

    public static int tv_co_title = 2131232114;

    public static int tv_co_value = 2131232115;

    public static int tv_current_title = 2131232121;

    public static int tv_current_value = 2131232122;

    public static int tv_diff = 2131232137;

    public static int tv_ev = 2131232144;

    public static int tv_ev_value = 2131232147;

    public static int tv_exegesis = 2131232148;

    public static int tv_hotUnitLab = 2131232155;

    public static int tv_hotUnitValue = 2131232156;

    public static int tv_hp = 2131232158;

    public static int tv_hp_value = 2131232159;

    public static int tv_keep_title = 2131232162;

    public static int tv_keep_value = 2131232163;

    public static int tv_lp = 2131232166;

    public static int tv_lp_value = 2131232167;

    public static int tv_max = 2131232168;

    public static int tv_max_vacuo = 2131232178;

    public static int tv_name = 2131232190;

    public static int tv_percent_title = 2131232197;

    public static int tv_percent_value = 2131232198;

    public static int tv_press_unit_title = 2131232207;

    public static int tv_press_unit_value = 2131232208;

    public static int tv_sc = 2131232213;

    public static int tv_sc_title = 2131232214;

    public static int tv_sc_value = 2131232215;

    public static int tv_sh = 2131232216;

    public static int tv_sh_value = 2131232217;

    public static int tv_start_title = 2131232230;

    public static int tv_start_value = 2131232231;

    public static int tv_symbol_max = 2131232234;

    public static int tv_symbol_min = 2131232235;

    public static int tv_t1 = 2131232236;

    public static int tv_t1_title = 2131232237;

    public static int tv_t1_value = 2131232238;

    public static int tv_t2 = 2131232239;

    public static int tv_t2_value = 2131232240;

    public static int tv_table_diff = 2131232241;

    public static int tv_table_tamb = 2131232242;

    public static int tv_table_th2o = 2131232243;

    public static int tv_table_time = 2131232244;

    public static int tv_table_vacuo = 2131232245;

    public static int tv_tamb = 2131232246;

    public static int tv_tamb_title = 2131232249;

    public static int tv_target = 2131232251;

    public static int tv_target_vacuo = 2131232252;

    public static int tv_temp_unit = 2131232260;

    public static int tv_temp_unit_title = 2131232261;

    public static int tv_temp_unit_value = 2131232262;

    public static int tv_th2o = 2131232263;

    public static int tv_th2o_title = 2131232266;

    public static int tv_time = 2131232268;

    public static int tv_title = 2131232269;

    public static int tv_unit_max = 2131232275;

    public static int tv_unit_min = 2131232276;

    public static int tv_vacuo = 2131232277;

    public static int tv_vacuoUnitLab = 2131232278;

    public static int tv_vacuoUnitValue = 2131232279;

    public static int tv_vacuo_title = 2131232282;

    public static int tv_vacuo_unit = 2131232283;

    public static int txt_336vEvLab = 2131232288;

    public static int txt_336vEvLab_max = 2131232289;

    public static int txt_336vEvUnit = 2131232290;

    public static int txt_336vEvUnit_max = 2131232291;

    public static int txt_336vLab = 2131232292;

    public static int txt_addChart = 2131232295;

    public static int txt_contend = 2131232341;

    public static int txt_contend2 = 2131232342;

    public static int txt_currentValue = 2131232345;

    public static int txt_deltaLab = 2131232348;

    public static int txt_deltaLabX = 2131232349;

    public static int txt_deltaValue = 2131232350;

    public static int txt_devName = 2131232352;

    public static int txt_devType = 2131232353;

    public static int txt_deviceLab = 2131232354;

    public static int txt_deviceName = 2131232355;

    public static int txt_downSet = 2131232359;

    public static int txt_duration = 2131232360;

    public static int txt_evPcLab = 2131232364;

    public static int txt_evUnit = 2131232365;

    public static int txt_hot = 2131232371;

    public static int txt_lab = 2131232394;

    public static int txt_label = 2131232400;

    public static int txt_leftLab = 2131232401;

    public static int txt_leftUnit = 2131232402;

    public static int txt_max = 2131232405;

    public static int txt_maxLab = 2131232406;

    public static int txt_min = 2131232416;

    public static int txt_minLab = 2131232417;

    public static int txt_msg = 2131232435;

    public static int txt_name = 2131232437;

    public static int txt_nameLab = 2131232438;

    public static int txt_nameValue = 2131232439;

    public static int txt_no = 2131232449;

    public static int txt_num = 2131232451;

    public static int txt_openLab = 2131232454;

    public static int txt_press = 2131232458;

    public static int txt_pressType = 2131232459;

    public static int txt_pressTypeLab = 2131232460;

    public static int txt_pressTypeValue = 2131232461;

    public static int txt_rangeLab = 2131232480;

    public static int txt_rangeValue = 2131232481;

    public static int txt_ref = 2131232485;

    public static int txt_refType = 2131232486;

    public static int txt_refVersionLab = 2131232487;

    public static int txt_refVersionValue = 2131232488;

    public static int txt_remark = 2131232489;

    public static int txt_rightLab = 2131232491;

    public static int txt_rightUnit = 2131232492;

    public static int txt_sn = 2131232496;

    public static int txt_snCode = 2131232497;

    public static int txt_snLab = 2131232498;

    public static int txt_snValue = 2131232499;

    public static int txt_soundLab = 2131232501;

    public static int txt_startValue = 2131232505;

    public static int txt_status = 2131232506;

    public static int txt_statusLab = 2131232507;

    public static int txt_statusValue = 2131232508;

    public static int txt_storeValue = 2131232509;

    public static int txt_subTypeLab = 2131232510;

    public static int txt_subTypeValue = 2131232511;

    public static int txt_switch = 2131232512;

    public static int txt_tambLab = 2131232534;

    public static int txt_tambValue = 2131232535;

    public static int txt_testType = 2131232538;

    public static int txt_th2oLab = 2131232539;

    public static int txt_th2oValue = 2131232540;

    public static int txt_time = 2131232541;

    public static int txt_title = 2131232546;

    public static int txt_top = 2131232553;

    public static int txt_type = 2131232554;

    public static int txt_typeLab = 2131232555;

    public static int txt_typeValue = 2131232556;

    public static int txt_unit = 2131232557;

    public static int txt_upSet = 2131232567;

    public static int txt_value = 2131232573;

    public static int txt_valueType = 2131232575;

    public static int txt_value_1 = 2131232576;

    public static int txt_value_2 = 2131232579;

    public static int txt_value_3 = 2131232582;

    public static int txt_value_4 = 2131232585;

    public static int txt_value_5 = 2131232586;

    public static int txt_value_6 = 2131232587;

    public static int txt_value_7 = 2131232588;

    public static int txt_value_8 = 2131232589;

    public static int txt_value_t1 = 2131232601;

    public static int txt_value_t2 = 2131232602;

    public static int txt_versionLab = 2131232606;

    public static int txt_versionValue = 2131232607;

    public static int txt_vibrateLab = 2131232609;

    public static int txt_yes = 2131232612;

    public static int view_1 = 2131232638;

    public static int view_2 = 2131232639;

    public static int view_divider = 2131232665;

    public static int view_left = 2131232687;

    public static int view_middle = 2131232689;

    public static int view_right = 2131232695;
  }

  public static final class layout {
    private layout() {}

    public static int ut336e_alarm_set = 2131427720;

    public static int ut336e_alarm_set_336v = 2131427721;

    public static int ut336e_alarm_set_ev = 2131427722;

    public static int ut336e_alarm_set_item = 2131427723;

    public static int ut336e_alarm_set_item_2 = 2131427724;

    public static int ut336e_alarm_set_leak = 2131427725;

    public static int ut336e_alarm_set_main = 2131427726;

    public static int ut336e_alarm_set_tdiff = 2131427727;

    public static int ut336e_browser = 2131427728;

    public static int ut336e_button_widget = 2131427729;

    public static int ut336e_chart_land_336v = 2131427730;

    public static int ut336e_dataitem_remote = 2131427731;

    public static int ut336e_device_item = 2131427732;

    public static int ut336e_device_scan = 2131427733;

    public static int ut336e_device_select = 2131427734;

    public static int ut336e_dialog_confirm = 2131427735;

    public static int ut336e_dialog_confirm_single = 2131427736;

    public static int ut336e_dialog_device_passage = 2131427737;

    public static int ut336e_dialog_file_name_input = 2131427738;

    public static int ut336e_dialog_selector = 2131427739;

    public static int ut336e_dialog_target_input = 2131427740;

    public static int ut336e_dialog_update = 2131427741;

    public static int ut336e_duration_time = 2131427742;

    public static int ut336e_expdata_type = 2131427743;

    public static int ut336e_folder_actionbar = 2131427744;

    public static int ut336e_folder_topbar = 2131427745;

    public static int ut336e_home = 2131427746;

    public static int ut336e_home_336v = 2131427747;

    public static int ut336e_home_chart = 2131427748;

    public static int ut336e_home_leak = 2131427749;

    public static int ut336e_home_plate = 2131427750;

    public static int ut336e_home_repinfo = 2131427751;

    public static int ut336e_home_tdiff = 2131427752;

    public static int ut336e_home_topbar = 2131427753;

    public static int ut336e_home_typebar = 2131427754;

    public static int ut336e_home_vacuum = 2131427755;

    public static int ut336e_item_data_page_336v = 2131427756;

    public static int ut336e_item_data_page_4 = 2131427757;

    public static int ut336e_item_data_page_9 = 2131427758;

    public static int ut336e_item_ref = 2131427759;

    public static int ut336e_listitem = 2131427760;

    public static int ut336e_listitem_336v = 2131427761;

    public static int ut336e_listitem_phold = 2131427762;

    public static int ut336e_listitem_tdiff = 2131427763;

    public static int ut336e_listitem_vacuum = 2131427764;

    public static int ut336e_listview_336v = 2131427765;

    public static int ut336e_main_acty = 2131427766;

    public static int ut336e_marker_time_336v = 2131427767;

    public static int ut336e_picker_date = 2131427768;

    public static int ut336e_picker_intevaltime = 2131427769;

    public static int ut336e_picker_poweroff = 2131427770;

    public static int ut336e_picker_screenoff = 2131427771;

    public static int ut336e_picker_time = 2131427772;

    public static int ut336e_progress_dialog_view = 2131427773;

    public static int ut336e_rec_alarminfo = 2131427774;

    public static int ut336e_rec_alarminfo_leak = 2131427775;

    public static int ut336e_rec_alarminfo_tdiff = 2131427776;

    public static int ut336e_rec_alarminfo_vacuum = 2131427777;

    public static int ut336e_rec_alarmitem = 2131427778;

    public static int ut336e_record_actionbar = 2131427779;

    public static int ut336e_record_comment = 2131427780;

    public static int ut336e_record_import_ing = 2131427781;

    public static int ut336e_ref_list_view = 2131427782;

    public static int ut336e_ref_listitem = 2131427783;

    public static int ut336e_ref_remote = 2131427784;

    public static int ut336e_rep_acty = 2131427785;

    public static int ut336e_rep_alarminfo = 2131427786;

    public static int ut336e_rep_alarmitem = 2131427787;

    public static int ut336e_rep_chartinfo = 2131427788;

    public static int ut336e_rep_chartinfo_336v = 2131427789;

    public static int ut336e_rep_datapage = 2131427790;

    public static int ut336e_rep_deviceinfo = 2131427791;

    public static int ut336e_rep_deviceitem = 2131427792;

    public static int ut336e_rep_listitem = 2131427793;

    public static int ut336e_rep_listitem_remote = 2131427794;

    public static int ut336e_rep_main = 2131427795;

    public static int ut336e_rep_measureinfo = 2131427796;

    public static int ut336e_rep_measureinfo_leak = 2131427797;

    public static int ut336e_rep_measureinfo_tdiff = 2131427798;

    public static int ut336e_rep_measureinfo_vacuum = 2131427799;

    public static int ut336e_rep_photo = 2131427800;

    public static int ut336e_rep_photo_336v = 2131427801;

    public static int ut336e_rep_remark = 2131427802;

    public static int ut336e_rep_userinfo = 2131427803;

    public static int ut336e_rep_valueitem = 2131427804;

    public static int ut336e_report_chart_item = 2131427805;

    public static int ut336e_seletor_list_item = 2131427806;

    public static int ut336e_seletor_list_item2 = 2131427807;

    public static int ut336e_set_datetime = 2131427808;

    public static int ut336e_sett_devename = 2131427809;

    public static int ut336e_sett_deviceinfo = 2131427810;

    public static int ut336e_sett_deviceinfo_item = 2131427811;

    public static int ut336e_sett_deviceinfo_item_attach = 2131427812;

    public static int ut336e_sett_display = 2131427813;

    public static int ut336e_sett_item = 2131427814;

    public static int ut336e_sett_item_input = 2131427815;

    public static int ut336e_sett_main = 2131427816;

    public static int ut336e_sett_storeinfo = 2131427817;

    public static int ut336e_sett_storeinfo_item = 2131427818;

    public static int ut336e_sett_userinfo = 2131427819;

    public static int ut336e_sett_zero_ing = 2131427820;

    public static int ut336e_valueitem_336v = 2131427821;

    public static int ut336e_valueview = 2131427822;

    public static int ut336e_valueview_336v = 2131427823;

    public static int ut336e_valueview_phold = 2131427824;

    public static int ut336e_valueview_tdiff = 2131427825;

    public static int ut336e_valueview_vacuum = 2131427826;

    public static int ut336e_view_data_page_336v = 2131427827;

    public static int ut336e_view_data_page_leak = 2131427828;

    public static int ut336e_view_data_page_pt = 2131427829;

    public static int ut336e_view_data_page_tdiff = 2131427830;

    public static int ut336e_view_data_page_vacuum = 2131427831;

    public static int ut336e_viewchart_336v = 2131427832;
  }

  public static final class style {
    private style() {}

    public static int UT336EProgressDialog = 2131821299;
  }
}
