/*
 * Replays one PlaybackProgress call from the captured text, position, duration and scale, adding
 * the composer given at call time.
 */
package app.actions;

public final class TimedActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final String text;
    public final long positionMs;
    public final long durationMs;
    public final float scale;

    public TimedActionLambda(String text, long positionMs, long durationMs, float scale, int flags) {
        this.text = text;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.scale = scale;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        // changed is built from the fixed constant 28081 on each call, so neither changedObj nor
        // the flags constructor argument affects it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(28081);
        SeriesViews.PlaybackProgress(text, positionMs, durationMs, scale, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
