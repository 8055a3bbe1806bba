package app.actions;

/**
 * Requests focus from focusRequester when the effect runs, but only if enabled is true. create copies both
 * fields, so every run sees the same flag.
 */
public final class GuardedCloseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public GuardedCloseEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedCloseEffect(enabled, focusRequester, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((GuardedCloseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (enabled) {
            try {
                // Any Exception from requestFocus() is dropped here, and the effect returns normally.
                focusRequester.requestFocus();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
