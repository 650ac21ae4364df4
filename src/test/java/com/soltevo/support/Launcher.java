/*
 * Runs the app's parts in one pass on Robolectric and prints what each returns, with no
 * assertions. It taps MainActivity's osType button and reads the toast it leaves, then starts
 * SupportApp and prints its context and source location, then prints OsReturn.GetOs(). Last, it
 * applies a WidgetTransform with rotation, scale and translation entries to a widget over a 200 by
 * 100 view.
 */
package com.soltevo.support;

import android.view.View;
import android.view.View.MeasureSpec;

import com.konylabs.api.ui.LuaWidget;
import com.soltevo.services.support.SupportApp;

import ny0k.WidgetTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app on Robolectric, its host here: mvn -q test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick runs the click listener at once, so the toast is already recorded when
        // ShadowToast is read on the next line.
        main.findViewById(R.id.osType).performClick();
        System.out.println("MainActivity: tapped osType, toast \"" + ShadowToast.getTextOfLatestToast() + "\"");

        SupportApp app = Robolectric.buildActivity(SupportApp.class).setup().get();
        System.out.println("SupportApp: running, getActivityContext() is it: "
                + (SupportApp.getActivityContext() == app)
                + ", getAppSourceLocation() = " + app.getAppSourceLocation());

        System.out.println("OsReturn.GetOs() = " + OsReturn.GetOs());

        // The host's part: a widget over a laid-out view.
        View view = new View(main);
        // Measuring and laying out the view fixes its size at 200 by 100 pixels, which the percent
        // translation below is taken against.
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        LuaWidget widget = new LuaWidget(view);

        WidgetTransform transform = new WidgetTransform();
        transform.addRotation(45.0);
        // Values may be numbers or numeric text, and translations carry units such as dp or
        // percent.
        transform.addScale(2.0, "3");
        transform.addTranslation("10dp", "50%");
        // The getters are printed after getMatrix because the tests read them only once getMatrix
        // has built the matrix.
        System.out.println("WidgetTransform: getMatrix(widget) = " + transform.getMatrix(widget));
        System.out.println("  getRotation() = " + transform.getRotation()
                + ", getScaleX() = " + transform.getScaleX() + ", getScaleY() = " + transform.getScaleY()
                + ", getTranslationX() = " + transform.getTranslationX()
                + ", getTranslationY() = " + transform.getTranslationY());
    }
}
