/*
 * Caches the four TextViews of one pay-record row. The holder is stored in the row's tag, so
 * PayRecordAdapter can refill reused rows.
 */
package pjob.net.newversion;

import android.widget.TextView;

/**
 * 我的付费记录ViewHolder
 *
 */
class PayRecordViewHolder {
	public TextView orderTypeView;
	public TextView payAmountView;
	public TextView dateRangeView;
	public TextView stateView;
	final PayRecordAdapter adapter;

	/**
	 * @param adapter
	 * 我的付费记录适配器
	 */
	PayRecordViewHolder(PayRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
}
