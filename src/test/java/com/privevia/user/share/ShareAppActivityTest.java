/*
 * Checks that the share screen shows the logged-in user's share code, reward and share count once
 * its fragment has loaded the share data, and that the share button opens the poster with the same
 * code.
 */
package com.privevia.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.brilavio.lubantuoke.R;
import com.privevia.user.api.domain.UserDO;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTestBase;
import testutil.Users;

public class ShareAppActivityTest extends AppTestBase {

    @Test
    public void showsTheUsersShareData() throws Exception {
        UserDO user = Users.logIn("13900000021");
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        // userShare stays null until the server answers, so the views are read only after it is
        // set.
        await("share data", () -> activity.shareFragment.userShare != null);

        // The share code is S followed by the user id, e.g. S42 for user 42; a newly registered
        // user has 0 shares.
        assertEquals("S" + user.id, ((TextView) activity.findViewById(R.id.tv_share_code)).getText().toString());
        assertEquals("￥20.0", ((TextView) activity.findViewById(R.id.tv_share_code_money)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_share_count)).getText().toString());
        assertNotNull(activity.shareFragment.shareList.getLayoutManager());

        // Sharing opens the poster with the same share data.
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals("S" + user.id, next(activity, SharePosterActivity.class).couponCodeText.getText().toString());
    }
}
