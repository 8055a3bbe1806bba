package app.actions;

/**
 * Calls b() on the resource once when the effect runs, and only if enabled is true. A false flag
 * makes the whole effect a no-op.
 */
public final class GuardedReleaseEffect extends A2.k_2 implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;

    public GuardedReleaseEffect(boolean enabled, i0.s_2 resource, y2.e_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
    }

    @Override
    public final y2.e_2 create(Object value, y2.e_2 completion) {
        return new GuardedReleaseEffect(enabled, resource, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        y2.e_2 create = create((U2.G_2) scope, (y2.e_2) completion);
        t2.M_2 unit = t2.M_2.a;
        ((GuardedReleaseEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z2.a_2 suspended = z2.a_2.COROUTINE_SUSPENDED;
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
