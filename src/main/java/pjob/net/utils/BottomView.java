/*
 * Holds option tables for pickers. Each label array pairs by index with the *_value array after
 * it, so the code for a choice is read from the same position as its label. The tables cover sex,
 * education, work years, job status, salary, experience, company scale and report reasons.
 */
package pjob.net.utils;

public class BottomView {
    public static String[] sex = {"男", "女", "保密"};
    public static String[] sex_value = {"1", "2", "3"};

    public static String[] degree = {"不限", "初中", "高中", "中技", "中专", "大专", "本科", "MBA", "硕士", "博士", "其他"};
    public static String[] degree_value = {"-1", "10", "20", "25", "30", "40", "50", "55", "60", "70", "80"};

    public static String[] pos_degree = {"不限", "初中", "高中", "中技", "中专", "大专", "本科", "MBA", "硕士", "博士", "其他"};
    /**
     * These are the same labels as degree but with different codes: "不限" maps to 5 and "其他" to 90,
     * instead of -1 and 80.
     */
    public static String[] pos_degree_value = {"5", "10", "20", "25", "30", "40", "50", "55", "60", "70", "90"};

    public static String[] workYear = {"不限", "在读学生", "应届毕业生", "一年以上", "两年以上", "三年以上", "五年以上", "八年以上", "十年以上"};
    /**
     * The codes do not follow label order: "不限" is 11, "在读学生" is -1 and "应届毕业生" is 0.
     */
    public static String[] workYear_value = {"11", "-1", "0", "1", "2", "3", "5", "8", "10"};

    public static String[] statue = {"已离职，随时到岗", "在职，暂时不考虑换工作", "在职，考虑更好机会", "在职，一个月内到岗"};
    public static String[] statue_value = {"1", "2", "3", "4"};

    public static String[] wish_salary = {"不限", "面议", "1500以下", "2000-2999", "3000-4499", "4500-5999", "6000-7999",
            "8000-9999", "10000-14999", "15000-19999", "20000-29999", "30000-49999", "50000及以上"};
    public static String[] wish_salary_value = {"-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

    public static String[] workExp = {"应届生", "1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年以上"};
    public static String[] workExp_value = {"-1", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    public static String[] work_exp = {"不限", "应届生", "1年以上", "2年以上", "3年以上", "4年以上", "5年以上",
            "6年以上", "7年以上", "8年以上", "9年以上", "10年以上"};
    /**
     * Unlike workExp_value, index 0 "不限" is -2, so "应届生" keeps -1, and each year option uses its
     * year count.
     */
    public static String[] work_exp_value = {"-2", "-1", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    public static String[] com_scale = {"少于15人", "15-50人", "50-150人", "150-500人", "500-2000人", "2000人以上"};
    public static String[] com_scale_value = {"1", "2", "3", "4", "5", "6"};

    public static String[] report_reasons = {"广告", "色情", "违法/政治敏感问题", "Boss身份造假",
            "索取隐私", "人身攻击", "猎头骚扰", "其他"};
    public static String[] report_reasons_value = {"1", "2", "3", "4", "5", "6", "7", "8"};
}
