package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.keyguard.settings.activities.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import stubs.device.Device;

/** The help tab's rows open their pages in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String page() {
        assertTrue(device.topActivity() instanceof WebViewActivity);
        WebView web = (WebView) device.topActivity().findViewById(cc.pelbedor.kview.oem.nillkin.R.id.webview_setting);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void rowsOpenTheirPagesAndThePageMayOpenTheAppSettings() throws Exception {
        device.open("SettingsMainActivity").click("rbo_help").click("Features");
        assertEquals("http://api.example:8080/v1/help/function_introduction.html", page());
        assertTrue(device.screen().contains("TextView \"Features\""));

        WebView web = (WebView) device.topActivity().findViewById(cc.pelbedor.kview.oem.nillkin.R.id.webview_setting);
        Object js = shadowOf(web).getJavascriptInterface("jscallback");
        assertTrue(js.getClass().getMethod("openAppSetting").isAnnotationPresent(JavascriptInterface.class));
        js.getClass().getMethod("openAppSetting").invoke(js);
        device.settle();
        assertTrue(device.takeEvents().toString().contains("APPLICATION_DETAILS_SETTINGS"));

        device.back();
        device.click("FAQ");
        assertEquals("http://api.example:8080/v1/help/problem.html", page());
        assertNull("no guide row on this brand", device.back().findOrNull("Setup guide"));
    }

    @Test
    public void guideRowOnXiaomiOpensTheBrandsGuideOnceMarked() {
        ShadowBuild.setManufacturer("Xiaomi");
        device.open("SettingsMainActivity").click("rbo_help");
        assertTrue(device.screen().contains("BadgeTipView"));
        device.click("Setup guide");
        assertEquals("http://app.vendor.example/v1/help/setting_guide/xiaomi", page());
        assertTrue(VersionSettings.getHelpMarkState());
        assertFalse(device.back().screen().contains("BadgeTipView"));
    }
}
