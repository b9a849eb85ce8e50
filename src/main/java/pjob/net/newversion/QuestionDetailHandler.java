package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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
                TextView collectView = this.activity.collectCountView;
                ZhiyouBlockQuestionDetail activity = this.activity;
                int count = activity.collectCount + 1;
                activity.collectCount = count;
                collectView.setText(String.valueOf(count));
                this.activity.collectIcon.setSelected(true);
                this.activity.postCollected = "1";
                break;
            case 9:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collect_fail));
                break;
            case 10:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_success));
                TextView praiseView = this.activity.praiseCountView;
                ZhiyouBlockQuestionDetail activity2 = this.activity;
                int count3 = activity2.praiseCount + 1;
                activity2.praiseCount = count3;
                praiseView.setText(String.valueOf(count3));
                this.activity.praiseIcon.setSelected(true);
                this.activity.postPraised = "1";
                break;
            case 11:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_fail));
                break;
            case 18:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_cancel_success));
                TextView praiseView2 = this.activity.praiseCountView;
                int count2 = 0;
                if (this.activity.praiseCount > 0) {
                    ZhiyouBlockQuestionDetail activity3 = this.activity;
                    int count4 = activity3.praiseCount - 1;
                    activity3.praiseCount = count4;
                    count2 = count4;
                }
                praiseView2.setText(String.valueOf(count2));
                this.activity.praiseIcon.setSelected(false);
                this.activity.postPraised = "0";
                break;
            case 12:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_praise_cancel_fail));
                break;
            case 13:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_question_collect_cancel_success));
                TextView collectView2 = this.activity.collectCountView;
                int count5 = 0;
                if (this.activity.collectCount > 0) {
                    ZhiyouBlockQuestionDetail activity4 = this.activity;
                    int count6 = activity4.collectCount - 1;
                    activity4.collectCount = count6;
                    count5 = count6;
                }
                collectView2.setText(String.valueOf(count5));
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
                this.activity.footerView.setVisibility(View.GONE);
                this.activity.listView.completeRefresh();
                break;
            case 1000:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_add_friend_network_error));
                this.activity.listView.completeRefresh();
                if (this.activity.footerView.getVisibility() == View.VISIBLE) {
                    this.activity.footerView.setVisibility(View.GONE);
                }
                break;
        }
    }
}
