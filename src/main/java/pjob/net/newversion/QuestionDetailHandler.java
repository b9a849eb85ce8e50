/*
 * Applies the outcomes of reply, collect, praise and list-loading work to the question detail
 * screen on the handler's thread. The progress indicator is dismissed for every message first.
 * Each code then shows a toast. The state-changing codes also update the activity's counter, count
 * view, icon selection and the "0"/"1" flag postCollected or postPraised, keeping all of these in
 * step. Codes 16 and 17 pass arg1 to showOperationResult with a success flag, and 1001 hands the
 * whole message to updateUi.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class QuestionDetailHandler extends Handler {
    final ZhiyouBlockQuestionDetail activity;

    QuestionDetailHandler(ZhiyouBlockQuestionDetail host) {
        this.activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissProgress();
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_reply_success));
                // A successful reply clears the reply input state through resetReply.
                this.activity.resetReply();
                break;
            case 2:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_reply_fail));
                break;
            case 7:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_network_error));
                break;
            case 8:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collected));
                // The counter is incremented and written back before it is shown, so 4 collects
                // become 5 and the view shows "5".
                int collectCount = this.activity.collectCount + 1;
                this.activity.collectCount = collectCount;
                this.activity.collectCountView.setText(String.valueOf(collectCount));
                // Selecting the icon marks the post as collected, matching postCollected "1".
                this.activity.collectIcon.setSelected(true);
                this.activity.postCollected = "1";
                break;
            case 9:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collect_fail));
                break;
            case 10:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_success));
                // Same pattern as collecting: 9 praises become 10.
                int praiseCount = this.activity.praiseCount + 1;
                this.activity.praiseCount = praiseCount;
                this.activity.praiseCountView.setText(String.valueOf(praiseCount));
                this.activity.praiseIcon.setSelected(true);
                this.activity.postPraised = "1";
                break;
            case 11:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_fail));
                break;
            case 18:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_cancel_success));
                // Starts at 0 so a counter already at 0 never goes negative. For example, 3
                // becomes 2, while 0 stays 0 and shows "0".
                int praiseLeft = 0;
                if (this.activity.praiseCount > 0) {
                    praiseLeft = this.activity.praiseCount - 1;
                    this.activity.praiseCount = praiseLeft;
                }
                this.activity.praiseCountView.setText(String.valueOf(praiseLeft));
                this.activity.praiseIcon.setSelected(false);
                this.activity.postPraised = "0";
                break;
            case 12:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_cancel_fail));
                break;
            case 13:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collect_cancel_success));
                // Same zero floor as cancelling a praise: 1 becomes 0, and 0 stays 0.
                int collectLeft = 0;
                if (this.activity.collectCount > 0) {
                    collectLeft = this.activity.collectCount - 1;
                    this.activity.collectCount = collectLeft;
                }
                this.activity.collectCountView.setText(String.valueOf(collectLeft));
                this.activity.collectIcon.setSelected(false);
                this.activity.postCollected = "0";
                break;
            case 14:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collect_cancel_fail));
                break;
            case 15:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.pubBlockAlreadyAdd));
                break;
            case 16:
                this.activity.showOperationResult(msg.arg1, true);
                break;
            case 17:
                this.activity.showOperationResult(msg.arg1, false);
                break;
            case 1001:
                this.activity.updateUi(msg);
                break;
            case 1002:
                // Hides the loading footer and ends the pull-to-refresh without touching list
                // data.
                this.activity.footerView.setVisibility(View.GONE);
                this.activity.listView.completeRefresh();
                break;
            case 1000:
                // A network failure also ends any refresh and hides a showing footer, so the list
                // is not left in a loading state.
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_add_friend_network_error));
                this.activity.listView.completeRefresh();
                if (this.activity.footerView.getVisibility() == View.VISIBLE) {
                    this.activity.footerView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
