/*
 * Supplies the fixed option lists for a job and resume site: education, experience, salary,
 * company type, size, currency, industry, status and similar choices. Two styles sit side by side.
 * One is public static label arrays, each read together with a matching _value array at the same
 * index. The other is static getters that return rows of [code, Chinese label] or [code, Chinese
 * label, English label]. Many codes are shared between the two styles, so a degree code of 50
 * means the same in degree_value and getDegree. There is no call order, and the public static
 * arrays are the only shared state.
 */
package pjob.net.utils;

public class CommonArr {
    public static String[] sex = new String[]{"男", "女"};
    public static String[] sex_value = new String[]{"1", "2", "3"};

    /**
     * Labels for the education filter, with degree_value holding the code at the same index; 本科 at
     * index 6 reads 50, the code getDegree uses for that level, and 不限 maps to -1.
     */
    public static String[] degree = new String[]{"不限", "初中", "高中", "中技", "中专", "大专", "本科",
            "硕士", "博士", "其他"};
    public static String[] degree_value = new String[]{"-1", "10", "20", "25", "30", "40",
            "50", "60", "70", "80"};

    /**
     * Same education levels without the 不限 entry; dropping it shifts each index down by one, so 本科
     * is index 5 here but still code 50.
     */
    public static String[] resumedegree = new String[]{"初中", "高中", "中技", "中专", "大专", "本科",
            "硕士", "博士", "其他"};
    public static String[] resumedegree_value = new String[]{"10", "20", "25", "30", "40",
            "50", "60", "70", "80"};

    public static String[] workYear = new String[]{"不限", "应届生", "1-3年", "3-5年", "5-8年",
            "8-10年", "10年以上"};
    /**
     * Each range maps to its upper year, e.g. 1-3年 gives 3 and 5-8年 gives 8, while 8-10年 gives 9
     * so it stays distinct from 10年以上 at 10; 不限 uses 11.
     */
    public static String[] workYear_value = new String[]{"11", "0", "3", "5", "8", "9", "10"};

    public static String[] statue = new String[]{"随时到岗", "在职，看新机会",
            "在职，急换工作", "暂不跳槽"};
    public static String[] statue_value = new String[]{"1", "2", "3", "4"};

    public static String[] wish_salary = new String[]{"不限", "面议", "1500以下", "2000-2999",
            "3000-4499", "4500-5999", "6000-7999", "8000-9999",
            "10000-14999", "15000-19999", "20000-29999",
            "30000-49999", "50000及以上"};// 月薪要求
    /**
     * Codes start at -1 for 不限, so label index i carries code i-1; 1500以下 at index 2 yields 1, the
     * same code getSalary and getCompanySalary give that band.
     */
    public static String[] wish_salary_value = new String[]{"-1", "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "10", "11"};

    public static String[] company_properity = new String[]{"不限", "国有企业", "外资企业",
            "合资企业", "私营/民营企业", "股份制企业", "政府机关/非盈利机构", "事业单位", "其他"};// 企业性质
    public static String[] company_pop = new String[]{"发布中的职位", "屏蔽中的职位"};// 职位发布/屏蔽状态
    /**
     * Codes for company_properity by index, drawn from getCompanyNature's codes, e.g. 事业单位 at
     * index 7 maps to 12 in both.
     */
    public static String[] company_properity_value = new String[]{"-1", "1", "2", "3",
            "4", "6", "10", "12", "14"};

    public static String[] workExp = new String[]{"应届生", "1年", "2年", "3年", "4年", "5年",
            "6年", "7年", "8年", "9年", "10年以上"};// 工作经验
    /**
     * Index 0, 应届生, is coded -1, and each later entry is coded by its year count, with 10年以上 coded
     * 10.
     */
    public static String[] workExp_value = new String[]{"-1", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "10"};

    public static String[] resumeUpdatedate = new String[]{"一天内", "三天内", "一周内", "半月内",
            "一月内", "三月内", "半年内", "一年内"};// 简历更新时间
    /**
     * Each code is the window length in days, e.g. 一周内 maps to 7 and 一年内 to 360.
     */
    public static String[] resumeUpdatedate_value = new String[]{"1", "3", "7", "15", "30",
            "90", "180", "360"};

    public static String[] publishdate = new String[]{"不限", "最近7天", "最近一个月", "最近两个月",
            "最近三个月", "最近六个月", "最近一年"};// 发布时间
    /**
     * Codes equal the label index, so 不限 is 0 and 最近一年 is 6.
     */
    public static String[] publish_value = new String[]{"0", "1", "2", "3", "4", "5", "6"};

    public static String[] posState = new String[]{"发布结束", "暂停", "发布中", "全部"};// 职位状态
    /**
     * Codes equal the label index; 全部 at 3 stands for all states rather than a single one.
     */
    public static String[] posState_value = new String[]{"0", "1", "2", "3"};

    /**
     * Rows are code, licence class, display name; the class text repeats in the last column except
     * in row 7, whose display name is other. Each call builds a new array from the initializer, so
     * a caller may change the result without affecting other callers.
     */
    public static String[][] getLicencesLevel() {
        String[][] LicencesLevel = {{"1", "C1", "C1"}, {"2", "B2", "B2"}, {"3", "B1", "B1"},
                {"4", "A3", "A3"}, {"5", "A2", "A2"}, {"6", "A1", "A1"},{"7","其他","other"}};
        return LicencesLevel;
    }
    public static String[][] getHead() {
        String[][] heads = {{"0", "未定级"}, {"1", "助理"},{"2", "初级"}, 
        	{"3", "中级"},{"4", "副高"}, {"5", "高级"}};
        return heads;
    }
    /**
     * Rows are code, Chinese label, English label, ordered from the highest code down with -1 for
     * 不限 last; the codes match degree_value.
     */
    public static String[][] getDegree() {
        String[][] degree = {{"80", "其他","Other"}, {"70", "博士","Doctorate"},{"60", "硕士","Master"}, 
        	{"50", "本科","Bachelor"},{"40", "大专","Associate"}, {"30", "中专","Polytechnic"},
        	{"25", "中技","Technical School"},{"20", "高中","High School     "},{"10", "初中","Junior High"},
        	{"-1", "不限","--select--"},
        };
        return degree;
    }
    /**
     * Company size bands coded 0 to 4 from smallest to largest.
     */
    public static String[][] getCompanyHumen() {
        String[][] humen = {{"0", "小于50人"}, {"1", "50-200人"},{"2", "200-500人"}, 
        	{"3", "500-1000人"},{"4", "1000人以上"}
        };
        return humen;
    }
    /**
     * Currency codes 0 to 2.
     */
    public static String[][] getCompanyMoney() {
        String[][] money = {{"0", "人民币"}, {"1", "港元"},{"2", "美元"}};
        return money;
    }
    /**
     * Company natures coded -1 and 1 to 14; company_properity_value uses a subset of these codes.
     */
    public static String[][] getCompanyNature() {
        String[][] nature = {{"-1", "不限"}, {"1", "国有企业"},{"2", "外资企业"}, 
        	{"3", "合资企业"},{"4", "私营企业"}, {"5", "民营企业"},
        	{"6", "股份制企业"},{"7", "集体企业"},{"8", "集体事业"}, {"9", "乡镇企业"},
        	{"10", "行政机关"},{"11", "社会团体"},{"12", "事业单位"}, {"13", "跨国公司(集团)"},
        	{"14", "其他"}
        };
        return nature;
    }
    /**
     * Industry codes are multiples of 100 listed in display order rather than numeric order, with
     * 9900 for 其他, so finding a label by code means searching the rows rather than indexing.
     */
    public static String[][] getCompanyHangye() {
        String[][] hangye = {{"4400", "食品业"}, {"2700", "快速消费品（食品、饮料、粮油、化妆品、烟酒…）"},{"2100", "生物工程、制药、环保"}, 
        	{"3800", "医疗、保健、卫生服务"},{"2200", "机械制造、机电设备、重工业"}, {"2300", "汽车、摩托车"},
        	{"3000", "金融业（投资、保险、证券、银行、基金）"},{"2800", "纺织品业（服饰、鞋类、家纺用品、皮具…）"},{"2600", "艺术、文化传播、媒体、影视制作、新闻出版"}, 
        	{"3500", "印刷、包装、造纸"},{"3200", "运输、物流、快递"}, {"1000", "互联网、电子商务"},
        	{"1100", "计算机业（软件、数据库、系统集成）"},{"1200", "计算机业（硬件、网络设备）"}, {"1300", "电子、微电子技术"}, 
        	{"1400", "通讯、电信业"},{"2000", "石油、化工业"},{"2400", "仪器仪表、电工设备"}, {"3100", "建筑、房地产、物业管理、装潢"},
        	{"3300", "旅游、酒店、餐饮、娱乐"},{"1500", "家电业"},{"1600", "批发零售(百货、超市、购物中心、专卖店…)"}, {"1700", "贸易、商务、进出口"},
        	{"1800", "电气"},{"1900", "电力、能源、矿产业"},{"2500", "广告、公关、设计"},{"2900", "咨询业（顾问、会计师、审计师、法律）"},
        	{"3400", "办公设备、文化体育休闲用品、家居用品"},{"3600", "生产、制造、加工"},{"3700", "教育、培训、科研院所"}, 
        	{"3900", "人才交流、中介"},{"4000", "协会、社团、政府公用事业、社区服务"},{"4100", "农、林、牧、副、渔业"}, 
        	{"4200", "法律"},{"9900", "其他"}
        };
        return hangye;
    }
    /**
     * 工资范围
     */
    public static String[][] getSalary() {
        // Code 0 is 保密 here, where getCompanySalary uses 面议 for the same code; codes 1 to 11 and
        // their bands are the same in both.
        String[][] salary = {{"0", "保密", "Secret"}, {"1", "1500以下", "1500 the following"}, {"2", "2000-2999", "2000-2999"},
                {"3", "3000-4499", "3000-4499"}, {"4", "4500-5999", "4500-5999"}, {"5", "6000-7999", "6000-7999"},
                {"6", "8000-9999", "8000-9999"}, {"7", "10000-14999", "10000-14999"}, {"8", "15000-19999", "15000-19999"},
                {"9", "20000-29999", "20000-29999"}, {"10", "30000-49999", "30000-49999"}, {"11", "50000及以上", "50000 and above"},
        };
        return salary;
    }
    /**
     * 性别选项
     */
    public static String[][] getSex() {
        String[][] sexes = {{"0", "不限", "Secret"}, {"1", "男", "1500 the following"}, {"2", "女", "2000-2999"}
        };
        return sexes;
    }
    public static String[][] getCompanySalary() {
        String[][] salary = {{"0", "面议", "Secret"}, {"1", "1500以下", "1500 the following"}, {"2", "2000-2999", "2000-2999"},
                {"3", "3000-4499", "3000-4499"}, {"4", "4500-5999", "4500-5999"}, {"5", "6000-7999", "6000-7999"},
                {"6", "8000-9999", "8000-9999"}, {"7", "10000-14999", "10000-14999"}, {"8", "15000-19999", "15000-19999"},
                {"9", "20000-29999", "20000-29999"}, {"10", "30000-49999", "30000-49999"}, {"11", "50000及以上", "50000 and above"},
        };
        return salary;
    }

    public static String[][] getWorkYearCondition() {
        // Codes are lower bounds in years, e.g. 三年以上 is 3 and 五年以上 is 5; -1 covers students and 11
        // means 不限, the same value workYear_value uses for 不限.
        String[][] workYear = {{"-1", "在读学生","Doctorate"}, {"0", "应届毕业生","Master"},{"1", "一年以上","Bachelor"}, {"2", "两年以上","Associate"},
                {"3", "三年以上","Polytechnic"},{"5", "五年以上","High School     "}, {"8", "八年以上","Junior High"},
                {"10", "十年以上","Junior High"},{"11", "不限","No limit"},
        };
        return workYear;
    }
    public static String[][] getJobState() {
        // Job-search status coded 0 to 4, with Chinese and English text.
        String[][] jobstate = {{"0", "目前正在找工作","I'm looking for jobs now"}, {"1", "半年内无换工作的计划", "I don't want to change job in 6 months"},
                {"2", "一年内无换工作的计划", "I don't want to change job in one year"}, {"3", "观望有好的机会再考虑", "Only good opportunities I will consider"},
                {"4", "我暂时不想找工作", "I don't want to look for jobs for the moment"}
        };
        return jobstate;
    }

    public static String[][] getCheckinState() {
        // The first column holds the Chinese text itself instead of a numeric code, so a stored
        // value is matched by that text; statue lists the same four texts in this order, with
        // numeric codes 1 to 4 in statue_value.
        String[][] checkinStates = {{"随时到岗", "随时到岗", "ready for duty"}, {"在职，看新机会", "在职，看新机会", "job,look at new opportunities"},
                {"在职，急换工作", "在职，急换工作", "job,anxious to change jobs"}, {"暂不跳槽", "暂不跳槽", "temporarily quit"}
        };
        return checkinStates;
    }

    public static String[][] getMaritalStatus() {
        // Marital status coded 0 to 3.
        String[][] maritalStatus = {{"0", "未婚", "unmarried"}, {"1", "已婚", "married"},{"2", "离异", "Divorced"}, 
        	{"3", "保密", "Secrecy"}
        };
        return maritalStatus;
    }

    public static String[][] getEnglishStatus() {
        // Codes are 2, 4, 6, 8 for the four grades and 9, 10 for the two professional levels; they
        // are not contiguous, so rows must be found by code, not by index.
        String[][] englishStatus = {{"2", "三级", "three"},{"4", "四级", "four"},
        	{"6", "六级", "six"},{"8", "八级", "eight"},{"9", "专业四级", "Pfour"}, {"10", "专业八级", "Peight"}
        };
        return englishStatus;
    }
    
    public static String[][] getWorkYear_new() {
        // Same codes as getWorkYearCondition with shorter labels, e.g. 3年 instead of 三年以上.
        String[][] workYear = {{"-1", "在读学生","Doctorate"}, {"0", "毕业生","Master"},{"1", "1年","Bachelor"}, {"2", "2年","Associate"},
            {"3", "3年","Polytechnic"},{"5", "5年","High School     "}, {"8", "8年","Junior High"},
            {"10", "10年","Junior High"},{"11", "不限","No limit"},
         };
        return workYear;
    }

    public static String[][] getWorkYear() {
        // Rows repeat the workYear and workYear_value pairs in the same order, so row i here
        // matches index i there.
        String[][] workYear = {{"11", "不限","No limit"}, {"0", "应届生","Master"},{"3", "1-3年","Bachelor"}, {"5", "3-5年","Associate"},
                {"8", "5-8年","Polytechnic"},{"9", "8-10年","Polytechnic"}, {"10", "10年以上","Junior High"},
        };
        return workYear;
    }

}
