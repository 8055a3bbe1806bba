/*
 * Replays one of five composables from a captured item and a second value, with kind choosing
 * which one. Kind 0 shows a movie resume section with a watch-history entry. Kinds 1 to 3 draw a
 * movie, series or channel card with a click callback, and any other kind draws an episode item.
 */
package app.actions;

import com.rorus.player.data.models.Channel;
import com.rorus.player.data.models.Episode;
import com.rorus.player.data.models.Movie;
import com.rorus.player.data.models.Series;
import com.rorus.player.data.models.WatchHistoryItem;

public final class ContentActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int kind;
    /**
     * item and target are untyped, and each branch casts them, so they must match kind or invoke
     * throws ClassCastException.
     */
    public final Object item;
    public final Object target;

    public ContentActionLambda(int tag, int kind, Object item, Object target) {
        this.kind = kind;
        this.item = item;
        this.target = target;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        switch (kind) {
            case 0: {
                // Each branch computes changed from the constant 1, so the result never depends on
                // changedObj.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // target is a WatchHistoryItem only in this branch. In every other branch it is a
                // Function0 callback.
                MovieResumeViews.MovieResumeSection((Movie) item, (WatchHistoryItem) target, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ContentCards.MovieCard((Movie) item, (kotlin.jvm.functions.Function0<kotlin.Unit>) target, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ContentCards.SeriesCard((Series) item, (kotlin.jvm.functions.Function0<kotlin.Unit>) target, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ContentCards.ChannelCard((Channel) item, (kotlin.jvm.functions.Function0<kotlin.Unit>) target, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SeriesViews.EpisodeItem((Episode) item, (kotlin.jvm.functions.Function0<kotlin.Unit>) target, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
