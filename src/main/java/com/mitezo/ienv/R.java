package com.mitezo.ienv;

public final class R {
    private R() {}

    public static final class color {
        private color() {
        }
        public static int app_bodyPanel = 2131034141;
        public static int app_footBar = 2131034142;
        public static int app_titleBar = 2131034143;
        public static int app_txtColor_title = 2131034144;
        public static int app_txtColor_title_sub = 2131034145;
        public static int colorAccent = 2131034186;
        public static int colorPrimary = 2131034187;
        public static int colorPrimaryDark = 2131034188;
        public static int transparent = 2131035027;
        public static int transparent80 = 2131035029;
    }

    public static final class id {
        private id() {}

        public static int bottom = 2131230866;
        public static int btn_list_style = 2131230911;
        public static int btn_scan = 2131230922;
        public static int cb = 2131230946;
        public static int cb_chart = 2131230958;
        public static int cb_datas = 2131230959;
        public static int cb_picture = 2131230961;
        public static int cb_remarks = 2131230962;
        public static int content = 2131231016;
        public static int etx_comp = 2131231121;
        public static int etx_user = 2131231127;
        public static int header = 2131231193;
        public static int img_about = 2131231239;
        public static int img_camera = 2131231247;
        public static int img_chart = 2131231248;
        public static int img_data = 2131231255;
        public static int img_datas = 2131231256;
        public static int img_devIcon = 2131231258;
        public static int img_icon_11 = 2131231271;
        public static int img_icon_12 = 2131231272;
        public static int img_icon_21 = 2131231273;
        public static int img_icon_22 = 2131231274;
        public static int img_icon_31 = 2131231275;
        public static int img_icon_32 = 2131231276;
        public static int img_lang = 2131231279;
        public static int img_left = 2131231280;
        public static int img_logo = 2131231283;
        public static int img_mark = 2131231284;
        public static int img_picture = 2131231286;
        public static int img_remarks = 2131231293;
        public static int img_right = 2131231294;
        public static int img_type = 2131231316;
        public static int iv_icon = 2131231345;
        public static int iv_temp = 2131231351;
        public static int lay_about = 2131231419;
        public static int lay_body = 2131231437;
        public static int lay_body_right = 2131231438;
        public static int lay_chart = 2131231442;
        public static int lay_comp = 2131231450;
        public static int lay_container = 2131231455;
        public static int lay_data = 2131231464;
        public static int lay_datas = 2131231472;
        public static int lay_head = 2131231488;
        public static int lay_hide = 2131231492;
        public static int lay_img = 2131231497;
        public static int lay_lang = 2131231516;
        public static int lay_line1 = 2131231519;
        public static int lay_line2 = 2131231520;
        public static int lay_line3 = 2131231521;
        public static int lay_logo = 2131231522;
        public static int lay_picture = 2131231537;
        public static int lay_remarks = 2131231553;
        public static int lay_root2 = 2131231560;
        public static int lay_search = 2131231565;
        public static int lay_show = 2131231566;
        public static int lay_title = 2131231590;
        public static int lay_tool = 2131231593;
        public static int lay_user = 2131231600;
        public static int listView = 2131231631;
        public static int root_tab_item = 2131231852;
        public static int tv_name = 2131232190;
        public static int tv_sn = 2131232218;
        public static int tv_temp = 2131232253;
        public static int txt_appName = 2131232316;
        public static int txt_comp = 2131232337;
        public static int txt_contend = 2131232341;
        public static int txt_devName = 2131232352;
        public static int txt_deviceLab = 2131232354;
        public static int txt_expSet = 2131232366;
        public static int txt_mac = 2131232404;
        public static int txt_name = 2131232437;
        public static int txt_name_about = 2131232440;
        public static int txt_name_chart = 2131232441;
        public static int txt_name_data = 2131232442;
        public static int txt_name_datas = 2131232443;
        public static int txt_name_lang = 2131232444;
        public static int txt_name_picture = 2131232445;
        public static int txt_name_remarks = 2131232446;
        public static int txt_select = 2131232495;
        public static int txt_sn = 2131232496;
        public static int txt_time = 2131232541;
        public static int txt_user = 2131232570;
        public static int txt_value_11 = 2131232577;
        public static int txt_value_12 = 2131232578;
        public static int txt_value_21 = 2131232580;
        public static int txt_value_22 = 2131232581;
        public static int txt_value_31 = 2131232583;
        public static int txt_value_32 = 2131232584;
        public static int txt_version = 2131232605;
        public static int view_center1 = 2131232652;
        public static int view_center2 = 2131232653;
        public static int view_center3 = 2131232654;
        public static int view_left = 2131232687;
        public static int view_right = 2131232695;
    }


    public static final class mipmap {

        public static int ic_launcher = 2131558477;
        public static int ic_launcher_bak = 2131558478;
        public static int ic_launcher_round = 2131558479;
        public static int ic_launcher_round_bak = 2131558480;

        private mipmap() {}
    }



    public static final class drawable {

        private drawable() {}
        public static int app_ic_about = 2131165426;
        public static int app_ic_addfold = 2131165427;
        public static int app_ic_cancel = 2131165428;
        public static int app_ic_datarecord = 2131165429;
        public static int app_ic_delete = 2131165430;
        public static int app_ic_docset_capture = 2131165431;
        public static int app_ic_docset_chart = 2131165432;
        public static int app_ic_docset_datas = 2131165433;
        public static int app_ic_docset_remark = 2131165434;
        public static int app_ic_docset_remark_picture = 2131165435;
        public static int app_ic_docsetting = 2131165436;
        public static int app_ic_export = 2131165437;
        public static int app_ic_file = 2131165438;
        public static int app_ic_folder = 2131165439;
        public static int app_ic_gridview = 2131165440;
        public static int app_ic_lang = 2131165441;
        public static int app_ic_listview = 2131165442;
        public static int app_ic_logo = 2131165443;
        public static int app_ic_mark = 2131165444;
        public static int app_ic_more = 2131165445;
        public static int app_ic_move = 2131165446;
        public static int app_ic_rename = 2131165447;
        public static int app_ic_scan = 2131165448;
        public static int app_ic_scancode = 2131165449;
        public static int app_ic_temp = 2131165450;
        public static int app_shap_white = 2131165451;
        public static int ic_launcher_background = 2131165644;
        public static int ic_launcher_foreground = 2131165645;
    }



    public static final class layout {


        private layout() {}

        public static int _app_layout_com = 2131427412;
        public static int app_activity_folder = 2131427471;
        public static int app_activity_main = 2131427472;
        public static int app_device_item = 2131427473;
        public static int app_device_item_320i = 2131427474;
        public static int app_device_item_336e = 2131427475;
        public static int app_device_item_336v = 2131427476;
        public static int app_device_item_381pv = 2131427477;
        public static int app_device_scan = 2131427478;
        public static int app_file_grid_item = 2131427479;
        public static int app_file_list_item = 2131427480;
        public static int app_logo_widget = 2131427481;
        public static int app_set_doc = 2131427482;
        public static int app_setting_main = 2131427483;
        public static int app_topbar_folder = 2131427484;
    }

    public static final class string {

        private string() {}

        public static int app_name = 2131755063;
    }


    public static final class xml {
        public static int file_provider_paths = 2131951617;

        private xml() {}
    }
}
