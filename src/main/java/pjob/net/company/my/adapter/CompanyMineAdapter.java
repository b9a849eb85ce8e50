/*
 * Binds a list of CompanyMineModel items to a RecyclerView through the CommonAdapter base class,
 * which inflates layoutId for each item and then calls convert to fill it.
 */
package pjob.net.company.my.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pjob.net.R;
import pjob.net.company.my.model.CompanyMineModel;

public class CompanyMineAdapter extends CommonAdapter<CompanyMineModel>{


    public CompanyMineAdapter(Context context, int layoutId, List<CompanyMineModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CompanyMineModel companyMineModel, int position) {
        // Only the description is bound, so the layout passed as layoutId must contain this text
        // view id.
        TextView tvDesc = holder.getView(R.id.company_my_grid_item_tv);
        tvDesc.setText(companyMineModel.getDesc());
    }
}
