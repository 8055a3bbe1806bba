package app.actions;

/**
 * Calls b() on the resource once when the effect runs, and only if enabled is true. A false flag
 * makes the whole effect a no-op.
 */
public final class GuardedReleaseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedReleaseEffect(boolean enabled, i0.s_2 resource, kotlin.coroutines.Continuation completion) {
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
        kotlin.Unit unit = t2.M_2.a;
        ((GuardedReleaseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        if (enabled) {
            try {
                // An Exception from b() never escapes, so the effect still returns normally.
                resource.b();
            } catch (Exception unused) {
            }
        }
        return t2.M_2.a;
    }
}
