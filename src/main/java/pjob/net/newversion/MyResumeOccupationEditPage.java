/*
 * Edits the job-intention part of a resume: desired positions, locations, salary, start time,
 * whether housing is needed, and a career plan. onCreate builds the views and attaches one shared
 * click listener. It then posts message 35 to OccupationEditHandler when
 * MyResumeActivity.resumeJson holds data, and 34 otherwise. fillForm copies that JSON into the
 * views, keeping display text in the views and raw codes in view tags and in salaryValue,
 * negotiableFlag and startDate. Salary and start time come back from other screens through
 * onActivityResult under request codes 53 and 52. saveState snapshots the views so isUnchanged can
 * decide whether leaving needs the exit dialog, and submitForm validates, shows a wait dialog and
 * starts OccupationSubmitThread.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

public class MyResumeOccupationEditPage extends Activity
{
	/**
	 * Set to this in onCreate; it is the context for the wait dialog and for SearchPrefs.
	 */
	Activity activity;
	View contentView;
	
	//titlebar
	private Button backButton;
	private Button saveButton;
	private TextView titleView;
	
	//linearlayout
	private LinearLayout layoutPosition;
	private LinearLayout layoutLocation;
	private LinearLayout layoutSalary;
	private LinearLayout layoutStart;
	
	TextView positionView;
	TextView locationView;
	private TextView salaryView;
	TextView startView;
	
	TextView tipView;
	EditText careerEdit;
	private Button clearButton;
	
	private Button cancelButton;
	
	//RadioButton
	RadioButton houseRadio;
	private RadioButton noHouseRadio;
	
	/**
	 * startDate holds the start time without its suffix: 随时到岗 as is, a date with 后到岗 removed, or a
	 * month count with 个月内到岗 removed.
	 */
	String startDate = "随时到岗";
	/**
	 * salaryValue is the bare amount, or "" when there is none, and negotiableFlag is "1" or "0".
	 * salaryParts keeps the amount and the negotiable word as split from the salary screen's
	 * result.
	 */
	String salaryValue = "";
	String negotiableFlag = "0";
	String salaryParts[] = {"",""};   //分割薪资时需要
	
	/**
	 * This snapshot is written by saveState and read by isUnchanged. Until saveState runs, the
	 * views are compared against these empty strings and a housing-needed default of true.
	 */
	private String savedPosition = "";
	private String savedLocation = "";
	private String savedSalary = "";
	private String savedStart = "";
	private boolean savedHouse = true;
	private String savedCareer = "";
	
	private MessageDialog waitDialog;
	Dialog exitDialog;
	
	/**
	 * Message handling lives in OccupationEditHandler; onCreate only posts codes 35 and 34 to it.
	 */
	Handler handler = new OccupationEditHandler(this);
	private View.OnClickListener listener;
	View.OnClickListener dialogListener = new DialogClickListener(this);
	private JSONObject detailJson;
	private String jobFunctionCodes;
	
	//初始化控件
	private void initViews()
	{
		//显示界面
		setContentView(R.layout.my_resume_occupation_edit);
		
		//获取主控件
		contentView = findViewById(R.id.first_root_layout);
		
		//获取标题控件
		backButton = (Button)findViewById( R.id.back_edit_button );
		saveButton = (Button)findViewById( R.id.register_text_button );
		if( saveButton != null )
		{
			saveButton.setText( R.string.save_button );
			saveButton.setVisibility(View.VISIBLE);
		}
		
		titleView = (TextView)findViewById(R.id.title_text1);
		if( titleView != null )
			titleView.setText( R.string.job_intension_title );
		
		//布局控件
		layoutPosition = (LinearLayout)findViewById(R.id.occupation_job_position_layout);
		layoutLocation = (LinearLayout)findViewById(R.id.occupation_job_location_layout);
		layoutSalary = (LinearLayout)findViewById(R.id.occupation_job_salary_layout);
		layoutStart = (LinearLayout)findViewById(R.id.occupation_job_entry_layout);
		positionView = (TextView)findViewById(R.id.occupation_job_position);
		locationView = (TextView)findViewById(R.id.occupation_job_location);
		salaryView = (TextView)findViewById(R.id.occupation_job_salary);
		startView = (TextView)findViewById(R.id.occupation_job_entry);
		
		houseRadio = (RadioButton)findViewById(R.id.occupation_house_need);
		noHouseRadio = (RadioButton)findViewById(R.id.occupation_house_no);
		
		tipView = (TextView)findViewById(R.id.resume_edit_tip);
		
		clearButton = (Button)findViewById(R.id.clear_resume_text);
		careerEdit = (EditText)findViewById(R.id.occupation_career_plan);
		//输入内容字长判断
		careerEdit.addTextChangedListener(new LengthLimitWatcher(this,careerEdit,clearButton,true));
		clearButton.setOnClickListener( new ClearTextListener(this,careerEdit) );
		
		cancelButton = (Button)findViewById(R.id.cancel_edit_btn);
		

	}
	
	//绑定监听器
	private void bindClicks()
	{
		// The title-bar buttons and the four row layouts all share one OccupationClickListener.
		// This must run after initViews, which fills the fields checked here for null.
		listener = new OccupationClickListener(this);
        
        if( backButton != null )
        	backButton.setOnClickListener( listener );
        
        if( saveButton != null )
        	saveButton.setOnClickListener( listener );
        
        if( layoutPosition != null )
        	layoutPosition.setOnClickListener( listener );
        
        if( layoutLocation != null )
        	layoutLocation.setOnClickListener( listener );
        
        if( layoutSalary != null )
        	layoutSalary.setOnClickListener( listener );
        
        if( layoutStart != null )
        	layoutStart.setOnClickListener( listener );
        
        if( cancelButton != null )
        	cancelButton.setOnClickListener(listener);
	}
	
	//提交表单
	final void submitForm()
	{
		// Nothing is shown or started when a required field is empty; validateForm has already
		// shown the toast.
		if( !validateForm() )
			return;
		
		//显示等待对话框
		waitDialog = new MessageDialog(activity, "正在提交，请稍候");
		
		
		waitDialog.show();
		
		startSubmitThread();
		
	}
	
	//对表单内容进行验证
	private boolean validateForm()
	{
		// Checks fields in a fixed order and reports only the first empty one: position, location,
		// salary, then start time. Housing and the career plan are not required.
		boolean flag = false;
		
		if( positionView.getText().toString().equals("") )
		{
			ToastUtil.showToast(this.getApplicationContext(), "请输入职位");
		}
		else if( locationView.getText().toString().equals("") )
		{
			ToastUtil.showToast(this.getApplicationContext(), "请输入地区");
		}
		else if( salaryView.getText().toString().equals("") )
		{
			ToastUtil.showToast(this.getApplicationContext(), "请输入薪资");
		}
		else if( startView.getText().toString().equals("") )
		{
			ToastUtil.showToast(this.getApplicationContext(), "请输入到岗时间");
		}
		else
		{
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * If a key is missing, getString throws JSONException, which stops filling at that point and
	 * leaves the remaining views as they were. Career text longer than 500 by countChars is cut to
	 * its first 500 characters.
	 */
	final void fillForm()
	{
		try
		{
			//薪资
			String salary = "";
			// A salary of "0" means no amount. Worked case: salary "3000" with salaryNegotiable
			// "1" shows "3000元/月  可面议" with two spaces, one from each piece, and sets salaryValue
			// "3000" and negotiableFlag "1". Salary "0" with "1" shows " 可面议", and "0" with "0"
			// leaves the view untouched.
			if( !detailJson.getString("salary").equals("0") )
			{
				salary = detailJson.getString("salary");
				salaryParts[0] = detailJson.getString("salary");
				salary += "元/月 ";
				salaryView.setText( salary );
				
				salaryValue = detailJson.getString("salary");
			}
			else
			{
				salaryParts[0] = "0";
				salaryValue = "";
			}
			
			if( detailJson.getString("salaryNegotiable").equals("1") )
			{
				salary += " 可面议";
				salaryParts[1] = "可面议";
				salaryView.setText( salary );
				
				negotiableFlag = "1";
			}
			else
			{
				salaryParts[1] = "";
				negotiableFlag = "0";
			}
			
			//职业规划
			if( countChars(detailJson.getString("careerDirection") ) > 500)
				careerEdit.setText( detailJson.getString("careerDirection").substring(0, 500) );
			else
				careerEdit.setText( detailJson.getString("careerDirection") );
			
			//到岗时间
			if( detailJson.getString("checkinDate").contains("-") )
			{
				// Start time is classified by content: a "-" marks an after-date, 随时到岗 is kept
				// whole, and anything else is a month count. Example: "3个月内到岗" stores startDate
				// "3" and shows "3个月内到岗" again; an empty value leaves the view blank.
				startDate = detailJson.getString("checkinDate");
				startDate = startDate.replace("后到岗", ""); 
				startView.setText( startDate+"后到岗");
			}
			else if( detailJson.getString("checkinDate").contains("随时到岗") )
			{
				startDate = detailJson.getString("checkinDate");
				startView.setText( startDate );
			}
			else
			{
				startDate = detailJson.getString("checkinDate");
				if( !startDate.equals("") )
				{
					startDate = startDate.replace("个月内到岗", "");
					startView.setText( startDate+"个月内到岗" );
				}
			}
			
			//是否需要宿舍
			switch( Integer.parseInt(detailJson.getString("houseNeeded")) )
			{
			// Only 0 and 1 check a radio; other numbers leave the radios as the layout set them.
			case 0:
				noHouseRadio.setChecked(true);
				break;
			case 1:
				houseRadio.setChecked(true);
				break;
			}
			
			//职位信息
			StringBuilder position = new StringBuilder();
			StringBuilder jobIds= new StringBuilder();
			// Names are joined with commas and codes with spaces, skipping any slot whose name is
			// empty. For example, names A and B with codes 12 and 34 show "A,B" and keep "12 34"
			// as the view's tag.
			if( !detailJson.getString("jobFunction1_Name").equals("") )
			{
				position.append(detailJson.getString("jobFunction1_Name")).append(",");
				jobIds.append(detailJson.getString("jobFunction1")).append(" ");
			}
			
			if( !detailJson.getString("jobFunction2_Name").equals("") )
			{
				position.append(detailJson.getString("jobFunction2_Name")).append(",");
				jobIds.append(detailJson.getString("jobFunction2")).append(" ");
			}
			
			if( !detailJson.getString("jobFunction3_Name").equals("") )
			{
				position.append(detailJson.getString("jobFunction3_Name")).append(",");
				jobIds.append(detailJson.getString("jobFunction3")).append(" ");
			}
			
			String jobStr = position.toString();
			jobFunctionCodes = jobIds.toString().trim();
			
			//去掉最后一个","
			if( jobStr.endsWith(",") )
				jobStr = jobStr.substring(0, jobStr.length()-1);
			
			//设定职位
			positionView.setText(jobStr);
			positionView.setTag( jobFunctionCodes );
			
			
			//地区信息
			StringBuilder location = new StringBuilder();  //名称
			StringBuilder areaIds = new StringBuilder(); //代码
			
			// Locations are skipped by an empty code rather than an empty name. Both names and
			// codes are joined with spaces, and the codes end up in the view's tag.
			if( !detailJson.getString("jobLocation1").equals("") )
			{
				location.append(detailJson.getString("jobLocation1_Name")).append(" ");
				areaIds.append(detailJson.getString("jobLocation1")).append(" ");
			}
			
			if( !detailJson.getString("jobLocation2").equals("") )
			{
				location.append(detailJson.getString("jobLocation2_Name")).append(" ");
				areaIds.append(detailJson.getString("jobLocation2")).append(" ");
			}
			
			if( !detailJson.getString("jobLocation3").equals("") )
			{
				location.append(detailJson.getString("jobLocation3_Name")).append(" ");
				areaIds.append(detailJson.getString("jobLocation3")).append(" ");
			}
			
			String locationStr = location.toString();
			String idsStr = areaIds.toString().trim();
			
			//去掉最后一个空格
			if( locationStr.endsWith(" ") )
				locationStr = locationStr.substring(0, locationStr.length()-1);
			if( idsStr.endsWith(" ") )
				idsStr = idsStr.substring(0, idsStr.length()-1);
			
			//显示地区
			locationView.setText(locationStr);
			locationView.setTag(idsStr);
		}
		catch( JSONException ex )
		{
			ex.printStackTrace();
		}
	}
	
	final void dismissWaitDialog()
	{
		// The reference is cleared only when the dialog was showing, so a second call does
		// nothing.
		if( waitDialog != null && waitDialog.isShowing() )
		{
			waitDialog.dismiss();
			waitDialog = null;
		}
	}
	
	//显示退出提示对话框
	final void showExitDialog()
	{
		View view = View.inflate(this, R.layout.dialog_view, null);
		
		exitDialog = new Dialog(this, R.style.dialog);
		exitDialog.setContentView(view);
		Window window = exitDialog.getWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog takes 80% of the display width, for example 576 pixels on a 720-pixel-wide
		// display, at 0.9 opacity.
		params.width = (int) (display.getWidth() * 0.8);
		params.alpha = (float) 0.9;
		window.setAttributes(params);
		exitDialog.show();
		
		Button cancelButton = (Button)view.findViewById(R.id.notice_cancel_button);
		Button okButton = (Button)view.findViewById(R.id.notice_ok_button);
		
		// Both buttons go to the same DialogClickListener.
		cancelButton.setOnClickListener(dialogListener);
		okButton.setOnClickListener(dialogListener);
	}
	
	final boolean isUnchanged()
	{
		// Returns true only when every field matches the saveState snapshot; the first difference
		// found yields false.
		boolean flag = false;
		
		if( !this.savedPosition.equals((String)positionView.getText()) )
		{
			flag = false;
		}
		else if( !this.savedLocation.equals((String)locationView.getText()) )
		{
			flag = false;
		}
		else if( !this.savedSalary.equals((String)salaryView.getText()) )
		{
			flag = false;
		}
		else if( !this.savedStart.equals((String)startView.getText()) )
		{
			flag = false;
		}
		else if( houseRadio.isChecked() && this.savedHouse == false )
		{
			// Housing is compared through whichever radio is checked, so with neither checked it
			// never counts as changed.
			flag = false;
		}
		else if( noHouseRadio.isChecked() && this.savedHouse == true )
		{
			flag = false;
		}
		else if( !this.savedCareer.equals(careerEdit.getText().toString()) )
		{
			flag = false;
		}
		else
		{
			flag = true;
		}
		
		return flag;
	}
	
	final void saveState()
	{
		// When taken right after fillForm, this snapshot makes an untouched form count as
		// unchanged. Housing is recorded as true only when the needed radio is checked.
		this.savedPosition = (String)positionView.getText();
		this.savedLocation = (String)locationView.getText();
		this.savedSalary = (String)salaryView.getText();
		this.savedStart = (String)startView.getText();
		if( houseRadio.isChecked() )
			this.savedHouse = true;
		else
			this.savedHouse = false;
		this.savedCareer = careerEdit.getText().toString();
	}
	
	protected long countChars(CharSequence s)
    {  
        // Both branches add one, so the result equals the character count; "ab中" gives 3, and the
        // float and the rounding do not change it.
        float len = 0; 
        for (int i = 0; i < s.length(); i++)
        {   
            // 获取一个字符   
            char c = s.charAt(i);
            
            // 判断是否为ASCII字符   
            if ((c > 0 && c < 127))
            {   
                len++;
            }
            else
            {   
                len++;   
            }
        }
        
        return Math.round(len);
    }
	
	protected void startSubmitThread()
	{
		Thread submitThread = new OccupationSubmitThread(this);
		submitThread.start();
	}
	
	protected String[] splitString( String str, String spliter )
	{
		// The array is sized to the input length, the most pieces possible. Pieces are cut at each
		// occurrence of the one-character spliter, and the text after the last one is always
		// added. Example: "5000 可面议" gives ["5000","可面议"], "5000 " gives ["5000",""], and "可面议"
		// gives ["可面议"].
		String[] items = new String[str.length()];
		int itemNum = 0;
		int j = 0;
		
		for( int i=0; i<str.length(); i++ )
		{
			String ch = str.substring(i, i+1);
			
			if( ch.equals(spliter) )
			{
				items[itemNum] = str.substring(j, i);
				itemNum++;
				j = i+1;
			}
		}
		
		if( str.lastIndexOf(spliter)!=str.length() )
		{
			items[itemNum] = str.substring(j, str.length());
			itemNum++;
		}
		
		String[] result = new String[itemNum];
		System.arraycopy(items, 0, result, 0, itemNum);
		
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		// resultCode is not checked. A screen closed without a result passes null data, and the
		// exception that follows is caught, leaving the start time unchanged.
		if(requestCode==52)
		{
			try
			{
				// startDate keeps the bare value, as in fillForm, while the view shows the full
				// returned text.
				if(data.getStringExtra("beginworktime").contains("-"))
				{
					startDate=data.getStringExtra("beginworktime");
					startDate = startDate.replace("后到岗", "");
				}
				else if(data.getStringExtra("beginworktime").contains("随时到岗"))
				{
                    startDate=data.getStringExtra("beginworktime");
					
				}
				else
				{
					startDate=data.getStringExtra("beginworktime");
					startDate = startDate.replace("个月内到岗", "");
					
				}
				startView.setText(
						data.getStringExtra("beginworktime"));
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else if(requestCode==53)
		{
			try
			{
				// A single part, ["可面议"], means negotiable with no amount. Two parts give the
				// amount, and the flag is "1" when the second part is 可面议. Example: "5000 "
				// becomes ["5000",""], so salaryValue is "5000", negotiableFlag is "0" and the
				// view shows "5000元/月 ".
				salaryParts = splitString(data.getStringExtra("salary_expection"),
						" ");
				
				if( salaryParts.length == 1 )
				{
					salaryView.setText(salaryParts[0]);
					salaryValue = "";
					negotiableFlag = "1";
				}
				else if( salaryParts.length == 2 )
				{
					salaryValue = salaryParts[0];
					if( salaryParts[1].equals("可面议") )
					{
						negotiableFlag = "1";
					}
					else
					{
						negotiableFlag = "0";
					}
					
					salaryView.setText(salaryParts[0]+"元/月 "+salaryParts[1]);
				}
				
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() 
	{
		
		// An unchanged form leaves directly; a changed one shows the exit dialog instead of
		// finishing.
		if( isUnchanged() )
		{
			new SearchPrefs(37, "0", activity);
			finish();
		}
		else
		{
			//当内容已修改，则提示保存
			showExitDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// activity must be set before anything uses it, such as submitForm's wait dialog.
		activity = this;
		
		// initViews comes first because it sets the content view and fills the fields that
		// bindClicks checks for null.
		initViews();
		bindClicks();
		
		// The resume JSON is read from a static field on MyResumeActivity, not from the intent;
		// null selects message 34 instead of 35.
		detailJson = MyResumeActivity.resumeJson;
		if( detailJson != null )
		{
			Message msg = handler.obtainMessage(35);
			handler.sendMessage(msg);
		}
		else
		{
			Message msg = handler.obtainMessage(34);
			handler.sendMessage(msg);
		}

	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
	}
	
}
