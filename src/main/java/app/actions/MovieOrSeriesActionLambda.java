/*
 * Replays one actions row for a movie or a series. Kind 0 casts item to Movie and calls
 * MovieActions, and any other kind casts it to Series and calls SeriesActions. Both get the same
 * two flags and callback.
 */
package app.actions;

import com.rorus.player.data.models.Movie;
import com.rorus.player.data.models.Series;

public final class MovieOrSeriesActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int kind;
    /**
     * Must be a Movie when kind is 0 and a Series otherwise, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object item;
    public final boolean isFavorite;
    public final boolean isWatched;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public MovieOrSeriesActionLambda(Object item, boolean isFavorite, boolean isWatched, kotlin.jvm.functions.Function0<kotlin.Unit> onDone, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.isFavorite = isFavorite;
        this.isWatched = isWatched;
        this.onDone = onDone;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        switch (kind) {
            case 0: {
                // Both branches build changed from 1, so neither changedObj nor the flags
                // constructor argument affects it.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MovieViews.MovieActions((Movie) item, isFavorite, isWatched, onDone, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SeriesActionViews.SeriesActions((Series) item, isFavorite, isWatched, onDone, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
