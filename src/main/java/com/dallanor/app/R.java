package com.dallanor.app;

public final class R {
  private R() {}

  public static final class color {
    public static int colorPrimary = 0x7f050045;
    public static int colorPrimaryDark = 0x7f050046;
    public static int iconBackground = 0x7f0500b1;
    public static int notification_icon_color = 0x7f05036c;
    public static int splashscreen_background = 0x7f05039b;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f0700e6;
    public static int node_modules_reactnativegoogleplacesautocomplete_images_powered_by_google_on_white = 0x7f07012f;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 0x7f070130;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 0x7f070131;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 0x7f070132;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 0x7f070133;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 0x7f070134;
    public static int notification_icon = 0x7f07013c;
    public static int rn_edit_text_material = 0x7f070147;
    public static int splashscreen_logo = 0x7f07014a;
    public static int src_styles_raster_absa_pay = 0x7f07014b;
    public static int src_styles_raster_american_express_square = 0x7f07014c;
    public static int src_styles_raster_bob_bucks = 0x7f07014d;
    public static int src_styles_raster_bob_bucks_alt = 0x7f07014e;
    public static int src_styles_raster_bob_bucks_alt_dark = 0x7f07014f;
    public static int src_styles_raster_bob_bucks_dark = 0x7f070150;
    public static int src_styles_raster_bob_pay_capitec_pay = 0x7f070151;
    public static int src_styles_raster_bob_pay_instant_eft = 0x7f070152;
    public static int src_styles_raster_bob_pay_instant_eft_dark = 0x7f070153;
    public static int src_styles_raster_bob_pay_manual_eft = 0x7f070154;
    public static int src_styles_raster_bob_pay_manual_eft_dark = 0x7f070155;
    public static int src_styles_raster_bob_pay_pay_shap = 0x7f070156;
    public static int src_styles_raster_bob_pay_pay_shap_dark = 0x7f070157;
    public static int src_styles_raster_bob_pay_scan_to_pay = 0x7f070158;
    public static int src_styles_raster_bob_pay_scan_to_pay_dark = 0x7f070159;
    public static int src_styles_raster_bobpay_eft = 0x7f07015a;
    public static int src_styles_raster_bobshop_dark = 0x7f07015b;
    public static int src_styles_raster_bobshop_lady_image = 0x7f07015c;
    public static int src_styles_raster_bobshop_lady_image1 = 0x7f07015d;
    public static int src_styles_raster_bobshop_light = 0x7f07015e;
    public static int src_styles_raster_chip = 0x7f07015f;
    public static int src_styles_raster_confetti = 0x7f070160;
    public static int src_styles_raster_credit_card = 0x7f070161;
    public static int src_styles_raster_credit_card_dark = 0x7f070162;
    public static int src_styles_raster_diners_club_square = 0x7f070163;
    public static int src_styles_raster_image_placeholder = 0x7f070164;
    public static int src_styles_raster_mastercard_square = 0x7f070165;
    public static int src_styles_raster_mobicred = 0x7f070166;
    public static int src_styles_raster_mobicred_dark = 0x7f070167;
    public static int src_styles_raster_nedbank_direct_eft_dark = 0x7f070168;
    public static int src_styles_raster_promotion_badge_circle = 0x7f070169;
    public static int src_styles_raster_safps = 0x7f07016a;
    public static int src_styles_raster_secure_citizen = 0x7f07016b;
    public static int src_styles_raster_snapscan = 0x7f07016c;
    public static int src_styles_raster_snapscan_dark = 0x7f07016d;
    public static int src_styles_raster_union = 0x7f07016e;
    public static int src_styles_raster_visa = 0x7f07016f;
    public static int src_styles_raster_visa_white_square = 0x7f070170;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 0x7f090044;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_background = 0x7f0e0001;
    public static int ic_launcher_foreground = 0x7f0e0002;
    public static int ic_launcher_round = 0x7f0e0003;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 0x7f100001;
    public static int loader = 0x7f100002;
    public static int loader_dark = 0x7f100003;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f100004;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f100005;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f100006;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f100007;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f100008;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f100009;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f10000a;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f10000b;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 0x7f10000c;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 0x7f10000d;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 0x7f10000e;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f10000f;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f100010;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f100011;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f100012;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f100013;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f100014;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f100015;
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f100016;
    public static int src_styles_assets_fonts_bobshopiconswebfont = 0x7f100017;
    public static int src_styles_assets_fonts_materialicons = 0x7f100018;
    public static int src_styles_assets_fonts_onestbold = 0x7f100019;
    public static int src_styles_assets_fonts_onestmedium = 0x7f10001a;
    public static int src_styles_assets_fonts_onestregular = 0x7f10001b;
    public static int src_styles_assets_fonts_onestsemibold = 0x7f10001c;
    public static int src_styles_raster_discovery_miles = 0x7f10001d;
    public static int src_styles_raster_discovery_miles_dark = 0x7f10001e;
    public static int welcome_party = 0x7f10001f;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001d;
    public static int default_web_client_id = 0x7f110063;
    public static int expo_runtime_version = 0x7f11006b;
    public static int expo_splash_screen_resize_mode = 0x7f11006c;
    public static int expo_splash_screen_status_bar_translucent = 0x7f11006d;
    public static int expo_system_ui_user_interface_style = 0x7f11006e;
    public static int firebase_database_url = 0x7f110076;
    public static int gcm_defaultSenderId = 0x7f110077;
    public static int google_api_key = 0x7f110078;
    public static int google_app_id = 0x7f110079;
    public static int google_crash_reporting_api_key = 0x7f11007a;
    public static int google_storage_bucket = 0x7f11007b;
    public static int project_id = 0x7f1100fe;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000d;
    public static int Theme_App_SplashScreen = 0x7f120229;

    private style() {}
  }
}
