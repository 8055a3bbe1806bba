package app.actions;

/**
 * Redraws TextAction with the captured text and click callback. flags | 1 sets bit 0: 4 becomes 5,
 * and an odd value passes through unchanged.
 */
public final class StringActionLambda implements K2.p_2 {
    public final String text;
    public final K2.a_2 onClick;
    public final int flags;

    public StringActionLambda(String text, K2.a_2 onClick, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(flags | 1);
        CommonViews.TextAction(text, onClick, composer, changed);
        return t2.M_2.a;
    }
}
