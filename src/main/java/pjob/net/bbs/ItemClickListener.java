/*
 * Opens ZhiyouBlockQuestionDetail for the tapped row, passing the post as the "post" extra. Items
 * are looked up through the adapter view, which takes header offsets into account, and rows that
 * are not a ZhiyouPostBean are ignored.
 */
package pjob.net.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import pjob.net.bbs.bean.ZhiyouPostBean;

// 打开帖子详情；头部和底部不是帖子
class ItemClickListener implements AdapterView.OnItemClickListener {

	final BbsMainFragment fragment;

	ItemClickListener(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof ZhiyouPostBean) {
			Intent intent = new Intent(fragment.mainActivity, ZhiyouBlockQuestionDetail.class);
			intent.putExtra("post", (ZhiyouPostBean) item);
			fragment.startActivity(intent);
		}
	}
}
