package org.apache.cordova;

public final class R {
	public static final class styleable
	{
		public static final int[] IconRoundCornerProgress = { 
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
			0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 
			0x7f010011, 0x7f010012
			};
		
		public static int IconRoundCornerProgress_rcIconBackgroundColor = 9;
		public static int IconRoundCornerProgress_rcIconHeight = 3;
		public static int IconRoundCornerProgress_rcIconPadding = 4;
		public static int IconRoundCornerProgress_rcIconPaddingBottom = 8;
		public static int IconRoundCornerProgress_rcIconPaddingLeft = 5;
		public static int IconRoundCornerProgress_rcIconPaddingRight = 6;
		public static int IconRoundCornerProgress_rcIconPaddingTop = 7;
		public static int IconRoundCornerProgress_rcIconSize = 1;
		public static int IconRoundCornerProgress_rcIconSrc = 0;
		public static int IconRoundCornerProgress_rcIconWidth = 2;
		public static final int[] ProgressWheel = { 
			0x7f010017, 0x7f010018, 0x7f010019,
			0x7f01001a, 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f01001e, 0x7f01001f, 
			0x7f010020
			};
			
			public static int ProgressWheel_matProg_barColor = 1;
			public static int ProgressWheel_matProg_barSpinCycleTime = 5;
			public static int ProgressWheel_matProg_barWidth = 8;
			public static int ProgressWheel_matProg_circleRadius = 6;
			public static int ProgressWheel_matProg_fillRadius = 7;
			public static int ProgressWheel_matProg_linearProgress = 9;
			public static int ProgressWheel_matProg_progressIndeterminate = 0;
			public static int ProgressWheel_matProg_rimColor = 2;
			public static int ProgressWheel_matProg_rimWidth = 3;
			public static int ProgressWheel_matProg_spinSpeed = 4;
		public static final int[] Rotate3dAnimation = { 
			0x7f010021, 0x7f010022, 0x7f010023,
			0x7f010024, 0x7f010025
			};
		public static int Rotate3dAnimation_fromDeg = 1;
		public static int Rotate3dAnimation_pivotX = 3;
		public static int Rotate3dAnimation_pivotY = 4;
		public static int Rotate3dAnimation_rollType = 0;
		public static int Rotate3dAnimation_toDeg = 2;
		public static final int[] RoundCornerProgress = { 
			0x7f010000, 0x7f010001, 0x7f010002,
			0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007, 0x7f010008
			};
			public static int RoundCornerProgress_rcBackgroundColor = 8;
			public static int RoundCornerProgress_rcBackgroundPadding = 4;
			public static int RoundCornerProgress_rcMax = 2;
			public static int RoundCornerProgress_rcProgress = 1;
			public static int RoundCornerProgress_rcProgressColor = 6;
			public static int RoundCornerProgress_rcRadius = 5;
			public static int RoundCornerProgress_rcReverse = 0;
			public static int RoundCornerProgress_rcSecondaryProgress = 3;
			public static int RoundCornerProgress_rcSecondaryProgressColor = 7;
			
			public static final int[] TextRoundCornerProgress = { 
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
				};
			public static int TextRoundCornerProgress_rcTextProgress = 3;
			public static int TextRoundCornerProgress_rcTextProgressColor = 0;
			public static int TextRoundCornerProgress_rcTextProgressMargin = 2;
			public static int TextRoundCornerProgress_rcTextProgressSize = 1;
	}
	public static final class xml {
		public static int config = 2131099648;
	}
	public static final class integer {
		public static int animation_default_duration = 2131492864;
	}
	public static final class dimen {
		public static int activity_horizontal_margin = 2131296256;
		public static int activity_vertical_margin = 2131296257;
		public static int alert_width = 2131296258;
		public static int common_circle_width = 2131296259;
		public static int progress_circle_radius = 2131296260;
		public static int com_sina_weibo_sdk_loginview_text_size = 2131296261;
		public static int com_sina_weibo_sdk_loginview_padding = 2131296262;
		public static int com_sina_weibo_sdk_loginview_padding_left = 2131296263;
		public static int com_sina_weibo_sdk_loginview_padding_right = 2131296264;
		public static int com_sina_weibo_sdk_loginview_padding_top = 2131296265;
		public static int com_sina_weibo_sdk_loginview_padding_bottom = 2131296266;
		public static int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131296267;
		public static int default_center_margin = 2131296268;
		public static int plus_dialog_horizontal_margin = 2131296269;
		public static int plus_dialog_header_text_size = 2131296270;
		public static int plus_dialog_content_text_size = 2131296271;
	}
	public static final class style {
		public static int AppBaseTheme = 2131427331;
		public static int AppTheme = 2131427332;
		public static int alert_dialog = 2131427328;
		public static int dialog_blue_button = 2131427329;
		public static int dialog_orange_button = 2131427330;
		public static int com_sina_weibo_sdk_loginview_default_style = 2131427333;
		public static int com_sina_weibo_sdk_loginview_silver_style = 2131427334;
	}
	public static final class drawable {
		public static int back_arrow_l = 2130837504;
		public static int back_arrow_s = 2130837505;
		public static int blue_button_background = 2130837506;
		public static int border_onpress_style = 2130837507;
		public static int border_style = 2130837508;
		public static int capture2 = 2130837509;
		public static int com_sina_weibo_sdk_button_blue = 2130837510;
		public static int com_sina_weibo_sdk_button_grey = 2130837511;
		public static int com_sina_weibo_sdk_login_button_with_account_text = 2130837512;
		public static int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837513;
		public static int com_sina_weibo_sdk_login_button_with_original_logo = 2130837514;
		public static int dialog_background = 2130837515;
		public static int error_center_x = 2130837516;
		public static int error_circle = 2130837517;
		public static int gray_button_background = 2130837518;
		public static int ic_com_sina_weibo_sdk_button_blue_focused = 2130837519;
		public static int ic_com_sina_weibo_sdk_button_blue_normal = 2130837520;
		public static int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837521;
		public static int ic_com_sina_weibo_sdk_button_grey_focused = 2130837522;
		public static int ic_com_sina_weibo_sdk_button_grey_normal = 2130837523;
		public static int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837524;
		public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837525;
		public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837526;
		public static int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837527;
		public static int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837528;
		public static int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837529;
		public static int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837530;
		public static int ic_com_sina_weibo_sdk_login_with_text = 2130837531;
		public static int ic_com_sina_weibo_sdk_logo = 2130837532;
		public static int ic_launcher = 2130837533;
		public static int icon = 2130837534;
		public static int jpush_notification_icon = 2130837535;
		public static int orange_button_background = 2130837536;
		public static int red_button_background = 2130837537;
		public static int rocket_img = 2130837538;
		public static int scan_line2 = 2130837539;
		public static int scan_mask = 2130837540;
		public static int screen = 2130837541;
		public static int selector_border_style = 2130837542;
		public static int success_bow = 2130837543;
		public static int success_circle = 2130837544;
		public static int warning_circle = 2130837545;
		public static int warning_sigh = 2130837546;
	}
	public static final class color {
		public static int background_content = 2131230725;
		public static int background_dark = 2131230724;
		public static int button_text_color = 2131230745;
		public static int com_sina_weibo_sdk_blue = 2131230774;
		public static int com_sina_weibo_sdk_loginview_text_color = 2131230775;
		public static int custom_progress_background = 2131230726;
		public static int custom_progress_green_header = 2131230727;
		public static int custom_progress_green_progress = 2131230728;
		public static int custom_progress_green_progress_half = 2131230729;
		public static int custom_progress_orange_header = 2131230730;
		public static int custom_progress_orange_progress = 2131230731;
		public static int custom_progress_orange_progress_half = 2131230732;
		public static int custom_progress_blue_header = 2131230733;
		public static int custom_progress_blue_progress = 2131230734;
		public static int custom_progress_blue_progress_half = 2131230735;
		public static int custom_progress_purple_header = 2131230736;
		public static int custom_progress_purple_progress = 2131230737;
		public static int custom_progress_purple_progress_half = 2131230738;
		public static int custom_progress_red_header = 2131230739;
		public static int custom_progress_red_progress = 2131230740;
		public static int custom_progress_red_progress_half = 2131230741;
		public static int custom_progress_shit_yellow_progress = 2131230742;
		public static int round_corner_progress_bar_background_default = 2131230720;
		public static int round_corner_progress_bar_progress_default = 2131230721;
		public static int round_corner_progress_bar_secondary_progress_default = 2131230722;
		public static int text = 2131230723;
		public static int float_transparent = 2131230743;
		public static int sweet_dialog_bg_color = 2131230744;
		public static int gray_btn_bg_color = 2131230746;
		public static int gray_btn_bg_pressed_color = 2131230747;
		public static int blue_btn_bg_color = 2131230748;
		public static int blue_btn_bg_pressed_color = 2131230749;
		public static int red_btn_bg_color = 2131230752;
		public static int red_btn_bg_pressed_color = 2131230753;
		public static int orange_btn_bg_color = 2131230750;
		public static int orange_btn_bg_pressed_color = 2131230751;
		public static int success_stroke_color = 2131230755;
		public static int trans_success_stroke_color = 2131230756;
		public static int warning_stroke_color = 2131230757;
		public static int error_stroke_color = 2131230754;
		public static int text_color = 2131230758;
		public static int material_deep_teal_50 = 2131230763;
		public static int material_deep_teal_20 = 2131230762;
		public static int material_blue_grey_95 = 2131230761;
		public static int material_blue_grey_90 = 2131230760;
		public static int material_blue_grey_80 = 2131230759;
		public static int material_deep_teal_0 = 2131230764;
		public static int material_deep_teal_1 = 2131230765;
		public static int material_deep_teal_2 = 2131230766;
		public static int material_deep_teal_3 = 2131230767;
		public static int material_deep_teal_4 = 2131230768;
		public static int material_deep_teal_5 = 2131230769;
		public static int material_deep_teal_6 = 2131230770;
		public static int material_deep_teal_7 = 2131230771;
		public static int material_deep_teal_8 = 2131230772;
		public static int material_deep_teal_9 = 2131230773;
		public static int black_overlay = 2131230777;
		public static int card_shadow = 2131230776;
		public static int white_overlay = 2131230778;
	}
	
	public static final class string {
		public static int default_progressbar = 2131361792;
		public static int dialog_default_title = 2131361793;
		public static int dialog_ok = 2131361794;
		public static int dialog_cancel = 2131361795;
		public static int LOADING = 2131361796;
		public static int com_sina_weibo_sdk_login_with_weibo_account = 2131361797;
		public static int com_sina_weibo_sdk_login = 2131361798;
		public static int com_sina_weibo_sdk_logout = 2131361799;
		public static int scan_tips = 2131361800;
		public static int app_name = 2131361801;
		public static int launcher_name = 2131361802;
		public static int activity_name = 2131361803;
		public static int choose_update_dialog_title = 2131361804;
		public static int choose_update_dialog_content = 2131361805;
		public static int force_download_dialog_title = 2131361806;
		public static int plus_dialog_download_immediately_button_name = 2131361807;
		public static int plus_dialog_download_later_button_name = 2131361808;
		public static int update_apk_default_url = 2131361809;
		public static int dialog_network_error_content = 2131361810;
		public static int dialog_network_error_title = 2131361811;
		public static int dialog_download_failed_title = 2131361812;
		public static int dialog_download_retry_btn_name = 2131361813;
		public static int dialog_network_error_confirm_btn_name = 2131361814;
		public static int dialog_loading_state_hint = 2131361815;
		public static int dialog_loading_state_hint_waiting = 2131361816;
		public static int dialog_loading_state_failed = 2131361817;
		public static int dialog_loading_state_failed_confirm = 2131361818;
		public static int dialog_download_network_error = 2131361819;
		public static int sina_weibo_toast_share_success = 2131361820;
		public static int sina_weibo_toast_share_cancel = 2131361821;
		public static int sina_weibo_toast_share_failed = 2131361822;
		public static int sina_weibo_not_support_api_hint = 2131361823;
	}
	public static final class id {
		public static int auto_focus = 2131558400;
		public static int decode = 2131558401;
		public static int decode_failed = 2131558402;
		public static int decode_succeeded = 2131558403;
		public static int restart_preview = 2131558404;
		public static int quit = 2131558405;
		public static int return_scan_result = 2131558406;
		public static int x = 2131558407;
		public static int y = 2131558408;
		public static int z = 2131558409;
		public static int capture_containter = 2131558410;
		public static int capture_preview = 2131558411;
		public static int top_mask = 2131558412;
		public static int but_album = 2131558413;
		public static int capture_crop_layout = 2131558414;
		public static int capture_scan_line = 2131558415;
		public static int bottom_mask = 2131558416;
		public static int left_mask = 2131558417;
		public static int right_mask = 2131558418;
		public static int loading = 2131558419;
		public static int custom_image = 2131558420;
		public static int error_frame = 2131558421;
		public static int error_x = 2131558422;
		public static int success_frame = 2131558423;
		public static int mask_right = 2131558424;
		public static int mask_left = 2131558425;
		public static int success_tick = 2131558426;
		public static int warning_frame = 2131558427;
		public static int progress_dialog = 2131558428;
		public static int progressWheel = 2131558429;
		public static int number_progress_dialog = 2131558430;
		public static int download_progress_bar = 2131558431;
		public static int title_text = 2131558432;
		public static int content_text = 2131558433;
		public static int cancel_button = 2131558434;
		public static int confirm_button = 2131558435;
		public static int outmost_container = 2131558436;
		public static int content_container = 2131558437;
		public static int title = 2131558438;
		public static int confirm_btn = 2131558439;
		public static int header_container = 2131558440;
		public static int list = 2131558441;
		public static int footer_container = 2131558442;
		public static int view_container = 2131558443;
		public static int layout_background = 2131558444;
		public static int iv_progress_icon = 2131558445;
		public static int layout_progress_holder = 2131558446;
		public static int layout_secondary_progress = 2131558447;
		public static int layout_progress = 2131558448;
		public static int tv_progress = 2131558449;
		public static int container = 2131558450;
		public static int test = 2131558451;
		public static int cancel_btn = 2131558452;
		public static int icon = 2131558453;
		public static int text = 2131558454;
	}
	public static final class raw {
		public static int beep = 2131165184;
	}
	public static final class mipmap {
		public static int round_corner_progress_icon = 2130903040;
	}
	public static final class layout {
		public static int activity_qr_scan = 2130968576;
		public static int activity_share = 2130968577;
		public static int alert_dialog = 2130968578;
		public static int base_container = 2130968579;
		public static int dialog_api_error_layout = 2130968580;
		public static int dialog_download_progress_layout = 2130968581;
		public static int dialog_grid = 2130968582;
		public static int dialog_list = 2130968583;
		public static int dialog_view = 2130968584;
		public static int layout_icon_round_corner_progress_bar = 2130968585;
		public static int layout_round_corner_progress_bar = 2130968586;
		public static int layout_text_round_corner_progress_bar = 2130968587;
		public static int main = 2130968588;
		public static int main_layout = 2130968589;
		public static int plus_dialog_content_layout = 2130968590;
		public static int test_notification_layout = 2130968591;
	}
	public static final class anim {
		public static int error_frame_in = 2131034112;
		public static int error_x_in = 2131034113;
		public static int fade_in_center = 2131034114;
		public static int fade_out_center = 2131034115;
		public static int modal_in = 2131034116;
		public static int modal_out = 2131034117;
		public static int scanline_anim = 2131034118;
		public static int slide_in_bottom = 2131034119;
		public static int slide_in_top = 2131034120;
		public static int slide_out_bottom = 2131034121;
		public static int slide_out_top = 2131034122;
		public static int success_bow_roate = 2131034123;
		public static int success_mask_layout = 2131034124;
	}
	public static final class attr {
		public static int rcReverse = 2130771968;
		public static int rcProgress = 2130771969;
		public static int rcMax = 2130771970;
		public static int rcSecondaryProgress = 2130771971;
		public static int rcBackgroundPadding = 2130771972;
		public static int rcRadius = 2130771973;
		public static int rcProgressColor = 2130771974;
		public static int rcSecondaryProgressColor = 2130771975;
		public static int rcBackgroundColor = 2130771976;
		public static int rcIconSrc = 2130771977;
		public static int rcIconSize = 2130771978;
		public static int rcIconWidth = 2130771979;
		public static int rcIconHeight = 2130771980;
		public static int rcIconPadding = 2130771981;
		public static int rcIconPaddingLeft = 2130771982;
		public static int rcIconPaddingRight = 2130771983;
		public static int rcIconPaddingTop = 2130771984;
		public static int rcIconPaddingBottom = 2130771985;
		public static int rcIconBackgroundColor = 2130771986;
		public static int rcTextProgressColor = 2130771987;
		public static int rcTextProgressSize = 2130771988;
		public static int rcTextProgressMargin = 2130771989;
		public static int rcTextProgress = 2130771990;
		public static int matProg_progressIndeterminate = 2130771991;
		public static int matProg_barColor = 2130771992;
		public static int matProg_rimColor = 2130771993;
		public static int matProg_rimWidth = 2130771994;
		public static int matProg_spinSpeed = 2130771995;
		public static int matProg_barSpinCycleTime = 2130771996;
		public static int matProg_circleRadius = 2130771997;
		public static int matProg_fillRadius = 2130771998;
		public static int matProg_barWidth = 2130771999;
		public static int matProg_linearProgress = 2130772000;
		public static int rollType = 2130772001;
		public static int fromDeg = 2130772002;
		public static int toDeg = 2130772003;
		public static int pivotX = 2130772004;
		public static int pivotY = 2130772005;
	}
}
