/*
 * Shows purchase records in a multi-type recycler adapter. Records with validFlag 0 go to the
 * out-of-date delegate and records with validFlag 1 go to the normal delegate.
 */
package pjob.net.company.pay.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import pjob.net.company.pay.model.BuyRecordBean;

public class BuyRecordAdapter extends MultiItemTypeAdapter<BuyRecordBean> {

    public BuyRecordAdapter(Context context, List<BuyRecordBean> datas) {
        super(context, datas);
        addItemViewDelegate(new PositionResumeOutDateItemViewDelegate());
        addItemViewDelegate(new PositionResumeNormalDateItemViewDelegate());
    }
}
