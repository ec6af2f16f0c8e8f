package com.privevia.user.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.privevia.user.TestUser;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;
import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheUsersShareData() throws Exception {
        UserDO user = TestUser.logIn("13900000021");
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        TestServer.await("share data", () -> activity.shareFragment.userShare != null);

        TextView code = activity.findViewById(R.id.tv_share_code);
        assertEquals("S" + user.getId(), code.getText().toString());
        assertEquals("￥20.0", ((TextView) activity.findViewById(R.id.tv_share_code_money)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_share_count)).getText().toString());

        // Sharing opens the poster with the same share data.
        activity.findViewById(R.id.btn_share).performClick();
        Intent poster = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        SharePosterActivity posterActivity = Robolectric.buildActivity(SharePosterActivity.class, poster).setup().get();
        assertEquals("S" + user.getId(), posterActivity.couponCodeText.getText().toString());
    }
}
