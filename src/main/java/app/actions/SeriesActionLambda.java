/*
 * Replays one SeriesDetails call, supplying the composer at call time and everything else from
 * fields fixed at construction.
 */
package app.actions;

import com.rorus.player.data.models.Series;

/**
 * Redraws SeriesDetails with the captured series, viewModel and flag. changedBits is ORed with 1
 * first, so bit 0 is always set: 6 becomes 7, and 7 stays 7.
 */
public final class SeriesActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final Series series;
    public final androidx.navigation.NavHostController navController;
    public final app.iptv.loader.IptvViewModel viewModel;
    public final boolean isEnabled;
    /**
     * Kept from construction and reused on every invoke; the changedObj argument passed at call
     * time is not read.
     */
    public final int changedBits;

    public SeriesActionLambda(Series series, androidx.navigation.NavHostController navController, app.iptv.loader.IptvViewModel viewModel, boolean isEnabled, int changedBits) {
        this.series = series;
        this.navController = navController;
        this.viewModel = viewModel;
        this.isEnabled = isEnabled;
        this.changedBits = changedBits;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // navController and viewModel are handed over as references, so SeriesDetails gets the
        // same controller and view model instances on each call.
        SeriesViews.SeriesDetails(series, navController, viewModel, isEnabled, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
