package com.raltavio.keyguard.cover.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.Served;

import com.alibaba.fastjson.JSON;
import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stubs.device.Device;
import stubs.server.StandInServer;

/** The profile tab stays hidden; its calls run against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileApiTest {
    private Application app;
    private MyApiResult answer;

    private final HttpCallback callback = (response, state, result, httpCode) -> answer = (MyApiResult) result;

    @Before
    public void setUp() throws Exception {
        Served.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void profileTabIsHidden() {
        Device device = new Device().boot();
        device.open("SettingsMainActivity");
        assertEquals(View.GONE, device.topActivity().findViewById(R.id.rbo_mine).getVisibility());
        device.shutdown();
    }

    @Test
    public void reportQueryHeadUploadAndNumberMark() throws Exception {
        String imei = "86" + System.nanoTime();
        Map<String, Object> form = new HashMap<String, Object>();
        form.put("data", URLEncoder.encode("{\"i\":\"" + imei + "\",\"n\":\"Ann\",\"m\":\"13800000000\",\"a\":42}", "UTF-8"));
        UserInfoApi.submitUserInfo(app, null, form, callback);
        assertEquals(0, await().getRet());

        UserInfoApi.queryUserInfo(app, imei, callback);
        UserInfoEntity user = (UserInfoEntity) await().getData();
        assertEquals("Ann", user.getN());
        assertEquals(42L, user.getA());

        File head = new File(app.getCacheDir(), "head.png");
        Files.copy(new File("stubs/server/data/backgrounds/bg02.png").toPath(), head.toPath());
        UserInfoApi.submitUserInfo(app, head.getPath(), form, callback);
        MyApiResult uploaded = await();
        assertEquals(0, uploaded.getRet());
        String name = JSON.parseObject((String) uploaded.getData()).getString("u");
        assertArrayEquals(Files.readAllBytes(head.toPath()), read(ApiUrls.getUserHead(name)));

        PhoneNumberApi.markPhoneNumber(app, callback, "0755" + imei.substring(6, 14), "delivery", 3);
        assertEquals(0, await().getRet());
        String marks = new String(Files.readAllBytes(new File(StandInServer.defaultState(), "marks.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(marks.contains("0755" + imei.substring(6, 14) + "\t3\tdelivery"));
    }

    private MyApiResult await() throws Exception {
        answer = null;
        Served.until(() -> answer != null);
        return answer;
    }

    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
