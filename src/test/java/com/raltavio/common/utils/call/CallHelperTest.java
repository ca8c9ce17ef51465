package com.raltavio.common.utils.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The result text shown for a dial, as the cover pages show it. */
    private String dial(String number) {
        final String[] text = new String[1];
        CallHelper.sendCall(app, number, new CallResultCallback() {
            @Override
            public void onResult(int result) {
                text[0] = CallHelper.getResultStrByResult(app, result);
            }
        });
        return text[0];
    }

    @Test
    public void sendCallResults() {
        assertEquals("No number to call", dial(" - "));
        assertEquals("Invalid phone number", dial("12a45"));
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("No permission to make calls", dial("10086"));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("Dialling…", dial("+86 (10) 1234-5678"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+861012345678", call.getData().getSchemeSpecificPart());
        assertEquals("Could not place the call", CallHelper.getResultStrByResult(app, CallHelper.RESULT_FAILED));
    }

    @Test
    public void validateFindRegistCode() {
        assertEquals(-1, CallHelper.validateFindRegistCode(""));
        assertEquals(1, CallHelper.validateFindRegistCode(" 13812345678 "));
        assertEquals(0, CallHelper.validateFindRegistCode("12812345678"));
        assertEquals(2, CallHelper.validateFindRegistCode("a.b+c@mail.example.com"));
        assertEquals(0, CallHelper.validateFindRegistCode("a@b"));
    }
}
