package com.raltavio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.raltavio.common.config.CoverHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KAppTest {

    @Test
    public void startSetsStaticsAndPicksCoverTypeFromPackageName() {
        assertSame(RuntimeEnvironment.getApplication(), KApp.newInstance());
        assertEquals("cc.pelbedor.kview.oem.nillkin", KApp.packageName);
        assertEquals("NILLKIN", KApp.oemName);
        assertEquals(1, CoverHelper.getCoverType());
    }
}
