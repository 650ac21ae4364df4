/*
 * Checks under Robolectric that a started SupportApp becomes the static activity context and
 * reports 2 as its app source location.
 */
package com.soltevo.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportAppTest {

    @Test
    public void startsOnTheHostAndKeepsItsInstance() {
        SupportApp app = Robolectric.buildActivity(SupportApp.class).setup().get();
        assertSame(app, SupportApp.getActivityContext());
        assertEquals(2, app.getAppSourceLocation());
    }
}
