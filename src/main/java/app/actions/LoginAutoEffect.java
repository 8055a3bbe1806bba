/*
 * Effect body that sends the user to the login route when hasSession and isLoading both read
 * false. invoke builds a fresh copy through create and runs it at once, so the check reads both
 * states at that moment.
 */
package app.actions;

public final class LoginAutoEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.navigation.NavHostController navController;
    /**
     * Both states must hold a Boolean. A null value throws NullPointerException on unboxing, and
     * any other type throws ClassCastException in the check.
     */
    public final androidx.compose.runtime.MutableState<Object> hasSession;
    public final androidx.compose.runtime.MutableState<Object> isLoading;

    public LoginAutoEffect(androidx.navigation.NavHostController navController, androidx.compose.runtime.MutableState<Object> hasSession, androidx.compose.runtime.MutableState<Object> isLoading, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.navController = navController;
        this.hasSession = hasSession;
        this.isLoading = isLoading;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new LoginAutoEffect(navController, hasSession, isLoading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((LoginAutoEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Go to the login route when neither state flag is set.
        if (!(Boolean) hasSession.getValue() && !(Boolean) isLoading.getValue()) {
            // Kind 5 picks the BuilderLambda branch that fills the NavOptions for this navigation.
            BuilderLambda options = new BuilderLambda(5);
            // Nothing here checks the current route, so each run that passes the check calls
            // navigate again.
            navController.navigate("login", androidx.navigation.NavOptionsBuilderKt.navOptions((kotlin.jvm.functions.Function1) options));
        }
        return kotlin.Unit.INSTANCE;
    }
}
