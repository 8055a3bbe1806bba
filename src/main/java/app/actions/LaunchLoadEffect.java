package app.actions;

/**
 * Starts a MovieDetailLoader for query from the view model. The loader reports back only through a
 * StateSetter bound to the captured result state.
 */
public final class LaunchLoadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final app.iptv.loader.IptvViewModel repository;
    public final String query;
    public final androidx.compose.runtime.MutableState<Object> result;

    public LaunchLoadEffect(app.iptv.loader.IptvViewModel repository, String query, androidx.compose.runtime.MutableState<Object> result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.query = query;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        String query = this.query;
        androidx.compose.runtime.MutableState<Object> result = this.result;
        return new LaunchLoadEffect(repository, query, result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((LaunchLoadEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // this.result is the captured state field, not the result parameter that shadows it here.
        // Passing the parameter instead would bind the setter to the wrong object.
        StateSetter setter = new StateSetter(22, this.result);
        app.iptv.loader.IptvViewModel repository = this.repository;
        String query = this.query;
        // This method does not read the loader's outcome. Updates reach the UI only through
        // setter.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.iptv.loader.MovieDetailLoader(repository, query, (kotlin.jvm.functions.Function1) setter));
        return kotlin.Unit.INSTANCE;
    }
}
