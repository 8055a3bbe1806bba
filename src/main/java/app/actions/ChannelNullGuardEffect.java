/*
 * Coroutine body that runs once per invoke: invoke makes a fresh copy through create and runs its
 * invokeSuspend directly, which reads the channel state and may request focus.
 */
package app.actions;

import com.rorus.player.data.models.Channel;

/**
 * Requests focus from focusRequester only when enabled is true and channelState holds no channel. A
 * non-null value that is not a Channel throws ClassCastException.
 */
public final class ChannelNullGuardEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final androidx.compose.runtime.MutableState<Object> channelState;

    public ChannelNullGuardEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.runtime.MutableState<Object> channelState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.focusRequester = focusRequester;
        this.channelState = channelState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy shares the same flag, requester and state object, so it sees writes to
        // channelState made before it runs.
        return new ChannelNullGuardEffect(enabled, focusRequester, channelState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope is cast to CoroutineScope and then ignored by create. A scope of another type
        // throws ClassCastException here.
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ChannelNullGuardEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if result carries a failure. invoke passes Unit, so this does not throw on
        // that path.
        kotlin.ResultKt.throwOnFailure(result);
        // The state is read when invokeSuspend runs, not at construction, so the check uses the
        // channel value current at that moment.
        if (enabled && ((Channel) channelState.getValue()) == null) {
            try {
                // Any Exception from requestFocus is swallowed, and the effect still returns Unit.
                focusRequester.requestFocus();
            } catch (Exception unused) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
