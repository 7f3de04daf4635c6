package com.dalsavel.metaverseimg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

/**
 * A login is kept in SPUtil (MMKV), so a new UserInfoManager, as after a restart, still has it,
 * and a logout clears it for the next one too.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    private static UserInfoManager restarted() throws Exception {
        Constructor<UserInfoManager> constructor = UserInfoManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void loginOutlivesTheInstanceUntilLogout() throws Exception {
        UserInfoManager first = restarted();
        first.updateToken("token-1");
        first.updateUserName("星际旅人");
        first.updateUserPhone("13800000000");

        UserInfoManager second = restarted();
        assertTrue(second.hasLogin());
        assertEquals("token-1", second.getToken());
        assertEquals("星际旅人", second.getUserName());
        assertEquals("13800000000", second.getUserPhone());

        SPUtil.clearUserCacheInfo();
        assertFalse(restarted().hasLogin());
    }
}
