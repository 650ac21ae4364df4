/*
 * Collects rotate, scale and translate requests as raw script values and turns them into an
 * Android Matrix for a widget, plus decomposed rotation, scale and translation figures. The add
 * methods replace the single entry of their kind and clear the cached matrix. getMatrix rebuilds
 * that matrix from the widget's mViewMatrix through computeMatrix when the cache is empty or the
 * widget has changed. The getters read whatever the last computeMatrix run wrote. In captured mode
 * the view's own current properties are reported and the lists are ignored.
 */
package ny0k;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import com.konylabs.android.KonyMain;
import com.konylabs.api.ui.LuaWidget;
import com.konylabs.js.api.KonyJSObject;
import com.konylabs.vm.LuaNil;
import com.konylabs.vmintf.KonyJSVM;

import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetTransform extends KonyJSObject {

    /**
     * Type tags stored in each TransformEntry; computeMatrix applies an entry only when its tag
     * matches the list it is read from.
     */
    private static int TYPE_ROTATE = 0;
    private static int TYPE_SCALE = 1;
    private static int TYPE_TRANSLATE = 2;

    /**
     * Axis selectors for toPixels; AXIS_Y picks the measured height for percentages, any other
     * value picks the width.
     */
    private static int AXIS_X = 0;
    private static int AXIS_Y = 1;
    /**
     * When true, computeMatrix copies rotation, scale and translation from the view and leaves the
     * lists unused.
     */
    private boolean captured = false;

    /**
     * Decomposed values written by computeMatrix and read by the getters; they keep these identity
     * defaults until a matrix is first computed.
     */
    float rotation = 0;
    float scaleX = 1;
    float scaleY = 1;
    float translationX = 0;
    float translationY = 0;
    /**
     * Cached result of getMatrix; every add method and any change of widget set it to null so the
     * next getMatrix rebuilds it.
     */
    private Matrix matrix;

    private LuaWidget widget;

    /**
     * Each list holds at most one entry, since every add method removes index 0 before appending.
     */
    private ArrayList rotations, scales, translations;

    public WidgetTransform() {
        this.aA = 0;
        rotations = new ArrayList();
        scales = new ArrayList();
        translations = new ArrayList();
    }

    public WidgetTransform(long jsObject) {
        this.aA = KonyJSVM.createPersistent(jsObject);
        rotations = new ArrayList();
        scales = new ArrayList();
        translations = new ArrayList();
    }

    /**
     * Marks the transform as captured, so the view's current properties are reported instead of
     * added entries.
     */
    public WidgetTransform(boolean isCaptured) {
        this.aA = 0;
        captured = true;
        rotations = new ArrayList();
        scales = new ArrayList();
        translations = new ArrayList();
        matrix = null;
    }

    /**
     * Nil gives 0. Numbers, and strings that are unitless or end in dp, are truncated to int and
     * passed to dR.r. Strings ending in px are returned as parsed, and % strings scale the
     * widget's measured size. Any non-number must be a String, and a string JSValues.toJava cannot
     * read yields 0.
     */
    private float toPixels(LuaWidget widget, Object o, int axis) {
        float outValue = 0;
        if (o == LuaNil.nil)
            return outValue;
        if (o instanceof Double) {
            outValue = ((Double) JSValues.toJava(o, 1)).floatValue();
            return com.konylabs.api.ui.dR.r((int) outValue);
        } else if (o instanceof Float) {
            outValue = (Float) o;
            return com.konylabs.api.ui.dR.r((int) outValue);
        } else if (o instanceof Integer) {
            outValue = (Integer) o;
            return com.konylabs.api.ui.dR.r((int) outValue);
        } else {
            String stringValue = ((String) o).toLowerCase();
            if (stringValue.endsWith("dp")) {
                // Example 31.5dp - return r (31.5)
                stringValue = stringValue.substring(0, stringValue.length() - 2);
                Object userValue = JSValues.toJava(stringValue, 1);
                if (userValue == null)
                    return outValue;
                outValue = ((Double) userValue).floatValue();
                // The int cast drops the fraction, so 31.5dp reaches dR.r as 31.
                return com.konylabs.api.ui.dR.r((int) outValue);
            } else if (stringValue.endsWith("%")) {
                // Example : 60% - percentage of the widget's measured width on X and
                // height on Y, returned in pixels
                stringValue = stringValue.substring(0, stringValue.length() - 1);
                Object userValue = JSValues.toJava(stringValue, 1);
                if (userValue == null)
                    return outValue;
                outValue = ((Double) userValue).floatValue();
                // Measured size is 0 before layout, so any percentage then yields 0. After
                // layout, 60% of a 200 pixel width yields 120.
                int origwidth = widget.getWidget().getMeasuredWidth();
                int origheight = widget.getWidget().getMeasuredHeight();
                if (axis == AXIS_Y)
                    return outValue / 100f * origheight;
                else
                    return outValue / 100f * origwidth;
            } else if (stringValue.endsWith("px")) {
                stringValue = stringValue.substring(0, stringValue.length() - 2);
                Object userValue = JSValues.toJava(stringValue, 1);
                if (userValue == null)
                    return outValue;
                // Pixel values skip dR.r and keep their fraction, so 12.5px gives 12.5.
                return ((Double) userValue).floatValue();
            } else {
                // A string without a unit is handled exactly like dp.
                Object userValue = JSValues.toJava(stringValue, 1);
                if (userValue == null)
                    return outValue;
                outValue = ((Double) userValue).floatValue();
                return com.konylabs.api.ui.dR.r((int) outValue);
            }
        }
    }

    /**
     * Pre-concatenates scale, then translation, then rotation onto the matrix that getMatrix has
     * just seeded from widget.mViewMatrix. Points are therefore rotated first, then translated,
     * then scaled: from an identity start, scale 2 and translate 10 give MTRANS_X 20. The fields
     * are reset first so no values carry over from an earlier build.
     */
    private void computeMatrix(LuaWidget widget) {

        View view = widget.getWidget();

        // Captured mode skips the lists and the matrix entirely and copies the view's live
        // properties.
        if (captured) {
            this.translationX = view.getTranslationX();
            this.translationY = view.getTranslationY();
            this.rotation = view.getRotation();
            this.scaleX = view.getScaleX();
            this.scaleY = view.getScaleY();
        } else {
            this.rotation = 0;
            this.scaleX = 1;
            this.scaleY = 1;
            this.translationX = 0;
            this.translationY = 0;

            Iterator iterator = scales.iterator();
            while (iterator.hasNext()) {

                float sx = 0, sy = 0;
                TransformEntry scaleObj = (TransformEntry) iterator.next();

                if (scaleObj.type == TYPE_SCALE) {
                    // A nil factor means 1. A Double goes through JSValues.toJava, other Numbers
                    // convert directly, and anything else is read as a lowercase numeric string.
                    sx = scaleObj.values[0] != LuaNil.nil ? (scaleObj.values[0] instanceof Double ? ((Double) JSValues.toJava(
                            scaleObj.values[0], 1)).floatValue() : (scaleObj.values[0] instanceof Number ? ((Number) scaleObj.values[0]).floatValue()
                            : ((Double) JSValues.toJava(((String) scaleObj.values[0]).toLowerCase(), 1)).floatValue())) : 1;

                    sy = scaleObj.values[1] != LuaNil.nil ? (scaleObj.values[1] instanceof Double ? ((Double) JSValues.toJava(
                            scaleObj.values[1], 1)).floatValue() : (scaleObj.values[1] instanceof Number ? ((Number) scaleObj.values[1]).floatValue()
                            : ((Double) JSValues.toJava(((String) scaleObj.values[1]).toLowerCase(), 1)).floatValue())) : 1;
                    this.matrix.preScale(sx, sy);
                }
            }

            iterator = translations.iterator();
            while (iterator.hasNext()) {
                float xTrn = 0;
                float yTrn = 0;
                TransformEntry transObj = (TransformEntry) iterator.next();
                if (transObj.type == TYPE_TRANSLATE) {
                    xTrn = toPixels(widget, transObj.values[0], AXIS_X);
                    yTrn = toPixels(widget, transObj.values[1], AXIS_Y);
                    this.matrix.preTranslate(xTrn, yTrn);
                }
            }

            iterator = rotations.iterator();
            while (iterator.hasNext()) {

                float angle = 0;
                TransformEntry rotateObj = (TransformEntry) iterator.next();
                if (rotateObj.type == TYPE_ROTATE) {
                    // The angle is in degrees, as Matrix.preRotate expects; nil means no rotation.
                    angle = (rotateObj.values[0] != LuaNil.nil ? (rotateObj.values[0] instanceof Double ? ((Double) JSValues.toJava(
                            rotateObj.values[0], 1)).floatValue() : (rotateObj.values[0] instanceof Number ? ((Number) rotateObj.values[0]).floatValue()
                            : ((Double) JSValues.toJava(((String) rotateObj.values[0]).toLowerCase(), 1)).floatValue())) : 0);

                    this.matrix.preRotate(angle);
                }
            }

            // Compute the values for widget transform attributes
            float[] transforms = new float[9];
            this.matrix.getValues(transforms);

            // For scale s followed by rotation θ the cells hold s·cosθ and -s·sinθ, so atan2
            // recovers θ: s 2 and 30 degrees give 1.732 and -1, hence 30.
            this.rotation = (float) Math.toDegrees(Math.atan2(-transforms[Matrix.MSKEW_X], transforms[Matrix.MSCALE_X]));
            float scaleXCell = transforms[Matrix.MSCALE_X];
            float skewXCell = transforms[Matrix.MSKEW_X];
            float scaleYCell = transforms[Matrix.MSCALE_Y];
            float skewYCell = transforms[Matrix.MSKEW_Y];
            // The same example gives sqrt(1.732² + 1²) = 2, so the scale survives the rotation; a
            // negative scale comes back positive.
            this.scaleX = (float) Math.sqrt(scaleXCell * scaleXCell + skewXCell * skewXCell);
            this.scaleY = (float) Math.sqrt(scaleYCell * scaleYCell + skewYCell * skewYCell);

            // Translation is read after scaling has been applied to it, so it is in final pixels,
            // not the values passed in.
            this.translationX = transforms[Matrix.MTRANS_X];
            this.translationY = transforms[Matrix.MTRANS_Y];
        }
    }

    /**
     * Returns the value from the latest computeMatrix run, or 1 before any run.
     */
    public final float getScaleX() {
        return this.scaleX;
    }

    /**
     * Returns null when the widget has no view. computeMatrix must start from a fresh copy of
     * mViewMatrix, because its pre-operations change the matrix in place and a reused one would
     * stack transforms.
     */
    public final Matrix getMatrix(LuaWidget widget) {

        Matrix result = null;

        View view = widget.getWidget();

        // Clear matrix if widget has changed
        if (widget != this.widget)
            this.matrix = null;

        // The widget is recorded even when its view is null, so a later call with the same widget
        // does not clear the cache again.
        this.widget = widget;

        if (view != null) {
            // A built matrix is reused while the widget stays the same and nothing is added. When
            // the SDK level KonyMain.e_2 is below Honeycomb, nothing is built and null is returned.
            if (this.matrix == null && KonyMain.e_2 >= Build.VERSION_CODES.HONEYCOMB) {
                this.matrix = new Matrix(widget.mViewMatrix);
                computeMatrix(widget);
                result = this.matrix;
            } else {
                result = this.matrix;
            }
        }

        return result;
    }

    /**
     * Replaces any earlier rotation rather than adding to it. values[1] only keeps the two-slot
     * shape; computeMatrix never reads it for rotations.
     */
    public final void addRotation(Object angle) {
        Object[] values = new Object[2];
        values[0] = angle;
        values[1] = 0f;
        TransformEntry rotation = new TransformEntry(this, TYPE_ROTATE, values);

        // Remove existing rotation type and set the new one.
        if (rotations.size() > 0)
            rotations.remove(0);

        rotations.add(rotation);
        // Clearing the cache makes the next getMatrix apply the new entry; the getters return old
        // values until that call.
        this.matrix = null;
    }

    /**
     * Values are stored raw and parsed only in computeMatrix, so a malformed string fails there
     * rather than here; nil for either factor later means 1.
     */
    public final void addScale(Object scaleX, Object scaleY) {
        Object[] values = new Object[2];
        values[0] = scaleX;
        values[1] = scaleY;
        TransformEntry scale = new TransformEntry(this, TYPE_SCALE, values);

        // Remove existing scale type and set the new one.
        if (scales.size() > 0)
            scales.remove(0);

        scales.add(scale);
        this.matrix = null;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    /**
     * Values may be numbers or strings with dp, px or % units; percentages are resolved against
     * the measured size when the matrix is built, not now.
     */
    public final void addTranslation(Object translationX, Object translationY) {
        Object[] values = new Object[2];
        values[0] = translationX;
        values[1] = translationY;

        TransformEntry translation = new TransformEntry(this, TYPE_TRANSLATE, values);

        // Remove existing translation type and set the new one.
        if (translations.size() > 0)
            translations.remove(0);

        translations.add(translation);
        this.matrix = null;
    }

    /**
     * Pixels from the latest computeMatrix run, or 0 before any run.
     */
    public final float getTranslationX() {
        return this.translationX;
    }

    public final float getTranslationY() {
        return this.translationY;
    }

    /**
     * Degrees from the latest computeMatrix run, or 0 before any run.
     */
    public final float getRotation() {
        return this.rotation;
    }

    /**
     * The no-argument and boolean constructors set aA to 0, so their instances skip this call.
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        if (this.aA != 0)
            KonyMain.F().a(new com.konylabs.vm.i(this.aA));
    }

}
