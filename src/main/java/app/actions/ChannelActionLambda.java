package app.actions;

import com.rorus.player.data.models.Channel;

/**
 * Redraws ChannelItem with the captured channel, the three display flags, the play, favorite and
 * remove callbacks, and the session. Whatever flags is passed, the changed value handed on is
 * computed from 1 alone.
 */
public final class ChannelActionLambda implements K2.p_2 {
    public final Channel channel;
    public final boolean showLogo;
    public final boolean showEpg;
    public final boolean isFavorite;
    public final K2.a_2 onPlay;
    public final K2.a_2 onFavorite;
    public final K2.a_2 onRemove;
    public final i0.s_2 session;

    public ChannelActionLambda(Channel channel, boolean showLogo, boolean showEpg, boolean isFavorite, K2.a_2 onPlay, K2.a_2 onFavorite, K2.a_2 onRemove, i0.s_2 session, int flags) {
        this.channel = channel;
        this.showLogo = showLogo;
        this.showEpg = showEpg;
        this.isFavorite = isFavorite;
        this.onPlay = onPlay;
        this.onFavorite = onFavorite;
        this.onRemove = onRemove;
        this.session = session;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(1);
        Channel channel = this.channel;
        K2.a_2 onRemove = this.onRemove;
        i0.s_2 session = this.session;
        ChannelViews.ChannelItem(channel, showLogo, showEpg, isFavorite, onPlay, onFavorite, onRemove, session, composer, changed);
        return t2.M_2.a;
    }
}
