/*
 * Turns results posted by the apply, favourite, check and login code into toasts and follow-up
 * actions on DetailActivity. Messages 1 and 2 both read the static DetailActivity.actionCode,
 * which the sender sets before posting, so the same number means different things in each branch.
 * Message 5 carries a login outcome in arg1 and, on success, resumes the pending action. Each what
 * value is tested by its own if, and only one can match.
 */
package pjob.net.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.info.RemindInfoService;
import pjob.net.newversion.MyResumeActivity;

/**
 * 显示处理结果的Handler
 */
class DetailHandler extends Handler {
	
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			DetailActivity.loadingDialog.cancel();
			// Codes 4 and 5 send the user to login with showFlag 0. Codes outside 0 to 5 reach the
			// generic network toast.
			switch (DetailActivity.actionCode) {
				case 0:
					MyResumeActivity.saveState = 1;
					// A success also sets MyResumeActivity.saveState to 1 and adds to action count
					// 1.
					DetailActivity.incrementActionCount(1);
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_apply_success));
					break;
				case 1:
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_apply_failed));
					break;
				case 2:
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_email_candidate));
					break;
				case 3:
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_network_error));
					break;
				case 4:
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_login_failed_two));
					DetailActivity.showFlag = 0;
					DetailActivity.openLogin();
					break;
				case 5:
					DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_system_error));
					DetailActivity.showFlag = 0;
					DetailActivity.openLogin();
					break;
				default:
				    DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_network));
					break;
			}	
        }
        
        if (msg.what == 2) {
            DetailActivity.loadingDialog.cancel();
            if (DetailActivity.loadingDialog != null) {
                DetailActivity.loadingDialog.dismiss();
            }
            // In this branch 1 is the success code and 0 the refusal. Code 2 has no case here and
            // falls to the default toast.
            switch (DetailActivity.actionCode) {
            case 0:
                Toast.makeText(DetailActivity.context,
                        "申请失败，可能您已经申请过或简历不完善", Toast.LENGTH_LONG).show();
                break;
            case 1:
                MyResumeActivity.saveState = 1;
                DetailActivity.incrementActionCount(2);
                DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_apply_passed));
                break;
            case 3:
                DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_apply_login_failed));
                // showFlag 1 marks logins started from this branch; those started from message 1
                // use 0.
                DetailActivity.showFlag = 1;
                DetailActivity.openLogin();
                break;
            case 4:
                DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_system_error));
                DetailActivity.showFlag = 1;
                DetailActivity.openLogin();
                break;
            case 5:
                DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_apply_network_error));
                break;
            default:
                DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_network));
                break;
            }

        }
		
		// Message 3 only closes the loading dialog and shows no toast.
		if (msg.what == 3) {
			DetailActivity.loadingDialog.dismiss();
		}
		
		if (msg.what == 4) {
			DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_network));
		}
		
		if (msg.what == 5) {
			DetailActivity.loadingDialog.dismiss();
			// arg1 selects the login outcome: 0 is a network failure, 1 is success and 2 is a
			// failed login. Any other value does nothing beyond closing the loading dialog.
			switch (msg.arg1) {
			case 0:
			    DetailActivity.showToast(DetailActivity.context.getResources().getString(R.string.alert_network_error));
				break;
			case 1:
				if ((DetailActivity.dialog != null) && (DetailActivity.dialog.isShowing())) {
					DetailActivity.dialog.dismiss();
				}
				
				 DetailActivity.showView(DetailActivity.contactLayout);
				
				// loginStatus is re-read from SearchPrefs so that later apply and favourite clicks
				// see the new status.
				DetailActivity.loginStatus = SearchPrefs.getLoginStatus(DetailActivity.context);
				
				// 启动提醒服务
				DetailActivity.context.startService(new Intent(DetailActivity.context, RemindInfoService.class));
				
                MyResumeActivity.loadState = 1;
                DetailActivity.showToast(DetailActivity.context
                        .getResources()
                        .getString(
                                R.string.check_login));

                // A pending action resumes after login: actionCode 6 restarts the apply and 7 the
                // favourite. Any other code just stays on the page.
                if (DetailActivity.actionCode == 6) {
                    DetailActivity.startApply();
                } else if (DetailActivity.actionCode == 7) {
                    DetailActivity.startFavourite();
                }
				
				
				break;
			case 2:
				DetailActivity.showToast(DetailActivity.context
                        .getResources()
                        .getString(
                                R.string.alert_login_failed));
				break;
			
			}
		}
		
		
	}

}
