package app.actions;

/**
 * Requests focus from focusRequester only while enabled is true. The flag is captured at construction and
 * copied into every instance made by create.
 */
public final class GuardedStopOnFlagEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public GuardedStopOnFlagEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.focusRequester = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedStopOnFlagEffect(enabled, focusRequester, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((GuardedStopOnFlagEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (enabled) {
            try {
                // An Exception thrown here is dropped, so requestFocus() failing never stops the caller.
                focusRequester.requestFocus();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
