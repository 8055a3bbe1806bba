package app.actions;

/**
 * Runs b() on the resource only while enabled is true. The flag is captured at construction and
 * copied into every instance made by create.
 */
public final class GuardedStopOnFlagEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedStopOnFlagEffect(boolean enabled, i0.s_2 resource, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new GuardedStopOnFlagEffect(enabled, resource, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = t2.M_2.a;
        ((GuardedStopOnFlagEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        if (enabled) {
            try {
                // An Exception thrown here is dropped, so b() failing never stops the caller.
                resource.b();
            } catch (Exception unused) {
            }
        }
        return t2.M_2.a;
    }
}
