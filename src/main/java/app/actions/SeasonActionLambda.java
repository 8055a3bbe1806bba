package app.actions;

import com.rorus.player.data.models.Season;

/**
 * Draws the same season data two ways: kind 0 as SeasonTab, any other kind as SeasonButton.
 * isExpanded and onToggle pass through unchanged, and changed is built from 1 regardless of flags.
 */
public final class SeasonActionLambda implements K2.p_2 {
    public final int kind;
    public final Season season;
    public final boolean isExpanded;
    public final K2.a_2 onToggle;

    public SeasonActionLambda(Season season, boolean isExpanded, K2.a_2 onToggle, int flags, int kind) {
        this.kind = kind;
        this.season = season;
        this.isExpanded = isExpanded;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (kind) {
            case 0: {
                int changed = R.d_2.N(1);
                SeriesViews.SeasonTab(season, isExpanded, onToggle, composer, changed);
                return t2.M_2.a;
            }
            default: {
                int changed = R.d_2.N(1);
                SeriesViews.SeasonButton(season, isExpanded, onToggle, composer, changed);
                return t2.M_2.a;
            }
        }
    }
}
