package VelneLor.android;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010002;
        public static final int adSizes=0x7f010003;
        public static final int adUnitId=0x7f010004;
        public static final int buttonSize=0x7f010008;
        public static final int circleCrop=0x7f010007;
        public static final int colorScheme=0x7f010009;
        public static final int imageAspectRatio=0x7f010006;
        public static final int imageAspectRatioAdjust=0x7f010005;
        public static final int message=0x7f010001;
        public static final int scopeUris=0x7f01000a;
        public static final int uri=0x7f010000;
    }
    public static final class color {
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
    }
    public static final class drawable {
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
    }
    public static final class id {
        public static final int ListViewList=0x7f0a0087;
        public static final int TextViewMessage=0x7f0a0089;
        public static final int TextViewOfflineAdMessage=0x7f0a000b;
        public static final int TextViewOfflineAdUri=0x7f0a000c;
        public static final int ViewOffline=0x7f0a000a;
        public static final int ViewOnline=0x7f0a0009;
        public static final int ViewStubAd=0x7f0a0088;
        public static final int adjust_height=0x7f0a0000;
        public static final int adjust_width=0x7f0a0001;
        public static final int auto=0x7f0a0006;
        public static final int dark=0x7f0a0007;
        public static final int icon_only=0x7f0a0003;
        public static final int light=0x7f0a0008;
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
        public static final int dummy_connectivity_frame_layout=0x7f030005;
        public static final int pick_x_activity=0x7f030008;
        public static final int pick_x_and_ad_activity=0x7f030009;
        public static final int pick_x_list_item=0x7f03000a;
    }
    public static final class string {
        public static final int accept=0x7f040000;
        public static final int button_action_list=0x7f040023;
        public static final int button_add=0x7f040024;
        public static final int button_backup=0x7f040025;
        public static final int button_delete=0x7f040026;
        public static final int button_disconnect=0x7f040027;
        public static final int button_information=0x7f040028;
        public static final int button_maintenance=0x7f040029;
        public static final int button_reset=0x7f04002a;
        public static final int button_restore=0x7f04002b;
        public static final int button_save=0x7f04002c;
        public static final int button_settings=0x7f04002d;
        public static final int button_share=0x7f04002e;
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
        public static final int label_action_name=0x7f040035;
        public static final int label_intent_action=0x7f040036;
        public static final int label_intent_extra=0x7f040037;
        public static final int label_intent_extra_name=0x7f040038;
        public static final int label_intent_extra_value=0x7f040039;
        public static final int label_send_intent=0x7f04003a;
        public static final int message_activity_not_found=0x7f040041;
        public static final int message_dont_select_me=0x7f040044;
        public static final int message_permission_denied=0x7f040046;
        public static final int message_progress=0x7f040047;
        public static final int message_same_name_exist=0x7f040048;
        public static final int store_picture_message=0x7f040019;
        public static final int store_picture_title=0x7f04001a;
        public static final int switch_on_off=0x7f04004b;
        public static final int title_chooser=0x7f04004c;
        public static final int title_pick_intent=0x7f04004d;
        public static final int title_pick_sound=0x7f04004e;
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
        public static final int AdOfflineView[]={0x7f010000, 0x7f010001};
        public static final int AdOfflineView_message=0x00000001;
        public static final int AdOfflineView_uri=0x00000000;
        public static final int AdsAttrs[]={0x7f010002, 0x7f010003, 0x7f010004};
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
        public static final int LoadingImageView[]={0x7f010005, 0x7f010006, 0x7f010007};
        public static final int LoadingImageView_circleCrop=0x00000002;
        public static final int LoadingImageView_imageAspectRatio=0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust=0x00000000;
        public static final int SignInButton[]={0x7f010008, 0x7f010009, 0x7f01000a};
        public static final int SignInButton_buttonSize=0x00000000;
        public static final int SignInButton_colorScheme=0x00000001;
        public static final int SignInButton_scopeUris=0x00000002;
    }
}
