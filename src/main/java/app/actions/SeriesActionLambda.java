package app.actions;

import com.rorus.player.data.models.Series;

/**
 * Redraws SeriesDetails with the captured series, store and flag. changedBits is ORed with 1
 * first, so bit 0 is always set: 6 becomes 7, and 7 stays 7.
 */
public final class SeriesActionLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Series series;
    public final androidx.navigation.NavHostController repository;
    public final app.iptv.loader.IptvViewModel store;
    public final boolean isEnabled;
    public final int changedBits;

    public SeriesActionLambda(Series series, androidx.navigation.NavHostController repository, app.iptv.loader.IptvViewModel store, boolean isEnabled, int changedBits) {
        this.series = series;
        this.repository = repository;
        this.store = store;
        this.isEnabled = isEnabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        Series series = this.series;
        app.iptv.loader.IptvViewModel store = this.store;
        boolean isEnabled = this.isEnabled;
        SeriesViews.SeriesDetails(series, repository, store, isEnabled, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
