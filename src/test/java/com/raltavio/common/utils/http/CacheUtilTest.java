package com.raltavio.common.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    private static void save(String name, String key) throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setN(name);
        CacheUtil.saveCache(user, key);
    }

    @Test
    public void objectsComeBackByKey() throws Exception {
        assertNull(CacheUtil.readCache("http://a/1"));
        save("Li", "http://a/1");
        save("Wang", "http://a/2");
        save("Zhao", "http://a/1");
        assertEquals("Zhao", ((UserInfoEntity) CacheUtil.readCache("http://a/1")).getN());
        assertEquals("Wang", ((UserInfoEntity) CacheUtil.readCache("http://a/2")).getN());
    }
}
