/*
 * Drives the forum screens in Robolectric against StandInServer. Each test builds one activity
 * from an intent carrying a bean or string extras, taps its views, then polls with waitFor until
 * the screen, a toast or a server table shows the result. The server tables are shared state: some
 * tests clear or seed a table before opening a screen, and later assertions read rows back through
 * findRow. signIn runs before every test, so the server is up and the preferences are written
 * before any activity is set up. The helpers rows and lastShown let assertions look past list
 * header rows and repeated row ids.
 */
package pjob.net.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.text;
import static pjob.net.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.Screens;
import pjob.net.bbs.ZhiyouBlockQuestionDetail;
import pjob.net.bbs.ZhiyouRelatedPersonActivity;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.search.SearchPrefs;
import pjob.net.view.PullToRefreshListView;
import server.StandInServer;

/**
 * The older version's forum jobs against the stand-in server, each screen started with the extras its
 * starter passes, signed in as forum user 1 (张三) the way the login screen stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyForumJobsTest {

    /**
     * Set in signIn before each test; used as the intent context and to reach the cache dir, the
     * content resolver and the application shadow.
     */
    private Application app;

    @Before
    public void signIn() {
        // Activities built in the tests start their requests as soon as setup() runs, so the
        // server has to be listening first.
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The SearchPrefs instances are not kept; only what each constructor does with the app
        // context matters here.
        new SearchPrefs(11, "1", app);
        new SearchPrefs(13, "0", app);
        new SearchPrefs(44, "1", app);
    }

    @Test
    public void openBlockListsItsPosts() throws Exception {
        // Only the forum id and name are set; the screen reads the block from the "block" extra.
        ZhiyouBlockBean block = new ZhiyouBlockBean();
        block.setForumId("1");
        block.setForumName("求职交流");
        Intent intent = new Intent(app, ZhiyouBlockDetail.class).putExtra("block", block);
        // setup() takes the activity through create, start and resume so its views exist, but the
        // posts arrive later, hence the waitFor that follows.
        final ZhiyouBlockDetail activity = Robolectric.buildActivity(ZhiyouBlockDetail.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.ptr_listview);
        // two leading rows (block header, top posts), then the block's posts, newest first
        waitFor("posts listed", () -> rows(list).getCount() > 2);
        // With two leading rows and newest first, the item at getCount() - 1 is the block's oldest
        // post, which is the one whose content is checked.
        Adapter rows = rows(list);
        assertEquals("今天去面试了一家会计师事务所，氛围不错，希望能收到好消息！",
                ((pjob.net.bean.ZhiyouPostBean) rows.getItem(rows.getCount() - 1)).getPostContent());

        // the header's 加关注 follows the block, then 取消关注 stops: its label and 关注 count follow
        activity.findViewById(R.id.block_host).performClick();
        // Label and count must both have changed in the same poll, so a label that flips before
        // the count refreshes keeps the wait going.
        waitFor("followed", () -> "取消关注".equals(text(activity, R.id.block_attention_button))
                && "1".equals(text(activity, R.id.block_attention_count)));
        // The same view is tapped again to undo the follow; the count going back to "0" relies on
        // no other follow of block 1 being stored.
        activity.findViewById(R.id.block_host).performClick();
        waitFor("unfollowed", () -> "加关注".equals(text(activity, R.id.block_attention_button))
                && "0".equals(text(activity, R.id.block_attention_count)));
    }

    @Test
    public void postDetailShowsRepliesAndPraises() throws Exception {
        // Row 0 of answer_lsv is the post itself, so a count of 2 means exactly one reply, which
        // is then read as item 1.
        final Activity activity = openPost("2");
        final ListView list = (ListView) activity.findViewById(R.id.answer_lsv);
        waitFor("replies listed", () -> rows(list).getCount() == 2);
        assertEquals("风景真好，加油！",
                ((pjob.net.bbs.bean.ZhiyouPostDetail) rows(list).getItem(1)).getPersonContent());

        // The praise goes to the server as forum user 1, so both the on-screen counter and a
        // praises row for post 2 are checked.
        activity.findViewById(R.id.agree_lay).performClick();
        waitFor("praised", () -> "1".equals(text(activity, R.id.agree_tv)));
        // findRow compares trimmed string forms, so ids stored as numbers still match "2" and "1".
        assertNotNull(findRow("praises", "postsId", "2", "forumUserId", "1"));
    }

    @Test
    public void postDetailCollectThenCancel() throws Exception {
        // Emptied so the first tap is a collect that gives count 1; a favorite left from an
        // earlier test would make the first tap a cancel instead.
        StandInServer.table("favorites").clear();
        final Activity activity = openPost("2");
        waitFor("post shown", () -> rows((ListView) activity.findViewById(R.id.answer_lsv)).getCount() == 2);
        // 收藏, then 取消收藏: the 加载中... dialog goes, the icon and count follow each tap
        String[] counts = {"1", "0"};
        // First pass expects "1" and a selected icon, the second "0" and an unselected one;
        // "1".equals(count) turns the count into the expected selection.
        for (final String count : counts) {
            activity.findViewById(R.id.save_lay).performClick();
            waitFor("collect count " + count, () -> count.equals(text(activity, R.id.save_tv)));
            // The latest dialog is the one shown during the request; by the time the count has
            // changed it must be dismissed.
            assertFalse("dialog gone", ShadowDialog.getLatestDialog().isShowing());
            assertEquals("1".equals(count), activity.findViewById(R.id.save_img).isSelected());
        }
    }

    @Test
    public void blockPostPraiseAndCollectEachSetTheirOwn() throws Exception {
        StandInServer.table("praises").clear(); // other cases here praise as user 1
        pjob.net.bean.ZhiyouPostBean post = new pjob.net.bean.ZhiyouPostBean();
        post.setPostsId("2");
        // Fully qualified because the single-type import of the bbs class with the same simple
        // name shadows this package's class.
        Intent intent = new Intent(app, pjob.net.newversion.ZhiyouBlockQuestionDetail.class).putExtra("post", post);
        final pjob.net.newversion.ZhiyouBlockQuestionDetail activity =
                Robolectric.buildActivity(pjob.net.newversion.ZhiyouBlockQuestionDetail.class, intent).setup().get();
        // Praise count text and collect count text are joined, so "00" means both start at zero.
        waitFor("counts loaded", () -> "00".equals(text(activity, R.id.praise_count_tv2) + text(activity, R.id.collect_count_tv2)));
        // 赞, 收藏, 取消收藏, 取消赞: message, then praise and collect as flags, icons and counts
        int[] taps = {R.id.praise_layout2, R.id.collect_layout2, R.id.collect_layout2, R.id.praise_layout2};
        // Each pair is the toast text and then two digits in praise-collect order; traced: 赞 gives
        // "10", 收藏 "11", 取消收藏 "10", 取消赞 "00".
        String[][] seen = {{"点赞成功", "10"}, {"收藏成功", "11"}, {"已取消收藏", "10"}, {"已取消赞", "00"}};
        for (int i = 0; i < taps.length; i++) {
            final String[] step = seen[i];
            activity.findViewById(taps[i]).performClick();
            // Every step has a different message, so each wait ends only when that tap's own reply
            // has been handled.
            waitFor(step[0], () -> step[0].equals(ShadowToast.getTextOfLatestToast()));
            // The same two digits are checked three ways: the two flags joined, the two icons'
            // selection, and the two count labels.
            assertEquals(step[0], step[1], activity.postPraised + activity.postCollected);
            assertEquals(step[0], step[1], (activity.praiseIcon.isSelected() ? "1" : "0") + (activity.collectIcon.isSelected() ? "1" : "0"));
            assertEquals(step[0], step[1], text(activity, R.id.praise_count_tv2) + text(activity, R.id.collect_count_tv2));
        }
    }

    @Test
    public void quotedReplyAfterASecondPageListsThePostAgain() throws Exception {
        // Seeds post 50 in forum 2 with twelve replies by user 1, ids 501 to 512 and applyTime 1
        // to 12, so the first page of floors is full.
        StandInServer.table("posts").add(Screens.row("postsId", 50L, "forumId", "2", "forumUserId", 2L,
                "postContent", "楼层多", "createTime", 0L));
        for (long i = 1; i <= 12; i++) {
            StandInServer.table("replies").add(Screens.row("applyId", 500L + i, "postsId", 50L, "forumUserId", 1L,
                    "applyContent", "楼" + i, "applyTime", i, "quoteApplyId", 0L, "quoteUserId", 0L));
        }
        pjob.net.bean.ZhiyouPostBean post = new pjob.net.bean.ZhiyouPostBean();
        post.setPostsId("50");
        Intent intent = new Intent(app, pjob.net.newversion.ZhiyouBlockQuestionDetail.class).putExtra("post", post);
        final Activity activity = Robolectric.buildActivity(pjob.net.newversion.ZhiyouBlockQuestionDetail.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.post_listview);
        final EditText input = (EditText) activity.findViewById(R.id.reply_content_edit);
        // 13 rows are the post's own row plus the twelve seeded floors.
        waitFor("post and a full page of floors", () -> rows(list).getCount() == 13);
        input.setText("第十三楼"); // a plain reply: its floor comes on page 2
        activity.findViewById(R.id.chat_img_share).performClick();
        // The plain reply is added to the shown list, giving 14 rows.
        waitFor("floor 13 shown", () -> rows(list).getCount() == 14);
        // lastShown picks the bottom visible user name, so the quote targets the last floor.
        lastShown(list, R.id.user_name_title).performClick(); // quote a floor
        // append keeps whatever the quote tap put into the input.
        input.append("同意");
        activity.findViewById(R.id.chat_img_share).performClick();
        // Dropping from 14 back to 13 rows shows the list was reloaded from page 1 rather than
        // having the new floor appended.
        waitFor("list refreshed from page 1", () -> rows(list).getCount() == 13);
    }

    @Test
    public void replyMakesAFloorWhoseRepliesOpen() throws Exception {
        // Post 1 has no replies, so only its own row is listed.
        final Activity activity = openPost("1");
        final ListView list = (ListView) activity.findViewById(R.id.answer_lsv);
        waitFor("post shown", () -> rows(list).getCount() == 1);
        final EditText input = (EditText) activity.findViewById(R.id.comment_inputEt);
        input.setText("我也去看看");
        activity.findViewById(R.id.comment_send_btn).performClick();
        waitFor("new floor shown", () -> rows(list).getCount() == 2);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // A successful reply empties the input.
        assertEquals("", input.getText().toString());

        // four replies through the new floor's 回复 link; past three the floor offers 查看更多回复
        for (int i = 1; i <= 4; i++) {
            // Copy the lambda can capture, since the loop variable changes.
            final int count = i;
            // The newest floor is the last shown one, so each tap on its 回复 link aims the next
            // reply at that floor.
            lastShown(list, R.id.detail_reply_ans).performClick();
            input.setText("回复" + i);
            activity.findViewById(R.id.comment_send_btn).performClick();
            // Item 1 is the new floor below the post row; its reply count climbs 1, 2, 3, 4 with
            // each send.
            waitFor("reply " + i + " under the floor",
                    () -> ((pjob.net.bbs.bean.ZhiyouPostDetail) rows(list).getItem(1)).getReplyListCount() == count);
        }
        waitFor("see more shown", () -> lastShown(list, R.id.detail_see_more) != null);
        lastShown(list, R.id.detail_see_more).performClick();
        // Screens.startNext opens the screen the tap asked for; its intent must carry the tapped
        // floor as "detail".
        Activity more = Screens.startNext(activity);
        assertEquals("我也去看看", ((pjob.net.bbs.bean.ZhiyouPostDetail) more.getIntent().getSerializableExtra("detail")).getPersonContent());
        final ListView replies = (ListView) more.findViewById(R.id.firend_listview);
        // The last row holding 回复4 shows that this list puts the latest reply at the bottom.
        waitFor("more replies listed", () -> "回复4".equals(((pjob.net.bbs.bean.ZhiyouPostReply)
                replies.getAdapter().getItem(replies.getAdapter().getCount() - 1)).getReplyContent()));
    }

    @Test
    public void topicsOfAPersonShowWhoPraisedThem() throws Exception {
        // A stored praise by user 1 on post 1; person 2's topics screen is then expected to name
        // user 1 among that post's praisers.
        StandInServer.table("praises").add(Screens.row("postsId", 1L, "forumUserId", 1L, "createTime", 0L));
        Intent intent = new Intent(app, ZhiyouAttentionPostActivity.class).putExtra("personId", "2").putExtra("isMe", "0");
        final Activity activity = Robolectric.buildActivity(ZhiyouAttentionPostActivity.class, intent).setup().get();
        // Searching from the decor view reaches views inside list rows, where ids repeat;
        // lastShown keeps the last visible one.
        final View window = activity.getWindow().getDecorView();
        waitFor("praisers shown", () -> lastShown(window, R.id.mine_praise_persons) != null);
        assertTrue(((TextView) lastShown(window, R.id.mine_praise_persons)).getText().toString().contains("张三"));
        // the praiser's name is a link to his page
        android.text.Spanned praisers = (android.text.Spanned) ((TextView) lastShown(window, R.id.mine_praise_persons)).getText();
        android.text.style.ClickableSpan[] links = praisers.getSpans(0, praisers.length(), android.text.style.ClickableSpan.class);
        // One praiser, so exactly one clickable span in the text.
        assertEquals(1, links.length);
        links[0].onClick(lastShown(window, R.id.mine_praise_persons));
        // The span's click starts the person screen with the praiser's id, "1".
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("personId"));
        // a reply line under the post: this list has no reply bar, so the tap does nothing
        ((android.view.ViewGroup) lastShown(window, R.id.reply_list)).getChildAt(0).performClick();
        // Runs queued work so that anything the tap scheduled would fail here; there is nothing
        // further to assert.
        Screens.idle();
    }

    @Test
    public void deletedPostDetailSaysSo() throws Exception {
        // The detail request for post 999 is answered with the not-found message.
        final Activity activity = openPost("999");
        waitFor("told", () -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The progress layout is hidden on that path too, so the spinner does not stay up after
        // the failure.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_lay).getVisibility());
    }

    @Test
    public void replyToAFloor() throws Exception {
        // The floor bean supplies the applyId the reply will quote and the author name that
        // prefixes the input.
        pjob.net.bean.ZhiyouPostDetail floor = new pjob.net.bean.ZhiyouPostDetail();
        floor.setApplyId("1");
        floor.setPersonName("张三");
        Intent intent = new Intent(app, ZhiyouMoreReplyActivity.class).putExtra("postId", "2").putExtra("detail", floor);
        final ZhiyouMoreReplyActivity activity = Robolectric.buildActivity(ZhiyouMoreReplyActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.all_replies_listview);
        // getChildCount counts laid-out row views, so this waits until at least one row is
        // actually on screen.
        waitFor("replies shown", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick(); // the post's own row: reply to the floor's author
        EditText input = (EditText) activity.findViewById(R.id.reply_input);
        // The prefix is the floor author's name, a colon and a space.
        assertEquals("张三: ", input.getText().toString());
        input.append("同感");
        activity.findViewById(R.id.submit_button).performClick();
        // The stored content matches "同感" after trimming, so the name prefix is not part of it,
        // and quoteApplyId carries the floor's applyId "1".
        waitFor("reply stored", () -> findRow("replies", "applyContent", "同感", "quoteApplyId", "1") != null);
        // after a quoting reply the screen reloads the floor's replies
        waitFor("floor reloaded", () -> "同感".equals(((pjob.net.bean.ZhiyouPostReply) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getReplyContent().trim()));
    }

    @Test
    public void sendPostWithPhoto() throws Exception {
        // A real JPEG file, so the upload has image bytes to read.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, SendPostActivity.class).putExtra("forumId", "1").putExtra("forumName", "求职交流");
        final SendPostActivity activity = Robolectric.buildActivity(SendPostActivity.class, intent).setup().get();
        activity.findViewById(R.id.send_post_add_photo).performClick();
        // The add-photo button opens a popup window; its gallery item starts the picker activity
        // that receiveResult answers next.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_gallery).performClick();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo.getPath());
        // The picker's result hands back the file path in a "path" string list, with RESULT_OK.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("path", paths));
        ((EditText) activity.findViewById(R.id.send_post_content)).setText("今天面试顺利");
        activity.findViewById(R.id.common_title_right).performClick();
        // The send screen finishes once the post has been accepted.
        waitFor("sent", activity::isFinishing);
        Map<String, Object> post = findRow("posts", "postContent", "今天面试顺利", "forumId", "1");
        // One attachment for the one picked photo.
        assertEquals(1, ((List<?>) post.get("attachments")).size());
    }

    @Test
    public void fansAndFollowedPeople() throws Exception {
        // A raw map with string ids: forum user 2 follows person 1, which the fans list of person
        // 1 and the followed list of person 2 both rely on.
        Map<String, Object> follow = new HashMap<String, Object>();
        follow.put("forumUserId", "2");
        follow.put("personId", "1");
        StandInServer.table("legacyPersonFollows").add(follow);
        // enterType 1 lists who follows personId; enterType 2, used below, lists whom personId
        // follows.
        Intent fans = new Intent(app, ZhiyouRelatedPersonActivity.class).putExtra("enterType", 1)
                .putExtra("personId", "1").putExtra("personCount", "1").putExtra("isMe", "1");
        final ListView fansList = (ListView) Robolectric.buildActivity(ZhiyouRelatedPersonActivity.class, fans).setup().get()
                .findViewById(R.id.list);
        waitFor("fans listed", () -> rows(fansList).getCount() == 1);
        assertEquals("李四", ((pjob.net.bbs.bean.ZhiyouPraiseBean) rows(fansList).getItem(0)).getPersonName());

        Intent followed = new Intent(app, ZhiyouRelatedPersonActivity.class).putExtra("enterType", 2)
                .putExtra("personId", "2").putExtra("personCount", "1").putExtra("isMe", "0");
        final ListView followedList = (ListView) Robolectric.buildActivity(ZhiyouRelatedPersonActivity.class, followed).setup().get()
                .findViewById(R.id.list);
        waitFor("followed listed", () -> rows(followedList).getCount() == 1);
        assertEquals("张三", ((pjob.net.bbs.bean.ZhiyouPraiseBean) rows(followedList).getItem(0)).getPersonName());
    }

    @Test
    public void sharePositionToForum() throws Exception {
        // shareOther is a JSON string expected back unchanged in the stored post's "other" field.
        Intent intent = new Intent(app, SharePositionToBBS.class).putExtra("shareToZhiyou", "true")
                .putExtra("shareContent", "推荐一个职位：Java开发工程师").putExtra("shareOther", "{\"postName\":\"Java开发工程师\"}")
                .putExtra("posId", "1");
        final SharePositionToBBS activity = Robolectric.buildActivity(SharePositionToBBS.class, intent).setup().get();
        // Publishing finishes the screen once the post is stored.
        activity.findViewById(R.id.top_rightButton_publish).performClick();
        waitFor("shared", activity::isFinishing);
        Map<String, Object> post = findRow("posts", "posId", "1", "other", "{\"postName\":\"Java开发工程师\"}");
        assertTrue(String.valueOf(post.get("postContent")).contains("Java开发工程师"));
    }

    /** The 社区 tab's post detail (bbs.ZhiyouBlockQuestionDetail) of the post. */
    private Activity openPost(String postsId) {
        // The bbs.bean post bean, the one the bbs detail screen reads from the "post" extra.
        pjob.net.bbs.bean.ZhiyouPostBean post = new pjob.net.bbs.bean.ZhiyouPostBean();
        post.setPostsId(postsId);
        Intent intent = new Intent(app, ZhiyouBlockQuestionDetail.class).putExtra("post", post);
        return Robolectric.buildActivity(ZhiyouBlockQuestionDetail.class, intent).setup().get();
    }

    /** The last shown view with the id under the root, or null. */
    private static View lastShown(View root, int id) {
        View last = null;
        for (View view : Screens.all(root)) {
            // Keeps overwriting on each match, so the result is the last shown match in
            // Screens.all order, or null if none is shown.
            last = view.getId() == id && view.isShown() ? view : last;
        }
        return last;
    }

    /** The adapter behind the list's header and footer rows. */
    private static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter, so the unwrapped adapter's count
        // and items exclude those views; an unwrapped adapter is returned as is.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The first row of the table with both field values (blanks around them ignored), or null. */
    private static Map<String, Object> findRow(String table, String field, String value, String field2, String value2) {
        // Rows are checked in the table's iteration order, and the first match wins.
        for (Map<String, Object> row : StandInServer.table(table)) {
            // A missing field becomes the string "null", so it matches only an expected value of
            // "null".
            if (value.equals(String.valueOf(row.get(field)).trim()) && value2.equals(String.valueOf(row.get(field2)).trim())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void queuedRefreshKeepsItsPostsWhenTheNextRefreshFails() throws Exception {
        ZhiyouBlockBean block = new ZhiyouBlockBean();
        block.setForumId("1");
        Intent intent = new Intent(app, ZhiyouBlockDetail.class).putExtra("block", block);
        final ListView list = (ListView) Robolectric.buildActivity(ZhiyouBlockDetail.class, intent).setup().get()
                .findViewById(R.id.ptr_listview);
        waitFor("posts listed", () -> rows(list).getCount() > 2);
        // Lets the first load finish completely before the pulls begin.
        Screens.settle();
        // a pull to refresh is answered; before its reply is shown, a second pull finds the server gone
        for (int pull = 0; pull < 2; pull++) {
            // Thread snapshot taken before the pull, so the threads onRefresh starts can be told
            // apart and joined, each for up to five seconds.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ((PullToRefreshListView) list).refreshListener.onRefresh();
            // Joining the new threads makes the request's outcome ready before the next step.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread)) {
                    thread.join(5000);
                }
            }
            // Stopped after each pull, so the first pull is answered while the second finds no
            // server.
            StandInServer.stop();
        }
        // Idle delivers the queued results to the UI; the failed second refresh must not empty the
        // list the first one filled.
        Screens.idle();
        assertTrue("posts still listed", rows(list).getCount() > 2);
    }

    @Test
    public void replyWithPhotoUploadsThePhoto() throws Exception {
        // A gallery entry is inserted, and its DATA column gives the file path that the picked uri
        // resolves to.
        ContentValues row = new ContentValues(); // a photo in the phone's gallery
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "reply.jpg");
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Cursor cursor = app.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        // The screen reads the image at this path, so a JPEG is written there below.
        File photo = new File(cursor.getString(0));
        cursor.close();
        // The folder in the DATA path may not exist yet.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final Activity activity = openPost("2");
        activity.findViewById(R.id.select_photo).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.capturePhoto_btn).performClick(); // 从相册选择
        // The picker's result returns the gallery entry's content uri as the intent data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));
        ((EditText) activity.findViewById(R.id.comment_inputEt)).setText("附上照片");
        activity.findViewById(R.id.comment_send_btn).performClick();
        // Polls until a reply on post 2 with this text exists and has attachments stored with it.
        waitFor("photo uploaded with the reply", () -> {
            Map<String, Object> reply = findRow("replies", "applyContent", "附上照片", "postsId", "2");
            return reply != null && reply.get("attachments") != null;
        });
    }
}
