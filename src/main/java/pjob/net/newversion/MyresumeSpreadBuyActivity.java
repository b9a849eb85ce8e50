/*
 * Lists the promotion cards for one promotion type, lets the user pick one, then creates an order
 * and pays for it. The work is split across background tasks: LoadSpreadCardsTask loads
 * spreadCards, CreateOrderTask makes the order and AlipayPayTask pays it. Two handlers bring the
 * results back to the UI thread. The buy button refuses to proceed while cardType is still the
 * empty string it starts as.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.bean.SpreadCard;
import pjob.net.util.ToastUtil;

/**
 * 购买简历推广卡：extra type 是推广项目（0 一月求职，1 求职帮，2 推荐求职）。
 * 选一张卡后下单，订单交给支付宝付款。
 */
public class MyresumeSpreadBuyActivity extends BaseActivity2 {

	/**
	 * Indexed directly by the type extra, so type must be 0, 1 or 2. MyresumeSpreadDetailActivity
	 * reads the same array.
	 */
	static final String[] SPREAD_NAMES = { "一月求职", "求职帮", "推荐求职" };

	Context context = this;
	String channelCode;
	/**
	 * A raw list; refreshCardList casts each element to SpreadCard.
	 */
	List spreadCards;
	ImageView selectedIcon;
	String cardType = "";
	String packageName = "";
	String price = "";
	Handler payHandler = new SpreadBuyHandler(this);
	Handler orderHandler = new PayResultHandler(this);
	private LinearLayout cardList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume_spread_buy);
		int type = getIntent().getIntExtra("type", 0);
		// The type also becomes the channel code as a string, so type 1 gives "1".
		channelCode = String.valueOf(type);
		((TextView) findViewById(R.id.tv_tb_title)).setText(SPREAD_NAMES[type]);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_buy).setOnClickListener(this);
		cardList = (LinearLayout) findViewById(R.id.ll_cards);
		showProgressDialog(getString(R.string.label_loading));
		new Thread(new LoadSpreadCardsTask(this)).start();
	}

	/** 显示取到的推广卡 */
	final void refreshCardList() {
		// Old rows are cleared first so that repeated refreshes do not stack. A null or empty list
		// leaves the area blank and shows a toast.
		cardList.removeAllViews();
		if (spreadCards == null || spreadCards.isEmpty()) {
			ToastUtil.showToast(context, getString(R.string.toast_cards_empty));
			return;
		}
		for (Object item : spreadCards) {
			SpreadCard card = (SpreadCard) item;
			// Each row shows the package name and the price as price, 元/, day count, 天; a price of
			// 30 for 30 days reads 30元/30天.
			View row = LayoutInflater.from(this).inflate(R.layout.spread_card_item, cardList, false);
			((TextView) row.findViewById(R.id.tv_card_name)).setText(card.getPackageName());
			((TextView) row.findViewById(R.id.tv_card_price)).setText(card.getPrice() + "元/" + card.getDay() + "天");
			row.setOnClickListener(new SpreadCardClickListener(this, card));
			cardList.addView(row);
		}
	}

	/** 订单已建好：data 是交给支付宝的订单信息 */
	final void handleBundle(Bundle data) {
		// Payment runs on its own thread, using the order string stored under "data".
		new Thread(new AlipayPayTask(this, data.getString("data"))).start();
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then covers this screen's buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_buy:
			if ("".equals(cardType)) {
				ToastUtil.showToast(context, "请选择推广卡");
			} else {
				showProgressDialog(getString(R.string.label_loading));
				new Thread(new CreateOrderTask(this)).start();
			}
			break;
		}
	}
}
