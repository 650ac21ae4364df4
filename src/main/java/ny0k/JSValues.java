package ny0k;

/**
 * Turns JS values into Java ones.
 */
final class JSValues {

    /**
     * As a number (type 1, the only one asked for): a Double as it is, text parsed, and null where
     * the text is no number.
     */
    static Object toJava(Object value, int type) {
        if (value instanceof Double)
            return value;
        try {
            return Double.valueOf((String) value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
