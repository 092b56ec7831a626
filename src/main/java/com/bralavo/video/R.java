package com.bralavo.video;

public final class R {
    public R() {
    }

    public static final class style {
        public static int bralavoVideoDialogActivityTheme;

        public style() {
        }

        static {
            bralavoVideoDialogActivityTheme = com.bralavo.api.R.style.bralavoVideoDialogActivityTheme;
        }
    }

    public static final class mipmap {
        public static int bralavo_video_icon_ad;
        public static int bralavo_video_icon_close;
        public static int bralavo_video_soundclose_close;
        public static int bralavo_video_soundclose_open;

        public mipmap() {
        }

        static {
            bralavo_video_icon_ad = com.bralavo.api.R.mipmap.bralavo_video_icon_ad;
            bralavo_video_icon_close = com.bralavo.api.R.mipmap.bralavo_video_icon_close;
            bralavo_video_soundclose_close = com.bralavo.api.R.mipmap.bralavo_video_soundclose_close;
            bralavo_video_soundclose_open = com.bralavo.api.R.mipmap.bralavo_video_soundclose_open;
        }
    }

    public static final class layout {
        public static int bralavo_privace_policy_layout;
        public static int bralavo_video_activity_player;
        public static int bralavo_video_common_player_view;
        public static int bralavo_video_cta_view;
        public static int bralavo_video_dialog;
        public static int bralavo_video_fullscreen;

        public layout() {
        }

        static {
            bralavo_privace_policy_layout = com.bralavo.api.R.layout.bralavo_privace_policy_layout;
            bralavo_video_activity_player = com.bralavo.api.R.layout.bralavo_video_activity_player;
            bralavo_video_common_player_view = com.bralavo.api.R.layout.bralavo_video_common_player_view;
            bralavo_video_cta_view = com.bralavo.api.R.layout.bralavo_video_cta_view;
            bralavo_video_dialog = com.bralavo.api.R.layout.bralavo_video_dialog;
            bralavo_video_fullscreen = com.bralavo.api.R.layout.bralavo_video_fullscreen;
        }
    }

    public static final class id {
        public static int bralavo_policy_agree_view;
        public static int bralavo_policy_check_box;
        public static int bralavo_policy_check_text;
        public static int bralavo_policy_check_view;
        public static int bralavo_policy_close_view;
        public static int bralavo_policy_content_view;
        public static int bralavo_policy_loading_view;
        public static int bralavo_policy_reject_view;
        public static int bralavo_policy_webview;
        public static int bralavo_video_ad_base;
        public static int bralavo_video_ad_choice;
        public static int bralavo_video_adclose;
        public static int bralavo_video_adcountDwon;
        public static int bralavo_video_adsoundclose;
        public static int bralavo_video_app_banner;
        public static int bralavo_video_app_desc;
        public static int bralavo_video_app_icon;
        public static int bralavo_video_app_name;
        public static int bralavo_video_app_rating;
        public static int bralavo_video_bottom_view;
        public static int bralavo_video_content;
        public static int bralavo_video_content_view;
        public static int bralavo_video_cta_app_icon;
        public static int bralavo_video_cta_app_name;
        public static int bralavo_video_cta_download;
        public static int bralavo_video_cta_loading_view;
        public static int bralavo_video_download;
        public static int bralavo_video_icon_Bottom;
        public static int bralavo_video_icon_close;
        public static int bralavo_video_layout;
        public static int bralavo_video_layout_back;
        public static int bralavo_video_loading_view;
        public static int bralavo_video_playercommon_ll_loading;
        public static int bralavo_video_playercommon_ll_sur_container;
        public static int bralavo_video_playercommon_rl_root;
        public static int bralavo_video_progressBar;
        public static int bralavo_webview_bg;

        public id() {
        }

        static {
            bralavo_policy_agree_view = com.bralavo.api.R.id.bralavo_policy_agree_view;
            bralavo_policy_check_box = com.bralavo.api.R.id.bralavo_policy_check_box;
            bralavo_policy_check_text = com.bralavo.api.R.id.bralavo_policy_check_text;
            bralavo_policy_check_view = com.bralavo.api.R.id.bralavo_policy_check_view;
            bralavo_policy_close_view = com.bralavo.api.R.id.bralavo_policy_close_view;
            bralavo_policy_content_view = com.bralavo.api.R.id.bralavo_policy_content_view;
            bralavo_policy_loading_view = com.bralavo.api.R.id.bralavo_policy_loading_view;
            bralavo_policy_reject_view = com.bralavo.api.R.id.bralavo_policy_reject_view;
            bralavo_policy_webview = com.bralavo.api.R.id.bralavo_policy_webview;
            bralavo_video_ad_base = com.bralavo.api.R.id.bralavo_video_ad_base;
            bralavo_video_ad_choice = com.bralavo.api.R.id.bralavo_video_ad_choice;
            bralavo_video_adclose = com.bralavo.api.R.id.bralavo_video_adclose;
            bralavo_video_adcountDwon = com.bralavo.api.R.id.bralavo_video_adcountDwon;
            bralavo_video_adsoundclose = com.bralavo.api.R.id.bralavo_video_adsoundclose;
            bralavo_video_app_banner = com.bralavo.api.R.id.bralavo_video_app_banner;
            bralavo_video_app_desc = com.bralavo.api.R.id.bralavo_video_app_desc;
            bralavo_video_app_icon = com.bralavo.api.R.id.bralavo_video_app_icon;
            bralavo_video_app_name = com.bralavo.api.R.id.bralavo_video_app_name;
            bralavo_video_app_rating = com.bralavo.api.R.id.bralavo_video_app_rating;
            bralavo_video_bottom_view = com.bralavo.api.R.id.bralavo_video_bottom_view;
            bralavo_video_content = com.bralavo.api.R.id.bralavo_video_content;
            bralavo_video_content_view = com.bralavo.api.R.id.bralavo_video_content_view;
            bralavo_video_cta_app_icon = com.bralavo.api.R.id.bralavo_video_cta_app_icon;
            bralavo_video_cta_app_name = com.bralavo.api.R.id.bralavo_video_cta_app_name;
            bralavo_video_cta_download = com.bralavo.api.R.id.bralavo_video_cta_download;
            bralavo_video_cta_loading_view = com.bralavo.api.R.id.bralavo_video_cta_loading_view;
            bralavo_video_download = com.bralavo.api.R.id.bralavo_video_download;
            bralavo_video_icon_Bottom = com.bralavo.api.R.id.bralavo_video_icon_Bottom;
            bralavo_video_icon_close = com.bralavo.api.R.id.bralavo_video_icon_close;
            bralavo_video_layout = com.bralavo.api.R.id.bralavo_video_layout;
            bralavo_video_layout_back = com.bralavo.api.R.id.bralavo_video_layout_back;
            bralavo_video_loading_view = com.bralavo.api.R.id.bralavo_video_loading_view;
            bralavo_video_playercommon_ll_loading = com.bralavo.api.R.id.bralavo_video_playercommon_ll_loading;
            bralavo_video_playercommon_ll_sur_container = com.bralavo.api.R.id.bralavo_video_playercommon_ll_sur_container;
            bralavo_video_playercommon_rl_root = com.bralavo.api.R.id.bralavo_video_playercommon_rl_root;
            bralavo_video_progressBar = com.bralavo.api.R.id.bralavo_video_progressBar;
            bralavo_webview_bg = com.bralavo.api.R.id.bralavo_webview_bg;
        }
    }

    public static final class drawable {
        public static int bralavo_check_box_selector;
        public static int bralavo_component_shape_btn;
        public static int bralavo_core_check;
        public static int bralavo_core_icon_close;
        public static int bralavo_core_loading;
        public static int bralavo_core_uncheck;
        public static int bralavo_video_icon_close;
        public static int bralavo_video_icon_loading;
        public static int bralavo_video_round_border;
        public static int bralavo_video_showinstall_border;
        public static int bralavo_video_star;
        public static int bralavo_video_star_gray;

        public drawable() {
        }

        static {
            bralavo_check_box_selector = com.bralavo.api.R.drawable.bralavo_check_box_selector;
            bralavo_component_shape_btn = com.bralavo.api.R.drawable.bralavo_component_shape_btn;
            bralavo_core_check = com.bralavo.api.R.drawable.bralavo_core_check;
            bralavo_core_icon_close = com.bralavo.api.R.drawable.bralavo_core_icon_close;
            bralavo_core_loading = com.bralavo.api.R.drawable.bralavo_core_loading;
            bralavo_core_uncheck = com.bralavo.api.R.drawable.bralavo_core_uncheck;
            bralavo_video_icon_close = com.bralavo.api.R.drawable.bralavo_video_icon_close;
            bralavo_video_icon_loading = com.bralavo.api.R.drawable.bralavo_video_icon_loading;
            bralavo_video_round_border = com.bralavo.api.R.drawable.bralavo_video_round_border;
            bralavo_video_showinstall_border = com.bralavo.api.R.drawable.bralavo_video_showinstall_border;
            bralavo_video_star = com.bralavo.api.R.drawable.bralavo_video_star;
            bralavo_video_star_gray = com.bralavo.api.R.drawable.bralavo_video_star_gray;
        }
    }

    public static final class dimen {
        public static int bralavo_video_adchoice_size;
        public static int bralavo_video_button_height;
        public static int bralavo_video_button_text_size;
        public static int bralavo_video_close_margin_1;
        public static int bralavo_video_close_margin_2;
        public static int bralavo_video_close_size;
        public static int bralavo_video_desc_margin_top_bottom_1;
        public static int bralavo_video_desc_text_size;
        public static int bralavo_video_icon_margin_bottom_1;
        public static int bralavo_video_icon_margin_left_right_2;
        public static int bralavo_video_icon_margin_top_1;
        public static int bralavo_video_icon_size_1;
        public static int bralavo_video_title_size;

        public dimen() {
        }

        static {
            bralavo_video_adchoice_size = com.bralavo.api.R.dimen.bralavo_video_adchoice_size;
            bralavo_video_button_height = com.bralavo.api.R.dimen.bralavo_video_button_height;
            bralavo_video_button_text_size = com.bralavo.api.R.dimen.bralavo_video_button_text_size;
            bralavo_video_close_margin_1 = com.bralavo.api.R.dimen.bralavo_video_close_margin_1;
            bralavo_video_close_margin_2 = com.bralavo.api.R.dimen.bralavo_video_close_margin_2;
            bralavo_video_close_size = com.bralavo.api.R.dimen.bralavo_video_close_size;
            bralavo_video_desc_margin_top_bottom_1 = com.bralavo.api.R.dimen.bralavo_video_desc_margin_top_bottom_1;
            bralavo_video_desc_text_size = com.bralavo.api.R.dimen.bralavo_video_desc_text_size;
            bralavo_video_icon_margin_bottom_1 = com.bralavo.api.R.dimen.bralavo_video_icon_margin_bottom_1;
            bralavo_video_icon_margin_left_right_2 = com.bralavo.api.R.dimen.bralavo_video_icon_margin_left_right_2;
            bralavo_video_icon_margin_top_1 = com.bralavo.api.R.dimen.bralavo_video_icon_margin_top_1;
            bralavo_video_icon_size_1 = com.bralavo.api.R.dimen.bralavo_video_icon_size_1;
            bralavo_video_title_size = com.bralavo.api.R.dimen.bralavo_video_title_size;
        }
    }

    public static final class color {
        public static int bralavo_videoad_button_bg_color;
        public static int bralavo_videoad_button_bg_color_def;
        public static int bralavo_videoad_component_transparent;
        public static int bralavo_videoad_component_white;
        public static int bralavo_videoad_count_color;
        public static int bralavo_videoad_desc_color;
        public static int bralavo_videoad_icon_bg;
        public static int bralavo_videoad_title_color;
        public static int bralavo_videoad_transparent;

        public color() {
        }

        static {
            bralavo_videoad_button_bg_color = com.bralavo.api.R.color.bralavo_videoad_button_bg_color;
            bralavo_videoad_button_bg_color_def = com.bralavo.api.R.color.bralavo_videoad_button_bg_color_def;
            bralavo_videoad_component_transparent = com.bralavo.api.R.color.bralavo_videoad_component_transparent;
            bralavo_videoad_component_white = com.bralavo.api.R.color.bralavo_videoad_component_white;
            bralavo_videoad_count_color = com.bralavo.api.R.color.bralavo_videoad_count_color;
            bralavo_videoad_desc_color = com.bralavo.api.R.color.bralavo_videoad_desc_color;
            bralavo_videoad_icon_bg = com.bralavo.api.R.color.bralavo_videoad_icon_bg;
            bralavo_videoad_title_color = com.bralavo.api.R.color.bralavo_videoad_title_color;
            bralavo_videoad_transparent = com.bralavo.api.R.color.bralavo_videoad_transparent;
        }
    }
}
