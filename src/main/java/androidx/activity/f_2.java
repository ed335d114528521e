/*
 * Static helpers that join strings and numbers in argument order.
 */
package androidx.activity;

/** String helpers; the SDK's CallbackAdapter calls d. */
public final class f_2 {
    public static String b(String a, String b) {
        return a + b;
    }

    /**
     * Mutates the caller's builder, so it keeps the text afterwards; a builder holding "x" given
     * "y","z" returns "xyz".
     */
    public static String d(StringBuilder b, String first, String second) {
        b.append(first);
        b.append(second);
        return b.toString();
    }

    public static StringBuilder e(String text, int number, String suffix) {
        StringBuilder b = new StringBuilder(text);
        b.append(number);
        b.append(suffix);
        return b;
    }

}
