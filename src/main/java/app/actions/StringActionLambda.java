/*
 * Replays one TextAction call from the captured text and click callback, taking only the composer
 * from its caller.
 */
package app.actions;

public final class StringActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final String text;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
    public final int flags;

    public StringActionLambda(String text, kotlin.jvm.functions.Function0<kotlin.Unit> onClick, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        // flags | 1 forces bit 0 on and keeps the rest: 4 becomes 5, and 1 stays 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CommonViews.TextAction(text, onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
