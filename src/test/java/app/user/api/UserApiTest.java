/*
 * Points the base URL at a loopback port with no server behind it and logs in through Users.login.
 * The failure callback must then deliver a negative code and a non-null message instead of a
 * server reply.
 */
package app.user.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privevia.user.api.domain.UserDO;

import org.junit.Test;

import testutil.AppTestBase;
import testutil.Outcome;
import testutil.Users;

/** The net layer's answer when the server cannot be reached. */
public class UserApiTest extends AppTestBase {

    @Test
    public void unreachableServerReachesOnFailWithNegativeCode() throws Exception {
        setBaseUrl("http://127.0.0.1:1");
        Outcome<UserDO> login = Users.login("13800001111", Users.PASSWORD);
        assertTrue("code " + login.failCode, login.failCode < 0);
        assertNotNull(login.failMsg);
    }
}
