package com.google.firebase.firebase_common;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int font = 0x7f04010f;
        public static final int fontProviderAuthority = 0x7f040111;
        public static final int fontProviderCerts = 0x7f040112;
        public static final int fontProviderFetchStrategy = 0x7f040113;
        public static final int fontProviderFetchTimeout = 0x7f040114;
        public static final int fontProviderPackage = 0x7f040115;
        public static final int fontProviderQuery = 0x7f040116;
        public static final int fontStyle = 0x7f040117;
        public static final int fontWeight = 0x7f040119;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f060097;
        public static final int notification_icon_bg_color = 0x7f060098;
        public static final int notification_material_background_media_default_color = 0x7f060099;
        public static final int primary_text_default_material_dark = 0x7f0600a0;
        public static final int ripple_material_light = 0x7f0600a5;
        public static final int secondary_text_default_material_dark = 0x7f0600a7;
        public static final int secondary_text_default_material_light = 0x7f0600a8;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070060;
        public static final int compat_button_inset_vertical_material = 0x7f070061;
        public static final int compat_button_padding_horizontal_material = 0x7f070062;
        public static final int compat_button_padding_vertical_material = 0x7f070063;
        public static final int compat_control_corner_material = 0x7f070064;
        public static final int notification_action_icon_size = 0x7f0700d2;
        public static final int notification_action_text_size = 0x7f0700d3;
        public static final int notification_big_circle_margin = 0x7f0700d4;
        public static final int notification_content_margin_start = 0x7f0700d5;
        public static final int notification_large_icon_height = 0x7f0700d6;
        public static final int notification_large_icon_width = 0x7f0700d7;
        public static final int notification_main_column_padding_top = 0x7f0700d8;
        public static final int notification_media_narrow_margin = 0x7f0700d9;
        public static final int notification_right_icon_size = 0x7f0700da;
        public static final int notification_right_side_padding_top = 0x7f0700db;
        public static final int notification_small_icon_background_padding = 0x7f0700dc;
        public static final int notification_small_icon_size_as_large = 0x7f0700dd;
        public static final int notification_subtext_size = 0x7f0700de;
        public static final int notification_top_pad = 0x7f0700df;
        public static final int notification_top_pad_large_text = 0x7f0700e0;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0800c0;
        public static final int notification_bg = 0x7f0800c1;
        public static final int notification_bg_low = 0x7f0800c2;
        public static final int notification_bg_low_normal = 0x7f0800c3;
        public static final int notification_bg_low_pressed = 0x7f0800c4;
        public static final int notification_bg_normal = 0x7f0800c5;
        public static final int notification_bg_normal_pressed = 0x7f0800c6;
        public static final int notification_icon_background = 0x7f0800c7;
        public static final int notification_template_icon_bg = 0x7f0800c8;
        public static final int notification_template_icon_low_bg = 0x7f0800c9;
        public static final int notification_tile_bg = 0x7f0800ca;
        public static final int notify_panel_notification_icon_bg = 0x7f0800cb;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 0x7f090075;
        public static final int action_container = 0x7f09007d;
        public static final int action_divider = 0x7f09007f;
        public static final int action_image = 0x7f090080;
        public static final int action_text = 0x7f090086;
        public static final int actions = 0x7f090087;
        public static final int async = 0x7f090091;
        public static final int blocking = 0x7f09009c;
        public static final int cancel_action = 0x7f0900ab;
        public static final int chronometer = 0x7f0900b5;
        public static final int end_padder = 0x7f0900e8;
        public static final int forever = 0x7f0900fb;
        public static final int icon = 0x7f090108;
        public static final int icon_group = 0x7f090109;
        public static final int info = 0x7f090122;
        public static final int italic = 0x7f090126;
        public static final int line1 = 0x7f090131;
        public static final int line3 = 0x7f090132;
        public static final int media_actions = 0x7f090145;
        public static final int normal = 0x7f09015b;
        public static final int notification_background = 0x7f09015c;
        public static final int notification_main_column = 0x7f09015d;
        public static final int notification_main_column_container = 0x7f09015e;
        public static final int right_icon = 0x7f09017e;
        public static final int right_side = 0x7f090180;
        public static final int status_bar_latest_event_content = 0x7f0901b7;
        public static final int text = 0x7f0901c4;
        public static final int text2 = 0x7f0901c5;
        public static final int time = 0x7f0901da;
        public static final int title = 0x7f0901db;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int google_play_services_version = 0x7f0a0008;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000f;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 0x7f0c0070;
        public static final int notification_action_tombstone = 0x7f0c0071;
        public static final int notification_media_action = 0x7f0c0072;
        public static final int notification_media_cancel_action = 0x7f0c0073;
        public static final int notification_template_big_media = 0x7f0c0074;
        public static final int notification_template_big_media_custom = 0x7f0c0075;
        public static final int notification_template_big_media_narrow = 0x7f0c0076;
        public static final int notification_template_big_media_narrow_custom = 0x7f0c0077;
        public static final int notification_template_custom_big = 0x7f0c0078;
        public static final int notification_template_icon_group = 0x7f0c0079;
        public static final int notification_template_lines_media = 0x7f0c007a;
        public static final int notification_template_media = 0x7f0c007b;
        public static final int notification_template_media_custom = 0x7f0c007c;
        public static final int notification_template_part_chronometer = 0x7f0c007d;
        public static final int notification_template_part_time = 0x7f0c007e;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 0x7f0f004c;
        public static final int status_bar_notification_info_overflow = 0x7f0f0078;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f10011d;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f10011e;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f10011f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100120;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100121;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f100122;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100123;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100124;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100125;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100126;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001ce;
        public static final int Widget_Compat_NotificationActionText = 0x7f1001cf;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
                0x7f040111, 0x7f040112, 0x7f040113, 0x7f040114,
                0x7f040115, 0x7f040116
        };
        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings, 0x7f04010f, 0x7f040117, 0x7f040118,
                0x7f040119, 0x7f0402ad
        };

        private styleable() {
        }
    }
}
