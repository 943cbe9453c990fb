package VelneLor.MahjongCalc4Ad;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010002;
        public static final int adSizes = 0x7f010003;
        public static final int adUnitId = 0x7f010004;
        public static final int buttonSize = 0x7f010008;
        public static final int circleCrop = 0x7f010007;
        public static final int colorScheme = 0x7f010009;
        public static final int imageAspectRatio = 0x7f010006;
        public static final int imageAspectRatioAdjust = 0x7f010005;
        public static final int message = 0x7f010001;
        public static final int scopeUris = 0x7f01000a;
        public static final int uri = 0x7f010000;
    }
    public static final class color {
        public static final int background=0x7f060000;
        public static final int button_color_black=0x7f06000b;
        public static final int button_color_white=0x7f06000c;
        public static final int common_google_signin_btn_text_dark=0x7f06000d;
        public static final int common_google_signin_btn_text_dark_default=0x7f060001;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f060002;
        public static final int common_google_signin_btn_text_dark_focused=0x7f060003;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f060004;
        public static final int common_google_signin_btn_text_light=0x7f06000e;
        public static final int common_google_signin_btn_text_light_default=0x7f060005;
        public static final int common_google_signin_btn_text_light_disabled=0x7f060006;
        public static final int common_google_signin_btn_text_light_focused=0x7f060007;
        public static final int common_google_signin_btn_text_light_pressed=0x7f060008;
        public static final int focus=0x7f060009;
        public static final int push=0x7f06000a;
    }
    public static final class dimen {
        public static final int button_hai_margin=0x7f070000;
        public static final int button_padding_bottom=0x7f070001;
        public static final int button_padding_top=0x7f070002;
        public static final int button_stroke_width=0x7f070003;
        public static final int slide_length=0x7f070004;
    }
    public static final class drawable {
        public static final int button_agari=0x7f020000;
        public static final int button_agari_current=0x7f020001;
        public static final int button_agari_normal=0x7f020002;
        public static final int button_agari_press=0x7f020003;
        public static final int button_anpai=0x7f020004;
        public static final int button_anpai_current=0x7f020005;
        public static final int button_anpai_normal=0x7f020006;
        public static final int button_anpai_press=0x7f020007;
        public static final int button_cancel=0x7f020008;
        public static final int button_cancel_current=0x7f020009;
        public static final int button_cancel_normal=0x7f02000a;
        public static final int button_cancel_press=0x7f02000b;
        public static final int button_minpai=0x7f02000c;
        public static final int button_minpai_current=0x7f02000d;
        public static final int button_minpai_normal=0x7f02000e;
        public static final int button_minpai_press=0x7f02000f;
        public static final int common_full_open_on_phone=0x7f020010;
        public static final int common_google_signin_btn_icon_dark=0x7f020011;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020012;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020013;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020014;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020015;
        public static final int common_google_signin_btn_icon_light=0x7f020016;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020017;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020018;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020019;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02001a;
        public static final int common_google_signin_btn_text_dark=0x7f02001b;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02001c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02001d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02001e;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f02001f;
        public static final int common_google_signin_btn_text_light=0x7f020020;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020021;
        public static final int common_google_signin_btn_text_light_focused=0x7f020022;
        public static final int common_google_signin_btn_text_light_normal=0x7f020023;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020024;
        public static final int haku=0x7f020025;
        public static final int hatu=0x7f020026;
        public static final int ic_action_overflow=0x7f020027;
        public static final int ic_action_play=0x7f020028;
        public static final int ic_menu_play=0x7f020029;
        public static final int icon=0x7f02002a;
        public static final int man1=0x7f02002b;
        public static final int man2=0x7f02002c;
        public static final int man3=0x7f02002d;
        public static final int man4=0x7f02002e;
        public static final int man5=0x7f02002f;
        public static final int man5red=0x7f020030;
        public static final int man6=0x7f020031;
        public static final int man7=0x7f020032;
        public static final int man8=0x7f020033;
        public static final int man9=0x7f020034;
        public static final int man_half=0x7f020035;
        public static final int nan=0x7f020036;
        public static final int pei=0x7f020037;
        public static final int pei_half=0x7f020038;
        public static final int pin1=0x7f020039;
        public static final int pin2=0x7f02003a;
        public static final int pin3=0x7f02003b;
        public static final int pin3_half=0x7f02003c;
        public static final int pin4=0x7f02003d;
        public static final int pin5=0x7f02003e;
        public static final int pin5red=0x7f02003f;
        public static final int pin6=0x7f020040;
        public static final int pin6_half=0x7f020041;
        public static final int pin7=0x7f020042;
        public static final int pin8=0x7f020043;
        public static final int pin9=0x7f020044;
        public static final int pin9_half=0x7f020045;
        public static final int ron=0x7f020046;
        public static final int sha=0x7f020047;
        public static final int sou1=0x7f020048;
        public static final int sou1_half=0x7f020049;
        public static final int sou2=0x7f02004a;
        public static final int sou2_half=0x7f02004b;
        public static final int sou3=0x7f02004c;
        public static final int sou3_half=0x7f02004d;
        public static final int sou4=0x7f02004e;
        public static final int sou5=0x7f02004f;
        public static final int sou5red=0x7f020050;
        public static final int sou6=0x7f020051;
        public static final int sou7=0x7f020052;
        public static final int sou8=0x7f020053;
        public static final int sou9=0x7f020054;
        public static final int ton=0x7f020055;
        public static final int ton_half=0x7f020056;
        public static final int tumo=0x7f020057;
        public static final int tyun=0x7f020058;
        public static final int tyun_half=0x7f020059;
        public static final int ura=0x7f02005a;
    }
    public static final class id {
        public static final int ButtonAgari=0x7f0a0035;
        public static final int ButtonCancel=0x7f0a0032;
        public static final int ButtonChun=0x7f0a007a;
        public static final int ButtonClose=0x7f0a0033;
        public static final int ButtonHaku=0x7f0a0076;
        public static final int ButtonHatu=0x7f0a0078;
        public static final int ButtonMan1=0x7f0a0038;
        public static final int ButtonMan2=0x7f0a003a;
        public static final int ButtonMan3=0x7f0a003c;
        public static final int ButtonMan4=0x7f0a003e;
        public static final int ButtonMan5=0x7f0a0040;
        public static final int ButtonMan6=0x7f0a0042;
        public static final int ButtonMan7=0x7f0a0044;
        public static final int ButtonMan8=0x7f0a0046;
        public static final int ButtonMan9=0x7f0a0048;
        public static final int ButtonNan=0x7f0a0011;
        public static final int ButtonOpen=0x7f0a0034;
        public static final int ButtonPei=0x7f0a0014;
        public static final int ButtonPin1=0x7f0a004b;
        public static final int ButtonPin2=0x7f0a004d;
        public static final int ButtonPin3=0x7f0a004f;
        public static final int ButtonPin4=0x7f0a0051;
        public static final int ButtonPin5=0x7f0a0053;
        public static final int ButtonPin6=0x7f0a0055;
        public static final int ButtonPin7=0x7f0a0057;
        public static final int ButtonPin8=0x7f0a0059;
        public static final int ButtonPin9=0x7f0a005b;
        public static final int ButtonRon=0x7f0a000f;
        public static final int ButtonSha=0x7f0a0073;
        public static final int ButtonSou1=0x7f0a005e;
        public static final int ButtonSou2=0x7f0a0060;
        public static final int ButtonSou3=0x7f0a0062;
        public static final int ButtonSou4=0x7f0a0064;
        public static final int ButtonSou5=0x7f0a0066;
        public static final int ButtonSou6=0x7f0a0068;
        public static final int ButtonSou7=0x7f0a006a;
        public static final int ButtonSou8=0x7f0a006c;
        public static final int ButtonSou9=0x7f0a006e;
        public static final int ButtonSya=0x7f0a0013;
        public static final int ButtonTon=0x7f0a0010;
        public static final int ButtonTumo=0x7f0a000e;
        public static final int ButtonUra1=0x7f0a007c;
        public static final int ButtonUra2=0x7f0a007e;
        public static final int FrameChun=0x7f0a0079;
        public static final int FrameHaku=0x7f0a0075;
        public static final int FrameHatu=0x7f0a0077;
        public static final int FrameMan1=0x7f0a0037;
        public static final int FrameMan2=0x7f0a0039;
        public static final int FrameMan3=0x7f0a003b;
        public static final int FrameMan4=0x7f0a003d;
        public static final int FrameMan5=0x7f0a003f;
        public static final int FrameMan6=0x7f0a0041;
        public static final int FrameMan7=0x7f0a0043;
        public static final int FrameMan8=0x7f0a0045;
        public static final int FrameMan9=0x7f0a0047;
        public static final int FrameNan=0x7f0a0071;
        public static final int FramePei=0x7f0a0074;
        public static final int FramePin1=0x7f0a004a;
        public static final int FramePin2=0x7f0a004c;
        public static final int FramePin3=0x7f0a004e;
        public static final int FramePin4=0x7f0a0050;
        public static final int FramePin5=0x7f0a0052;
        public static final int FramePin6=0x7f0a0054;
        public static final int FramePin7=0x7f0a0056;
        public static final int FramePin8=0x7f0a0058;
        public static final int FramePin9=0x7f0a005a;
        public static final int FrameSha=0x7f0a0072;
        public static final int FrameSou1=0x7f0a005d;
        public static final int FrameSou2=0x7f0a005f;
        public static final int FrameSou3=0x7f0a0061;
        public static final int FrameSou4=0x7f0a0063;
        public static final int FrameSou5=0x7f0a0065;
        public static final int FrameSou6=0x7f0a0067;
        public static final int FrameSou7=0x7f0a0069;
        public static final int FrameSou8=0x7f0a006b;
        public static final int FrameSou9=0x7f0a006d;
        public static final int FrameTon=0x7f0a0070;
        public static final int FrameUra1=0x7f0a007b;
        public static final int FrameUra2=0x7f0a007d;
        public static final int LinearLayout=0x7f0a000d;
        public static final int ListViewList=0x7f0a0087;
        public static final int Message=0x7f0a0015;
        public static final int Selected01=0x7f0a0024;
        public static final int Selected01State=0x7f0a0016;
        public static final int Selected02=0x7f0a0025;
        public static final int Selected02State=0x7f0a0017;
        public static final int Selected03=0x7f0a0026;
        public static final int Selected03State=0x7f0a0018;
        public static final int Selected04=0x7f0a0027;
        public static final int Selected04State=0x7f0a0019;
        public static final int Selected05=0x7f0a0028;
        public static final int Selected05State=0x7f0a001a;
        public static final int Selected06=0x7f0a0029;
        public static final int Selected06State=0x7f0a001b;
        public static final int Selected07=0x7f0a002a;
        public static final int Selected07State=0x7f0a001c;
        public static final int Selected08=0x7f0a002b;
        public static final int Selected08State=0x7f0a001d;
        public static final int Selected09=0x7f0a002c;
        public static final int Selected09State=0x7f0a001e;
        public static final int Selected10=0x7f0a002d;
        public static final int Selected10State=0x7f0a001f;
        public static final int Selected11=0x7f0a002e;
        public static final int Selected11State=0x7f0a0020;
        public static final int Selected12=0x7f0a002f;
        public static final int Selected12State=0x7f0a0021;
        public static final int Selected13=0x7f0a0030;
        public static final int Selected13State=0x7f0a0022;
        public static final int Selected14=0x7f0a0031;
        public static final int Selected14State=0x7f0a0023;
        public static final int Selected15=0x7f0a0083;
        public static final int Selected15State=0x7f0a007f;
        public static final int Selected16=0x7f0a0084;
        public static final int Selected16State=0x7f0a0080;
        public static final int Selected17=0x7f0a0085;
        public static final int Selected17State=0x7f0a0081;
        public static final int Selected18=0x7f0a0086;
        public static final int Selected18State=0x7f0a0082;
        public static final int TableLayout=0x7f0a0012;
        public static final int TableLayoutJi=0x7f0a006f;
        public static final int TableLayoutMan=0x7f0a0036;
        public static final int TableLayoutPin=0x7f0a0049;
        public static final int TableLayoutSou=0x7f0a005c;
        public static final int TextViewMessage=0x7f0a0089;
        public static final int TextViewOfflineAdMessage=0x7f0a000b;
        public static final int TextViewOfflineAdUri=0x7f0a000c;
        public static final int ViewOffline=0x7f0a000a;
        public static final int ViewOnline=0x7f0a0009;
        public static final int ViewStubAd=0x7f0a0088;
        public static final int WebView=0x7f0a008a;
        public static final int adjust_height=0x7f0a0000;
        public static final int adjust_width=0x7f0a0001;
        public static final int auto=0x7f0a0006;
        public static final int dark=0x7f0a0007;
        public static final int icon_only=0x7f0a0003;
        public static final int light=0x7f0a0008;
        public static final int menu_about=0x7f0a008e;
        public static final int menu_exit=0x7f0a008f;
        public static final int menu_how_to=0x7f0a008d;
        public static final int menu_mati_calc=0x7f0a008c;
        public static final int menu_new=0x7f0a008b;
        public static final int none=0x7f0a0002;
        public static final int standard=0x7f0a0004;
        public static final int wide=0x7f0a0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int ad=0x7f030000;
        public static final int ad_offline_view_layout=0x7f030001;
        public static final int ad_online_view_layout=0x7f030002;
        public static final int agari=0x7f030003;
        public static final int ba_kaze=0x7f030004;
        public static final int dummy_connectivity_frame_layout=0x7f030005;
        public static final int ji_kaze=0x7f030006;
        public static final int main=0x7f030007;
        public static final int pick_x_activity=0x7f030008;
        public static final int pick_x_and_ad_activity=0x7f030009;
        public static final int pick_x_list_item=0x7f03000a;
        public static final int webview_activity=0x7f03000b;
    }
    public static final class menu {
        public static final int menu_main=0x7f090000;
        public static final int menu_result=0x7f090001;
    }
    public static final class string {
        public static final int about_title=0x7f04001f;
        public static final int accept=0x7f040000;
        public static final int agari_title=0x7f040020;
        public static final int app_name=0x7f040021;
        public static final int ba_kaze_title=0x7f040022;
        public static final int button_action_list=0x7f040023;
        public static final int button_add=0x7f040024;
        public static final int button_agari=0x7f04001b;
        public static final int button_backup=0x7f040025;
        public static final int button_close=0x7f04001c;
        public static final int button_delete=0x7f040026;
        public static final int button_disconnect=0x7f040027;
        public static final int button_information=0x7f040028;
        public static final int button_maintenance=0x7f040029;
        public static final int button_open=0x7f04001d;
        public static final int button_reset=0x7f04002a;
        public static final int button_restore=0x7f04002b;
        public static final int button_save=0x7f04002c;
        public static final int button_settings=0x7f04002d;
        public static final int button_share=0x7f04002e;
        public static final int cancel=0x7f04001e;
        public static final int common_google_play_services_enable_button=0x7f040001;
        public static final int common_google_play_services_enable_text=0x7f040002;
        public static final int common_google_play_services_enable_title=0x7f040003;
        public static final int common_google_play_services_install_button=0x7f040004;
        public static final int common_google_play_services_install_text=0x7f040005;
        public static final int common_google_play_services_install_title=0x7f040006;
        public static final int common_google_play_services_notification_ticker=0x7f040007;
        public static final int common_google_play_services_unknown_issue=0x7f040008;
        public static final int common_google_play_services_unsupported_text=0x7f040009;
        public static final int common_google_play_services_update_button=0x7f04000a;
        public static final int common_google_play_services_update_text=0x7f04000b;
        public static final int common_google_play_services_update_title=0x7f04000c;
        public static final int common_google_play_services_updating_text=0x7f04000d;
        public static final int common_google_play_services_wear_update_text=0x7f04000e;
        public static final int common_open_on_phone=0x7f04000f;
        public static final int common_signin_button_text=0x7f040010;
        public static final int common_signin_button_text_long=0x7f040011;
        public static final int create_calendar_message=0x7f040012;
        public static final int create_calendar_title=0x7f040013;
        public static final int debug_menu_ad_information=0x7f040014;
        public static final int debug_menu_creative_preview=0x7f040015;
        public static final int debug_menu_title=0x7f040016;
        public static final int debug_menu_troubleshooting=0x7f040017;
        public static final int decline=0x7f040018;
        public static final int hint_action_name=0x7f04002f;
        public static final int hint_intent_action=0x7f040030;
        public static final int hint_intent_extra_name=0x7f040031;
        public static final int hint_intent_extra_value=0x7f040032;
        public static final int how_to_title=0x7f040033;
        public static final int ji_kaze_title=0x7f040034;
        public static final int label_action_name=0x7f040035;
        public static final int label_intent_action=0x7f040036;
        public static final int label_intent_extra=0x7f040037;
        public static final int label_intent_extra_name=0x7f040038;
        public static final int label_intent_extra_value=0x7f040039;
        public static final int label_send_intent=0x7f04003a;
        public static final int mati_title=0x7f04003b;
        public static final int menu_about=0x7f04003c;
        public static final int menu_exit=0x7f04003d;
        public static final int menu_how_to=0x7f04003e;
        public static final int menu_mati_calc=0x7f04003f;
        public static final int menu_new=0x7f040040;
        public static final int message_activity_not_found=0x7f040041;
        public static final int message_agari=0x7f040042;
        public static final int message_anpai=0x7f040043;
        public static final int message_dont_select_me=0x7f040044;
        public static final int message_minpai=0x7f040045;
        public static final int message_permission_denied=0x7f040046;
        public static final int message_progress=0x7f040047;
        public static final int message_same_name_exist=0x7f040048;
        public static final int result_title=0x7f040049;
        public static final int ron=0x7f04004a;
        public static final int store_picture_message=0x7f040019;
        public static final int store_picture_title=0x7f04001a;
        public static final int switch_on_off=0x7f04004b;
        public static final int title_chooser=0x7f04004c;
        public static final int title_pick_intent=0x7f04004d;
        public static final int title_pick_sound=0x7f04004e;
        public static final int tumo=0x7f04004f;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f050005;
        public static final int pick_layout=0x7f050000;
        public static final int pick_listview=0x7f050001;
        public static final int pick_listview_item=0x7f050002;
        public static final int theme_dialog=0x7f050003;
        public static final int theme_translucent=0x7f050004;
    }
    public static final class styleable {
        /** Attributes for AdOfflineView.
           @see #AdOfflineView_message
           @see #AdOfflineView_uri
         */
        public static final int[] AdOfflineView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#message}
          attribute's value can be found in the {@link #AdOfflineView} array.


          @attr name VelneLor.MahjongCalc4Ad:message
        */
        public static final int AdOfflineView_message = 1;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#uri}
          attribute's value can be found in the {@link #AdOfflineView} array.


          @attr name VelneLor.MahjongCalc4Ad:uri
        */
        public static final int AdOfflineView_uri = 0;
        /** Attributes for AdsAttrs.
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.


          @attr name VelneLor.MahjongCalc4Ad:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.


          @attr name VelneLor.MahjongCalc4Ad:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.


          @attr name VelneLor.MahjongCalc4Ad:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes for LoadingImageView.
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name VelneLor.MahjongCalc4Ad:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name VelneLor.MahjongCalc4Ad:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.


          @attr name VelneLor.MahjongCalc4Ad:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /** Attributes for SignInButton.
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.


          @attr name VelneLor.MahjongCalc4Ad:buttonSize
        */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.


          @attr name VelneLor.MahjongCalc4Ad:colorScheme
        */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link VelneLor.MahjongCalc4Ad.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.


          @attr name VelneLor.MahjongCalc4Ad:scopeUris
        */
        public static final int SignInButton_scopeUris = 2;
    };
}
