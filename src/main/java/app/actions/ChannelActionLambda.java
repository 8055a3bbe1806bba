/*
 * Its invoke replays one ChannelItem call from the captured fields, taking only the composer from
 * its caller.
 */
package app.actions;

import com.rorus.player.data.models.Channel;

/**
 * Redraws ChannelItem with the captured channel, the three display flags, the play, favorite and
 * remove callbacks, and the focusRequester. Whatever flags is passed, the changed value handed on is
 * computed from 1 alone.
 */
public final class ChannelActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final Channel channel;
    public final boolean showLogo;
    public final boolean showEpg;
    public final boolean isFavorite;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPlay;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onFavorite;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onRemove;
    /**
     * Held by reference and passed on unchanged each time invoke runs.
     */
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public ChannelActionLambda(Channel channel, boolean showLogo, boolean showEpg, boolean isFavorite, kotlin.jvm.functions.Function0<kotlin.Unit> onPlay, kotlin.jvm.functions.Function0<kotlin.Unit> onFavorite, kotlin.jvm.functions.Function0<kotlin.Unit> onRemove, androidx.compose.ui.focus.FocusRequester focusRequester, int flags) {
        this.channel = channel;
        this.showLogo = showLogo;
        this.showEpg = showEpg;
        this.isFavorite = isFavorite;
        this.onPlay = onPlay;
        this.onFavorite = onFavorite;
        this.onRemove = onRemove;
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        // The constant 1 goes through updateChangedFlags on every call, so changed is the same
        // whatever changedObj holds.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go in the same order as the fields, with composer and changed last. Reordering
        // the three booleans would pass them to the wrong ChannelItem parameters.
        ChannelViews.ChannelItem(channel, showLogo, showEpg, isFavorite, onPlay, onFavorite, onRemove, focusRequester, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
