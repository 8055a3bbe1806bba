package app.actions;

import com.rorus.player.data.models.Series;

/**
 * Redraws SeriesDetails with the captured series, store and flag. changedBits is ORed with 1
 * first, so bit 0 is always set: 6 becomes 7, and 7 stays 7.
 */
public final class SeriesActionLambda implements K2.p_2 {
    public final Series series;
    public final G1.Q_2 repository;
    public final app.iptv.loader.IptvViewModel store;
    public final boolean isEnabled;
    public final int changedBits;

    public SeriesActionLambda(Series series, G1.Q_2 repository, app.iptv.loader.IptvViewModel store, boolean isEnabled, int changedBits) {
        this.series = series;
        this.repository = repository;
        this.store = store;
        this.isEnabled = isEnabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(changedBits | 1);
        Series series = this.series;
        app.iptv.loader.IptvViewModel store = this.store;
        boolean isEnabled = this.isEnabled;
        SeriesViews.SeriesDetails(series, repository, store, isEnabled, composer, changed);
        return t2.M_2.a;
    }
}
