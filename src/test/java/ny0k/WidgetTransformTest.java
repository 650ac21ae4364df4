/*
 * Tests WidgetTransform on LuaWidgets whose views measure 200 by 100 pixels at xhdpi. getMatrix
 * folds the added entries onto the widget's view matrix, and the getters then report the rotation,
 * scale and translation that result. The cases cover how entries combine, unit conversion and nil,
 * taking a view's own values, the caching of the built matrix, and the release of the persistent
 * JS reference.
 */
package ny0k;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.View;
import android.view.View.MeasureSpec;

import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.vm.LuaNil;
import com.konylabs.vmintf.KonyJSVM;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** At xhdpi a dp is 2 pixels; each widget's view is measured at 200 by 100. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class WidgetTransformTest {

    private static LuaWidget widget() {
        // The view is measured but never laid out, and the percent cases still expect 50% of the
        // width to give 100.
        View view = new View(RuntimeEnvironment.getApplication());
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        return new LuaWidget(view);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static float[] getters(WidgetTransform transform) {
        return new float[] {transform.getRotation(), transform.getScaleX(), transform.getScaleY(),
                transform.getTranslationX(), transform.getTranslationY()};
    }

    @Test
    public void foldsScaleTranslationAndRotationOntoTheViewMatrix() {
        LuaWidget widget = widget();
        // A starting translation shows that entries build on the view matrix rather than on
        // identity.
        widget.mViewMatrix.setTranslate(5, 7);
        WidgetTransform transform = new WidgetTransform();
        transform.addScale(5.0, 5.0);
        // The expected matrix scales only by 2 and 3, so this later scale entry replaces the first
        // one rather than multiplying with it.
        transform.addScale(2.0, "3");
        transform.addTranslation("10px", "4px");
        transform.addRotation(90.0);

        Matrix expected = new Matrix(widget.mViewMatrix);
        // Entries are pre-concatenated in the order added, so the translation getters give 5 +
        // 2*10 = 25 and 7 + 3*4 = 19, and the rotation leaves them unchanged.
        expected.preScale(2, 3);
        expected.preTranslate(10, 4);
        expected.preRotate(90);
        assertArrayEquals(values(expected), values(transform.getMatrix(widget)), 1e-4f);
        assertArrayEquals(new float[] {90, 2, 3, 25, 19}, getters(transform), 1e-4f);
    }

    private static float[] translation(Object x, Object y) {
        WidgetTransform transform = new WidgetTransform();
        transform.addTranslation(x, y);
        transform.getMatrix(widget());
        return new float[] {transform.getTranslationX(), transform.getTranslationY()};
    }

    @Test
    public void convertsEachUnitAndKeepsNeutralValuesForNil() {
        // At xhdpi 10dp is 20 pixels, and px values stay as given.
        assertArrayEquals(new float[] {20, 15}, translation("10dp", "15px"), 0);
        // Percentages resolve against the measured size: 50% of 200 is 100, and 25% of 100 is 25.
        assertArrayEquals(new float[] {100, 25}, translation("50%", "25%"), 0);
        // Bare numeric text counts as dp, so 10 gives 20, and text that is no number gives 0.
        assertArrayEquals(new float[] {20, 0}, translation("10", "ten"), 0);
        assertArrayEquals(new float[] {20, 0}, translation(10.0, LuaNil.nil), 0);
        // Float and Integer values are taken as dp too.
        assertArrayEquals(new float[] {20, 20}, translation(10f, 10), 0);

        WidgetTransform transform = new WidgetTransform();
        // A nil scale axis keeps 1 and a nil rotation keeps 0, while the Integer 2 is a plain
        // factor with no unit.
        transform.addScale(LuaNil.nil, 2);
        transform.addRotation(LuaNil.nil);
        transform.getMatrix(widget());
        assertArrayEquals(new float[] {0, 1, 2, 0, 0}, getters(transform), 0);
    }

    @Test
    public void capturedTransformTakesTheViewsOwnValues() {
        LuaWidget widget = widget();
        View view = widget.getWidget();
        view.setRotation(30);
        view.setScaleX(2);
        view.setScaleY(3);
        view.setTranslationX(4);
        view.setTranslationY(5);
        // With the true flag, the getters report the view's own values and ignore the added
        // 90-degree rotation.
        WidgetTransform transform = new WidgetTransform(true);
        transform.addRotation(90.0);
        transform.getMatrix(widget);
        assertArrayEquals(new float[] {30, 2, 3, 4, 5}, getters(transform), 0);
    }

    @Test
    public void keepsTheMatrixUntilAnEntryIsAddedOrTheWidgetChanges() {
        LuaWidget widget = widget();
        WidgetTransform transform = new WidgetTransform();
        transform.addScale(2.0, 2.0);
        Matrix built = transform.getMatrix(widget);
        // With nothing changed, a second call returns the same Matrix instance.
        assertSame(built, transform.getMatrix(widget));
        transform.addScale(3.0, 3.0);
        // Adding an entry forces a rebuild, and the newer scale of 3 replaces 2.
        transform.getMatrix(widget);
        assertEquals(3, transform.getScaleX(), 0);

        LuaWidget other = widget();
        // A different widget also forces a rebuild, and its base translation of 5 shows in the
        // getter.
        other.mViewMatrix.setTranslate(5, 0);
        transform.getMatrix(other);
        assertEquals(5, transform.getTranslationX(), 0);

        int sdk = KonyMain.e_2;
        // At SDK level 10 getMatrix returns null, and the finally block restores the shared static
        // field for later tests.
        KonyMain.e_2 = 10;
        try {
            assertNull(transform.getMatrix(widget()));
        } finally {
            KonyMain.e_2 = sdk;
        }
    }

    @Test
    public void holdsItsJsObjectUntilCollected() throws Exception {
        WidgetTransform transform = new WidgetTransform(42L);
        assertTrue(KonyJSVM.persistents.containsValue(42L));
        // finalize is protected, so it is reached by reflection, and it must drop the persistent
        // reference that the constructor created for JS object 42.
        Method finalize = WidgetTransform.class.getDeclaredMethod("finalize");
        finalize.setAccessible(true);
        finalize.invoke(transform);
        assertFalse(KonyJSVM.persistents.containsValue(42L));
    }
}
