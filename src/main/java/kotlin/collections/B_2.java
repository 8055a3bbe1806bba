package kotlin.collections;

/** Result and Boolean state helpers. */
public final class B_2 {
    private B_2() {
    }

    public static void x(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void h(R.I0_2 state, boolean value) {
        state.setValue(value);
    }

    public static boolean i(R.I0_2 state) {
        return (Boolean) state.getValue();
    }
}
