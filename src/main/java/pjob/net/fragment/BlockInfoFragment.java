/*
 * Shows a block passed as the serializable "block" argument: its name, host, description,
 * follower, post and today's counts, and its avatar. If the argument is missing or cannot be read,
 * the layout is returned without any of these views filled.
 */
package pjob.net.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.util.ImageLoaderHelper;

/**
 * 版块简介：the "block" argument's name, host, description and counts.
 */
public class BlockInfoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.block_info_fragment, null);
		// Missing arguments or a wrong type throw here, and the empty catch leaves block null.
		ZhiyouBlockBean block = null;
		try {
			block = (ZhiyouBlockBean) getArguments().getSerializable("block");
		} catch (Exception e) {
		}
		// An empty attentCount is shown as 0, so "" with 5 posts and 2 today reads 0人关注  5帖  今日2.
		if (block != null) {
			((TextView) rootView.findViewById(R.id.block_info_name)).setText(block.getForumName());
			((TextView) rootView.findViewById(R.id.block_info_host)).setText("版主：" + block.getHostName());
			((TextView) rootView.findViewById(R.id.block_info_description)).setText(block.getDescription());
			((TextView) rootView.findViewById(R.id.block_info_counts)).setText(
					("".equals(block.getAttentCount()) ? "0" : block.getAttentCount()) + "人关注  "
							+ block.getPostCount() + "帖  今日" + block.getTodayCount());
			// zhiyoubar_defaultmore is passed with the image address and fills the avatar view
			// when no image is shown.
			ImageLoaderHelper.getInstance().display(block.getAttachPath(),
					(ImageView) rootView.findViewById(R.id.block_info_avatar), R.drawable.zhiyoubar_defaultmore);
		}
		return rootView;
	}
}
