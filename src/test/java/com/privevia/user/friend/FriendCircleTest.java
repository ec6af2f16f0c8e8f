/*
 * Runs the friend circle screens against the server through UserApi. The test user saves a profile
 * with FriendSettingActivity.updateInfo, posts with FriendCicleAddActivity, and then uses the row
 * in FriendCircleActivity's fragment to like and comment. Each step is checked both on screen and
 * in the server's list. The second test uses two logged-in users: the first one posts, and the
 * second one opens that post's author page. The head image clicks are checked there by the user id
 * each click sends.
 */
package com.privevia.user.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.user.api.domain.UserDO;
import com.privevia.user.friend.fragment.FriendCircleFragment;
import com.brilavio.lubantuoke.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.friend.ui.dialog.SexSelectDialog;
import app.model.response.EmptyDO;
import app.model.response.NumberDO;
import app.model.response.PageResult;
import app.user.api.UserApi;
import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

public class FriendCircleTest extends AppTestBase {

    /** The server's friend circle, newest first. */
    private static List<NumberDO> serverCircles() throws InterruptedException {
        // The friend circle list is fetched with the app's package name and page "0". The result
        // arrives through the Outcome, and only the page's list is returned.
        Outcome<PageResult<NumberDO>> page = new Outcome<>();
        new UserApi().fetchFriendCircleList("com.brilavio.lubantuoke", "0", page);
        return page.get().list;
    }

    @Test
    public void postListLikeAndComment() throws Exception {
        Users.logIn("13900000031");
        // The profile the add screen asks for, as the setting screen saves it.
        FriendSettingActivity setting = Robolectric.buildActivity(FriendSettingActivity.class).setup().get();
        // The first argument is shown as the post's nickname, and the fifth as the city on the
        // friend page.
        setting.updateInfo("小王", "http://img.example/h.jpg", "http://img.example/bg.jpg", "1", "杭州", "你好");
        // The screen reports the saved profile with a toast, so the test waits for that text.
        await("profile saved", () -> "已更新".equals(toast()));

        // post
        FriendCicleAddActivity add = Robolectric.buildActivity(FriendCicleAddActivity.class).setup().get();
        // The add screen loads the saved profile asynchronously. With a saved profile, it shows no
        // alert dialog asking for one.
        await("profile", () -> add.userInfo != null);
        assertNull("no profile prompt", ShadowAlertDialog.getLatestAlertDialog());
        add.textEdit.setText("今天开张");
        add.findViewById(R.id.btn_add).performClick();
        await("posted", () -> "发表成功".equals(toast()));
        // A successful post closes the add screen.
        assertTrue(add.isFinishing());
        // The server's newest post is the text just posted.
        assertEquals("今天开张", serverCircles().get(0).text);

        // list
        FriendCircleActivity circle = Robolectric.buildActivity(FriendCircleActivity.class).setup().get();
        // The fragment is looked up by its tag.
        FriendCircleFragment fragment = (FriendCircleFragment) circle.getSupportFragmentManager().findFragmentByTag("FriendCircleFragment");
        await("list", () -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        // The refresh list wraps a RecyclerView, and that inner view holds the rows.
        RecyclerView list = fragment.recyclerView.recyclerView;
        // The wait holds until position 0 has a view holder, so its views can be clicked.
        await("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("今天开张", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("小王", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());

        // like
        row.findViewById(R.id.ll_like).performClick();
        TextView likes = row.findViewById(R.id.tv_like_count);
        // The like count updates asynchronously, and the server's like_count then agrees.
        await("liked", () -> "1".contentEquals(likes.getText()));
        assertEquals(Integer.valueOf(1), serverCircles().get(0).like_count);

        // comment
        row.findViewById(R.id.ll_comment).performClick();
        // The comment button shows the comment panel.
        assertEquals(View.VISIBLE, fragment.commentListView.getVisibility());
        fragment.commentListView.findViewById(R.id.tv_reply).performClick();
        // The reply box is the latest popup window the application opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_reply)).setText("恭喜");
        popup.getContentView().findViewById(R.id.tv_send).performClick();
        // The panel's title counts the comments, so one comment gives "1条评论".
        await("commented", () -> "1条评论".contentEquals(fragment.commentListView.titleView.getText()));
        List<EmptyDO> comments = fragment.commentListView.listAdapter.dataList;
        assertEquals("恭喜", comments.get(0).comment);
        // row() finds the panel's comment row by the comment's text.
        row(fragment.commentListView.recyclerView, R.id.tv_comment, "恭喜");
        // The server's comment_count agrees with the screen.
        assertEquals(Integer.valueOf(1), serverCircles().get(0).comment_count);
    }

    @Test
    public void headImagesOpenTheFriendsPageWithTheFriendsProfile() throws Exception {
        // The first login is the friend whose post is opened later, and its user record is kept
        // for the id check.
        UserDO friend = Users.logIn("13900000032");
        FriendSettingActivity friendSetting = Robolectric.buildActivity(FriendSettingActivity.class).setup().get();
        // The two images are passed as empty strings. The nickname and the city are checked later
        // on the friend's page.
        friendSetting.updateInfo("老李", "", "", "", "宁波", "诚信经营");
        await("profile saved", () -> "已更新".equals(toast()));
        FriendCicleAddActivity add = Robolectric.buildActivity(FriendCicleAddActivity.class).setup().get();
        await("profile", () -> add.userInfo != null);
        add.textEdit.setText("新品上架");
        add.findViewById(R.id.btn_add).performClick();
        await("posted", () -> "发表成功".equals(toast()));

        // another user, who never set a sex, picks one
        UserDO me = Users.logIn("13900000033");
        FriendSettingActivity setting = Robolectric.buildActivity(FriendSettingActivity.class).setup().get();
        // The setting screen loads the profile asynchronously, so the test waits for it.
        await("own profile", () -> setting.profile != null);
        setting.findViewById(R.id.rl_sex).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SexSelectDialog);

        // the friend's post row opens the friend's page
        FriendCircleActivity circle = Robolectric.buildActivity(FriendCircleActivity.class).setup().get();
        FriendCircleFragment fragment = (FriendCircleFragment) circle.getSupportFragmentManager().findFragmentByTag("FriendCircleFragment");
        await("list", () -> fragment.adapter != null && fragment.adapter.getCount() == 1);
        // The row is found by the post's text, and its head image opens the friend's page.
        row(fragment.recyclerView.recyclerView, R.id.tv_text, "新品上架").findViewById(R.id.iv_headimg).performClick();
        FriendDetailActivity page = next(circle, FriendDetailActivity.class);
        // The friend's page lists only that friend's posts, so the count is 1.
        await("friend's posts", () -> page.adapter.getCount() == 1);
        RecyclerView list = page.refreshRecyclerView.recyclerView;
        // The page's header row is found by the friend's nickname, and it shows the city the
        // friend saved.
        View header = row(list, R.id.tv_nickname, "老李");
        assertEquals("宁波", ((TextView) header.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("行业交流", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());

        // the header's head image opens the user's own page, a post's that post's user's page
        header.findViewById(R.id.iv_headimg).performClick();
        // The "user_id" extra is an int, so the id is cast for the comparison. The header leads to
        // the logged-in user's id.
        assertEquals((int) me.id, started(page).getIntExtra("user_id", -1));
        row(list, R.id.tv_text, "新品上架").findViewById(R.id.iv_headimg).performClick();
        // A post's head image leads to the id of that post's author, the friend.
        assertEquals((int) friend.id, started(page).getIntExtra("user_id", -1));
    }
}
