/*
 * Drives the forum screens under Robolectric against StandInServer and checks both what the
 * screens show and what the server stored. Each test seeds users or posts straight into the
 * server's tables and saves a login into SpUtil. It then opens screens through open or startNext
 * and polls with waitFor until the UI and the server rows reflect the action. Every screen built
 * is recorded in the static opened list. destroyFinished tears down those that have called finish,
 * both before the next screen is built and after each test. Results pass between screens only
 * through giveResult, which hands the finished screen's result code and intent to the screen that
 * opened it.
 */
package pjob.net.bbs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.texts;
import static pjob.net.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.bbs.model.BBSAboutMeBean;
import pjob.net.bbs.model.BBSBean;
import pjob.net.common.view.HomeActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;
import server.StandInServer;

/**
 * The forum's jobs through its screens, started as the app starts them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    /** Screens opened by the test, destroyed once finished as the system would (they unregister from EventBus). */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        // Runs before every test. The tests then read and write the server's tables directly
        // through StandInServer.find and StandInServer.table.
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        // Every screen still open is finished first, because destroyFinished only tears down
        // finishing screens. Since opened is static, anything left in it would carry into the next
        // test.
        for (ActivityController<? extends Activity> screen : opened) {
            screen.get().finish();
        }
        destroyFinished();
    }

    @Test
    public void publishWithTwoPicturesAndPlaceShowsFirstInFeed() throws Exception {
        login(1);
        // The three picture files are copied into external storage before the selector opens. The
        // grid taps at positions 0, 1 and 2 below assume at least three pictures can be listed.
        File storage = Environment.getExternalStorageDirectory();
        Files.copy(new File("stubs/server/files/photo.png").toPath(), new File(storage, "one.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("stubs/server/files/head.png").toPath(), new File(storage, "two.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("stubs/server/files/head.png").toPath(), new File(storage, "three.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Fine location is granted up front, before the publish screen and its place screen are
        // opened from tv_loc.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = openForum();
        click(home, R.id.tv_publish);
        Activity publish = startNext(home);
        // Sending while the text field is still empty must only raise the toast asserted next.
        click(publish, R.id.common_toolbarright_btn1);
        assertEquals("发布内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_text)).setText("周末去面试，带上两张照片");

        click(publish, R.id.iv_publish_photo);
        Activity selector = startNext(publish);
        GridView grid = find(selector.getWindow().getDecorView(), GridView.class);
        // Items 0 and 1 are ticked and the selector's first Button confirms. giveResult then
        // carries the choice back, so the publish screen's picture list holds 2.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        find(selector.getWindow().getDecorView(), Button.class).performClick();
        giveResult(selector, publish);
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // picked again: the second picture swapped for the third
        click(publish, R.id.iv_publish_photo);
        selector = startNext(publish);
        grid = find(selector.getWindow().getDecorView(), GridView.class);
        // The count is still 2 after this second pick, not 3 or 4. That shows the new choice
        // replaces the earlier list instead of being appended to it.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        find(selector.getWindow().getDecorView(), Button.class).performClick();
        giveResult(selector, publish);
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(publish, R.id.tv_loc);
        Activity location = startNext(publish);
        ListView places = (ListView) location.findViewById(R.id.clv_location);
        // The tap below uses position headers + 1, the second data row, so the adapter must have
        // more entries than headers, footers and one more. With one header and no footer the count
        // must exceed 2, and the tap then lands on position 2.
        waitFor("places found", () -> places.getAdapter().getCount() > places.getHeaderViewsCount() + places.getFooterViewsCount() + 1);
        places.performItemClick(null, places.getHeaderViewsCount() + 1, 0);
        giveResult(location, publish);
        // The place text shown after the pick is kept, so the feed item and the server row can be
        // compared with it.
        String place = ((TextView) publish.findViewById(R.id.tv_loc)).getText().toString();

        // Sending publishes the post. The home feed, still alive behind the publish screen, is
        // polled until its top item carries both attachments, because the upload and the feed
        // refresh finish asynchronously.
        click(publish, R.id.common_toolbarright_btn1);
        ListView feed = (ListView) home.findViewById(R.id.mtlv_bbs);
        waitFor("new post first in the feed with its pictures", () -> posts(feed).get(0).getAttachments() != null
                && posts(feed).get(0).getAttachments().size() == 2);
        BBSBean.DataBean first = posts(feed).get(0);
        assertEquals("周末去面试，带上两张照片", first.getPostContent());
        assertEquals(place, first.getLocationName());
        // The server's own row must agree with the screen: two stored attachments, the picked
        // place name and the expected city string.
        Map<String, Object> post = StandInServer.find("posts", "postsId", first.getPostsId());
        assertEquals(2, ((List<?>) post.get("attachments")).size());
        assertEquals(place, post.get("locationName"));
        assertEquals("北京市", post.get("locationCity"));

        // Tapping the second thumbnail of the top row opens the preview. Its counter then reads
        // position over total, so 2/2.
        find(row(feed, 0), GridView.class).performItemClick(null, 1, 1);
        Activity preview = startNext(home);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void praiseAndUnpraiseInFeedAskLoginFirst() throws Exception {
        // An empty myuserid counts as signed out here. The first praise tap must therefore start
        // LoginActivity instead of sending anything.
        SpUtil.getInstance().put("myuserid", "");
        // newPost gives the next free postsId. The feed is expected to list this newest post
        // first.
        final long postsId = newPost(2, "点赞测试的动态");
        Activity home = openForum();
        ListView feed = (ListView) home.findViewById(R.id.mtlv_bbs);
        assertEquals(postsId, posts(feed).get(0).getPostsId());
        row(feed, 0).findViewById(R.id.ll_bbs_main_praise).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login(1);
        // After login(1) the same row's praise is sent. The wait needs both a praises row for this
        // post and user 1 and the row's count text reading 1.
        row(feed, 0).findViewById(R.id.ll_bbs_main_praise).performClick();
        waitFor("praised", () -> mark("praises", postsId, 1) != null
                && "1".equals(((TextView) row(feed, 0).findViewById(R.id.tv_my_praise_number)).getText().toString()));
        assertTrue(row(feed, 0).findViewById(R.id.iv_praise).isSelected());
        // A second tap takes the praise back. The praises row must vanish and the icon deselect,
        // and the count text is then empty rather than 0.
        row(feed, 0).findViewById(R.id.ll_bbs_main_praise).performClick();
        waitFor("praise taken back", () -> mark("praises", postsId, 1) == null
                && !row(feed, 0).findViewById(R.id.iv_praise).isSelected());
        assertEquals("", ((TextView) row(feed, 0).findViewById(R.id.tv_my_praise_number)).getText().toString());
    }

    @Test
    public void favouritePostFromDetailShowsUnderMyFavourites() throws Exception {
        login(1);
        final long postsId = newPost(2, "收藏测试的动态");
        // openDetail only returns once mBBSBean is loaded, so the collect tap acts on a known
        // post. Success is judged both by the favorites row for user 1 and by the bean's
        // isFavorite reaching 1.
        final Activity detail = openDetail(postsId);
        click(detail, R.id.layout_bottom_my_collect);
        waitFor("favourite stored", () -> mark("favorites", postsId, 1) != null
                && ((BBSDynamicStateDetailActivity) detail).mBBSBean.getData().getIsFavorite() == 1);
        assertTrue(detail.findViewById(R.id.iv_bbs_detail_collect).isSelected());

        // The favourites list is a separate screen loading from the server. The post must appear
        // there first, still flagged as a favourite.
        Activity collect = open(MyCollectActivity.class, new Intent());
        ListView list = (ListView) collect.findViewById(R.id.customlistview_mycollect);
        waitFor("my favourites listed", () -> posts(list).size() > 0);
        assertEquals(postsId, posts(list).get(0).getPostsId());
        assertEquals(1, posts(list).get(0).getIsFavorite());
    }

    @Test
    public void deletedPostDetailTapsDoNothing() throws Exception {
        login(1);
        // 99999 is an id the test expects the server not to have, which the deleted-post toast
        // confirms. After that the praise, favourite and comment taps must start no screen at all.
        Intent intent = new Intent().putExtra("postid", "99999").putExtra("position", 0).putExtra("type", 1);
        Activity detail = open(BBSDynamicStateDetailActivity.class, intent);
        waitFor("told it is gone", () -> "该动态已被删除".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.layout_bottom_praise);
        click(detail, R.id.layout_bottom_my_collect);
        click(detail, R.id.layout_bottom_command);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void commentThenReplyFromAboutMeShowInDetail() throws Exception {
        // The post belongs to user 2 and the comment is written by user 1. This way the comment
        // later shows up in user 2's about-me list.
        final long postsId = newPost(2, "评论测试的动态");
        login(1);
        Activity detail = openDetail(postsId);
        click(detail, R.id.layout_bottom_command);
        Activity comm = startNext(detail);
        // Sending an empty comment must stop at the toast asserted next.
        click(comm, R.id.common_toolbarright_btn1);
        assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) comm.findViewById(R.id.et_content)).setText("写得真好");
        click(comm, R.id.common_toolbarright_btn1);
        // The comment screen closing itself is taken as the end of the send. The stored reply row
        // is then looked up by its text and must point at the post.
        waitFor("comment stored", comm::isFinishing);
        Map<String, Object> comment = StandInServer.find("replies", "applyContent", "写得真好");
        assertEquals(String.valueOf(postsId), String.valueOf(comment.get("postsId")));

        // Switching to user 2, the post's author, the about-me list should include user 1's
        // comment. Its first data item sits right after the header views.
        login(2);
        Activity aboutMe = open(AboutMeDynamicState.class, new Intent());
        ListView list = (ListView) aboutMe.findViewById(R.id.customlistview_about_me);
        waitFor("about me listed", () -> list.getAdapter().getCount() > 0 && texts(list).contains("张三评论了你"));
        BBSAboutMeBean.DataBean first = (BBSAboutMeBean.DataBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("写得真好", first.getApplyContent());
        // In this row the iv_bbs_delete view is what opens the reply screen, taken with startNext.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_bbs_delete).performClick();
        Activity reply = startNext(aboutMe);
        ((EditText) reply.findViewById(R.id.et_content)).setText("谢谢夸奖");
        click(reply, R.id.common_toolbarright_btn1);
        waitFor("reply stored", reply::isFinishing);
        // The reply's quoteApplyId must equal the comment's applyId. String.valueOf on both sides
        // evens out ids stored as Long, Integer or String.
        assertEquals(String.valueOf(comment.get("applyId")),
                String.valueOf(StandInServer.find("replies", "applyContent", "谢谢夸奖").get("quoteApplyId")));

        // A freshly opened detail must show both the comment and the quoted reply in its reply
        // list.
        Activity again = openDetail(postsId);
        RecyclerView replies = (RecyclerView) again.findViewById(R.id.reply_recyclerview);
        waitFor("both in detail", () -> texts(replies).contains("李四回复张三:  谢谢夸奖") && texts(replies).contains("张三:  写得真好"));
    }

    @Test
    public void myDynamicsListMyPostAndDeleteIt() throws Exception {
        login(1);
        final long postsId = newPost(1, "要删除的动态");
        Activity mine = open(DynamicState.class, new Intent());
        ListView list = (ListView) mine.findViewById(R.id.customlistview_mycollect);
        // The wait needs the newest post on top of the user's own list before its row is read.
        waitFor("my post listed", () -> posts(list).size() > 0 && posts(list).get(0).getPostsId() == postsId);
        // The delete control belongs to the first data row, found past the header views, and must
        // be visible on the user's own post.
        View delete = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_bbs_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Confirming the dialog must remove the post both from the list and from the server's
        // posts table.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_toast_confirm).performClick();
        waitFor("post gone from my list", () -> posts(list).isEmpty() || posts(list).get(0).getPostsId() != postsId);
        assertNull(StandInServer.find("posts", "postsId", postsId));
    }

    // ---------------------------------------------------------------- helpers

    /** Saves the signed-in user the way my/user/LoginFragment does after /user/login. */
    static void login(int forumUserId) {
        // Copies the user's fields from the users table into SpUtil under the keys the screens
        // read. Every value is stored as a string.
        Map<String, Object> user = StandInServer.find("users", "forumUserId", forumUserId);
        SpUtil sp = SpUtil.getInstance();
        sp.put("myuserid", String.valueOf(user.get("myUserId")));
        sp.put("pername", String.valueOf(user.get("perName")));
        sp.put("imageurl", String.valueOf(user.get("imageUrl")));
        sp.put(SpUtil.FORUMUSERID, String.valueOf(user.get("forumUserId")));
        sp.put("loginway", "personal");
    }

    /** A post of the user straight into the server's store (as seed data would be). */
    static long newPost(int forumUserId, String content) {
        // The new id is the current maximum postsId plus one: with posts 1 to 5 stored it is 6,
        // and with none it is 1. The scan walks a copy, and parsing String.valueOf accepts ids
        // stored as any number type or as text.
        List<Map<String, Object>> posts = StandInServer.table("posts");
        long id = 0;
        for (Map<String, Object> post : new ArrayList<>(posts)) {
            id = Math.max(id, Long.parseLong(String.valueOf(post.get("postsId"))));
        }
        // The row carries the same keys as the server's other post rows, with empty place fields
        // and no attachments. It is added to the live table list, so the next request already sees
        // it.
        Map<String, Object> post = new HashMap<>();
        post.put("postsId", id + 1);
        post.put("forumUserId", (long) forumUserId);
        post.put("postContent", content);
        post.put("createTime", System.currentTimeMillis());
        post.put("locationCity", "");
        post.put("locationName", "");
        post.put("posId", 0L);
        post.put("posName", "");
        post.put("attachments", new ArrayList<Object>());
        posts.add(post);
        return id + 1;
    }

    /**
     * Finds the row for this post and user in a table such as praises or favorites, comparing both
     * ids as strings so stored number types don't matter. It returns null when there is none,
     * which the tests use to check that an action was undone.
     */
    static Map<String, Object> mark(String table, long postsId, int forumUserId) {
        for (Map<String, Object> row : StandInServer.table(table)) {
            if (String.valueOf(postsId).equals(String.valueOf(row.get("postsId")))
                    && String.valueOf(forumUserId).equals(String.valueOf(row.get("forumUserId")))) {
                return row;
            }
        }
        return null;
    }

    /** The home screen on its forum tab, the feed loaded. */
    static Activity openForum() throws Exception {
        Activity home = open(HomeActivity.class, new Intent());
        // The forum tab has to be picked before the feed list is filled. The wait then needs at
        // least one post in it.
        click(home, R.id.rb_home_bbs);
        ListView feed = (ListView) home.findViewById(R.id.mtlv_bbs);
        waitFor("feed loaded", () -> !posts(feed).isEmpty());
        return home;
    }

    /** The row of the list's index-th item, laid out. */
    static View row(ListView list, int index) {
        // The main looper is idled first so pending layout has run. ListView children are only the
        // visible rows, so the child index is headers + index − first visible position. For
        // example, with one header, first visible 0 and index 0, that is child 1.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    /** The post detail as the lists open it, loaded. */
    static Activity openDetail(long postsId) throws Exception {
        Intent intent = new Intent().putExtra("postid", "" + postsId).putExtra("position", 0).putExtra("type", 1);
        // The wait ends once mBBSBean is set, which marks the detail's answer as arrived.
        final Activity detail = open(BBSDynamicStateDetailActivity.class, intent);
        waitFor("detail loaded", () -> ((BBSDynamicStateDetailActivity) detail).mBBSBean != null);
        return detail;
    }

    /** The screen the activity asked to start, created from that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from) throws Exception {
        // getNextStartedActivity pops the intent, so each started screen can be taken only once.
        // The class is loaded from the intent's component, and the intent itself becomes the new
        // screen's intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Finished screens are torn down before a new one is built. setup then runs the lifecycle
        // up to resumed and visible, and the controller is recorded for later teardown.
        destroyFinished();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    static void destroyFinished() {
        // The loop walks a copy because it removes from opened as it goes. Each finishing screen
        // is paused, stopped and destroyed in that order.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(opened)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                opened.remove(screen);
            }
        }
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    static void giveResult(Activity from, Activity to) {
        // The finished screen's own intent serves as the request, and its result code and result
        // intent go to the opener's onActivityResult. Idling afterwards runs whatever that handler
        // posted.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(),
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        // Searches the tree depth-first, checking a view before its children. It returns the first
        // match in child order, or null when none exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<BBSBean.DataBean> posts(ListView list) {
        // Only DataBean items are collected, so header or footer entries are skipped and a list
        // without an adapter gives an empty list.
        List<BBSBean.DataBean> posts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BBSBean.DataBean) {
                posts.add((BBSBean.DataBean) adapter.getItem(i));
            }
        }
        return posts;
    }
}
