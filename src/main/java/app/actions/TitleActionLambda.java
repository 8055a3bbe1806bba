package app.actions;

/**
 * Redraws ChannelOptionItem with the captured title, enabled and selected flags, resource and
 * callback. The flags constructor argument has no effect, because changed is always built from 1.
 */
public final class TitleActionLambda implements K2.p_2 {
    public final String title;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final i0.s_2 resource;
    public final K2.a_2 onDone;

    public TitleActionLambda(String title, boolean isEnabled, boolean isSelected, i0.s_2 resource, K2.a_2 onDone, int flags) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.resource = resource;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = R.d_2.N(1);
        i0.s_2 resource = this.resource;
        K2.a_2 onDone = this.onDone;
        ChannelViews.ChannelOptionItem(title, isEnabled, isSelected, resource, onDone, composer, changed);
        return t2.M_2.a;
    }
}
