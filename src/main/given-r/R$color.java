/*
 * Holds the resource IDs of the app's colour resources, with type byte 0x09 in package 0x7f, so
 * each constant is a lookup key and not a colour. Code must pass the ID through Resources.getColor
 * or a similar call to get the ARGB value. If the raw ID is handed to a method that expects a
 * colour int, the view paints with the ID's bits instead.
 */
package pjob.net;

/**
 * The 155 constants use entries 0x00 through 0x9a, each once, but are declared out of ID order.
 * The next free entry is therefore 0x9b, not the value after the last line. Scan the whole class
 * before adding a constant, because a reused index would make two names resolve to the same
 * colour.
 */
public final class R$color {
        /**
         * The entry index is the low 16 bits: black, 0x7f090005, is entry 5, while green, declared
         * five lines later, is entry 0.
         */
        public static final int black=0x7f090005;
        public static final int darkblue=0x7f09000e;
        public static final int darkgray=0x7f090007;
        public static final int deepblue=0x7f09000b;
        public static final int gray=0x7f090003;
        public static final int green=0x7f090000;
        public static final int huise=0x7f09000c;
        public static final int lightgray=0x7f090006;
        public static final int lucid=0x7f090008;
        public static final int white=0x7f090001;
        public static final int yellow=0x7f09000d;
        public static final int transparent=0x7f090002;
        public static final int hint_color=0x7f090009;
        public static final int blue=0x7f09000a;
        public static final int horizonal_line=0x7f09000f;
        public static final int prelookresumebg=0x7f090010;
        public static final int audio_bg_color=0x7f090012;
        public static final int backColor=0x7f090013;
        public static final int bg_color=0x7f090015;
        public static final int divider_color=0x7f090014;
        public static final int shenhuise=0x7f090011;
        public static final int thingrey=0x7f090017;
        public static final int deepblues=0x7f090016;
        public static final int click_color=0x7f090020;
        public static final int bg_click_color=0x7f090018;
        public static final int nav_shadow_color=0x7f090019;
        public static final int block=0x7f09001a;
        public static final int font_hint=0x7f09001c;
        public static final int hes_item_sel=0x7f09001e;
        public static final int hes_item_sel_1=0x7f09001f;
        public static final int copyright_color=0x7f09001d;
        public static final int color_indext_text_big=0x7f090024;
        public static final int color_indext_text_small=0x7f090025;
        public static final int linear_layout_sel=0x7f090026;
        public static final int blue_text=0x7f090027;
        public static final int black_text=0x7f090028;
        public static final int background_snow=0x7f090029;
        public static final int background_snow_pressed=0x7f09002a;
        public static final int black_text_color=0x7f090054;
        public static final int text_light_gray=0x7f09007b;
        public static final int light_gray=0x7f09005d;
        /**
         * text_gray is entry 0x04, among the earliest, while text_gray_a0, _c2, _99 and _6d are
         * 0x78, 0x79, 0x7a and 0x7c. A shared name prefix says nothing about where an ID lies.
         */
        public static final int text_gray=0x7f090004;
        public static final int text_gray_a0=0x7f090078;
        public static final int text_gray_c2=0x7f090079;
        public static final int text_gray_99=0x7f09007a;
        public static final int text_red=0x7f090075;
        public static final int text_red_e8=0x7f090076;
        public static final int text_red_f1=0x7f090077;
        public static final int color_transparent_1 = 0x7f090061;
        public static final int color_transparent_3 = 0x7f090062;
        public static final int thirty_transparent_black = 0x7f090063;
        
        /**
         * text_black_33, _5a and _66 are entries 0x70 to 0x72, directly after text_black at 0x6f,
         * which is declared further down.
         */
        public static final int text_black_33=0x7f090070; 
        public static final int text_black_5a=0x7f090071; 
        public static final int text_black_66=0x7f090072; 
         
        /**
         * The zhiyou_ names fall into two runs: the text colours at 0x5e to 0x60 and the main
         * forum colours at 0x58 to 0x5a.
         */
        public static final int zhiyou_black_text=0x7f09005e;
        public static final int zhiyou_gray_text=0x7f09005f;
        public static final int zhiyou_blue_text=0x7f090060;
        public static final int zhiyou_main_forum_name_color=0x7f090058;
        public static final int zhiyou_main_tiezi_color=0x7f090059;
        public static final int zhiyou_main_forum_title_color=0x7f09005a;
        
        
        /**
         * red (0x23), red_text (0x5b) and text_red (0x75) are three different colour resources, so
         * each may resolve to a different value.
         */
        public static final int red=0x7f090023;
        public static final int behind_bg=0x7f090021;
        public static final int above_bg=0x7f090022;
        public static final int light_yellow=0x7f090056;
        public static final int line_light_yellow=0x7f09006c;
        public static final int line_low_yellow=0x7f09006b;
        public static final int line_yellow=0x7f09006d;
        public static final int line_red=0x7f09006e;
        public static final int bg_gray=0x7f09007d;
        public static final int bg_gray_ea=0x7f09007e;
        
        public static final int text_black=0x7f09006f;
        public static final int common_underline_color = 0x7f090046;
        public static final int border_color = 0x7f09002d;
        public static final int common_top_bar_textcolor = 0x7f090048;
        
        /**
         * This block uses entries between 0x2b and 0x3a, declared in a different order from their
         * IDs. The two gaps in that range, 0x2d and 0x33, belong to border_color and
         * recordremindtext_color, which are declared elsewhere in the class.
         */
        public static final int current_day_color = 0x7f090034;
    	public static final int text_color = 0x7f090032;
    	public static final int inner_grid_color = 0x7f090030;
    	public static final int prev_next_month_day_color = 0x7f090031;
    	public static final int sunday_saturday_color = 0x7f090037;
    	public static final int sunday_saturday_prev_next_month_day_color = 0x7f090038;
    	public static final int today_background_color = 0x7f090035;
    	public static final int today_color = 0x7f090036;
    	public static final int txtcolor = 0x7f09003a;
    	public static final int bgcolor = 0x7f090039;
    	public static final int day_color = 0x7f09002f;
    	public static final int weekname_color = 0x7f09002e;
    	public static final int calendar_background = 0x7f09002b;
    	public static final int recordremind_background = 0x7f09002c;
	    
	    /**
	     * Calendar_WeekBgColor through isToday_BgColor take entries 0x3b to 0x41, with
	     * isHoliday_BgColor (0x3e) declared last among them. The test_color_ names that follow
	     * take 0x4a to 0x4f.
	     */
	    public static final int Calendar_WeekBgColor=0x7f09003b;
	    public static final int Calendar_WeekFontColor=0x7f09003c;
	    public static final int Calendar_DayBgColor=0x7f09003d;
	    public static final int unPresentMonth_FontColor=0x7f09003f;
	    public static final int isPresentMonth_FontColor=0x7f090040;
	    public static final int isToday_BgColor=0x7f090041;
	    public static final int isHoliday_BgColor=0x7f09003e;
	    public static final int test_color_one=0x7f09004a;
	    public static final int test_color_two=0x7f09004b;
	    public static final int test_color_three=0x7f09004c;
	    public static final int test_color_four=0x7f09004d;
	    public static final int test_color_five=0x7f09004e;
	    public static final int test_color_six=0x7f09004f;
	    
	    public static final int stroke_default = 0x7f090055;
	    public static final int common_table_pressed_color = 0x7f090047;
	    public static final int common_table_pressed_color_new = 0x7f090049;
	    /**
	     * line_gray is 0x68, while line_gray_cb, _cc and _cf are 0x65 to 0x67 and line_gray_dc is
	     * 0x6a, so sorting these names alphabetically does not sort them by ID.
	     */
	    public static final int line_gray = 0x7f090068; 
	    public static final int line_gray_cb = 0x7f090065; 
	    public static final int line_gray_cc = 0x7f090066; 
	    public static final int line_gray_cf = 0x7f090067; 
	    public static final int line_gray_dc = 0x7f09006a; 
	    public static final int line_light_gray = 0x7f090069;
	    public static final int dark_yellow = 0x7f090057;
	    public static final int separate_line_color = 0x7f090045;
	    public static final int red_text=0x7f09005b;
	    public static final int light_blue=0x7f090044;
	    public static final int member_tab_color = 0x7f090050; 
	    public static final int specialReminder = 0x7f090042; 
	    public static final int commonReminder = 0x7f090043; 
	    public static final int white_button = 0x7f090052; 
	    public static final int white_button_pressed = 0x7f090053; 
	    public static final int green_button = 0x7f090051; 
	    public static final int recordremindtext_color=0x7f090033;
	    
	    
	    public static final int activity_background = 0x7f09005c;
	    public static final int light_gray_bg=0x7f090097;
	    public static final int bg_light_white=0x7f09008c;
	    public static final int line_light_green=0x7f090094;
	   
	    public static final int transparent_background=0x7f09001b;
		
		public static final int black_text_new = 0x7f090064;
		
		/**
		 * The bg_btn_ names span 0x90 to 0x95, starting with bg_btn_red at 0x90, and bg_blue_4d
		 * (0x92) sits between them.
		 */
		public static final int bg_blue_4d  =  0x7f090092;
		public static final int bg_red  =  0x7f090083;
		public static final int bg_btn_red  =  0x7f090090;
		public static final int bg_btn_dark_green  =  0x7f090093;
		public static final int bg_btn_dark_red  =  0x7f090091;
		public static final int bg_btn_green  =  0x7f090095;
		
		public static final int text_gray_6d  =  0x7f09007c;
		
		public static final int text_light_yellow = 0x7f090074;

		public static final int text_green  =  0x7f090096;
		public static final int bg_low_blue  =  0x7f09008a;
		public static final int bg_dark_yellow  =  0x7f090085;
		public static final int bg_light_red  =  0x7f090082;
		public static final int bg_light_gray  =  0x7f090081;
        /**
         * bg_white and its f3, f4 and f5 variants take consecutive entries 0x86 to 0x89.
         */
        public static final int bg_white = 0x7f090086;
        public static final int bg_white_f3 = 0x7f090087;
        public static final int bg_white_f4 = 0x7f090088;
        public static final int bg_white_f5 = 0x7f090089;
		public static final int text_white = 0x7f090073;
		
		public static final int bg_slide_menu_select = 0x7f09008d;
		public static final int bg_slide_menu_unselect = 0x7f09008e;
		public static final int bg_title = 0x7f09008f;
		public static final int bg_light_yellow = 0x7f090084;
		public static final int bg_low_gray = 0x7f090080;
		public static final int bg_gray_e3 = 0x7f09007f;
		public static final int bg_transparent = 0x7f09008b;
		
		/**
		 * The three default_circle_indicator_ colours are the highest entries, 0x98 to 0x9a.
		 * Defaults with the same prefix also exist in R$bool, R$dimen and R$integer. Those are
		 * different resources with unrelated IDs, because each resource type has its own type
		 * byte.
		 */
		public static final int default_circle_indicator_fill_color = 0x7f090098;
		public static final int default_circle_indicator_page_color = 0x7f090099;
		public static final int default_circle_indicator_stroke_color = 0x7f09009a;
    }
