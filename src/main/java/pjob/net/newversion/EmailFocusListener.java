/*
 * Checks the email field when it loses focus and stores its text in page.pendingEmail. Empty text
 * hides both icons. A well-formed address starts an EmailValidationTask, while a malformed one
 * toasts and shows emailIconRight. page.mode becomes 0 after a blur with text and 1 while the
 * field has focus; a blur with empty text leaves it unchanged.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.utils.Util;
import pjob.net.util.ToastUtil;

/** 邮箱的焦点监听 */
class EmailFocusListener implements View.OnFocusChangeListener
{
	final MyResumeCenterRegisterPage page;
	
	EmailFocusListener(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
		{
			page.pendingEmail = page.emailEdit.getText().toString();
			System.out.println("++++++++++++++++++mEmailStr="+page.pendingEmail);
			if (page.pendingEmail.equals(""))
			{
				System.out.println("+++++++++++++++++++1");
				page.emailIconRight.setVisibility(View.GONE);
				page.emailIconLeft.setVisibility(View.GONE);
			}
			else
			{

				if (Util.isEmail(page.pendingEmail))
				{
					new EmailValidationTask(page).execute(new String[]{page.pendingEmail});
				}
				else
				{
					// 验证非法，提醒
					System.out.println("+++++++++++++++++++2");
					ToastUtil.showToast(page.context, "邮箱格式非法");
					page.emailEdit.setFocusable(true);

					page.emailIconRight.setVisibility(View.VISIBLE);
					page.emailIconLeft.setVisibility(View.GONE);

				}
				page.mode = 0;
			}
		}
		else
		{
			page.mode = 1;
		}
	}
}
