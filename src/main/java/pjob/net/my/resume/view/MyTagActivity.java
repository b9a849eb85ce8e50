/*
 * Shows a selectable list of tags passed in by the starting intent, marks the ones chosen earlier,
 * and saves the selection to the server. initView inflates and binds the views. initData fills
 * mVals from the "tagList" extra, sets the adapter and only then registers with EventBus, so the
 * sticky MyTagSelectListEvent arrives after the adapter exists. Onclick joins the selected tags
 * with spaces and posts them with the stored resume id, and the callback reads the reply code to
 * show a message, go to login or close.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.MyTagEvent;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * 我的标签界面
 */
public class MyTagActivity extends ToolBarActivity {

	@InjectView(R.id.tfl_my_tag)
	TagFlowLayout mTagFlowLayout;
	/**
	 * Backs the adapter, so positions in the flow layout's selected set index into this list.
	 */
	private List<String> mVals = new ArrayList<>();
	private MyTagAdapter mTagAdapter;

	/**
	 * Rebuilt on each commit and sent as otherSkills.
	 */
	private String tag = "";

	@Override
	protected void initView() {
		setContentView(R.layout.activity_tag);
		ButterKnife.inject(this);
		setContentTitleViewText("我的标签");
	}

	@Override
	protected void initListener() {
		super.initListener();
		this.setNavigavationBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyTagActivity.this.finish();
			}
		});
	}

	@Override
	protected void initData() {
		// 初始化数据
		ArrayList<String> tagList = getIntent().getStringArrayListExtra("tagList");
		// A missing extra leaves the list empty, and blank entries are dropped so no empty tag is
		// shown.
		if (tagList != null) {
			for (int j = 0; j < tagList.size(); j++) {
				if (!"".equals(tagList.get(j))){
					mVals.add(tagList.get(j));
				}
			}
		}
		mTagAdapter = new MyTagAdapter(mVals);
		mTagFlowLayout.setAdapter(mTagAdapter);
		// Must follow setAdapter, because a sticky event already posted is delivered during
		// register and onTagGetEvent uses mTagAdapter.
		EventBus.getDefault().register(this);  // 注册EventBus
	}

	// 从EventBus中获取已选标签并在本界面标记为选中
	@Subscribe(sticky = true)
	public void onTagGetEvent(MyTagEvent.MyTagSelectListEvent event) {
		if (mVals != null && event != null && event.getSelectTagList() != null) {
			// 获取eventbus传来的已选标签
			List<String> selectedTags = event.getSelectTagList();
			// Compares every loaded tag with every selected name and collects the matching
			// positions. For example, mVals [Java, Go, SQL] with the selection [SQL, Java] gives
			// {0, 2}. Names not in mVals are ignored, and duplicate tags in mVals are all marked.
			Set<Integer> selected = new HashSet<>();
			for (int i = 0; i < mVals.size(); i++) {
				for (int j = 0; j < event.getSelectTagList().size(); j++) {
					if (mVals.get(i).equals(selectedTags.get(j))) {
						selected.add(i);
					}
				}
			}
			// Replaces the adapter's selection, and notifyDataChanged redraws the tags with it.
			mTagAdapter.setSelectedList(selected);
			mTagAdapter.notifyDataChanged();
		}
	}

	// 解注册EventBus
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.suggestion_commit)
	public void Onclick (){
		Set<Integer> selectTag = mTagFlowLayout.getSelectedList();
		if(selectTag.size() == 0){
			tag = "";
		}else {
			tag = "";
			// Appends each selected tag, with a space after every one but the last, in the set's
			// iteration order. For example, positions {0, 2} over [Java, Go, SQL] can give "Java
			// SQL". An empty selection sends an empty string.
			for (Iterator<Integer> iterator = selectTag.iterator(); iterator.hasNext(); ) {
				int index = iterator.next();
				if (!iterator.hasNext()) {
					tag = tag + mVals.get(index);
				} else {
					tag = tag + mVals.get(index);
					tag = tag + " ";
				}
			}
		}

		showAlertDialog();
		HashMap<String, String> params = new HashMap<>();
		// The resume id comes from SpUtil and defaults to an empty string.
		params.put("resId", (String) SpUtil.getInstance().get("resid", ""));
		params.put("otherSkills",tag);

		MyResumeDao.saveTag( HttpNet.POST, "http://app.resume-host.example/user/resume/otherskills/save", params, new BaseCallBack() {
			@Override
			public void success(Object result) {
				if (result != null) {
					JSONObject obj = null;
					try {
						// The callback can hand an Exception to success, and it is reported here
						// as a server link failure.
						if (result instanceof Exception) {
							dismissDialog();
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
							return;
						}
						obj = new JSONObject(result.toString());
						// Codes are matched as strings, so any other code, or a non-string one,
						// takes no branch.
						if ("500".equals(obj.get("code"))) {
							dismissDialog();
							String msg =(String) obj.get("msg");
							ToastDialog.showToast(mContext, msg);
						}else if ("520".equals(obj.get("code"))) {
							String msg =(String) obj.get("msg");
							ToastDialog.showToast(mContext, msg);
							// A 520 reply shows its message, opens LoginActivity and closes this
							// screen.
							Intent intent = new Intent(MyTagActivity.this.mContext, LoginActivity.class);
							MyTagActivity.this.startActivity(intent);
							finish();
						}else if ("200".equals(obj.get("code"))){
							finish();
						}
					}catch (JSONException e) {
						// A reply that is not valid JSON is handled like a failed link.
						e.printStackTrace(); dismissDialog(); ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
					}
				}else {
					dismissDialog(); ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			}
			@Override
			public void failed(Object result) {
				dismissDialog(); ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
			}
		});
	}

	/**
	 * Inflates one TextView per tag, with the tag text as its label.
	 */
	class MyTagAdapter extends TagAdapter<String> {

		public MyTagAdapter(List<String> datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, String o) {
			TextView tv = (TextView) View.inflate(mContext, R.layout.layout_item_my_tag, null);
			tv.setText(o);
			return tv;
		}
	}
}
