package app.actions;

/**
 * Starts a MovieDetailLoader for query from the view model. The loader reports back only through a
 * StateSetter bound to the captured result state.
 */
public final class LaunchLoadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final app.iptv.loader.IptvViewModel repository;
    public final String query;
    public final R.I0_2 result;

    public LaunchLoadEffect(app.iptv.loader.IptvViewModel repository, String query, R.I0_2 result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.query = query;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        String query = this.query;
        R.I0_2 result = this.result;
        return new LaunchLoadEffect(repository, query, result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = t2.M_2.a;
        ((LaunchLoadEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        // this.result is the captured state field, not the result parameter that shadows it here.
        // Passing the parameter instead would bind the setter to the wrong object.
        StateSetter setter = new StateSetter(22, this.result);
        app.iptv.loader.IptvViewModel repository = this.repository;
        String query = this.query;
        // This method does not read the loader's outcome. Updates reach the UI only through
        // setter.
        U2.J_2.i(androidx.lifecycle.M_2.i(repository), null, new app.iptv.loader.MovieDetailLoader(repository, query, (kotlin.jvm.functions.Function1) setter), 3);
        return t2.M_2.a;
    }
}
