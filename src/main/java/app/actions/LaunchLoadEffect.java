/*
 * Effect body that, each time invoke runs, fires one loader coroutine and returns without waiting
 * for it.
 */
package app.actions;

/**
 * Starts a MovieDetailLoader for movieId from the view model. The loader reports back only through a
 * StateSetter bound to the captured result state.
 */
public final class LaunchLoadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final app.iptv.loader.IptvViewModel viewModel;
    public final String movieId;
    /**
     * Receives the loaded value through the setter; the effect itself never reads it.
     */
    public final androidx.compose.runtime.MutableState<Object> result;

    public LaunchLoadEffect(app.iptv.loader.IptvViewModel viewModel, String movieId, androidx.compose.runtime.MutableState<Object> result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.movieId = movieId;
        this.result = result;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LaunchLoadEffect(viewModel, movieId, result, completion);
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
        // The parameter named result is the resume value and shadows the field, so this.result
        // below refers to the state.
        kotlin.ResultKt.throwOnFailure(result);
        StateSetter setter = new StateSetter(22, this.result);
        // The launch uses the view model's viewModelScope rather than this coroutine, so the load
        // keeps running after this effect finishes or is cancelled and stops only with that scope.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.iptv.loader.MovieDetailLoader(viewModel, movieId, (kotlin.jvm.functions.Function1) setter));
        return kotlin.Unit.INSTANCE;
    }
}
