/*
 * Opens SimilarJob for the position shown on DetailActivity, passing its id as text under the key
 * "posId". companyDetail must already be loaded, since getPosId is called on it without a check.
 */
package pjob.net.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SimilarJobClickListener implements View.OnClickListener {
    final DetailActivity activity;
    
    SimilarJobClickListener(DetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // 处理查看相似职位。进入相似职位活动
        Intent intent = new Intent(activity, SimilarJob.class);
        Bundle bundle = new Bundle();
        bundle.putString("posId",
                Integer.toString(DetailActivity.companyDetail.getPosId()));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    
};
