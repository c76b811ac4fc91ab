package com.ralvalia.glgc;

/**
 * Contains pointers to all resources.
 */
public final class R {

    public static final class styleable {

        /**
         * Attributes for the ProgressWheel
         */
        public static final int[] ProgressWheel =
                {
                        R.attr.matProg_progressIndeterminate,
                        R.attr.matProg_barColor,
                        R.attr.matProg_rimColor,
                        R.attr.matProg_rimWidth,
                        R.attr.matProg_spinSpeed,
                        R.attr.matProg_barSpinCycleTime,
                        R.attr.matProg_circleRadius,
                        R.attr.matProg_fillRadius,
                        R.attr.matProg_barWidth,
                        R.attr.matProg_linearProgress
                };

        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;

        public static final int[] Rotate3dAnimation =
                {
                        R.attr.rollType,
                        R.attr.fromDeg,
                        R.attr.toDeg,
                        R.attr.pivotX,
                        R.attr.pivotY
                };
        public static final int Rotate3dAnimation_fromDeg = 1;
        public static final int Rotate3dAnimation_pivotX = 3;
        public static final int Rotate3dAnimation_pivotY = 4;
        public static final int Rotate3dAnimation_rollType = 0;
        public static final int Rotate3dAnimation_toDeg = 2;

        //round corner progress bar
        public static final int[] RoundCornerProgress = {
                R.attr.rcReverse,
                R.attr.rcProgress,
                R.attr.rcMax,
                R.attr.rcSecondaryProgress,
                R.attr.rcBackgroundPadding,
                R.attr.rcRadius,
                R.attr.rcProgressColor,
                R.attr.rcSecondaryProgressColor,
                R.attr.rcBackgroundColor
        };
        public static final int RoundCornerProgress_rcReverse = 0;
        public static final int RoundCornerProgress_rcProgress = 1;
        public static final int RoundCornerProgress_rcMax = 2;
        public static final int RoundCornerProgress_rcSecondaryProgress = 3;
        public static final int RoundCornerProgress_rcBackgroundPadding = 4;
        public static final int RoundCornerProgress_rcRadius = 5;
        public static final int RoundCornerProgress_rcProgressColor = 6;
        public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
        public static final int RoundCornerProgress_rcBackgroundColor = 8;

        public static final int[] IconRoundCornerProgress = {
                R.attr.rcIconSrc,
                R.attr.rcIconSize,
                R.attr.rcIconWidth,
                R.attr.rcIconHeight,
                R.attr.rcIconPadding,
                R.attr.rcIconPaddingLeft,
                R.attr.rcIconPaddingRight,
                R.attr.rcIconPaddingTop,
                R.attr.rcIconPaddingBottom,
                R.attr.rcIconBackgroundColor
        };
        public static final int IconRoundCornerProgress_rcIconSrc = 0;
        public static final int IconRoundCornerProgress_rcIconSize = 1;
        public static final int IconRoundCornerProgress_rcIconWidth = 2;
        public static final int IconRoundCornerProgress_rcIconHeight = 3;
        public static final int IconRoundCornerProgress_rcIconPadding = 4;
        public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
        public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
        public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
        public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
        public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;

        public static final int[] TextRoundCornerProgress = {
                R.attr.rcTextProgressColor,
                R.attr.rcTextProgressSize,
                R.attr.rcTextProgressMargin,
                R.attr.rcTextProgress
        };
        public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
        public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
        public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
        public static final int TextRoundCornerProgress_rcTextProgress = 3;
    }

    /**
     * XML resources
     */
    public static final class xml {
        public static final int config = 0x7f060000;
    }

    /**
     * Resources used in the project
     */
    public static final class style {

        public static final int AppBaseTheme = 0x7f0b0003;

        /**
         * Application theme.
         */
        public static final int AppTheme = 0x7f0b0004;

        public static final int alert_dialog = 0x7f0b0000;

        public static final int dialog_blue_button = 0x7f0b0001;
        public static final int dialog_orange_button = 0x7f0b0002;

        public static final int com_sina_weibo_sdk_loginview_default_style = 0x7f0b0005;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 0x7f0b0006;

    }

    /**
     * Resources used in the project
     */
    public static final class string {
        public static final int LOADING = 0x7f0a0004;
        public static final int activity_name = 0x7f0a000b;
        /**
         * 应用程序名称
         */
        public static final int app_name = 0x7f0a0009;
        public static final int choose_update_dialog_content = 0x7f0a000d;
        public static final int choose_update_dialog_title = 0x7f0a000c;
        public static final int com_sina_weibo_sdk_login = 0x7f0a0006;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f0a0005;
        public static final int com_sina_weibo_sdk_logout = 0x7f0a0007;
        public static final int default_progressbar = 0x7f0a0000;
        public static final int dialog_cancel = 0x7f0a0003;
        public static final int dialog_default_title = 0x7f0a0001;

        public static final int dialog_download_failed_title = 0x7f0a0014;
        public static final int dialog_download_network_error = 0x7f0a001b;
        public static final int dialog_download_retry_btn_name = 0x7f0a0015;
        public static final int dialog_loading_state_failed = 0x7f0a0019;
        public static final int dialog_loading_state_failed_confirm = 0x7f0a001a;
        public static final int dialog_loading_state_hint = 0x7f0a0017;
        public static final int dialog_loading_state_hint_waiting = 0x7f0a0018;
        public static final int dialog_network_error_confirm_btn_name = 0x7f0a0016;
        public static final int dialog_network_error_content = 0x7f0a0012;
        public static final int dialog_network_error_title = 0x7f0a0013;
        public static final int dialog_ok = 0x7f0a0002;
        public static final int force_download_dialog_title = 0x7f0a000e;
        /**
         * 启动程序名称
         */
        public static final int launcher_name = 0x7f0a000a;
        public static final int plus_dialog_download_immediately_button_name = 0x7f0a000f;
        public static final int plus_dialog_download_later_button_name = 0x7f0a0010;
        public static final int scan_tips = 0x7f0a0008;
        public static final int sina_weibo_not_support_api_hint = 0x7f0a001f;
        public static final int sina_weibo_toast_share_cancel = 0x7f0a001d;
        public static final int sina_weibo_toast_share_failed = 0x7f0a001e;
        public static final int sina_weibo_toast_share_success = 0x7f0a001c;
        public static final int update_apk_default_url = 0x7f0a0011;


    }

    /**
     * app 图片资源定义
     */
    public static final class mipmap {
        public static final int round_corner_progress_icon = 0x7f030000;
    }

    /**
     * app 布局资源定义
     */
    public static final class layout {
        public static final int activity_qr_scan = 0x7f040000;
        /**
         * 分享展示界面
         */
        public static final int activity_share = 0x7f040001;

        public static final int alert_dialog = 0x7f040002;
        public static final int base_container = 0x7f040003;
        public static final int dialog_api_error_layout = 0x7f040004;
        public static final int dialog_download_progress_layout = 0x7f040005;
        public static final int dialog_grid = 0x7f040006;
        public static final int dialog_list = 0x7f040007;
        /**
         * 通用对话框布局
         */
        public static final int dialog_view = 0x7f040008;


        public static final int layout_icon_round_corner_progress_bar = 0x7f040009;
        public static final int layout_round_corner_progress_bar = 0x7f04000a;
        public static final int layout_text_round_corner_progress_bar = 0x7f04000b;
        public static final int main = 0x7f04000c;
        public static final int main_layout = 0x7f04000d;

        public static final int plus_dialog_content_layout = 0x7f04000e;
        public static final int test_notification_layout = 0x7f04000f;

    }

    /**
     * 整数资源定义
     */
    public static final class integer {

        /**
         * 动画默认执行时间
         */
        public static final int animation_default_duration = 0x7f0c0000;

    }


    /**
     * ID 组件资源定义
     */
    public static final class id {
        /**
         * 扫描二维码界面组件
         */
        public static final int auto_focus = 0x7f0d0000;

        public static final int decode = 0x7f0d0001;

        public static final int decode_failed = 0x7f0d0002;

        public static final int decode_succeeded = 0x7f0d0003;

        public static final int restart_preview = 0x7f0d0004;


        public static final int return_scan_result = 0x7f0d0006;


        public static final int x = 0x7f0d0007;

        public static final int y = 0x7f0d0008;

        public static final int z = 0x7f0d0009;


        public static final int capture_containter = 0x7f0d000a;


        public static final int capture_preview = 0x7f0d000b;


        public static final int top_mask = 0x7f0d000c;


        public static final int but_album = 0x7f0d000d;


        public static final int capture_crop_layout = 0x7f0d000e;

        public static final int capture_scan_line = 0x7f0d000f;


        public static final int bottom_mask = 0x7f0d0010;


        public static final int left_mask = 0x7f0d0011;


        public static final int right_mask = 0x7f0d0012;


        public static final int custom_image = 0x7f0d0014;


        public static final int error_frame = 0x7f0d0015;


        public static final int error_x = 0x7f0d0016;


        public static final int loading = 0x7f0d0013;


        public static final int success_frame = 0x7f0d0017;


        public static final int mask_right = 0x7f0d0018;


        public static final int mask_left = 0x7f0d0019;


        public static final int success_tick = 0x7f0d001a;


        public static final int progress_dialog = 0x7f0d001c;


        public static final int warning_frame = 0x7f0d001b;


        public static final int progressWheel = 0x7f0d001d;


        public static final int number_progress_dialog = 0x7f0d001e;


        public static final int title_text = 0x7f0d0020;


        public static final int download_progress_bar = 0x7f0d001f;

        public static final int cancel_button = 0x7f0d0022;
        public static final int confirm_button = 0x7f0d0023;

        public static final int content_text = 0x7f0d0021;

        public static final int outmost_container = 0x7f0d0024;

        public static final int content_container = 0x7f0d0025;

        public static final int title = 0x7f0d0026;

        public static final int header_container = 0x7f0d0028;

        public static final int list = 0x7f0d0029;

        public static final int footer_container = 0x7f0d002a;

        public static final int cancel_btn = 0x7f0d0034;

        public static final int confirm_btn = 0x7f0d0027;

        public static final int quit = 0x7f0d0005;

        public static final int view_container = 0x7f0d002b;

        public static final int layout_background = 0x7f0d002c;

        public static final int iv_progress_icon = 0x7f0d002d;

        public static final int layout_progress_holder = 0x7f0d002e;

        public static final int layout_secondary_progress = 0x7f0d002f;


        public static final int layout_progress = 0x7f0d0030;


        public static final int tv_progress = 0x7f0d0031;


        public static final int test = 0x7f0d0033;
        public static final int container = 0x7f0d0032;

        public static final int icon = 0x7f0d0035;
        public static final int text = 0x7f0d0036;

    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int alert_width = 0x7f090002;
        public static final int common_circle_width = 0x7f090003;
        public static final int progress_circle_radius = 0x7f090004;

        public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f090005;
        public static final int com_sina_weibo_sdk_loginview_padding = 0x7f090006;
        public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f090007;
        public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f090008;
        public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f090009;
        public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f09000a;
        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f09000b;

        public static final int default_center_margin = 0x7f09000c;
        public static final int plus_dialog_horizontal_margin = 0x7f09000d;
        public static final int plus_dialog_header_text_size = 0x7f09000e;
        public static final int plus_dialog_content_text_size = 0x7f09000f;

    }

    public static final class color {
        public static final int background_content = 0x7f080005;
        public static final int background_dark = 0x7f080004;
        public static final int text = 0x7f080003;

        public static final int custom_progress_background = 0x7f080006;
        public static final int custom_progress_green_header = 0x7f080007;
        public static final int custom_progress_green_progress = 0x7f080008;
        public static final int custom_progress_green_progress_half = 0x7f080009;
        public static final int custom_progress_orange_header = 0x7f08000a;
        public static final int custom_progress_orange_progress = 0x7f08000b;
        public static final int custom_progress_orange_progress_half = 0x7f08000c;
        public static final int custom_progress_blue_header = 0x7f08000d;
        public static final int custom_progress_blue_progress = 0x7f08000e;
        public static final int custom_progress_blue_progress_half = 0x7f08000f;
        public static final int custom_progress_purple_header = 0x7f080010;
        public static final int custom_progress_purple_progress = 0x7f080011;
        public static final int custom_progress_purple_progress_half = 0x7f080012;
        public static final int custom_progress_red_header = 0x7f080013;
        public static final int custom_progress_red_progress = 0x7f080014;
        public static final int custom_progress_red_progress_half = 0x7f080015;
        public static final int custom_progress_shit_yellow_progress = 0x7f080016;

        public static final int round_corner_progress_bar_background_default = 0x7f080000;
        public static final int round_corner_progress_bar_progress_default = 0x7f080001;
        public static final int round_corner_progress_bar_secondary_progress_default = 0x7f080002;

        public static final int material_blue_grey_80 = 0x7f080027;
        public static final int material_blue_grey_90 = 0x7f080028;
        public static final int material_blue_grey_95 = 0x7f080029;

        public static final int material_deep_teal_20 = 0x7f08002a;
        public static final int material_deep_teal_50 = 0x7f08002b;
        public static final int material_deep_teal_0 = 0x7f08002c;
        public static final int material_deep_teal_1 = 0x7f08002d;
        public static final int material_deep_teal_2 = 0x7f08002e;
        public static final int material_deep_teal_3 = 0x7f08002f;
        public static final int material_deep_teal_4 = 0x7f080030;
        public static final int material_deep_teal_5 = 0x7f080031;
        public static final int material_deep_teal_6 = 0x7f080032;
        public static final int material_deep_teal_7 = 0x7f080033;
        public static final int material_deep_teal_8 = 0x7f080034;
        public static final int material_deep_teal_9 = 0x7f080035;

        public static final int com_sina_weibo_sdk_blue = 0x7f080036;
        public static final int com_sina_weibo_sdk_loginview_text_color = 0x7f080037;

        public static final int card_shadow = 0x7f080038;
        public static final int black_overlay = 0x7f080039;
        public static final int white_overlay = 0x7f08003a;
        public static final int error_stroke_color = 0x7f080022;
        public static final int success_stroke_color = 0x7f080023;
        public static final int trans_success_stroke_color = 0x7f080024;
        public static final int warning_stroke_color = 0x7f080025;
        public static final int sweet_dialog_bg_color = 0x7f080018;
        public static final int float_transparent = 0x7f080017;
        public static final int button_text_color = 0x7f080019;


        public static final int gray_btn_bg_color = 0x7f08001a;


        public static final int gray_btn_bg_pressed_color = 0x7f08001b;

        public static final int blue_btn_bg_color = 0x7f08001c;
        public static final int blue_btn_bg_pressed_color = 0x7f08001d;
        public static final int orange_btn_bg_color = 0x7f08001e;
        public static final int orange_btn_bg_pressed_color = 0x7f08001f;

        public static final int text_color = 0x7f080026;

        public static final int red_btn_bg_color = 0x7f080020;

        public static final int red_btn_bg_pressed_color = 0x7f080021;
    }

    /**
     * app 播放音频资源定义
     */
    public static final class raw {


        public static final int beep = 0x7f070000;
    }

    public static final class drawable {
        public static final int back_arrow_l = 0x7f020000;
        public static final int back_arrow_s = 0x7f020001;
        public static final int blue_button_background = 0x7f020002;
        public static final int border_onpress_style = 0x7f020003;
        public static final int border_style = 0x7f020004;
        public static final int capture2 = 0x7f020005;
        public static final int com_sina_weibo_sdk_button_blue = 0x7f020006;
        public static final int com_sina_weibo_sdk_button_grey = 0x7f020007;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 0x7f020008;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 0x7f020009;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 0x7f02000a;

        public static final int dialog_background = 0x7f02000b;
        public static final int error_center_x = 0x7f02000c;
        public static final int error_circle = 0x7f02000d;
        public static final int gray_button_background = 0x7f02000e;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 0x7f02000f;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 0x7f020010;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 0x7f020011;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 0x7f020012;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 0x7f020013;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 0x7f020014;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 0x7f020015;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 0x7f020016;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 0x7f020017;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 0x7f020018;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 0x7f020019;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 0x7f02001a;

        public static final int ic_com_sina_weibo_sdk_login_with_text = 0x7f02001b;
        public static final int ic_com_sina_weibo_sdk_logo = 0x7f02001c;


        public static final int ic_launcher = 0x7f02001d;
        public static final int icon = 0x7f02001e;
        public static final int jpush_notification_icon = 0x7f02001f;
        /**
         * 橘黄色背景图片
         */
        public static final int orange_button_background = 0x7f020020;

        public static final int red_button_background = 0x7f020021;
        public static final int rocket_img = 0x7f020022;
        public static final int scan_line2 = 0x7f020023;
        public static final int scan_mask = 0x7f020024;
        public static final int screen = 0x7f020025;
        public static final int selector_border_style = 0x7f020026;
        public static final int success_bow = 0x7f020027;
        public static final int success_circle = 0x7f020028;
        public static final int warning_circle = 0x7f020029;
        public static final int warning_sigh = 0x7f02002a;

    }

    /**
     * app 动画资源定义
     */
    public static final class anim {

        public static final int error_frame_in = 0x7f050000;

        public static final int error_x_in = 0x7f050001;


        public static final int fade_in_center = 0x7f050002;


        public static final int fade_out_center = 0x7f050003;


        public static final int modal_in = 0x7f050004;

        public static final int modal_out = 0x7f050005;


        public static final int scanline_anim = 0x7f050006;

        /**
         * 通用对话框动画
         */
        public static final int slide_in_bottom = 0x7f050007;
        public static final int slide_in_top = 0x7f050008;
        public static final int slide_out_bottom = 0x7f050009;
        public static final int slide_out_top = 0x7f05000a;

        public static final int success_bow_roate = 0x7f05000b;
        public static final int success_mask_layout = 0x7f05000c;


    }

    public static final class attr {
        public static final int matProg_progressIndeterminate = 0x7f010017;
        public static final int matProg_barColor = 0x7f010018;
        public static final int matProg_rimColor = 0x7f010019;
        public static final int matProg_rimWidth = 0x7f01001a;
        public static final int matProg_spinSpeed = 0x7f01001b;
        public static final int matProg_barSpinCycleTime = 0x7f01001c;
        public static final int matProg_circleRadius = 0x7f01001d;
        public static final int matProg_fillRadius = 0x7f01001e;
        public static final int matProg_barWidth = 0x7f01001f;
        public static final int matProg_linearProgress = 0x7f010020;
        public static final int rollType = 0x7f010021;
        public static final int fromDeg = 0x7f010022;
        public static final int toDeg = 0x7f010023;
        public static final int pivotX = 0x7f010024;
        public static final int pivotY = 0x7f010025;

        //round corner progress bar
        public static final int rcReverse = 0x7f010000;
        public static final int rcProgress = 0x7f010001;
        public static final int rcMax = 0x7f010002;
        public static final int rcSecondaryProgress = 0x7f010003;
        public static final int rcBackgroundPadding = 0x7f010004;
        public static final int rcRadius = 0x7f010005;
        public static final int rcProgressColor = 0x7f010006;
        public static final int rcSecondaryProgressColor = 0x7f010007;
        public static final int rcBackgroundColor = 0x7f010008;

        public static final int rcIconSrc = 0x7f010009;
        public static final int rcIconSize = 0x7f01000a;
        public static final int rcIconWidth = 0x7f01000b;
        public static final int rcIconHeight = 0x7f01000c;
        public static final int rcIconPadding = 0x7f01000d;
        public static final int rcIconPaddingLeft = 0x7f01000e;
        public static final int rcIconPaddingRight = 0x7f01000f;
        public static final int rcIconPaddingTop = 0x7f010010;
        public static final int rcIconPaddingBottom = 0x7f010011;
        public static final int rcIconBackgroundColor = 0x7f010012;

        public static final int rcTextProgressColor = 0x7f010013;
        public static final int rcTextProgressSize = 0x7f010014;
        public static final int rcTextProgressMargin = 0x7f010015;
        public static final int rcTextProgress = 0x7f010016;
    }

}
