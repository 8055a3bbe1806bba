package app.actions;

/**
 * Requests focus from focusRequester once when the effect runs, and only if enabled is true. A false flag
 * makes the whole effect a no-op.
 */
public final class GuardedReleaseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public GuardedReleaseEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedReleaseEffect(enabled, focusRequester, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((GuardedReleaseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (enabled) {
            try {
                // An Exception from requestFocus() never escapes, so the effect still returns normally.
                focusRequester.requestFocus();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
