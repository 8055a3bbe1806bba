package app.actions;

/**
 * Redraws ChannelOptionItem with the captured title, enabled and selected flags, focusRequester and
 * callback. The flags constructor argument has no effect, because changed is always built from 1.
 */
public final class TitleActionLambda implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final String title;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDone;

    public TitleActionLambda(String title, boolean isEnabled, boolean isSelected, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function0<kotlin.Unit> onDone, int flags) {
        this.title = title;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.focusRequester = focusRequester;
        this.onDone = onDone;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer changedObj) {
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelViews.ChannelOptionItem(title, isEnabled, isSelected, focusRequester, onDone, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
