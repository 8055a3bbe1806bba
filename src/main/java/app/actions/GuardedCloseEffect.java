package app.actions;

/**
 * Calls b() on the resource when the effect runs, but only if enabled is true. create copies both
 * fields, so every run sees the same flag.
 */
public final class GuardedCloseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedCloseEffect(boolean enabled, i0.s_2 resource, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedCloseEffect(enabled, resource, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = t2.M_2.a;
        ((GuardedCloseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        if (enabled) {
            try {
                // Any Exception from b() is dropped here, and the effect returns normally.
                resource.b();
            } catch (Exception unused) {
            }
        }
        return t2.M_2.a;
    }
}
