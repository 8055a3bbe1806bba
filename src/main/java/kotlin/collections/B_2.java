package kotlin.collections;

/**
 * Result and Boolean state helpers. Robolectric loads kotlin.* outside its sandbox, where R.I0_2
 * is another class, so the state is reached through its own class.
 */
public final class B_2 {
    private B_2() {
    }

    public static void x(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void h(Object state, boolean value) {
        call(state, "setValue", value);
    }

    public static boolean i(Object state) {
        return (Boolean) call(state, "getValue");
    }

    private static Object call(Object state, String name, Object... args) {
        try {
            return state.getClass().getMethod(name, args.length == 0 ? new Class<?>[0] : new Class<?>[] {Object.class}).invoke(state, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
