/*
 * The back button finishes the registration page and the register button calls page.validateInput;
 * other views are ignored.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

/** 注册页面的点击监听 */
class RegisterClickListener implements View.OnClickListener
{
	final MyResumeCenterRegisterPage page;
	
	RegisterClickListener(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
    {
		if (v.getId() == R.id.button_back)
		{
			page.finish();
		}
		else if (v.getId() == R.id.button_register)
		{
			System.out.println("++++++++++++++++++++++++++");
			page.validateInput();
		}
	}
}
