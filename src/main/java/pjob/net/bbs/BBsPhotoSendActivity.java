/*
 * Lets a user write a community post with up to three photos and an optional nearby place, then
 * passes the sending to a worker thread. onCreate wires the buttons and the photo grid and starts
 * locating at once. loadNearBy, called back by NearbyLocator, ends the search, selects the first
 * place found, and only then makes the place label clickable. The place picker, gallery and photo
 * preview reply through onActivityResult, which updates bbsAddr, bbsAddrPos and pathList;
 * sendTextInfo and the sending thread read this state later. The handler closes the progress
 * dialog on any message, and it finishes the screen with RESULT_OK only on success.
 */
package pjob.net.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.bean.BbsAddrBean;
import pjob.net.listener.NearByCallback;
import pjob.net.newversion.CurrentPositionActivity;
import pjob.net.newversion.PhotoPreview;
import pjob.net.newversion.SelectGalleryActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.NearbyLocator;
import pjob.net.util.ToastUtil;

/**
 * 社区发帖：text, up to three photos and the place found nearby. SendPhotosThread publishes the
 * text and uploads the photos, then reports 5 (sent) or 4 (failed) to the handler; LocateTimerTask
 * gives up locating after a while.
 */
public class BBsPhotoSendActivity extends BaseActivity2 implements NearByCallback {

	/**
	 * Request codes that tell onActivityResult which screen is replying; each must stay distinct.
	 */
	private static final int PICK_LOCATION = 0;
	private static final int PICK_PHOTOS = 2;
	private static final int PHOTO_PREVIEW = 3;

	Context mContext;
	private EditText contentEt;
	/**
	 * Paths of the chosen photos, shared with the grid adapter, the preview screen and the sending
	 * thread; the gallery is never asked for more than 3 minus its size.
	 */
	private List pathList;
	private GridAdapter gridAdapter;

	/** 定位 */
	int locateTime = 0;
	/**
	 * True only while a search runs; loadNearBy checks it, so an answer that comes after the
	 * search has ended changes nothing.
	 */
	boolean isLocating = false;
	Timer locateTimer;
	ProgressBar locatePrg;
	ImageView locateImg;
	/** 选中的地址项，0 为不显示位置 */
	int bbsAddrPos = 0;
	/**
	 * Places found by the last search; null until a search returns at least one, and handed to the
	 * place picker as it is.
	 */
	private List bbsAddrs;
	/**
	 * The place sent with the post; null sends an empty location name and city.
	 */
	private BbsAddrBean bbsAddr;
	private NearbyLocator locator;

	/**
	 * Created with the activity on the main thread, so it handles messages there and may touch
	 * views; a failure (4) leaves the screen open so the user can send again.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			if (msg.what == 5) {
				ToastUtil.showToast(mContext, getString(R.string.send_success));
				setResult(RESULT_OK);
				finish();
			} else if (msg.what == 4) {
				ToastUtil.showToast(mContext, getString(R.string.send_fail));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_photo_send);
		mContext = this;
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.send_btn).setOnClickListener(this);
		findViewById(R.id.add_photo).setOnClickListener(this);
		contentEt = (EditText) findViewById(R.id.content_et);
		locatePrg = (ProgressBar) findViewById(R.id.locate_prg);
		locateImg = (ImageView) findViewById(R.id.locate_img);
		pathList = new ArrayList();
		gridAdapter = new GridAdapter(this, this, pathList);
		((GridView) findViewById(R.id.photo_grid)).setAdapter(gridAdapter);
		startLocating();
	}

	/**
	 * Starts a nearby search and a timer that ticks every second after a one-second delay; the
	 * spinner replaces the place icon until loadNearBy or the timer task ends the search.
	 */
	private void startLocating() {
		locator = NearbyLocator.create(this);
		locator.searchNearby(this);
		locateTime = 0;
		isLocating = true;
		locatePrg.setVisibility(View.VISIBLE);
		locateImg.setVisibility(View.GONE);
		locateTimer = new Timer();
		locateTimer.schedule(new LocateTimerTask(this), 1000, 1000);
	}

	@Override
	public void loadNearBy(List addrs) {
		// A second or late answer is dropped once isLocating has been cleared.
		if (!isLocating) {
			return;
		}
		isLocating = false;
		// An answer came in, so the timeout ticks are stopped.
		if (locateTimer != null) {
			locateTimer.cancel();
			locateTimer.purge();
		}
		locatePrg.setVisibility(View.GONE);
		locateImg.setVisibility(View.VISIBLE);
		if (addrs != null && addrs.size() > 0) {
			bbsAddrs = addrs;
			// Position 1 marks the first found place as selected, since 0 stands for showing no
			// place.
			bbsAddrPos = 1;
			bbsAddr = (BbsAddrBean) addrs.get(0);
			((TextView) findViewById(R.id.bbs_addr)).setText(bbsAddr.getName());
		} else {
			bbsAddrPos = 0;
			bbsAddr = null;
			((TextView) findViewById(R.id.bbs_addr)).setText(getString(R.string.photo_send_addrs));
		}
		// The listener is set only here, so the place picker can't open before the first answer.
		findViewById(R.id.check_location).setOnClickListener(this);
	}

	/**
	 * Publishes the text (HttpUrls.cmd11); the reply carries the new post's "postsID" and "result".
	 */
	final String sendTextInfo(String content, boolean hasPhoto) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(mContext)));
			params.add(new BasicNameValuePair("forumId", "0"));
			// "1" tells the server that photos will follow the text.
			params.add(new BasicNameValuePair("isContainsAttach", hasPhoto ? "1" : "0"));
			params.add(new BasicNameValuePair("content", content));
			params.add(new BasicNameValuePair("locationName", bbsAddr != null ? bbsAddr.getName() : ""));
			params.add(new BasicNameValuePair("locationCity", bbsAddr != null ? bbsAddr.getCity() : ""));
			return HttpUtils.postForm("https://bbs.forum-host.example/publishPost.do", params, mContext);
		} catch (Exception e) {
			// Any failure to build or post the form comes back as an empty string, never as an
			// exception.
			return "";
		}
	}

	/**
	 * Opens the preview at pos with a copy of the paths; the reply, under PHOTO_PREVIEW, lists the
	 * positions to drop.
	 */
	final void gotoPhotoPreview(int pos) {
		Intent intent = new Intent(this, PhotoPreview.class);
		intent.putExtra("pos", pos);
		intent.putExtra("type", 1);
		intent.putStringArrayListExtra("pathList", new ArrayList<String>(pathList));
		startActivityForResult(intent, PHOTO_PREVIEW);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.send_btn:
			// Trimmed, so text made only of spaces counts as empty; photos are optional.
			String content = contentEt.getText().toString().trim();
			if ("".equals(content)) {
				ToastUtil.showToast(this, getString(R.string.input_your_idea));
			} else {
				// The dialog stays up until the thread's message reaches the handler.
				showProgressDialog(getString(R.string.sending));
				new SendPhotosThread(this, pathList, content).start();
			}
			break;
		case R.id.add_photo:
			Intent gallery = new Intent(this, SelectGalleryActivity.class);
			// With two photos already chosen, for example, the gallery may return only one more.
			gallery.putExtra("maxCount", 3 - pathList.size());
			startActivityForResult(gallery, PICK_PHOTOS);
			break;
		case R.id.check_location:
			Intent location = new Intent(this, CurrentPositionActivity.class);
			// Null when the search found nothing; pos is the current selection.
			location.putExtra("addrs", (Serializable) bbsAddrs);
			location.putExtra("pos", bbsAddrPos);
			startActivityForResult(location, PICK_LOCATION);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled screens and replies without data leave all state unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case PICK_LOCATION:
			bbsAddr = (BbsAddrBean) data.getSerializableExtra("addr");
			// The picker may return no place; bbsAddr is then null and the label falls back to its
			// default text.
			bbsAddrPos = data.getIntExtra("pos", 0);
			((TextView) findViewById(R.id.bbs_addr)).setText(bbsAddr != null ? bbsAddr.getName()
					: getString(R.string.photo_send_addrs));
			break;
		case PICK_PHOTOS:
			ArrayList paths = data.getStringArrayListExtra("path");
			if (paths != null) {
				// New paths go after the existing ones.
				pathList.addAll(paths);
				gridAdapter.notifyDataSetChanged();
			}
			break;
		case PHOTO_PREVIEW:
			String posStr = data.getStringExtra("posStr");
			if (posStr != null && !"".equals(posStr)) {
				// Positions are removed one at a time from a shrinking list, so each one refers to
				// the list after the earlier removals: "0,1" on [a, b, c] leaves [b]. parseInt
				// yields an int, so remove works by position.
				for (String pos : posStr.split(",")) {
					pathList.remove(Integer.parseInt(pos));
				}
				gridAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled so that the timer task no longer runs once the screen is gone.
		if (locateTimer != null) {
			locateTimer.cancel();
		}
		if (locator != null) {
			locator.release();
		}
		super.onDestroy();
	}
}
