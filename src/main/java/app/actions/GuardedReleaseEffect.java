package app.actions;

/**
 * Calls b() on the resource once when the effect runs, and only if enabled is true. A false flag
 * makes the whole effect a no-op.
 */
public final class GuardedReleaseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester resource;

    public GuardedReleaseEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester resource, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedReleaseEffect(enabled, resource, completion);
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
                // An Exception from b() never escapes, so the effect still returns normally.
                resource.requestFocus();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
