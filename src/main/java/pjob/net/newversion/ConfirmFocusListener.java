/*
 * Checks the confirm-password field when it loses focus and shows either its error icon or its ok
 * icon. An empty field hides both icons. A trimmed length outside 6 to 20 shows the error and a
 * toast. Otherwise the text is compared with the password field, and an empty password field
 * counts as nothing to compare against.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.util.ToastUtil;

/** 确认焦点监听 */
class ConfirmFocusListener implements View.OnFocusChangeListener
{
	final MyResumeCenterRegisterPage page;
	
	ConfirmFocusListener(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
    {
		if (!hasFocus)
		{
			if (page.confirmEdit.getText().toString().equals(""))
			{
				page.confirmErrorIcon.setVisibility(View.GONE);
				page.confirmOkIcon.setVisibility(View.GONE);
			}
			else
			{
				// The emptiness check above uses untrimmed text, so "   " passes it but trims to 0
				// here and fails. "12345" also fails at 5, while "123456" goes on to the match
				// check.
				if (page.confirmEdit.getText().toString().trim().length() < 6 || page.confirmEdit.getText().toString().trim().length() > 20)
				{
					page.confirmErrorIcon.setVisibility(View.VISIBLE);
					page.confirmOkIcon.setVisibility(View.GONE);
					ToastUtil.showToast(page.context, "密码长度只能是6-20位字符");

				}
				else
				{

					if (page.passwordEdit.getText().toString().equals(""))
					{
						page.confirmErrorIcon.setVisibility(View.GONE);
						page.confirmOkIcon.setVisibility(View.VISIBLE);
					}
					else
					{

						if (!page.confirmEdit.getText().toString().trim().equals(page.passwordEdit.getText().toString().trim()))
						{
							page.confirmErrorIcon.setVisibility(View.VISIBLE);
							page.confirmOkIcon.setVisibility(View.GONE);
						}
						else
						{
							page.confirmErrorIcon.setVisibility(View.GONE);
							page.confirmOkIcon.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		}
	}
}
