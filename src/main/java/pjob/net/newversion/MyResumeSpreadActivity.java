/*
 * Shows the résumé promotion menu: three offers, each with a row and an image. Every click goes to
 * onClick, because this activity is registered as the listener for each view. An image opens
 * MyresumeSpreadBuyActivity and a row opens MyresumeSpreadDetailActivity, both with a "type" extra
 * of 0, 1 or 2 for that offer. The right-hand title button is relabelled to open
 * MyResumePayRecord.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.base.BaseActivity2;

/**
 * 简历推广页面
 */
public class MyResumeSpreadActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume_tuiguang);
		initViews();
	}

	/** 初始化控件 */
	private void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_tb_title)).setText(getString(R.string.myresume_tuiguang));
		// The shared title-bar right button is made visible and reused here as the payment-record
		// entry.
		Button payRecordButton = (Button) findViewById(R.id.btn_right);
		payRecordButton.setVisibility(View.VISIBLE);
		payRecordButton.setText(getString(R.string.common_pay_record));
		payRecordButton.setOnClickListener(this);
		findViewById(R.id.ll_yiyueqiuzhi).setOnClickListener(this);
		findViewById(R.id.ll_qiuzhibang).setOnClickListener(this);
		findViewById(R.id.ll_tuijianqiuzhi).setOnClickListener(this);
		findViewById(R.id.img_yiyueqiuzhi).setOnClickListener(this);
		findViewById(R.id.img_qiuzhibang).setOnClickListener(this);
		findViewById(R.id.img_tuijianqiuzhi).setOnClickListener(this);
	}

	/** 打开购卖页面 */
	private void openBuyActivity(int type) {
		Intent intent = new Intent(this, MyresumeSpreadBuyActivity.class);
		// The receiving page reads "type" to choose the offer; 0, 1 and 2 are assigned in onClick.
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/** 打开交易记录页面 */
	private void openPayRecord() {
		Intent intent = new Intent(this, MyResumePayRecord.class);
		startActivity(intent);
	}

	/** 打开详情页面 */
	private void openDetailActivity(int type) {
		Intent intent = new Intent(this, MyresumeSpreadDetailActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch handles this screen's views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:// 返回
			finish();
			break;
		case R.id.btn_right:// 交易记录
			openPayRecord();
			break;
		// An image and its row share a type number. For example, img_qiuzhibang opens the buy page
		// with 1, and ll_qiuzhibang opens the detail page with 1.
		case R.id.img_yiyueqiuzhi:
			openBuyActivity(0);
			break;
		case R.id.img_qiuzhibang:
			openBuyActivity(1);
			break;
		case R.id.img_tuijianqiuzhi:
			openBuyActivity(2);
			break;
		case R.id.ll_yiyueqiuzhi:
			openDetailActivity(0);
			break;
		case R.id.ll_qiuzhibang:
			openDetailActivity(1);
			break;
		case R.id.ll_tuijianqiuzhi:
			openDetailActivity(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
