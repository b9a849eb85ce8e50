/*
 * A pick-list dialog that fills a TextView with a label and stores the matching code in its tag.
 * Each dialog type number selects a title, a label array and a parallel value array from the fixed
 * tables below or from string resources. createDialog builds the window, initViewList fills the
 * list, and onItemClick or the no-limit button writes the result and dismisses. The remaining
 * public methods map stored codes back to labels by looking up their position in the same parallel
 * tables.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;

/**
 * Also acts as the list's item-click listener, so only one dialog at a time can be handled through
 * a given instance's shared dialog and items fields.
 */
public class ResumeDialog implements AdapterView.OnItemClickListener {

	private TextView textview;

	private Dialog dialog;

	private ListView list;
	/**
	 * Row index into textview1; it is set with Column by the three-argument setTextview and used
	 * only by the no-limit button.
	 */
	private int line;
	private int Column;

	// 婚姻状况
	public static final String[] maritalStatus = { "未婚", "已婚", "离异", "保密" };
	/**
	 * Each value array is parallel to the label array above it: the entry at index i is the code
	 * for the label at index i, and initViewList reads both at the same index.
	 */
	public static final String[] maritalStatusValue = { "0", "1", "2", "3" };
	// 证件类型
	public static final String[] cardType = { "身份证", "驾驶证", "军官证", "护照",
			"其它" };
	public static final String[] cardTypeValue = { "1", "2", "3", "4", "5" };
	// 学历
	public static final String[] eduTypeArr = { "初中", "高中", "中技", "中专", "大专",
			"本科", "硕士", "博士", "其他" };
	public static final String[] eduTypeValue = { "10", "20", "25", "30", "40",
			"50", "60", "70", "80" };
	// 行业
	public static final String[] hy_all = { "汽车", "医疗", "旅游", "建筑", "医药", "化工",
			"印刷", "电力", "照明", "机械", "模具", "食品", "金融", "外贸", "传媒", "美容", "服装",
			"纸业", "物流", "教育", "影楼", "工控", "IT", "保险", "环境" };
	/**
	 * Short industry list for type 5; hy and hyValue must stay the same length and order, because
	 * hyid2hyName returns hy[i] for the i matched in hyValue.
	 */
	public static final String[] hy = { "36人才", "汽车", "医疗", "建筑",
			"印刷" };
	/**
	 * Full industry codes for type 11, parallel to hy_all by index.
	 */
	public static final String[] hyValue_all = { "carjob", "doctorjob",
			"tourjob", "buildjob", "eyjob", "hgjob", "pjob", "epjob", "36zm",
			"mecjob", "mouldjob", "36food", "jrjob", "8job", "36cm", "36mr",
			"efjob", "36zy", "56zp", "211", "photojob", "36gk", "it", "bxjob",
			"36ae" };
	public static final String[] hyValue = { "36job", "carjob", "doctorjob",
			"buildjob", "pjob" };
	// 发布时间
	public static final String[] pubtime = { "一天内", "三天内", "一周内", "半月内",
			"一个月内", "三个月内", "半年内", "一年内" };
	public static final String[] pubtimeValue = { "1", "3", "7", "15", "30",
			"90", "180", "360" };
	// 搜索关键字
	public static final String[] flag = { "职位名", "公司名", "全文" };
	public static final String[] flagValue = { "0", "1", "2" };

	// 公司性质
	public static final String[] memType = { "国有企业", "外资企业", "合资企业", "私营企业",
			"民营企业", "股份制企业", "集体企业", "集体事业", "乡镇企业", "行政机关", "社会团体", "事业单位",
			"跨国公司(集团)", "其它" };
	public static final String[] memTypeValue = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", "13", "14" };
	// 行业
	public static final String[] memCalling = { "食品业", "快速消费品（食品、饮料、粮油、化妆品、烟酒…）",
			"生物工程、制药、环保", "医疗、保健、卫生服务", "机械制造、机电设备、重工业", "汽车、摩托车",
			"金融业（投资、保险、证券、银行、基金）", "纺织品业（服饰、鞋类、家纺用品、皮具…）", "艺术、文化传播、媒体、影视制作、新闻出版",
			"印刷、包装、造纸", "运输、物流、快递", "互联网、电子商务", "计算机业（软件、数据库、系统集成）",
			"计算机业（硬件、网络设备）", "电子、微电子技术", "通讯、电信业", "石油、化工业",
			"仪器仪表、电工设备", "建筑、房地产、物业管理、装潢", "旅游、酒店、餐饮、娱乐", "家电业",
			"批发零售(百货、超市、购物中心、专卖店…)", "贸易、商务、进出口", "电气", "电力、能源、矿产业",
			"广告、公关、设计", "咨询业（顾问、会计师、审计师、法律）", "办公设备、文化体育休闲用品、家居用品",
			"生产、制造、加工", "教育、培训、科研院所", "人才交流、中介", "协会、社团、政府公用事业、社区服务",
			"农、林、牧、副、渔业", "法律", "其他" };
	public static final String[] memCallingValue = { "4400", "2700", "2100",
			"3800", "2200", "2300", "3000", "2800", "2600", "3500", "3200",
			"1000", "1100", "1200", "1300", "1400", "2000", "2400", "3100",
			"3300", "1500", "1600", "1700", "1800", "1900", "2500", "2900",
			"3400", "3600", "3700", "3900", "4000", "4100", "4200", "9900" };

	/**
	 * These two arrays are not read anywhere in this class.
	 */
	public static String[] hywebsite = { "http://www.site01.example",
			"http://www.site02.example", "http://www.site03.example",
			"http://www.site04.example", "http://www.site05.example",
			"http://www.site06.example", "http://www.site07.example",
			"http://www.site08.example", "http://www.site09.example",
			"http://www.site10.example", "http://www.site11.example",
			"http://www.site12.example", "http://www.site13.example",
			"http://www.site14.example", "http://www.site15.example",
			"http://www.site16.example", "http://www.site17.example",
			"http://www.site18.example", "http://www.site19.example",
			"http://www.site20.example", "http://www.site21.example",
			"http://www.site22.example", "http://www.site23.example",
			"http://www.site24.example", "http://www.site25.example" };

	public static String[] hyname = { "中国汽车人才网", "中国医疗人才网", "中国旅游人才网",
			"中国建筑人才网", "中国医药招聘网", "中国化工招聘网", "中国印刷人才网", "中国电力人才网",
			"中国照明人才网", "中国机械人才网", "中国模具人才网", "中国食品招聘网", "中国金融人才网",
			"中国外贸人才网", "中国传媒人才网", "中国美容人才网", "中国服装人才网", "中国纸业人才网",
			"中国物流人才网", "中国教育人才网", "中国影楼人才网", "中国工控人才网", "阿里招聘网",
			"中国保险人才网", "中国环境人才网" };

	public String[] getEdutypearr() {
		return eduTypeArr;
	}

	public String[] getEdutypevalue() {
		return eduTypeValue;
	}

	public TextView getTextview() {
		return textview;
	}

	public void setTextview(TextView textview) {
		this.textview = textview;
	}

	/**
	 * Grid of target views for the no-limit button.
	 */
	private TextView[][] textview1;
	private int dialogtype;

	public int getDialogtype() {
		return dialogtype;
	}

	public void setDialogtype(int dialogtype) {
		this.dialogtype = dialogtype;
	}

	Context context;
	AlertDialog.Builder builder;

	/**
	 * The context must be an Activity for createDialog, which casts it to get the window manager,
	 * and it is also used for inflating views and loading string arrays.
	 */
	public ResumeDialog(Context context) {
		this.context = context;
	}

	public ResumeDialog() {
	}

	/**
	 * dialogtype:0 学历 1专业 2婚姻状况 3民族 4证件类型 5行业 6发布时间 7关键字 8公司性质 9公司所属行业
	 * 10到岗日期
	 */
	public void createDialog(int dialogtype) {
		// The list is filled before the dialog wraps the layout, so the first frame already shows
		// the items.
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_zhiwei_ex, null);
		initViewList(context, layout, dialogtype);
		dialog = new Dialog(context, R.style.dialog_ex);
		dialog.setContentView(layout);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog is sized to 90 percent of the screen width, so a 1080 px display gives 972
		// px.
		p.width = (int) (d.getWidth() * 0.9);
		dialogWindow.setAttributes(p);
		TextView dialogtext = (TextView) layout.findViewById(R.id.dialog_title);
		// 11（全部行业）使用行业标题
		int tiptype = dialogtype;
		// Type 11 has no entry in getListTip, so it borrows the industry title of type 5 (11 - 6 =
		// 5).
		if (tiptype == 11) {
			tiptype = tiptype - 6;
		}
		String texttag = getListTip(tiptype);
		dialogtext.setText(texttag);
		Button nolimitbtn = (Button) layout.findViewById(R.id.nolimit_btn);
		if (dialogtype == 5 || dialogtype == 6 || dialogtype == 10) {
			// 仅5、6、10时显示不限按钮
			nolimitbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (textview1 != null) {
						// The tag "0" is the stored code for "no limit", while the text holds the
						// label.
						textview1[line][Column].setText("不限");
						textview1[line][Column].setTag("0");
					}
					if (textview != null) {
						textview.setText("不限");
						textview.setTag("0");
					}
					dialog.dismiss();
				}
			});
		} else {
			// GONE hides the button and also takes up no layout space.
			nolimitbtn.setVisibility(View.GONE);
		}
		Button cancel_btn = (Button) layout.findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	ArrayList<HashMap<String, String>> items;

	/**
	 * Builds one map per label with keys ItemTitle and ItemValue, and shows only ItemTitle in
	 * text1. If the type has no case in getListData (10, for example), data is empty and the list
	 * stays without items.
	 */
	private void initViewList(Context context, View v, int d) {
		list = (ListView) v.findViewById(R.id.zhiweilist);
		String[] data;
		String[] datavalue;
		items = new ArrayList<HashMap<String, String>>();
		data = getListData(d);
		datavalue = getListDataValue(d);
		for (int i = 0; i < data.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("ItemTitle", data[i]);
			// datavalue must be at least as long as data, or this index throws.
			item.put("ItemValue", datavalue[i]);
			items.add(item);
			String[] from = new String[] { "ItemTitle" };
			int[] to = new int[] { R.id.text1 };
			SimpleAdapter adapter = new SimpleAdapter(context,
					items, R.layout.simple_expandable_list_item_1,
					from, to);
			list.setAdapter(adapter);
			list.setOnItemClickListener(this);
		}
	}

	/**
	 * Types without a case, such as 11, return an empty title.
	 */
	private String getListTip(int d) {
		String tipstr = "";
		switch (d) {
		case 0:
			tipstr = "请选择学历";
			break;
		case 1:
			tipstr = "请选择专业";
			break;
		case 2:
			tipstr = "婚姻状况";
			break;
		case 3:
			tipstr = "民族选择";
			break;
		case 4:
			tipstr = "证件类型";
			break;
		case 5:
			tipstr = "行业";
			break;
		case 6:
			tipstr = "发布时间";
			break;
		case 7:
			tipstr = "请选择搜索关键字类别";
			break;
		case 8:
			tipstr = "请选择公司性质";
			break;
		case 9:
			tipstr = "请选择公司所属行业";
			break;
		case 10:
			tipstr = "请选择到职日期";
			break;
		}

		return tipstr;
	}

	/**
	 * Types 1 and 3 use the same resource array for both labels and values, so the tag equals the
	 * shown text.
	 */
	private String[] getListDataValue(int d) {
		String[] datavalue = {};
		switch (d) {
		case 0:
			datavalue = eduTypeValue;
			break;
		case 1:
			datavalue = context.getResources().getStringArray(
					R.array.zy_type_arr);
			break;
		case 2:
			datavalue = maritalStatusValue;
			break;
		case 3:
			datavalue = context.getResources().getStringArray(R.array.mzu_level);
			break;
		case 4:
			datavalue = cardTypeValue;
			break;
		case 5:
			datavalue = hyValue;
			break;
		case 6:
			datavalue = pubtimeValue;
			break;
		case 7:
			datavalue = flagValue;
			break;
		case 8:
			datavalue = memTypeValue;
			break;
		case 9:
			datavalue = memCallingValue;
			break;
		case 11:// 全部行业
			datavalue = hyValue_all;
			break;
		}
		return datavalue;
	}

	private String[] getListData(int d) {
		String[] data = {};

		switch (d) {
		case 0:
			data = eduTypeArr;
			break;
		case 1:
			data = context.getResources().getStringArray(R.array.zy_type_arr);
			break;
		case 2:
			data = maritalStatus;
			break;
		case 3:
			data = context.getResources().getStringArray(R.array.mzu_level);
			break;
		case 4:
			data = cardType;
			break;
		case 5:
			data = hy;
			break;
		case 6:
			data = pubtime;
			break;
		case 7:
			data = flag;
			break;
		case 8:
			data = memType;
			break;
		case 9:
			data = memCalling;
			break;
		case 11:// 全部行业
			data = hy_all;
			break;
		}
		return data;
	}

	/**
	 * Position indexes items in the order they were built. Only the single textview is written,
	 * and textview1 is left unchanged.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (textview != null) {
			textview.setText(items.get(position).get("ItemTitle")
					.toString());
			textview.setTag(items.get(position).get("ItemValue")
					.toString());
		}
		dialog.dismiss();
	}

	/**
	 * Stores the grid and the cell that the no-limit button will write.
	 */
	public void setTextview(TextView[][] textview,int line,int column) {
		this.textview1 = textview;
		this.line = line;
		this.Column = column;
		System.out.println("k=" + line + ";j=" + column);
	}

	// 将数值转换成汉字
	public String value2memCalling(String mCalling) {
		String mCallingStr = null;
		if (!mCalling.equals("")) {
			int i = 0;
			for (; i < memCalling.length; i++) {
				if (mCalling.equals(memCallingValue[i])) {
					break;
				}
			}
			if (i < memCalling.length) {
				mCallingStr = memCalling[i];
			}
			return mCallingStr;
		} else {
			return mCallingStr;
		}

	}

	/**
	 * Same lookup over hyValue and hy: "carjob" is at index 1, so the result is "汽车". An empty or
	 * unknown id gives null.
	 */
	public String hyid2hyName(String hyid) {
		String hyidapp = null;
		if (!hyid.equals("")) {
			int i = 0;
			for (; i < hyValue.length; i++) {
				if (hyid.equals(hyValue[i])) {
					break;
				}
			}
			if (i < hyValue.length) {
				hyidapp = hy[i];
			}
			return hyidapp;

		} else {
			return hyidapp;
		}
	}

	public String hyid2hyName(ImageView img_logo, ImageView img_title,
			String hyid) {
		String hyidapp = null;
		if (!hyid.equals("")) {
			int i = 0;
			for (; i < hyValue_all.length; i++) {
				if (hyid.equals(hyValue_all[i])) {
					break;
				}
			}
			return hyidapp;

		} else {
			return hyidapp;
		}

	}

	public void hyid2hyNameNew(ImageView img_logo, ImageView img_title,
			String hyid, TextView authStutas) {
		// Sets the status text only when hyid is one of the short hyValue codes, and leaves it
		// untouched otherwise.
		if (!hyid.equals("")) {
			int i = 0;
			for (; i < hyValue.length; i++) {
				if (hyid.equals(hyValue[i])) {
					authStutas.setText("简历中心");
					break;
				}
			}
		}
	}

	public void refreshInfo(ImageView img_logo, ImageView img_title, String hyId) {
		if (!hyId.equals("")) {
			int i = 0;
			for (; i < hyValue.length; i++) {
				if (hyId.equals(hyValue[i])) {
					break;
				}
			}
		}
	}

}
