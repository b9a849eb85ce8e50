/*
 * Lists the blocks followed by the person given in the "personId" argument. receive starts a
 * worker thread that posts the forum user id, the person id and a fixed first page of 12, then
 * parses "list" into tempList. The handler, on the main thread, copies tempList into blocks and
 * refreshes the adapter. onCreateView calls receive once, and a tap opens ZhiyouBlockDetail with
 * the tapped block.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.listener.BundleCallback;
import pjob.net.newversion.ZhiyouBlockDetail;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

/**
 * 他关注的版块：the blocks the "personId" argument follows; a tap opens the block, receive reloads.
 */
public class PersonSecondFragment extends Fragment implements BundleCallback, AdapterView.OnItemClickListener {
	Activity activity;
	/**
	 * Stays "" when the arguments cannot be read, and that value is still sent with the request.
	 */
	String personId = "";
	/**
	 * blocks is changed only in the handler, on the main thread, so the adapter never sees it
	 * change from the worker.
	 */
	private List blocks = new ArrayList();
	/**
	 * Written by the worker thread and read by the handler after the message arrives.
	 */
	List tempList;
	private TextView emptyView;
	private BlockAdapter adapter;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A failed load sends 0 and keeps the previous rows instead of clearing them.
			if (msg.what == 1 && tempList != null) {
				blocks.clear();
				blocks.addAll(tempList);
				adapter.notifyDataSetChanged();
			}
			// The empty text is updated after every reply, successful or not.
			emptyView.setVisibility(blocks.size() > 0 ? View.GONE : View.VISIBLE);
		}
	};

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// The stored activity is the Context for the request, the inflater and the detail intent.
		this.activity = act;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.person_block_list, null);
		try {
			// Missing arguments throw here; the error is only logged and the view is still built.
			personId = getArguments().getString("personId");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		emptyView = (TextView) rootView.findViewById(R.id.person_block_empty);
		ListView listView = (ListView) rootView.findViewById(R.id.person_block_list);
		adapter = new BlockAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first load starts here, so the handler's emptyView and adapter already exist when
		// its reply arrives.
		receive(null);
		return rootView;
	}

	@Override
	public void receive(Bundle bundle) {
		// Each call starts its own thread with no cancellation; the bundle is not used, and the
		// last reply to arrive wins.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// obtainMessage binds the message to this fragment's handler, so sendMessage
				// delivers it there.
				Message msg = handler.obtainMessage();
				try {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(activity)));
					params.add(new BasicNameValuePair("personId", personId));
					params.add(new BasicNameValuePair("pageNo", "1"));
					// Only the first page of 12 is requested, so at most the blocks on that page
					// can appear.
					params.add(new BasicNameValuePair("pageSize", "12"));
					String json = HttpUtils.postForm("http://bbs.jobsite.example/showPersonAttentionBlock.do", params, activity);
					// A missing "list" key or unreadable text throws and is reported as 0.
					tempList = JsonParser.parseList(new JSONObject(json).getString("list"), ZhiyouBlockBean.class);
					msg.what = 1;
				} catch (Exception e) {
					NetLogger.logError(e.toString());
					msg.what = 0;
				}
				handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ZhiyouBlockDetail.class);
		// The cast relies on the handler putting only ZhiyouBlockBean entries into blocks.
		intent.putExtra("block", (ZhiyouBlockBean) blocks.get(position));
		startActivity(intent);
	}

	class BlockAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return blocks.size();
		}

		@Override
		public Object getItem(int position) {
			return blocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids because the rows have no stable key.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and both text views are overwritten below.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.person_block_item, null);
			}
			// An empty attentCount is shown as 0, for example "" gives "0人 关注".
			ZhiyouBlockBean block = (ZhiyouBlockBean) blocks.get(position);
			((TextView) convertView.findViewById(R.id.person_block_name)).setText(block.getForumName());
			((TextView) convertView.findViewById(R.id.person_block_count)).setText(
					("".equals(block.getAttentCount()) ? "0" : block.getAttentCount()) + "人 关注");
			return convertView;
		}
	}
}
