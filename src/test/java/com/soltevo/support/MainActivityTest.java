/*
 * Checks MainActivity's osType tap and OsReturn.GetOs against the JVM's os.name property, which
 * under Robolectric belongs to the machine running the tests.
 */
package com.soltevo.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tappingOsTypeToastsTheOsName() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.osType).performClick();
        // The toast is expected to carry the "OS Name: " prefix.
        assertEquals("OS Name: " + System.getProperty("os.name"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getOsReturnsTheOsName() {
        // GetOs is static, so this needs no activity.
        assertEquals(System.getProperty("os.name"), OsReturn.GetOs());
    }
}
