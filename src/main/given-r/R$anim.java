/*
 * Holds the integer resource IDs of the app's animation resources, one public constant per name,
 * for passing to Android calls that load an animation by ID. Each value follows the Android
 * resource ID layout. The top byte is the package (0x7f), the next byte is the resource type,
 * which is 0x04 for every constant here, and the low 16 bits are the entry index.
 */
package pjob.net;

/**
 * The 46 constants use entry indexes 0x0000 through 0x002d, each once and in declaration order, so
 * a new entry takes 0x002e. Each value must match the packaged resource table, or a load by ID
 * finds a different animation or throws Resources.NotFoundException.
 */
public final class R$anim {
        /**
         * These are static final int literals, so they are compile-time constants that javac
         * copies into every class that reads them. A changed value reaches such a class only after
         * that class is recompiled.
         */
        public static final int alpha=0x7f040000;
        public static final int anim_moveup_in=0x7f040001;
        public static final int down_to_up_show=0x7f040002;
        public static final int fade=0x7f040003;
        public static final int fade_in=0x7f040004;
        public static final int home_page_img_right_in=0x7f040005;
        public static final int home_page_img_right_out=0x7f040006;
        public static final int in_lefttoright=0x7f040007;
        public static final int layout_grid_fade=0x7f040008;
        public static final int loading=0x7f040009;
        public static final int loading1=0x7f04000a;
        public static final int out_righttoleft=0x7f04000b;
        public static final int pop_down_to_up_enter=0x7f04000c;
        public static final int pop_down_to_up_exit=0x7f04000d;
        public static final int pop_fade_in=0x7f04000e;
        public static final int pop_fade_out=0x7f04000f;
        public static final int pop_left_to_right_exit=0x7f040010;
        public static final int pop_right_to_left_enter=0x7f040011;
        /**
         * pop_rightt_to_left_enter (entry 0x12) and pop_right_to_left_enter (entry 0x11) are
         * separate resources with their own IDs, so swapping one name for the other loads a
         * different animation.
         */
        public static final int pop_rightt_to_left_enter=0x7f040012;
        public static final int pop_up_to_down_enter=0x7f040013;
        public static final int pop_up_to_down_exit=0x7f040014;
        public static final int pop_zoomin=0x7f040015;
        public static final int pop_zoomout=0x7f040016;
        public static final int popular_post_hide=0x7f040017;
        public static final int popular_post_show=0x7f040018;
        public static final int popup_enter=0x7f040019;
        public static final int popup_exit=0x7f04001a;
        public static final int push_bottom_in=0x7f04001b;
        public static final int push_bottom_out=0x7f04001c;
        public static final int push_left_in=0x7f04001d;
        public static final int push_left_out=0x7f04001e;
        public static final int push_right_in=0x7f04001f;
        public static final int push_right_out=0x7f040020;
        public static final int push_top_in=0x7f040021;
        public static final int push_top_out=0x7f040022;
        public static final int slide_left_in=0x7f040023;
        public static final int slide_left_out=0x7f040024;
        public static final int slide_right_in=0x7f040025;
        public static final int slide_right_out=0x7f040026;
        public static final int splash_screen_fade=0x7f040027;
        public static final int splash_screen_hold=0x7f040028;
        public static final int umeng_share_popup_enter=0x7f040029;
        public static final int umeng_share_popup_exit=0x7f04002a;
        public static final int unzoom_in=0x7f04002b;
        public static final int unzoom_out=0x7f04002c;
        public static final int up_to_down_hide=0x7f04002d;
    }
