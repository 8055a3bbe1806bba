package app.actions;

/**
 * Runs b() on the resource only while enabled is true. The flag is captured at construction and
 * copied into every instance made by create.
 */
public final class GuardedStopOnFlagEffect extends A2.k_2 implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedStopOnFlagEffect(boolean enabled, i0.s_2 resource, y2.e_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final y2.e_2 create(Object value, y2.e_2 completion) {
        return new GuardedStopOnFlagEffect(enabled, resource, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        y2.e_2 create = create((U2.G_2) scope, (y2.e_2) completion);
        t2.M_2 unit = t2.M_2.a;
        ((GuardedStopOnFlagEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z2.a_2 suspended = z2.a_2.COROUTINE_SUSPENDED;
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
