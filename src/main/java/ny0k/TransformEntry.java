package ny0k;

/**
 * One entry of a WidgetTransform: its type (a rotation, scale or translation) and its values.
 */
final class TransformEntry {

    final int type;
    final Object[] values;

    TransformEntry(WidgetTransform transform, int type, Object[] values) {
        this.type = type;
        this.values = values;
    }
}
