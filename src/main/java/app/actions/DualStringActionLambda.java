package app.actions;

/**
 * Redraws SelectableRow. flagBits is ORed with 1 before use, so 8 becomes 9, while mode travels
 * separately as the last argument.
 */
public final class DualStringActionLambda implements K2.p_2 {
    public final String title;
    public final String subtitle;
    public final boolean isFirst;
    public final boolean isLast;
    public final i0.s_2 theme;
    public final K2.a_2 onClick;
    public final int flagBits;
    public final int mode;

    public DualStringActionLambda(String title, String subtitle, boolean isFirst, boolean isLast, i0.s_2 theme, K2.a_2 onClick, int flagBits, int mode) {
        this.title = title;
        this.subtitle = subtitle;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.theme = theme;
        this.onClick = onClick;
        this.flagBits = flagBits;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(flagBits | 1);
        String title = this.title;
        K2.a_2 onClick = this.onClick;
        int mode = this.mode;
        // mode comes after composer and changed in this call, not after onClick. Swapping them
        // would pass the wrong ints.
        CommonViews.SelectableRow(title, subtitle, isFirst, isLast, theme, onClick, composer, changed, mode);
        return t2.M_2.a;
    }
}
