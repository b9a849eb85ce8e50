/*
 * Holds the resource IDs of the app's array resources, all with type byte 0x06 in package 0x7f,
 * for looking an array up through Android's Resources accessors. The ID alone does not say whether
 * the array holds strings, integers or references.
 */
package pjob.net;

/**
 * Declaration order does not follow ID order: backgrounds is entry 0x21 while need_sums is 0x00.
 * Even so, the 36 constants cover entries 0x00 through 0x23 with each used once, so the next free
 * entry is 0x24.
 */
public final class R$array {
        public static final int backgrounds=0x7f060021;
        public static final int UMageList=0x7f060022;
        public static final int UMgenderList=0x7f060023;
    	public static final int need_sums=0x7f060000;
    	public static final int no_sums=0x7f060001;
    	public static final int job_state_item=0x7f060002;
    	public static final int menu=0x7f060003;
    	public static final int person_info=0x7f060004;
    	public static final int menu1=0x7f060005;
    	public static final int menu2=0x7f060006;
    	public static final int userlogo_action_items=0x7f06001e;
    	public static final int contact_keys = 0x7f06000c;
    	public static final int edu_level = 0x7f06000d;
    	/**
    	 * edu_level (0x0d) and edu_level_value (0x0e) are two separate arrays with their own IDs,
    	 * and nothing in this class links their items to each other.
    	 */
    	public static final int edu_level_value = 0x7f06000e;
    	public static final int zzmm_state_level = 0x7f060011;
    	public static final int marry_state_level = 0x7f060010;
    	public static final int mzu_level = 0x7f060012;
    	public static final int jobtype  = 0x7f060013;
    	public static final int regist_time  = 0x7f060014;
    	public static final int company_type  = 0x7f060016;
    	public static final int company_level  = 0x7f060015;
    	public static final int basic_key_arr2  = 0x7f060018;
    	public static final int basic_key_arr1  = 0x7f060017;
    	public static final int zy_type_arr  = 0x7f060019;
    	public static final int work_exp_partone_key  = 0x7f06001b;
    	public static final int work_exp_partone  = 0x7f06001a;
    	public static final int work_exp_parttwo_key  = 0x7f06001d;
    	public static final int work_exp_parttwo  = 0x7f06001c;
		public static final int xjh_info=0x7f060009;
		public static final int zph_info=0x7f06000a;
		public static final int xjh_detail=0x7f060007;
		public static final int zph_detail=0x7f060008;
		public static final int zcheng_level=0x7f06000f;
		public static final int screct_item=0x7f06000b;
		public static final int date_of_availability=0x7f06001f;
		public static final int date_of_availability_value=0x7f060020;
    }
