/*
 * Does for the password field what ConfirmFocusListener does for the confirm field. On losing
 * focus it shows passwordIconLeft when the text is acceptable and passwordIconRight when it is
 * not. Empty text hides both icons, and a trimmed length outside 6 to 20 is rejected with a toast.
 * Then, only if the confirm field has text, the two trimmed values must match, and a mismatch
 * toasts the inconsistent-password string.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

/** 密码的焦点监听 */
class PasswordFocusListener implements View.OnFocusChangeListener
{
	final MyResumeCenterRegisterPage page;
	
	PasswordFocusListener(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
    {
		if (!hasFocus)
		{
			if (page.passwordEdit.getText().toString().equals(""))
			{
				page.passwordIconLeft.setVisibility(View.GONE);
				page.passwordIconRight.setVisibility(View.GONE);
			}
			else
			{
				if (page.passwordEdit.getText().toString().trim().length() < 6 || page.passwordEdit.getText().toString().trim().length() > 20)
				{
					page.passwordIconLeft.setVisibility(View.GONE);
					page.passwordIconRight.setVisibility(View.VISIBLE);
					ToastUtil.showToast(page.context, "密码长度只能是6-20位字符");
				}
				else
				{

					// With no confirm text yet there is nothing to compare, so a password of valid
					// length counts as acceptable.
					if (page.confirmEdit.getText().toString().equals(""))
					{
						page.passwordIconLeft.setVisibility(View.VISIBLE);
						page.passwordIconRight.setVisibility(View.GONE);
					}
					else
					{
						if (!page.confirmEdit.getText().toString().trim().equals(page.passwordEdit.getText().toString().trim()))
						{
							page.passwordIconLeft.setVisibility(View.GONE);
							page.passwordIconRight.setVisibility(View.VISIBLE);
							ToastUtil.showToast(page.context, page.getString(R.string.password_inconsistent));
						}
						else
						{
							page.passwordIconLeft.setVisibility(View.VISIBLE);
							page.passwordIconRight.setVisibility(View.GONE);
						}
					}

				}

			}
		}
	}
}
