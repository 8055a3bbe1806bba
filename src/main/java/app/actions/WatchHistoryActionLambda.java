package app.actions;

import com.rorus.player.data.models.WatchHistoryItem;

/**
 * Redraws WatchHistoryCard for one history item. resume, onPlay and onDelete pass through
 * unchanged, and the flags argument is dropped.
 */
public final class WatchHistoryActionLambda implements K2.p_2 {
    public final WatchHistoryItem item;
    public final boolean resume;
    public final K2.a_2 onPlay;
    public final K2.a_2 onDelete;

    public WatchHistoryActionLambda(WatchHistoryItem item, boolean resume, K2.a_2 onPlay, K2.a_2 onDelete, int flags) {
        this.item = item;
        this.resume = resume;
        this.onPlay = onPlay;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(1);
        K2.a_2 onPlay = this.onPlay;
        K2.a_2 onDelete = this.onDelete;
        MovieViews.WatchHistoryCard(item, resume, onPlay, onDelete, composer, changed);
        return t2.M_2.a;
    }
}
