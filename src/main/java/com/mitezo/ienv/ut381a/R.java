package com.mitezo.ienv.ut381a;

public final class R {
	private R(){}
	
	public static final class color{
		private color(){
			
		}
		
		public static int m381a_transparent80 =2131034315;
		public static int m381a_transparent =2131034313;
		public static int m381a_transparent50 =2131034314;
		
		public static int m381a_white =2131034318;
		public static int m381a_gray_light =2131034307;
		public static int m381a_gray =2131034305;
		public static int m381a_gray_deep =2131034306;
		public static int m381a_black =2131034300;
		public static int m381a_red =2131034311;
		public static int m381a_blue_light =2131034302;
		
		public static int m381a_titleBar =2131034312;
		public static int m381a_footBar =2131034304;
		public static int m381a_bodyPanel =2131034303;
		
		public static int m381a_txtColor_title =2131034316;
		public static int m381a_txtColor_title_sub =2131034317;
		
		public static int m381a_bg_data_panel =2131034298;
		public static int m381a_bg_main =2131034299;
		
		public static int m381a_line_blue =2131034309;
		public static int m381a_green =2131034308;
		public static int m381a_orange =2131034310;
		public static int m381a_yellow =2131034319;
		public static int m381a_blue =2131034301;
	}
	
	public static final class drawable{
		private drawable(){}
		
		public static int _381a_confirm =2131165306;
		
		public static int _381a_bg_hz =2131165304;
		public static int _381a_cancel =2131165305;
		public static int _381a_ic_clock_big =2131165307;
		public static int _381a_ic_scale_bigger =2131165308;
		public static int _381a_ic_scale_smaller =2131165309;
		public static int _381a_power =2131165310;
		public static int _381a_power_0 =2131165311;
		public static int _381a_power_1 =2131165312;
		public static int _381a_power_2 =2131165313;
		public static int _381a_power_3 =2131165314;
		public static int _381a_power_4 =2131165315;
		
		public static int _381a_savebar =2131165316;
		public static int _381a_set_alarm =2131165317;
		public static int _381a_set_comment =2131165318;
		public static int _381a_set_disconnect =2131165319;
		public static int _381a_set_dura =2131165320;
		public static int _381a_set_history =2131165321;
		public static int _381a_set_import =2131165322;
		public static int _381a_set_interal =2131165323;
		public static int _381a_set_manu =2131165324;
		public static int _381a_set_reset =2131165325;
		public static int _381a_set_right =2131165326;
		public static int _381a_set_shutdown =2131165327;
		public static int _381a_set_store =2131165328;
		public static int _381a_set_unit =2131165329;
		
		public static int _381a_shap_normal =2131165330;
		public static int _381a_shap_orange =2131165331;
		
		public static int _381a_status_clock =2131165332;
		
		public static int _381_valuescale_0 =2131165293;
		public static int _381_valuescale_1 =2131165294;
		public static int _381_valuescale_10 =2131165295;
		public static int _381_valuescale_2 =2131165296;
		public static int _381_valuescale_3 =2131165297;
		public static int _381_valuescale_4 =2131165298;
		public static int _381_valuescale_5 =2131165299;
		public static int _381_valuescale_6 =2131165300;
		public static int _381_valuescale_7 =2131165301;
		public static int _381_valuescale_8 =2131165302;
		public static int _381_valuescale_9 =2131165303;
		
	}
	
	public static final class layout{
		private layout(){}
		
		//active---------------------------------------
		//main
		public static int _381a_main_panel =2131427389;
		public static int _381a_status_bar =2131427408;
		public static int _381a_button_widget =2131427383;
		
		//zero set
		public static int _381a_zero_set =2131427411;
		//interval pick
		public static int _381a_interval_picker =2131427388;
		
		//record---------------------------------------
		public static int _381a_record_panel_lands =2131427399;
		
		//表頭
		public static int _381a_record_head =2131427396;
		//----list----
		public static int _381a_color_set =2131427384;
		public static int _381a_color_set_item =2131427385;
		//操作tab
		public static int _381a_record_action_bar =2131427391;
		public static int _381a_record_comment =2131427393;
		
		public static int _381a_set_record_stop =2131427405;
		
		//active---------------------------------------
		//实时数据
		public static int _381a_currentvalue =2131427386;
		public static int _381a_currentvalue_lands =2131427387;
		public static int _381a_record_action_bar_manu =2131427392;
		
		
		//all---------------------------------------
		public static int _381a_record_detail =2131427394;
		//行
		public static int _381a_table_panel =2131427410;
		public static int _381a_table_item =2131427409;
		//----end list----
		
		
		public static int _381a_browser_panel =2131427382;
		public static int _381a_browser_head =2131427381;
		public static int _381a_record_detail_import =2131427395;
		public static int _381a_record_import_ing =2131427398;
		public static int _381a_record_head_import =2131427397;
		
		//alarm
		public static int _381a_alarm_set =2131427379;
		public static int _381a_alarm_set_item =2131427380;
			
		//store info
		public static int _381a_set_storeinfo =2131427406;
		public static int _381a_setting_main_item =2131427407;
		
		//order bar,comn
		public static int _381a_order_bar = 2131427390;
		public static int _381a_report_panel =2131427402;
		public static int _381a_report_deviceinfo =2131427400;
		public static int _381a_report_measureinfo =2131427401;
		public static int _381a_report_photo =2131427403;
		public static int _381a_report_remark =2131427404;
		
	}
	
	public static final class id{
		private id(){}
		
		public static int root_tab_item =2131231852;
		public static int switch_ =2131231967;
		public static int switch_open =2131231968;
		
		
		public static int lay_head =2131231488;
		public static int img_company =2131231251;
		public static int img_extMode =2131231262;
		public static int img_usbMode =2131231318;
		public static int btn_stop =2131230924;
		public static int btn_start =2131230923;
		public static int img_battery =2131231244;
		public static int img_unit =2131231317;
		public static int btn_yes =2131230935;
		public static int btn_no =2131230913;
		public static int btn_reset =2131230918;
		public static int img_clock =2131231249;
		
		public static int btn_close =2131230888;
		
		//alarm
		public static int lab_time_start =2131231395;
		public static int etx_input =2131231123;
		public static int etx_max =2131231124;
		public static int etx_min =2131231125;
		public static int txt_time_start =2131232544;
		public static int txt_time_end =2131232542;
		
		public static int lab_comment =2131231384;
		public static int lab_commentPhoto =2131231385;
		public static int txt_notes =2131232450;
		
		public static int lab_data_1 =2131231387;
		
		
		//record
		public static int lay_data =2131231464;
		public static int lay_chart =2131231442;
		public static int lay_switch_open =2131231572;
		
		public static int lay_title =2131231590;
		public static int lay_time =2131231588;
		public static int lay_contend =2131231456;
		
		//title
		public static int txt_storeValue =2131232509;
		public static int btn_delete =2131230895;
		public static int btn_import =2131230909;
		
		//manu--------------------

		public static int lab_count =2131231386;
		public static int lab_record_interval =2131231393;
		public static int lab_time_end =2131231394;
		public static int txt_time =2131232541;
		public static int txt_count =2131232343;
		public static int txt_record_interval =2131232482;
		
		public static int lay_deviceName =2131231479;
		
		public static int btn_1 =2131230876;
		public static int btn_2 =2131230877;
		public static int txt_value_current =2131232593;
		public static int txt_value_avg =2131232591;
		public static int txt_value_max =2131232598;
		public static int txt_value_min =2131232599;
		
		public static int btn_addPhoto =2131230878;
		
		public static int txt_title =2131232546;
		public static int txt_remark =2131232489;
		public static int view_left =2131232687;
		public static int txt_contend =2131232341;
		public static int etx =2131231118;
		public static int txt_dif =2131232357;
		public static int txt_min =2131232416;
		
		public static int lay_deviceInfo =2131231478;
		public static int txt_max =2131232405;
		
		
		//store
		public static int btn_save =2131230921;
		public static int lay_beginTime =2131231435;
		public static int lay_endTime =2131231484;
		public static int lay_frequency =2131231485;
		
		public static int lay_comment =2131231445;
		public static int lay_commentPhoto =2131231446;
		
		public static int lay_commentText =2131231447;
		public static int lay_commentVoicePlay =2131231448;
		public static int lay_commentVoiceRecord =2131231449;
		public static int lay_count =2131231462;
		public static int lay_bottom =2131231439;
		public static int lay_delete =2131231474;
		//report-----
		public static int txt_companyName =2131232338;
		public static int txt_userName =2131232571;
		
		public static int lay_dataDeail = 2131231465;
		public static int view_alarmCenter = 2131232647;
		
		//report-detail-------
		public static int txt_result = 2131232490;
		public static int img_head = 2131231266;
		public static int lay_mode = 2131231528;
		
		
		//deviceinfo
		public static int txt_deviceNameLab = 2131232356;
		public static int txt_deviceName = 2131232355;
		public static int txt_userNameLab = 2131232572;
		
		
		//------------field
		public static int txt_number = 2131232452;
		public static int txt_max_1 = 2131232407;
		public static int txt_min_1 = 2131232418;
		public static int txt_avg_1 = 2131232319;
		
		/**报表photo*/
		public static int img = 2131231235;
		public static int img_right = 2131231294;
		public static int lay_photo_container = 2131231536;
		public static int lay_remark = 2131231552;
		
		//-----------------
		
		public static int lay_info_device= 2131231505;
		public static int lay_report_hide= 2131231555;
		
		
		public static int img_success = 2131231299;
		public static int img_failed = 2131231264;
		//alarm
		public static int txt_openLab = 2131232454;
		public static int lay_alarm = 2131231423;
		
		
		public static int txt_alarm_t2 = 2131232312;
		public static int txt_alarm_t1 = 2131232311;
		public static int txt_alarmLab = 2131232296;
		public static int txt_avg = 2131232317;
		public static int txt_ccr = 2131232329;
		
		
		public static int txt_versionLab = 2131232606;
		public static int txt_versionValue = 2131232607;
		public static int lay_value_current = 2131231604;
		public static int lay_status = 2131231569;
		public static int lay_version = 2131231606;
		
		//store
		public static int lay_recordHead = 2131231549;
		
		public static int lay_import = 2131231503;
		
		public static int lay_container = 2131231455;
		public static int lay_dataInfo = 2131231467;
		
		public static int lay_data_1 = 2131231468;
		
		
		public static int lay_recordDetail = 2131231548;
		public static int txt_beginTime = 2131232328;
		public static int txt_labBeginTime = 2131232395;
		public static int txt_maxLab = 2131232406;
		public static int txt_minLab = 2131232417;
		public static int txt_frequency = 2131232367;
		public static int txt_record_time = 2131232483;
		
		
		public static int txt_labDeviceName = 2131232397;
		public static int txt_endTime = 2131232362;
		public static int txt_labEndTime = 2131232398;
		public static int txt_labCount = 2131232396;
		public static int txt_labFrequency = 2131232399;
		
		
		public static int lay_show = 2131231566;
		
		
		public static int txt_hold = 2131232370;
		public static int lay_t1 = 2131231575;
		
		public static int picker = 2131231807;
		
		public static int picker_h =2131231809;
		public static int picker_s =2131231815;
		public static int picker_m =2131231811;
		
		public static int line_bottom = 2131231623;
		public static int lay_actionBar = 2131231420;
		
		public static int cb = 2131230946;
		public static int lay_company = 2131231451;
		
		
		public static int seekbar = 2131231889;
		
		
		public static int txt_modeLab = 2131232427;
		public static int txt_modeValue = 2131232428;
		public static int txt_alarm_max_t1 = 2131232301;
		public static int txt_alarm_min_t1 = 2131232307;
		public static int txt_headLab = 2131232369;
		
		
		public static int lay_currentValue = 2131231463;
		public static int lay_detail = 2131231475;
		public static int lay_info = 2131231504;
		public static int lay_keyValue = 2131231507;
		public static int lay_save = 2131231563;
		public static int lay_titleBar = 2131231591;
		public static int lay_unit = 2131231599;
		public static int list = 2131231628;
		public static int txt_kvLab_t1 = 2131232378;
		public static int txt_kv_avg_t1 = 2131232382;
		public static int txt_kv_max_t1 = 2131232386;
		public static int txt_kv_min_t1 = 2131232390;
		public static int txt_unit = 2131232557;
		public static int txt_unitLab = 2131232559;
	}
}
