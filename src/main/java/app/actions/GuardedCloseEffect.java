package app.actions;

/**
 * Calls b() on the resource when the effect runs, but only if enabled is true. create copies both
 * fields, so every run sees the same flag.
 */
public final class GuardedCloseEffect extends A2.k_2 implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedCloseEffect(boolean enabled, i0.s_2 resource, y2.e_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final y2.e_2 create(Object value, y2.e_2 completion) {
        return new GuardedCloseEffect(enabled, resource, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        y2.e_2 create = create((U2.G_2) scope, (y2.e_2) completion);
        t2.M_2 unit = t2.M_2.a;
        ((GuardedCloseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z2.a_2 suspended = z2.a_2.COROUTINE_SUSPENDED;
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
