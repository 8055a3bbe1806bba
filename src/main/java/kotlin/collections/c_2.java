package kotlin.collections;

/** Key codes and the comparison of two added dates. */
public final class c_2 {
    private c_2() {
    }

    /** The Compose key for a native key code. */
    public static long d(int keyCode) {
        return ((long) keyCode) << 32;
    }

    /** Compares two added values (epoch seconds as text) by number; blank or odd values sort as 0. */
    public static int h(String a, String b) {
        return Long.compare(number(a), number(b));
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
