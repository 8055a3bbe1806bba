package app.actions;

import com.rorus.player.data.models.Channel;

/**
 * Calls b() on the resource only when enabled is true and channelState holds no channel. A
 * non-null value that is not a Channel throws ClassCastException.
 */
public final class ChannelNullGuardEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements K2.p_2 {
    public final boolean enabled;
    public final i0.s_2 resource;
    public final R.I0_2 channelState;

    public ChannelNullGuardEffect(boolean enabled, i0.s_2 resource, R.I0_2 channelState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.resource = resource;
        this.channelState = channelState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        i0.s_2 resource = this.resource;
        R.I0_2 channelState = this.channelState;
        return new ChannelNullGuardEffect(enabled, resource, channelState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.coroutines.Continuation create = create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = t2.M_2.a;
        ((ChannelNullGuardEffect) create).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.collections.B_2.x(result);
        // channelState is read once when the effect runs. A channel set afterwards is not seen by
        // this check.
        if (enabled && ((Channel) channelState.getValue()) == null) {
            try {
                resource.b();
            } catch (Exception unused) {
            }
        }
        return t2.M_2.a;
    }
}
