/*
 * List adapter that renders each PayRecord as one row showing order type, amount followed by the
 * page's currency string, begin and end dates on two lines, and package state. Rows reuse
 * convertView, with a PayRecordViewHolder kept in its tag, so findViewById runs only when a row is
 * first inflated. A null list counts as zero rows.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pjob.net.bean.PayRecord;

/**
 * 我的付费记录适配器
 *
 */
class PayRecordAdapter extends BaseAdapter {


	final MyResumePayRecord record;
	private Context context;
	/**
	 * The list is a raw List whose elements are cast to PayRecord in getView. The adapter keeps
	 * the caller's own list object, so changes made to it appear after notifyDataSetChanged.
	 */
	private List payRecords;
	private LayoutInflater inflater;

	public PayRecordAdapter(MyResumePayRecord record, Context context, List payRecords) {
		super();
		this.record = record;
		this.context = context;
		this.payRecords = payRecords;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return payRecords != null ? payRecords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return payRecords != null ? payRecords.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not follow its record when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayRecordViewHolder viewHolder = null;
		if (null != payRecords && payRecords.get(position) != null) {
			if (convertView == null) {
				// The row is inflated without a parent, so layout_ parameters on the item layout's
				// root are not applied.
				convertView = inflater.inflate(
						R.layout.my_resume_pay_record_item, null);
				viewHolder = new PayRecordViewHolder(PayRecordAdapter.this);
				viewHolder.orderTypeView = (TextView) convertView
						.findViewById(R.id.record_tv_ordertype);
				viewHolder.payAmountView = (TextView) convertView
						.findViewById(R.id.record_tv_payamount);
				viewHolder.dateRangeView = (TextView) convertView
						.findViewById(R.id.record_tv_daterange);
				viewHolder.stateView = (TextView) convertView
						.findViewById(R.id.record_tv_state);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PayRecordViewHolder) convertView.getTag();
			}
			viewHolder.orderTypeView
					.setText(((PayRecord) payRecords.get(position))
							.getOrderType());
			viewHolder.payAmountView
					.setText(((PayRecord) payRecords.get(position))
							.getPayAmount() + record.getString(R.string.yuan));
			// The begin date stays on the first line, and " ~ " plus the end date goes on the
			// second.
			viewHolder.dateRangeView
					.setText(((PayRecord) payRecords.get(position))
							.getBeginDate()
							+ "\n ~ "
							+ ((PayRecord) payRecords.get(position))
									.getEndDate());
			viewHolder.stateView
					.setText(((PayRecord) payRecords.get(position))
							.getPayPackageState());

		} else {
			convertView = null;
		}
		return convertView;
	}

}
