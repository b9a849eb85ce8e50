/*
 * Runs on the UI thread and changes BbsMainFragment's list data, adapter and reply bar in response
 * to results posted by background requests and by row actions. Praise messages carry the row
 * position in obj, and reply messages carry the post itself.
 */
package pjob.net.bbs;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bbs.bean.PraiseUser;
import pjob.net.bbs.bean.ZhiyouPostBean;
import pjob.net.bbs.bean.ZhiyouPostReply;
import pjob.net.util.ToastUtil;

/**
 * Messages of the forum tab: list loads (0 network error, 1 loaded, 2 failed, 7 reload after a
 * reply) and the row actions of BBsAdapter (10/11/12 praise, 18/19 cancel praise, 20 reply to a
 * post, 21 reply to a comment, 1000 network error).
 */
class BbsMessageHandler extends Handler {

	final BbsMainFragment fragment;

	BbsMessageHandler(BbsMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped, so no view or
		// string lookup runs on a detached fragment.
		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case 1:
			fragment.showData(msg.getData());
			break;
		case 0:
		case 1000:
			// Both error codes show the toast and then still call showData(null), the same as case
			// 2.
			ToastUtil.showToast(fragment.mainActivity, fragment.getString(R.string.net_error));
			fragment.showData(null);
			break;
		case 2:
			fragment.showData(null);
			break;
		case 7:
			fragment.freshHandler.sendEmptyMessage(0);
			break;
		case 10: {
			// 点赞成功
			ZhiyouPostBean bean = (ZhiyouPostBean) fragment.listData.get((Integer) msg.obj);
			bean.setPostsIsPraised("1");
			bean.setPraiseCount(bean.getPraiseCount() + 1);
			PraiseUser user = new PraiseUser();
			user.setPersonId(msg.getData().getString("personId"));
			user.setPersonName(msg.getData().getString("personName"));
			// The praise list may be missing on a post nobody has praised yet, so it is created
			// before the new user is added.
			if (bean.getPraiseList() == null) {
				bean.setPraiseList(new ArrayList());
			}
			// Inserted at index 0, so the newest praiser is listed first.
			bean.getPraiseList().add(0, user);
			fragment.adapter.notifyDataSetChanged();
			break;
		}
		case 11:
			ToastUtil.showToast(fragment.mainActivity, "点赞失败");
			break;
		case 12:
			ToastUtil.showToast(fragment.mainActivity, "您已赞过");
			break;
		case 18: {
			// 取消点赞成功
			ZhiyouPostBean bean = (ZhiyouPostBean) fragment.listData.get((Integer) msg.obj);
			bean.setPostsIsPraised("0");
			// Floored at 0, so a cancel on a count that is already 0 does not go negative.
			bean.setPraiseCount(Math.max(0, bean.getPraiseCount() - 1));
			String personId = msg.getData().getString("personId");
			List praiseList = bean.getPraiseList();
			if (praiseList != null) {
				for (int i = 0; i < praiseList.size(); i++) {
					// Removes only the first entry matching personId, then stops.
					if (((PraiseUser) praiseList.get(i)).getPersonId().equals(personId)) {
						praiseList.remove(i);
						break;
					}
				}
			}
			fragment.adapter.notifyDataSetChanged();
			break;
		}
		case 19:
			ToastUtil.showToast(fragment.mainActivity, "取消点赞失败");
			break;
		case 20:
		case 21: {
			// 回复帖子 / 回复评论
			ZhiyouPostBean bean = (ZhiyouPostBean) msg.obj;
			fragment.posId = bean.getPostsId();
			// Code 21 marks a reply to a comment; here arg1 is that comment's index in the post's
			// reply list.
			fragment.isReceiverSet = msg.what == 21;
			if (fragment.isReceiverSet) {
				ZhiyouPostReply reply = (ZhiyouPostReply) bean.getReplyList().get(msg.arg1);
				fragment.replyToId = reply.getApplyId();
				fragment.replyEt.setHint("回复" + reply.getReplyFromName() + "：");
			} else {
				fragment.replyToId = "";
				fragment.replyEt.setHint("");
			}
			// Restarts the length count for the new reply text.
			fragment.crtTextLen = 0;
			fragment.reply_lay.setVisibility(View.VISIBLE);
			// The app's tab bar is hidden while the reply bar is open.
			fragment.mainActivity.tabContainer.setVisibility(View.GONE);
			fragment.showSoftKeyBoard();
			break;
		}
		default:
			break;
		}
	}
}
