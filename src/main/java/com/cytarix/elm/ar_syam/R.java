package com.cytarix.elm.ar_syam;

public final class R {
    public static final class attr {
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int circleCrop = 0x7f010002;
        public static final int buttonSize = 0x7f010003;
        public static final int colorScheme = 0x7f010004;
        public static final int scopeUris = 0x7f010005;
    }
    public static final class string {
        public static final int SDcard=0x7f06001f;
        public static final int add=0x7f060020;
        public static final int agree=0x7f060021;
        public static final int app_name=0x7f060022;
        public static final int bookmarksList=0x7f060023;
        public static final int buy_full_version=0x7f060024;
        public static final int cancel=0x7f060025;
        public static final int common_google_play_services_api_unavailable_text=0x7f060000;
        public static final int common_google_play_services_enable_button=0x7f060001;
        public static final int common_google_play_services_enable_text=0x7f060002;
        public static final int common_google_play_services_enable_title=0x7f060003;
        public static final int common_google_play_services_install_button=0x7f060004;
        public static final int common_google_play_services_install_text_phone=0x7f060005;
        public static final int common_google_play_services_install_text_tablet=0x7f060006;
        public static final int common_google_play_services_install_title=0x7f060007;
        public static final int common_google_play_services_invalid_account_text=0x7f060008;
        public static final int common_google_play_services_invalid_account_title=0x7f060009;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f06000b;
        public static final int common_google_play_services_notification_ticker=0x7f06000c;
        public static final int common_google_play_services_resolution_required_text=0x7f06000d;
        public static final int common_google_play_services_resolution_required_title=0x7f06000e;
        public static final int common_google_play_services_restricted_profile_text=0x7f06000f;
        public static final int common_google_play_services_restricted_profile_title=0x7f060010;
        public static final int common_google_play_services_sign_in_failed_text=0x7f060011;
        public static final int common_google_play_services_sign_in_failed_title=0x7f060012;
        public static final int common_google_play_services_unknown_issue=0x7f060013;
        public static final int common_google_play_services_unsupported_text=0x7f060014;
        public static final int common_google_play_services_unsupported_title=0x7f060015;
        public static final int common_google_play_services_update_button=0x7f060016;
        public static final int common_google_play_services_update_text=0x7f060017;
        public static final int common_google_play_services_update_title=0x7f060018;
        public static final int common_google_play_services_updating_text=0x7f060019;
        public static final int common_google_play_services_updating_title=0x7f06001a;
        public static final int common_google_play_services_wear_update_text=0x7f06001b;
        public static final int common_open_on_phone=0x7f06001c;
        public static final int common_signin_button_text=0x7f06001d;
        public static final int common_signin_button_text_long=0x7f06001e;
        public static final int default_web_client_id=0x7f060026;
        public static final int delete=0x7f060027;
        public static final int donotAgree=0x7f060028;
        public static final int downloadVideo=0x7f060029;
        public static final int firebase_database_url=0x7f06002a;
        public static final int follow_us=0x7f06002b;
        public static final int gcm_defaultSenderId=0x7f06002c;
        public static final int google_api_key=0x7f06002d;
        public static final int google_app_id=0x7f06002e;
        public static final int google_crash_reporting_api_key=0x7f06002f;
        public static final int google_storage_bucket=0x7f060030;
        public static final int haj=0x7f060031;
        public static final int helpTXT=0x7f060032;
        public static final int internetConnection=0x7f060033;
        public static final int noResult=0x7f060034;
        public static final int noVideo=0x7f060035;
        public static final int nointernet=0x7f060036;
        public static final int ok=0x7f060037;
        public static final int playVideo=0x7f060038;
        public static final int pleaseSearchWord=0x7f060039;
        public static final int result_numbers=0x7f06003a;
        public static final int salah=0x7f06003b;
        public static final int search_hint=0x7f06003c;
        public static final int siam=0x7f06003d;
        public static final int siteurl=0x7f06003e;
        public static final int size=0x7f06003f;
        public static final int sure_to_delete=0x7f060040;
        public static final int tahara=0x7f060041;
        public static final int tayseer=0x7f060042;
        public static final int welcome=0x7f060043;
        public static final int zakah=0x7f060044;
        public string() {}
    }
    public static final class id {
        public static final int Button01=0x7f0b001c;
        public static final int ScrollView01=0x7f0b0019;
        public static final int adjust_height=0x7f0b0000;
        public static final int adjust_width=0x7f0b0001;
        public static final int auto=0x7f0b0006;
        public static final int bookmark=0x7f0b0046;
        public static final int brightness=0x7f0b0045;
        public static final int btnHome=0x7f0b000e;
        public static final int btn_about_f=0x7f0b0023;
        public static final int btn_about_g=0x7f0b0021;
        public static final int btn_about_ok=0x7f0b0025;
        public static final int btn_about_site=0x7f0b001a;
        public static final int btn_about_t=0x7f0b0022;
        public static final int btn_about_y=0x7f0b0024;
        public static final int btn_bookmark=0x7f0b0018;
        public static final int btn_brightness=0x7f0b0016;
        public static final int btn_cancel=0x7f0b003d;
        public static final int btn_help=0x7f0b002e;
        public static final int btn_info=0x7f0b002d;
        public static final int btn_lesson=0x7f0b0013;
        public static final int btn_search=0x7f0b002f;
        public static final int btn_share=0x7f0b0017;
        public static final int btn_siam=0x7f0b0032;
        public static final int btn_video=0x7f0b0014;
        public static final int btn_video_download=0x7f0b003a;
        public static final int btn_website=0x7f0b0030;
        public static final int change_mode=0x7f0b0043;
        public static final int dark=0x7f0b0007;
        public static final int font_size_big=0x7f0b0041;
        public static final int font_size_small=0x7f0b0042;
        public static final int fullVersion=0x7f0b0033;
        public static final int header=0x7f0b000c;
        public static final int header_lesson=0x7f0b0028;
        public static final int icon_only=0x7f0b0003;
        public static final int imageButton1=0x7f0b0009;
        public static final int image_elm=0x7f0b001d;
        public static final int info_four_btn=0x7f0b0020;
        public static final int item_del=0x7f0b0048;
        public static final int item_open=0x7f0b0047;
        public static final int keywords=0x7f0b0035;
        public static final int layout1=0x7f0b0034;
        public static final int layout2=0x7f0b0037;
        public static final int layout_download_info=0x7f0b003b;
        public static final int layout_main=0x7f0b0026;
        public static final int light=0x7f0b0008;
        public static final int none=0x7f0b0002;
        public static final int original_mode=0x7f0b0044;
        public static final int panelIconLeft=0x7f0b000d;
        public static final int panelIconRight=0x7f0b0010;
        public static final int picLesson=0x7f0b0011;
        public static final int progressBarDownload=0x7f0b003f;
        public static final int result_numbers=0x7f0b0036;
        public static final int search_info=0x7f0b0039;
        public static final int search_title=0x7f0b0038;
        public static final int slider=0x7f0b002c;
        public static final int standard=0x7f0b0004;
        public static final int textView1=0x7f0b0029;
        public static final int textView2=0x7f0b002b;
        public static final int textView3=0x7f0b0031;
        public static final int textView_bm=0x7f0b000a;
        public static final int three_button=0x7f0b0015;
        public static final int tv_follow=0x7f0b001f;
        public static final int tv_help=0x7f0b001b;
        public static final int tv_progress=0x7f0b003c;
        public static final int tv_size=0x7f0b003e;
        public static final int tv_tayseer=0x7f0b001e;
        public static final int two_button=0x7f0b0012;
        public static final int txtHeading=0x7f0b000f;
        public static final int videoView1=0x7f0b0040;
        public static final int vsHeader=0x7f0b000b;
        public static final int vsHeaderLesson=0x7f0b0027;
        public static final int webview=0x7f0b002a;
        public static final int wide=0x7f0b0005;
        public id() {}
    }
    public static final class anim {
        public static final int hold=0x7f040000;
        public static final int mainfadein=0x7f040001;
        public static final int pull_in_from_left=0x7f040002;
        public static final int push_down_in=0x7f040003;
        public static final int push_down_out=0x7f040004;
        public static final int push_out_to_left=0x7f040005;
        public static final int splashfadeout=0x7f040006;
        public anim() {}
    }
    public static final class styleable {
        public static final int[] LoadingImageView=new int[] {
            0x7f010000, // attr imageAspectRatioAdjust
            0x7f010001, // attr imageAspectRatio
            0x7f010002};
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int[] SignInButton=new int[] {
            0x7f010003, // attr buttonSize
            0x7f010004, // attr colorScheme
            0x7f010005};
        public static final int SignInButton_buttonSize=0;
        public static final int SignInButton_colorScheme=1;
        public static final int SignInButton_scopeUris=2;
        public styleable() {}
    }
    public static final class xml {
        public static final int progress_drawable=0x7f050000;
        public static final int thumb_drawable=0x7f050001;
        public xml() {}
    }
    public static final class style {
        public static final int CustomDialogTheme=0x7f090000;
        public static final int HomeButton=0x7f090001;
        public static final int IndexButton=0x7f090002;
        public static final int heading_text=0x7f090003;
        public style() {}
    }
    public static final class menu {
        public static final int lesson_options=0x7f0a0000;
        public static final int menu_bookmark=0x7f0a0001;
        public menu() {}
    }
    public static final class layout {
        public static final int bookmark_item=0x7f030000;
        public static final int bookmarks_list=0x7f030001;
        public static final int header=0x7f030002;
        public static final int header_lesson=0x7f030003;
        public static final int help_dialog=0x7f030004;
        public static final int info_dialog=0x7f030005;
        public static final int lesson=0x7f030006;
        public static final int lessons_list=0x7f030007;
        public static final int list_item=0x7f030008;
        public static final int main=0x7f030009;
        public static final int search=0x7f03000a;
        public static final int search_item=0x7f03000b;
        public static final int searcher=0x7f03000c;
        public static final int splash=0x7f03000d;
        public static final int video_download=0x7f03000e;
        public static final int video_play=0x7f03000f;
        public layout() {}
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
        public integer() {}
    }
    public static final class drawable {
        public static final int about_back=0x7f020000;
        public static final int common_full_open_on_phone=0x7f020001;
        public static final int common_google_signin_btn_icon_dark=0x7f020002;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020003;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020004;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020005;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020006;
        public static final int common_google_signin_btn_icon_light=0x7f020007;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020008;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020009;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02000a;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02000b;
        public static final int common_google_signin_btn_text_dark=0x7f02000c;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02000d;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02000e;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02000f;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020010;
        public static final int common_google_signin_btn_text_light=0x7f020011;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020012;
        public static final int common_google_signin_btn_text_light_focused=0x7f020013;
        public static final int common_google_signin_btn_text_light_normal=0x7f020014;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020015;
        public static final int common_ic_googleplayservices=0x7f020016;
        public static final int common_plus_signin_btn_icon_dark=0x7f020017;
        public static final int common_plus_signin_btn_icon_dark_disabled=0x7f020018;
        public static final int common_plus_signin_btn_icon_dark_focused=0x7f020019;
        public static final int common_plus_signin_btn_icon_dark_normal=0x7f02001a;
        public static final int common_plus_signin_btn_icon_dark_pressed=0x7f02001b;
        public static final int common_plus_signin_btn_icon_light=0x7f02001c;
        public static final int common_plus_signin_btn_icon_light_disabled=0x7f02001d;
        public static final int common_plus_signin_btn_icon_light_focused=0x7f02001e;
        public static final int common_plus_signin_btn_icon_light_normal=0x7f02001f;
        public static final int common_plus_signin_btn_icon_light_pressed=0x7f020020;
        public static final int common_plus_signin_btn_text_dark=0x7f020021;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f020022;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f020023;
        public static final int common_plus_signin_btn_text_dark_normal=0x7f020024;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f020025;
        public static final int common_plus_signin_btn_text_light=0x7f020026;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f020027;
        public static final int common_plus_signin_btn_text_light_focused=0x7f020028;
        public static final int common_plus_signin_btn_text_light_normal=0x7f020029;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f02002a;
        public static final int down_back=0x7f02002b;
        public static final int down_back_all=0x7f02002c;
        public static final int down_prog=0x7f02002d;
        public static final int favorites_icon=0x7f02002e;
        public static final int haj=0x7f02002f;
        public static final int ic_launcher=0x7f020030;
        public static final int ic_menu_light=0x7f020031;
        public static final int icon=0x7f020032;
        public static final int icon_bookmark=0x7f020033;
        public static final int icon_bright=0x7f020034;
        public static final int icon_fav_a=0x7f020035;
        public static final int icon_fav_d=0x7f020036;
        public static final int icon_gplay=0x7f020037;
        public static final int icon_help=0x7f020038;
        public static final int icon_info=0x7f020039;
        public static final int icon_marker=0x7f02003a;
        public static final int icon_search=0x7f02003b;
        public static final int icon_sep=0x7f02003c;
        public static final int icon_share=0x7f02003d;
        public static final int index=0x7f02003e;
        public static final int item_pic=0x7f02003f;
        public static final int list=0x7f020040;
        public static final int list2=0x7f020041;
        public static final int listsearch=0x7f020042;
        public static final int listsearch_head=0x7f020043;
        public static final int logo_elm=0x7f020044;
        public static final int logo_fadaa=0x7f020045;
        public static final int logo_inner=0x7f020046;
        public static final int p_haj=0x7f020047;
        public static final int p_salah=0x7f020048;
        public static final int p_siam=0x7f020049;
        public static final int p_tahara=0x7f02004a;
        public static final int p_zakah=0x7f02004b;
        public static final int progress_bar_states=0x7f02004c;
        public static final int salah=0x7f02004d;
        public static final int social_f=0x7f02004e;
        public static final int social_g=0x7f02004f;
        public static final int social_t=0x7f020050;
        public static final int social_y=0x7f020051;
        public static final int splash=0x7f020052;
        public static final int syam=0x7f020053;
        public static final int tahara=0x7f020054;
        public static final int text_desabled=0x7f020055;
        public static final int text_enabled=0x7f020056;
        public static final int video_desabled=0x7f020057;
        public static final int video_download=0x7f020058;
        public static final int video_enabled=0x7f020059;
        public static final int video_title=0x7f02005a;
        public drawable() {}
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f070000;
        public static final int common_google_signin_btn_text_dark=0x7f070015;
        public static final int common_google_signin_btn_text_dark_default=0x7f070001;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f070002;
        public static final int common_google_signin_btn_text_dark_focused=0x7f070003;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f070004;
        public static final int common_google_signin_btn_text_light=0x7f070016;
        public static final int common_google_signin_btn_text_light_default=0x7f070005;
        public static final int common_google_signin_btn_text_light_disabled=0x7f070006;
        public static final int common_google_signin_btn_text_light_focused=0x7f070007;
        public static final int common_google_signin_btn_text_light_pressed=0x7f070008;
        public static final int common_plus_signin_btn_text_dark=0x7f070017;
        public static final int common_plus_signin_btn_text_dark_default=0x7f070009;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f07000a;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f07000b;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f07000c;
        public static final int common_plus_signin_btn_text_light=0x7f070018;
        public static final int common_plus_signin_btn_text_light_default=0x7f07000d;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f07000e;
        public static final int common_plus_signin_btn_text_light_focused=0x7f07000f;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f070010;
        public static final int dark_background=0x7f070011;
        public static final int light_background=0x7f070012;
        public static final int sopia_background=0x7f070013;
        public static final int videoBackGroundDownload=0x7f070014;
        public color() {}
    }
}
