/*
 * Replays one season control. Kind 0 draws SeasonTab and any other kind draws SeasonButton, both
 * from the same season, expanded flag and toggle callback.
 */
package app.actions;

import com.rorus.player.data.models.Season;

public final class SeasonActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    /**
     * Only 0 is distinguished; 1, 2 or any negative value all select SeasonButton.
     */
    public final int kind;
    public final Season season;
    public final boolean isExpanded;
    /**
     * Passed unchanged to whichever view is drawn; invoke never calls it itself.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onToggle;

    public SeasonActionLambda(Season season, boolean isExpanded, kotlin.jvm.functions.Function0<kotlin.Unit> onToggle, int flags, int kind) {
        this.kind = kind;
        this.season = season;
        this.isExpanded = isExpanded;
        this.onToggle = onToggle;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        switch (kind) {
            case 0: {
                // Both branches derive changed from the constant 1, so it is identical for each
                // kind.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SeriesViews.SeasonTab(season, isExpanded, onToggle, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SeriesViews.SeasonButton(season, isExpanded, onToggle, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
