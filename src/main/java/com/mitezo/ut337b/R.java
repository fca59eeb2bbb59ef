package com.mitezo.ut337b;

public final class R {
	private R() {
	}
	public static final class layout {
		public static int ut337b_home = 2131427920;

		public static int ut337b_listitem = 2131427921;

		public static int ut337b_main_acty = 2131427922;

		public static int ut337b_picker_com = 2131427923;

		public static int ut337b_picker_date = 2131427924;

		public static int ut337b_picker_datetime = 2131427925;

		public static int ut337b_picker_time = 2131427926;

		public static int ut337b_preset_delaytime = 2131427927;

		public static int ut337b_preset_durationtime = 2131427928;

		public static int ut337b_preset_intevaltime = 2131427929;

		public static int ut337b_presetchenel_item = 2131427930;

		public static int ut337b_presetchenel_itemlab = 2131427931;

		public static int ut337b_rec_avg = 2131427932;

		public static int ut337b_rec_avg_item = 2131427933;

		public static int ut337b_rec_avg_item_max = 2131427934;

		public static int ut337b_rec_bottombar = 2131427935;

		public static int ut337b_rec_browser = 2131427936;

		public static int ut337b_rec_dataitem_menu = 2131427937;

		public static int ut337b_rec_detail = 2131427938;

		public static int ut337b_rec_detail_group = 2131427939;

		public static int ut337b_rec_detail_item = 2131427940;

		public static int ut337b_rec_info = 2131427941;

		public static int ut337b_rec_infodata = 2131427942;

		public static int ut337b_rec_infoitem = 2131427943;

		public static int ut337b_rec_infoitem2 = 2131427944;

		public static int ut337b_rec_photoitem = 2131427945;

		public static int ut337b_rec_photos = 2131427946;

		public static int ut337b_rec_remark = 2131427947;

		public static int ut337b_rec_topbar = 2131427948;

		public static int ut337b_rep_datapage = 2131427949;

		public static int ut337b_rep_infodata = 2131427950;

		public static int ut337b_rep_infodata_item = 2131427951;

		public static int ut337b_report = 2131427952;

		public static int ut337b_report_acty = 2131427953;

		public static int ut337b_report_kvitem = 2131427954;

		public static int ut337b_sett_datetime = 2131427955;

		public static int ut337b_sett_item = 2131427956;

		public static int ut337b_sett_item_input = 2131427957;

		public static int ut337b_sett_item_inputfloat = 2131427958;

		public static int ut337b_sett_item_progress = 2131427959;

		public static int ut337b_sett_main = 2131427960;

		public static int ut337b_sett_userinfo = 2131427961;

		public static int ut337b_sett_wifi = 2131427962;

		public static int ut337b_storeinfoitem = 2131427963;

		public static int ut337b_upgrade_checknew = 2131427964;

		public static int ut337b_upgrade_checknull = 2131427965;

		public static int ut337b_upgrade_download = 2131427966;

		private layout() {
		}
	}
	public static final class color {
		public static int ut337b_bg_data_panel = 2131035076;

		public static int ut337b_bg_main = 2131035077;

		public static int ut337b_black = 2131035078;

		public static int ut337b_blue = 2131035079;

		public static int ut337b_blue_light = 2131035080;

		public static int ut337b_bodyPanel = 2131035081;

		public static int ut337b_footBar = 2131035082;

		public static int ut337b_gray = 2131035083;

		public static int ut337b_gray_deep = 2131035084;

		public static int ut337b_gray_light = 2131035085;

		public static int ut337b_green = 2131035086;

		public static int ut337b_line_blue = 2131035087;

		public static int ut337b_orange = 2131035088;

		public static int ut337b_red = 2131035089;

		public static int ut337b_titleBar = 2131035090;

		public static int ut337b_transparent = 2131035091;

		public static int ut337b_transparent50 = 2131035092;

		public static int ut337b_transparent80 = 2131035093;

		public static int ut337b_txtColor_title = 2131035094;

		public static int ut337b_txtColor_title_sub = 2131035095;

		public static int ut337b_white = 2131035096;

		public static int ut337b_yellow = 2131035097;

		private color() {
		}
	}
	public static final class id {
		public static int bottom = 2131230866;

		public static int btn_cancel = 2131230886;

		public static int btn_confirm = 2131230890;

		public static int btn_dateTab = 2131230894;

		public static int btn_download = 2131230897;

		public static int btn_download_cancel = 2131230898;

		public static int btn_export = 2131230905;

		public static int btn_left = 2131230910;

		public static int btn_right = 2131230919;

		public static int btn_timeTab = 2131230929;

		public static int btn_upload = 2131230933;

		public static int btn_upload_cancel = 2131230934;

		public static int cb = 2131230946;

		public static int cb_alarmOn = 2131230957;

		public static int cb_display = 2131230960;

		public static int content = 2131231016;

		public static int etx_remark = 2131231126;

		public static int etx_value = 2131231128;

		public static int header = 2131231193;

		public static int img = 2131231235;

		public static int img_big = 2131231245;

		public static int img_cloud = 2131231250;

		public static int img_connect = 2131231254;

		public static int img_device = 2131231259;

		public static int img_mark = 2131231284;

		public static int img_right = 2131231294;

		public static int img_tabAvg = 2131231307;

		public static int img_tabData = 2131231308;

		public static int img_tabDetail = 2131231309;

		public static int img_tabInfo = 2131231310;

		public static int img_tabPhoto = 2131231311;

		public static int img_tabRemark = 2131231312;

		public static int img_type = 2131231316;

		public static int lay_autoSet = 2131231431;

		public static int lay_autoSetTime = 2131231432;

		public static int lay_avgRoot = 2131231433;

		public static int lay_bottom = 2131231439;

		public static int lay_container = 2131231455;

		public static int lay_contend = 2131231456;

		public static int lay_data = 2131231464;

		public static int lay_dateTab = 2131231473;

		public static int lay_detailRoot = 2131231476;

		public static int lay_devInfo = 2131231477;

		public static int lay_draw_avg = 2131231481;

		public static int lay_draw_detail = 2131231482;

		public static int lay_draw_stand = 2131231483;

		public static int lay_grid = 2131231487;

		public static int lay_head = 2131231488;

		public static int lay_header = 2131231491;

		public static int lay_hide = 2131231492;

		public static int lay_horizontal = 2131231493;

		public static int lay_img_1 = 2131231498;

		public static int lay_img_2 = 2131231499;

		public static int lay_img_3 = 2131231500;

		public static int lay_img_4 = 2131231501;

		public static int lay_img_big = 2131231502;

		public static int lay_info = 2131231504;

		public static int lay_main = 2131231524;

		public static int lay_part1 = 2131231532;

		public static int lay_part2 = 2131231533;

		public static int lay_part3 = 2131231534;

		public static int lay_photo = 2131231535;

		public static int lay_recInfo = 2131231546;

		public static int lay_remark = 2131231552;

		public static int lay_repInfo = 2131231554;

		public static int lay_root = 2131231559;

		public static int lay_row_1 = 2131231561;

		public static int lay_row_2 = 2131231562;

		public static int lay_scroll = 2131231564;

		public static int lay_search = 2131231565;

		public static int lay_show = 2131231566;

		public static int lay_standRoot = 2131231568;

		public static int lay_tabAvg = 2131231579;

		public static int lay_tabBar = 2131231580;

		public static int lay_tabData = 2131231581;

		public static int lay_tabDetail = 2131231582;

		public static int lay_tabInfo = 2131231584;

		public static int lay_tabPhoto = 2131231585;

		public static int lay_tabRemark = 2131231586;

		public static int lay_timeTab = 2131231589;

		public static int lay_title = 2131231590;

		public static int lay_titleLab = 2131231592;

		public static int lay_tool = 2131231593;

		public static int lay_toolBar = 2131231594;

		public static int lay_userInfo = 2131231601;

		public static int line_bottom = 2131231623;

		public static int listView = 2131231631;

		public static int picker = 2131231807;

		public static int picker_day = 2131231808;

		public static int picker_hour = 2131231810;

		public static int picker_min = 2131231812;

		public static int picker_moth = 2131231813;

		public static int picker_second = 2131231816;

		public static int picker_year = 2131231817;

		public static int progressBar = 2131231833;

		public static int root_tab_item = 2131231852;

		public static int scrollView = 2131231872;

		public static int seekbar = 2131231889;

		public static int switch_ = 2131231967;

		public static int txt_1 = 2131232285;

		public static int txt_2 = 2131232286;

		public static int txt_3 = 2131232287;

		public static int txt_alarmOn = 2131232297;

		public static int txt_alarmValue = 2131232298;

		public static int txt_avgTitle = 2131232318;

		public static int txt_ch1 = 2131232330;

		public static int txt_ch2 = 2131232331;

		public static int txt_ch3 = 2131232332;

		public static int txt_ch4 = 2131232333;

		public static int txt_ch5 = 2131232334;

		public static int txt_ch6 = 2131232335;

		public static int txt_channelName = 2131232336;

		public static int txt_conTips = 2131232340;

		public static int txt_curVerInfo = 2131232344;

		public static int txt_dateTime = 2131232346;

		public static int txt_dayLab = 2131232347;

		public static int txt_detailTitle = 2131232351;

		public static int txt_devName = 2131232352;

		public static int txt_deviceName = 2131232355;

		public static int txt_display = 2131232358;

		public static int txt_hourLab = 2131232372;

		public static int txt_hum = 2131232373;

		public static int txt_lab = 2131232394;

		public static int txt_level = 2131232403;

		public static int txt_minLab = 2131232417;

		public static int txt_monthLab = 2131232434;

		public static int txt_name = 2131232437;

		public static int txt_newVerInfo = 2131232448;

		public static int txt_pageNum = 2131232455;

		public static int txt_pass = 2131232456;

		public static int txt_pointName = 2131232457;

		public static int txt_process = 2131232464;

		public static int txt_rightLab = 2131232491;

		public static int txt_secLab = 2131232494;

		public static int txt_standTitle = 2131232504;

		public static int txt_status = 2131232506;

		public static int txt_storeValue = 2131232509;

		public static int txt_tabAvg = 2131232530;

		public static int txt_tabDetail = 2131232531;

		public static int txt_tabPhoto = 2131232532;

		public static int txt_tabRemark = 2131232533;

		public static int txt_temp = 2131232536;

		public static int txt_temp_dp = 2131232537;

		public static int txt_time = 2131232541;

		public static int txt_times = 2131232545;

		public static int txt_title = 2131232546;

		public static int txt_titleAvg = 2131232547;

		public static int txt_titleMax = 2131232548;

		public static int txt_unit = 2131232557;

		public static int txt_unitAvg = 2131232558;

		public static int txt_unitMax = 2131232560;

		public static int txt_updateDetail = 2131232568;

		public static int txt_updateLab = 2131232569;

		public static int txt_value = 2131232573;

		public static int txt_verInfo = 2131232604;

		public static int txt_yearLab = 2131232611;

		public static int view_left = 2131232687;

		public static int view_right = 2131232695;

		private id() {
		}
	}
	public static final class drawable {
		public static int ut337b_btn_export = 2131166119;

		public static int ut337b_connect = 2131166120;

		public static int ut337b_grid_com = 2131166121;

		public static int ut337b_gridcell_gray = 2131166122;

		public static int ut337b_gridcell_white = 2131166123;

		public static int ut337b_ic_alarm = 2131166124;

		public static int ut337b_ic_close = 2131166125;

		public static int ut337b_ic_cloud = 2131166126;

		public static int ut337b_ic_confirm = 2131166127;

		public static int ut337b_ic_datetime = 2131166128;

		public static int ut337b_ic_display = 2131166129;

		public static int ut337b_ic_export = 2131166130;

		public static int ut337b_ic_export_black = 2131166131;

		public static int ut337b_ic_file = 2131166132;

		public static int ut337b_ic_folder = 2131166133;

		public static int ut337b_ic_imgbrowser = 2131166134;

		public static int ut337b_ic_info = 2131166135;

		public static int ut337b_ic_lang = 2131166136;

		public static int ut337b_ic_led = 2131166137;

		public static int ut337b_ic_preset = 2131166138;

		public static int ut337b_ic_remark = 2131166139;

		public static int ut337b_ic_reset = 2131166140;

		public static int ut337b_ic_setting = 2131166141;

		public static int ut337b_ic_shutdown = 2131166142;

		public static int ut337b_ic_storage = 2131166143;

		public static int ut337b_ic_tab_avg = 2131166144;

		public static int ut337b_ic_tab_avg_down = 2131166145;

		public static int ut337b_ic_tab_data = 2131166146;

		public static int ut337b_ic_tab_data_down = 2131166147;

		public static int ut337b_ic_tab_detail = 2131166148;

		public static int ut337b_ic_tab_detail_down = 2131166149;

		public static int ut337b_ic_tab_info = 2131166150;

		public static int ut337b_ic_tab_info_down = 2131166151;

		public static int ut337b_ic_unit = 2131166152;

		public static int ut337b_ic_upgrade = 2131166153;

		public static int ut337b_ic_userinfo = 2131166154;

		public static int ut337b_ic_wifi = 2131166155;

		private drawable() {
		}
	}
}
