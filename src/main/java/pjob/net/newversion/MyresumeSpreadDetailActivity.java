/*
 * Shows the name and a one-line description of one promotion type, and opens the buy screen for
 * that same type.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.base.BaseActivity2;

/**
 * 简历推广项目的介绍：extra type 同 MyresumeSpreadBuyActivity，可由此去购买。
 */
public class MyresumeSpreadDetailActivity extends BaseActivity2 {

	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume_spread_detail);
		type = getIntent().getIntExtra("type", 0);
		// Shares SPREAD_NAMES with the buy screen so that both show the same name; type must be 0
		// to 2.
		String name = MyresumeSpreadBuyActivity.SPREAD_NAMES[type];
		((TextView) findViewById(R.id.tv_tb_title)).setText(name);
		((TextView) findViewById(R.id.tv_spread_detail)).setText(
				"购买“" + name + "”推广卡后，在卡的有效天数内推广你的简历。");
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_buy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_buy:
			Intent intent = new Intent(this, MyresumeSpreadBuyActivity.class);
			// Passing type on keeps the buy screen on the same promotion.
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		}
	}
}
