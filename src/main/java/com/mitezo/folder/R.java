package com.mitezo.folder;

public final class R {
   private R() {}

   public static final class color {
      public static int folder_bodyPanel = 2131034239;
      public static int folder_footBar = 2131034240;
      public static int folder_titleBar = 2131034241;
      public static int folder_txtColor_title = 2131034242;
      public static int folder_txtColor_title_sub = 2131034243;

      private color() {}
   }

   public static final class drawable {
      public static int folder_ic_delete = 2131165621;
      public static int folder_ic_export = 2131165622;
      public static int folder_ic_file = 2131165623;
      public static int folder_ic_folder = 2131165624;
      public static int folder_ic_mark = 2131165625;
      public static int folder_ic_move = 2131165626;
      public static int folder_ic_rename = 2131165627;

      private drawable() {}
   }

   public static final class id {
      public static int bottom = 2131230866;
      public static int btn_list_style = 2131230911;
      public static int btn_no = 2131230913;
      public static int btn_submit = 2131230925;
      public static int btn_yes = 2131230935;
      public static int cb = 2131230946;
      public static int content = 2131231016;
      public static int etx_input = 2131231123;
      public static int header = 2131231193;
      public static int img_mark = 2131231284;
      public static int img_type = 2131231316;
      public static int lay_hide = 2131231492;
      public static int lay_img = 2131231497;
      public static int lay_search = 2131231565;
      public static int lay_show = 2131231566;
      public static int lay_title = 2131231590;
      public static int lay_tool = 2131231593;
      public static int root_tab_item = 2131231852;
      public static int txt_name = 2131232437;
      public static int txt_select = 2131232495;
      public static int txt_time = 2131232541;
      public static int txt_title = 2131232546;
      public static int view_left = 2131232687;
      public static int view_right = 2131232695;

      private id() {}
   }

   public static final class layout {
      public static int folder_activity_folder = 2131427537;
      public static int folder_file_grid_item = 2131427538;
      public static int folder_file_list_item = 2131427539;
      public static int folder_main_panel = 2131427540;
      public static int folder_rename_panel = 2131427541;
      public static int folder_rename_panel_2 = 2131427542;
      public static int folder_topbar_folder = 2131427543;

      private layout() {}
   }
}
