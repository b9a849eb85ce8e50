/*
 * Lets the user pick when they can start work in one of three forms: immediately, within a number
 * of months chosen from a spinner, or after a date chosen on a DatePicker. onCreate reads the
 * current value from the "worktime" extra, and initViews wires the views and sets the picker to
 * today. applyWorkTime then classifies the string with parseType, checks the matching radio and
 * moves the picker or spinner to the stored value. On confirm, onClick writes the chosen form into
 * the same intent under "beginworktime" with result code 1000, refusing an after-date earlier than
 * today.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import pjob.net.R;

public class MyResumeOccuDaoGangTime extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	
	 /**
	  * applyWorkTime sets all three radios explicitly in each case, so exactly one ends up checked
	  * by code.
	  */
	 RadioButton instantRadio;
	 RadioButton afterRadio;
	 RadioButton withinRadio;
	 Spinner withinSpinner;
	 private DatePicker datePicker;
	 /**
	  * These hold the date parsed from a stored after-date string, with month kept 1-based as it
	  * is written in the string.
	  */
	 private int year;
	 private int month;
	 private int day;
	
	//布局
	private LinearLayout backLayout;
	
	//控件
	private TextView pageTitleView;
	private TextView confirmView;
	
	//数据
	private String workTime;   // 随时到岗 / 几个月内到岗 / yyyy-MM-dd后到岗  
	
	//时间选择器监听事件
	private DatePicker.OnDateChangedListener dateChangedListener=new DatePickedListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resume_expection_occu_time);
		
		Intent intent = getIntent();
		workTime = intent.getStringExtra("worktime");

		initViews();
	}
	
	/**
	 * 报到时间
	 * @return: 1-yyyy-MM-dd后到岗; 2-随时到岗; 0-几个月内到岗; -1-无效
	 */
	public int parseType( String timeStr )
	{
		// Precondition: timeStr is non-null; applyWorkTime filters null, empty and the text "null"
		// before calling. The immediate form is tested with contains and the other two only by
		// suffix, so "3个月内到岗" gives 0 and any string ending in 后到岗 gives 1 whatever precedes it.
		if( timeStr.contains("随时到岗") )
		{
			return 2;
		}
		else
		{
			
			
			if( timeStr.endsWith("内到岗") )
			{
				return 0;
			}
			else if( timeStr.endsWith("后到岗") )
			{
				return 1;
			}
		}
		
		return -1;
	}
	
	public String formatDate(DatePicker aDatePicker)
	{
		// No zero padding is added: a picker on month index 4 and day 3 yields year-5-3后到岗, the
		// same layout applyWorkTime splits on "-". getMonth is 0-based, hence the +1.
		StringBuilder time=new StringBuilder();
		time.append(aDatePicker.getYear())
							.append("-")
							.append(aDatePicker.getMonth()+1)
							.append("-")
							.append(aDatePicker.getDayOfMonth())
							.append("后到岗");
						
						return time.toString();
	}
	
	
	public void applyWorkTime()
	{
		// Empty input, including the literal text "null", leaves what initViews set up: no radio
		// checked by code and the picker on today.
		if( workTime==null || (workTime!=null&&workTime.equals("")) || (workTime!=null&&workTime.equals("null")) )
		{
		}
		else
		{
			switch( parseType(workTime) )
			{
			case 1:  // yyyy-MM-dd后到岗  
			{
				afterRadio.setChecked(true);
				instantRadio.setChecked(false);
				withinRadio.setChecked(false);
				
				//取日期
				String date = workTime.substring(0, workTime.lastIndexOf("后到岗"));
				String[] items = date.split("-");
				if( items!=null && items.length==3 )
				{
					year = Integer.valueOf(items[0]);
					month = Integer.valueOf(items[1]);
					day = Integer.valueOf(items[2]);
					
					// month-1 converts back to DatePicker's 0-based month; calling init again also
					// re-attaches the change listener.
					datePicker.init(year, month-1, day, dateChangedListener);
					
					//在日期控件右侧显示日期
					afterRadio.setText(formatDate(datePicker));
					
				}
				
				break;
			}
			case 2:  // 随时到岗 
			{
				instantRadio.setChecked(true);
				afterRadio.setChecked(false);
				withinRadio.setChecked(false);
				
				break;
			}
			case 0:  // xx个月内到岗
			{
				withinRadio.setChecked(true);
				instantRadio.setChecked(false);
				afterRadio.setChecked(false);
				
		    	// The stored string is matched whole against each entry of the worktime array.
		    	String [] months = getResources().getStringArray(R.array.worktime);
		    	int i=0;
		    	for(; i<months.length; i++)
		    	{
		    		if( workTime.equals(months[i]) )
		    		{
		    			break;
		    		}
		    	}
				
		    	//spinner定位选择
		    	i = (i==months.length)?0:i;
				withinSpinner.setSelection(i);
				// The radio's label becomes the adapter entry at that index, and onClick later
				// returns that label for this option.
				withinRadio.setText(withinSpinner.getAdapter().getItem(i).toString());
				
				break;
			}
			default:
			{
				Log.e("MyResumeOccuDaoGangTime==>>", "接收到的时间字串不合法！");
				break;
			}
			}
		}
	}
	
	//textview,edittext,radiobutton等のイニシャライゼーション
	public void initViews()
	{
		//从布局元素抽取引用并绑定监听
		pageTitleView = (TextView)findViewById(R.id.first_title);
		confirmView = (TextView)findViewById(R.id.first_edit);
		backLayout = (LinearLayout)findViewById(R.id.first_back_icon_layout);
		
		//绑定监听事件
		pageTitleView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
    	
		instantRadio = (RadioButton)findViewById(R.id.now_time);
		afterRadio = (RadioButton)findViewById(R.id.after_time);
		withinRadio = (RadioButton)findViewById(R.id.with_time);
		
		instantRadio.setOnClickListener(new OptionOneClickListener(this));
		afterRadio.setOnClickListener(new OptionTwoClickListener(this));
		withinRadio.setOnClickListener(new OptionThreeClickListener(this));
    	
    	
    	

		//初始化时间选择器
		Calendar calendar=Calendar.getInstance();
		
		datePicker=(DatePicker) this.findViewById(R.id.datepicker);
		
		// The picker starts on today so a fresh after-date passes isFutureDate. applyWorkTime may
		// move it afterwards, which is why that call comes last.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateChangedListener);
		
		//在日期控件右侧显示日期
		afterRadio.setText(formatDate(datePicker));
		
    	withinSpinner = (Spinner) findViewById(R.id.when_spinner);
    	withinSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this) );
    	
    	applyWorkTime();
	}

	//判断时间是否在未来  (当前时间之后)
	public boolean isFutureDate( DatePicker aDatePicker)
	{
		// Compares year, then 1-based month, then day against the device clock, and a date equal
		// to today counts as future. Example: with today at month 6 day 10, month 6 day 10 returns
		// true, month 6 day 9 returns false, and any later year returns true whatever the month.
		boolean flag = false;
		
		//获取实时日期
		Calendar calendar=Calendar.getInstance();
		int realYear = calendar.get(Calendar.YEAR);
		int realMonth = calendar.get(Calendar.MONTH)+1;
		int realDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		if( aDatePicker.getYear()>=realYear )
		{
			if( aDatePicker.getYear()>realYear )
			{
				flag = true;
			}
			else
			{
				if( (aDatePicker.getMonth()+1)>=realMonth )
				{
					if( (aDatePicker.getMonth()+1)>realMonth )
					{
						flag = true;
					}
					else
					{
						if( aDatePicker.getDayOfMonth()>=realDay )
						{
							flag = true;
						}
					}
				}
			}
		}
		
		return flag;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedId) 
	{
		
	}

	@Override
	public void onClick(View arg0) 
	{
		switch( arg0.getId() )
		{
		//返回上一页面
		case R.id.first_back_icon_layout:
		case R.id.first_title:
			finish();
			break;
		//保存时间输入
		case R.id.first_edit:
		{
			// The launching intent is reused as the result, so its original extras travel back
			// alongside beginworktime.
			Intent intent = getIntent();
			
			if( instantRadio.isChecked() )
			{
				//达到想要的数据
				intent.putExtra("beginworktime", "随时到岗");
	             
			}else if( afterRadio.isChecked() )
			{
				// An after-date before today is refused with a toast; the page stays open and no
				// result is set.
				if( isFutureDate(datePicker) )
				{
					intent.putExtra("beginworktime", formatDate(datePicker));
				}
				else
				{
					Toast.makeText(getApplicationContext(), "选择到岗日期不合理!", Toast.LENGTH_SHORT).show();
					return;
				}
		          
			}else if( withinRadio.isChecked() )
			{
				//达到想要的数据
				intent.putExtra("beginworktime", withinRadio.getText().toString());
			}
			
			// If no radio is checked, the result is still sent with code 1000 but without a
			// beginworktime extra.
			setResult(1000, intent);
			finish();
			break;
		}
		}
	}
}
