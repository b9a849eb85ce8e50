/*
 * Holds the resource IDs of dimension resources, with type byte 0x0c in package 0x7f. An ID
 * carries no size: Resources.getDimension or getDimensionPixelSize turns it into pixels for the
 * current screen density. A name such as dip10 or sp14 is only a name, and the actual size comes
 * from the resource it points at.
 */
package pjob.net;

/**
 * The 45 constants cover entries 0x00 to 0x2c, each once, so the next free entry is 0x2d. Two
 * pairs are declared away from their ID-order neighbours: bottom_tab_padding_drawable and
 * bottom_tab_padding_up (0x07, 0x08), and ad_height and bottom_button_height (0x1d, 0x1e).
 */
public final class R$dimen {
        /**
         * default_circle_indicator_radius, 0x7f0c0000, is entry 0 of the dimension type and is
         * unrelated to the colour constants with the same prefix.
         */
        public static final int default_circle_indicator_radius = 0x7f0c0000;
        public static final int default_circle_indicator_stroke_width = 0x7f0c0001;
        public static final int txt_app_title=0x7f0c0002;
        public static final int font_size_10=0x7f0c0003;
        public static final int font_size_12=0x7f0c0004;
        public static final int font_size_14=0x7f0c0005;
        public static final int font_size_16=0x7f0c0006;
        public static final int header_height=0x7f0c0009;
        public static final int header_image_height=0x7f0c000a;
        public static final int header_banner_height=0x7f0c000b;
        public static final int top_bar_height=0x7f0c000c;
        public static final int top_bar_progressbar_margin_right=0x7f0c000d;
        public static final int top_bar_progressbar_width=0x7f0c000e;
        public static final int body_progressbar_width=0x7f0c000f;
        public static final int btn_back_height=0x7f0c0010;
        public static final int btn_back_margin_left=0x7f0c0011;
        public static final int dip10=0x7f0c0012;
        /**
         * dip10, dip50 and dip200 are entries 0x12, 0x13 and 0x14, while dp10 is 0x2a. They are
         * separate resources even where the names look alike.
         */
        public static final int dip50=0x7f0c0013;
        public static final int dip200=0x7f0c0014;
        public static final int divider_height=0x7f0c0015;
        public static final int slidingmenu_offset=0x7f0c0016;
        public static final int list_padding=0x7f0c0017;
        public static final int shadow_width=0x7f0c0018;

        public static final int bottom_tab_padding_drawable = 0x7f0c0007;
        public static final int bottom_tab_padding_up = 0x7f0c0008;
        
        
        
        
        public static final int title_height=0x7f0c0019;
        public static final int title_button_height=0x7f0c001a;
        public static final int title_rightButton_padding=0x7f0c001b;
        public static final int title_text_size=0x7f0c001c;
        
        public static final int list_margin_height=0x7f0c001f;
        public static final int behind_list_height=0x7f0c0020;
        public static final int behind_list_text_size=0x7f0c0021;
        public static final int details_bottom_height=0x7f0c0022;
        public static final int ad_height=0x7f0c001d;
        public static final int bottom_button_height=0x7f0c001e;
        public static final int user_title_size=0x7f0c0024;
        public static final int user_alert_size=0x7f0c0025;
        public static final int user_linear_height=0x7f0c0026;
        public static final int user_bind_height=0x7f0c0023;
        public static final int user_icon_height=0x7f0c0027;
        
        public static final int popupWindow_width=0x7f0c0028;
        public static final int popupWindow_margin=0x7f0c0029;
        public static final int dp10=0x7f0c002a;
        public static final int sp14=0x7f0c002b;
        public static final int sp20=0x7f0c002c;
    }
