/*
 * Holds fixed option tables for profile and search forms. As a list click listener, it copies a
 * chosen item's title and value into a target TextView. Several tables have a twin of equal length
 * holding codes beside display labels. findIndustryCategory maps from a code back to its label
 * using the industry pair.
 */
package pjob.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionPicker implements AdapterView.OnItemClickListener {
	/**
	 * Four labels, matching the four entries of maritalStatusCodes.
	 */
	public static final String[] maritalStatuses = { "未婚", "已婚", "离异", "保密" };

	public static final String[] maritalStatusCodes = { "0", "1", "2", "3" };

	public static final String[] idTypes = { "身份证", "驾驶证", "军官证", "护照", "其它" };

	public static final String[] idTypeCodes = { "1", "2", "3", "4", "5" };

	public static final String[] educationLevels = { "初中", "高中", "中技", "中专", "大专", "本科", "硕士", "博士", "其他" };

	public static final String[] salaryLevels = { "10", "20", "25", "30", "40", "50", "60", "70", "80" };

	/**
	 * industries, siteKeys, siteUrls and siteTitles each hold 25 entries, so one index reaches a
	 * position in all four.
	 */
	public static final String[] industries = { "汽车", "医疗", "旅游", "建筑", "医药", "化工", "印刷", "电力", "照明", "机械", "模具", "食品", "金融", "外贸",
			"传媒", "美容", "服装", "纸业", "物流", "教育", "影楼", "工控", "IT", "保险", "环境" };

	public static final String[] jobCategories = { "36人才", "汽车", "医疗", "建筑", "印刷" };

	public static final String[] siteKeys = { "carjob", "doctorjob", "tourjob", "buildjob", "eyjob", "hgjob",
			"pjob", "epjob", "36zm", "mecjob", "mouldjob", "36food", "jrjob", "8job",
			"36cm", "36mr", "efjob", "36zy", "56zp", "211", "photojob", "36gk", "it", "bxjob", "36ae" };
	public static final String[] featuredSiteKeys = { "36job", "carjob", "doctorjob", "buildjob", "pjob" };

	public static final String[] timeRanges = { "一天内", "三天内", "一周内", "半月内", "一个月内", "三个月内", "半年内", "一年内" };

	/**
	 * Eight entries, the same count as timeRanges.
	 */
	public static final String[] timeRangeDays = { "1", "3", "7", "15", "30", "90", "180", "360" };

	public static final String[] searchScopes = { "职位名", "公司名", "全文" };

	public static final String[] searchScopeCodes = { "0", "1", "2" };
	/**
	 * Rows read by onItemClick under the keys "ItemTitle" and "ItemValue"; they must cover every
	 * position the list can report.
	 */
	ArrayList<HashMap<String, String>> items;
	Context context;
	/**
	 * Closed after each pick when non-null.
	 */
	private Dialog dialog;

	/**
	 * value中textView,点击一项选择后，将选择赋给它
	 */
	private TextView valueView;

	public OptionPicker(Context context) {
		this.context = context;

	}

	/**
	 * Leaves context null.
	 */
	public OptionPicker() {

	}

	public static final String[] companyTypes = { "国有企业", "外资企业", "合资企业", "私营企业", "民营企业", "股份制企业", "集体企业", "集体事业",
			"乡镇企业", "行政机关", "社会团体", "事业单位", "跨国公司(集团)", "其它" };

	/**
	 * Fourteen codes, "1" to "14", the same count as companyTypes.
	 */
	public static final String[] companyTypeCodes = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
			"12", "13", "14" };

	public static final String[] industryCategories = { "食品业", "快速消费品（食品、饮料、粮油、化妆品、烟酒…）", "生物工程、制药、环保", "医疗、保健、卫生服务",
			"机械制造、机电设备、重工业", "汽车、摩托车", "金融业（投资、保险、证券、银行、基金）", "纺织品业（服饰、鞋类、家纺用品、皮具…）",
			"艺术、文化传播、媒体、影视制作、新闻出版", "印刷、包装、造纸", "运输、物流、快递", "互联网、电子商务", "计算机业（软件、数据库、系统集成）",
			"计算机业（硬件、网络设备）", "电子、微电子技术", "通讯、电信业", "石油、化工业", "仪器仪表、电工设备", "建筑、房地产、物业管理、装潢",
			"旅游、酒店、餐饮、娱乐", "家电业", "批发零售(百货、超市、购物中心、专卖店…)", "贸易、商务、进出口", "电气", "电力、能源、矿产业",
			"广告、公关、设计", "咨询业（顾问、会计师、审计师、法律）", "办公设备、文化体育休闲用品、家居用品", "生产、制造、加工", "教育、培训、科研院所",
			"人才交流、中介", "协会、社团、政府公用事业、社区服务", "农、林、牧、副、渔业", "法律", "其他" };

	/**
	 * Must keep the same length and order as industryCategories, 35 entries each.
	 * findIndustryCategory bounds its loop by one array and indexes the other.
	 */
	public static final String[] industryCodes = { "4400", "2700", "2100", "3800", "2200", "2300", "3000", "2800", "2600",
			"3500", "3200", "1000", "1100", "1200", "1300", "1400", "2000", "2400", "3100", "3300", "1500",
			"1600", "1700", "1800", "1900", "2500", "2900", "3400", "3600", "3700", "3900", "4000", "4100",
			"4200", "9900" };
	public static String[] siteUrls = { "http://www.portal01.example", "http://www.portal02.example",
			"http://www.portal03.example", "http://www.portal04.example", "http://www.portal05.example",
			"http://www.portal06.example", "http://www.portal07.example", "http://www.portal08.example", "http://www.portal09.example",
			"http://www.portal10.example", "http://www.portal11.example", "http://www.portal12.example", "http://www.portal13.example",
			"http://www.portal14.example", "http://www.portal15.example", "http://www.portal16.example", "http://www.portal17.example",
			"http://www.portal18.example", "http://www.portal19.example", "http://www.portal20.example", "http://www.portal21.example",
			"http://www.portal22.example", "http://www.portal23.example", "http://www.portal24.example", "http://www.portal25.example"};

	public static String[] siteTitles = { "中国汽车人才网", "中国医疗人才网", "中国旅游人才网", "中国建筑人才网", "中国医药招聘网", "中国化工招聘网",
			"中国印刷人才网", "中国电力人才网", "中国照明人才网", "中国机械人才网", "中国模具人才网", "中国食品招聘网", "中国金融人才网", "中国外贸人才网",
			"中国传媒人才网", "中国美容人才网", "中国服装人才网", "中国纸业人才网", "中国物流人才网", "中国教育人才网", "中国影楼人才网", "中国工控人才网",
			"阿里招聘网", "中国保险人才网", "中国环境人才网" };

	/**
	 * Linear search of industryCodes that returns the label at the same index. For example, "2700"
	 * sits at index 1, so the second category is returned; an empty or unknown code gives null.
	 */
	public String findIndustryCategory(String industryCode) {
		if (industryCode.equals("")) {
			return null;
		}

		int pos;
		for (pos = 0; pos < industryCategories.length; pos++) {
			// On a match the loop breaks with pos at that index. With no match, pos ends equal to
			// the length, which the next check turns into null.
			if (industryCode.equals(industryCodes[pos]))
				break;
		}

		if (pos < industryCategories.length) {
			return industryCategories[pos];
		} else {
			return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (valueView != null) {
			// The visible text gets the item's title while the tag keeps its value, so form code
			// can read the code from the tag.
			valueView.setText(items.get(position).get("ItemTitle").toString());
			valueView.setTag(items.get(position).get("ItemValue").toString());
		}
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

}
