/*
 * Replays one WatchHistoryCard call from the captured history item, resume flag and the play and
 * delete callbacks, taking the composer from the caller.
 */
package app.actions;

import com.rorus.player.data.models.WatchHistoryItem;

public final class WatchHistoryActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final WatchHistoryItem item;
    public final boolean resume;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPlay;
    /**
     * Passed on to the card without being called here.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDelete;

    public WatchHistoryActionLambda(WatchHistoryItem item, boolean resume, kotlin.jvm.functions.Function0<kotlin.Unit> onPlay, kotlin.jvm.functions.Function0<kotlin.Unit> onDelete, int flags) {
        this.item = item;
        this.resume = resume;
        this.onPlay = onPlay;
        this.onDelete = onDelete;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        // changed comes from the constant 1 each time; neither changedObj nor the flags
        // constructor argument is read.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MovieViews.WatchHistoryCard(item, resume, onPlay, onDelete, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
