/*
 * Turns the codes sent by PersonalInfoLoader and BasicInfoSaveThread into UI work on the
 * basic-info page: showing loaded data, showing toasts for failures, or closing the page after a
 * save. Every message first dismisses the saving dialog, whatever its code.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

/**
 * 和UI相关的操作都移入Handler进行
 */
class BasicInfoHandler extends Handler {

	final MyResumeBasicInfoPage page;
	
	BasicInfoHandler(MyResumeBasicInfoPage page) {
		super();
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		page.dismissSavingDialog();
		
		switch(msg.what) {
		// 显示简历内容
		case 0:
			// Relies on the loader having set page.personInfo before sending message 0.
			page.showPersonInfo(page.personInfo);
			break;
		// 请求失败
		case 1:
			ToastUtil.showToast(page.getApplicationContext(),
					page.getString(R.string.network_params_incorrect));
			break;
		// 简历保存成功
		case 2:
			ToastUtil.showToast(page.getApplicationContext(),
					page.getString(R.string.basicinfo_saved));
			// 更新简历显示
			MyResumeActivity.resumeJson = null;
			page.finish();
			// 如果是第一次登录，保存完毕之后接着请到职业栏目
			if(SearchPrefs.getFirstLogin(page.context).equals("1")){
				Intent intent = new Intent(page, MyResumeOccupationEditPage.class);
				page.startActivity(intent);
			}
			break;
		// 简历保存失败
		case 3:
			ToastUtil.showToast(page.getApplicationContext(),
					page.getString(R.string.basicinfo_fail));
			break;
		// Code 4 comes from an empty perInfo reply, and code 5 from a "0" response or unparsable
		// reply in PersonalInfoLoader.
		case 4:
			ToastUtil.showToast(page.getApplicationContext(), "获取数据为空");
			break;
		case 5:
			ToastUtil.showToast(page.getApplicationContext(), "获取数据失败");
			break;
		// 未知错误
		default:
			ToastUtil.showToast(page.getApplicationContext(),
					page.getString(R.string.unknown_error));
		}
	}
}
