package app.actions;

/**
 * Sends the user to the "login" route when neither hasSession nor isLoading is set. Both states
 * must hold non-null Booleans, since a null fails on unboxing.
 */
public final class LoginAutoEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final G1.Q_2 authStore;
    public final R.I0_2 hasSession;
    public final R.I0_2 isLoading;

    public LoginAutoEffect(G1.Q_2 authStore, R.I0_2 hasSession, R.I0_2 isLoading, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.authStore = authStore;
        this.hasSession = hasSession;
        this.isLoading = isLoading;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        R.I0_2 hasSession = this.hasSession;
        R.I0_2 isLoading = this.isLoading;
        return new LoginAutoEffect(authStore, hasSession, isLoading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = t2.M_2.a;
        ((LoginAutoEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        // Go to the login route when neither state flag is set.
        if (!(Boolean) hasSession.getValue() && !(Boolean) isLoading.getValue()) {
            U2.y_2 options = new U2.y_2(5);
            G1.Q_2 navigator = authStore;
            navigator.getClass();
            G1.Q_2.l(navigator, "login", G1.h_2.f(options), 4);
        }
        return t2.M_2.a;
    }
}
