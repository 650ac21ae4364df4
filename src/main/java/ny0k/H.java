package ny0k;

/**
 * One entry of a WidgetTransform: its type (a rotation, scale or translation) and its values.
 */
final class H {

    final int a;
    final Object[] b;

    H(WidgetTransform transform, int type, Object[] values) {
        this.a = type;
        this.b = values;
    }
}
