/*
 * Edits the expected salary. onCreate reads the "salary" and "flag" extras, and initViews puts
 * them into a text field and a negotiable checkbox. Confirming returns one combined string under
 * "salary_expection" with result code 1001: the amount followed by a space, then 可面议 when the box
 * is ticked. The two values can therefore be recovered by splitting on the space.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.ToastUtil;

//修改简历中 求职意向的 薪资
public class MyResumeOccuSalary extends Activity implements View.OnClickListener 
{
	//控件
	private TextView titleView;
	private TextView confirmView;
	private LinearLayout backLayout;
	private EditText salaryEdit;
	private CheckBox negotiableCheck;
	
	//数据
	private String salary;
	private String salaryFlag;   // 1-可面议;  0-不面议
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//数据初始化
		salary = "0";
		// These defaults are replaced by the extras right after; getStringExtra gives null when
		// the caller omitted one.
		salaryFlag = "0";
		
		//布局初始化
		setContentView(R.layout.my_resume_occu_salary);
		
		//获取传递来的数据
		Intent intent = getIntent();
		salary = intent.getStringExtra("salary");
		salaryFlag = intent.getStringExtra("flag");
		
		//初始化控件
		initViews();
	}
	
	public void initViews()
	{
		//从布局元素抽取引用并绑定监听
		titleView = (TextView)findViewById(R.id.first_title);
		confirmView = (TextView)findViewById(R.id.first_edit);
		backLayout = (LinearLayout)findViewById(R.id.first_back_icon_layout);
		
		//绑定监听事件
		titleView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		salaryEdit = (EditText)findViewById(R.id.salary_edit);
		negotiableCheck = (CheckBox)findViewById(R.id.negotiatable_check);
		
		//初始化填写内容
		salaryEdit.setText(salary);
		// Putting the constant first keeps a missing flag extra from throwing, and anything other
		// than "1" unticks the box.
		if( "1".equals(salaryFlag) )
		{
			negotiableCheck.setChecked(true);
		}
		else
		{
			negotiableCheck.setChecked(false);
		}
	}
	
	//控件点击事件
    public void onClick(View v) 
    {
    	//页面切换(返回或进入其它页面)
    	switch( v.getId() )
        {
        //返回
    	case R.id.first_title:
    	case R.id.first_back_icon_layout:
    		finish();
    		break;
    		
    	//确认输入
    	case R.id.first_edit:
    	{
    		//构造返回的数据
    		StringBuilder buffer = new StringBuilder();
    		
    		//薪资
    		if( !salaryEdit.getText().toString().equals("") &&
    				!salaryEdit.getText().toString().equals("0") )
    		{
    			// An amount of "" or "0" counts as no amount. Results: 5000 unticked gives "5000
    			// ", 5000 ticked gives "5000 可面议", and no amount but ticked gives "可面议". No amount
    			// and unticked is refused in the next branch.
    			buffer.append(salaryEdit.getText().toString()).append(" ");
    		}
    		else if( !negotiableCheck.isChecked() )
    		{
    			ToastUtil.showToast(getApplicationContext(), "请正确输入");
    			return;
    		}
    		
    		//可面议
    		if( negotiableCheck.isChecked() )
    		{
    			buffer.append("可面议");
    		}
    		
    		//返回上一页面
    		Intent intent = getIntent();
    		// The caller splits this on spaces, so the trailing space after the amount keeps two
    		// parts even when 可面议 is absent.
    		intent.putExtra("salary_expection", buffer.toString());
    		setResult(1001, intent);
    		finish();
    		break;
    	}
        }
        
    }
}
