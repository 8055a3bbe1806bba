/*
 * Replays one SelectableRow call from the captured text, position flags, focus requester and click
 * callback, adding the composer supplied at call time.
 */
package app.actions;

public final class DualStringActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final String title;
    public final String subtitle;
    public final boolean isFirst;
    public final boolean isLast;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
    public final int flagBits;
    public final int mode;

    public DualStringActionLambda(String title, String subtitle, boolean isFirst, boolean isLast, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function0<kotlin.Unit> onClick, int flagBits, int mode) {
        this.title = title;
        this.subtitle = subtitle;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.flagBits = flagBits;
        this.mode = mode;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        // flagBits | 1 keeps bit 0 set and preserves the other captured bits before
        // updateChangedFlags maps them. flagBits 6 gives 7, and 0 gives 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagBits | 1);
        // mode is passed after changed, in the last position, separately from the changed bits.
        CommonViews.SelectableRow(title, subtitle, isFirst, isLast, focusRequester, onClick, composer, changed, mode);
        return kotlin.Unit.INSTANCE;
    }
}
