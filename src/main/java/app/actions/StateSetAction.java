/*
 * One Function0 that writes into a single MutableState when invoked, with kind choosing what is
 * written, so one class covers many small state updates.
 */
package app.actions;

/**
 * Writes a value into state chosen by kind. FALSE for 0, 5, 13 and 19. TRUE for 3, 6 and 8. null
 * for 1, 2, 4, 7, 10 to 12, 16 to 18, and 20. Kind 9 goes through ChannelViews.setMenuVisible with
 * false. Kinds 14 and 15 invert the state value.
 */
public final class StateSetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    /**
     * Kinds that write null need a state whose value may be null, and kinds 14 and 15 need it to
     * already hold a Boolean.
     */
    public final androidx.compose.runtime.MutableState<Object> state;

    public StateSetAction(int kind, androidx.compose.runtime.MutableState<Object> state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Each case returns right after its one write, so no case falls through into the next.
        switch (kind) {
            case 0:
                // Nothing is read first, so these fixed writes give the same result however often
                // invoke runs.
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 7:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 9:
                // Kind 9 delegates to a helper instead of writing directly, so whatever
                // ChannelViews.setMenuVisible does with false decides the result.
                ChannelViews.setMenuVisible(state, false);
                return kotlin.Unit.INSTANCE;
            case 10:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 11:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Reads and then writes, so each invoke flips the value: false becomes true and
                // true becomes false. A null or non-Boolean value throws before anything is
                // written.
                state.setValue(!((Boolean) state.getValue()));
                return kotlin.Unit.INSTANCE;
            case 15:
                state.setValue(!((Boolean) state.getValue()));
                return kotlin.Unit.INSTANCE;
            case 16:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 20:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                // Every kind without its own case, such as 21 or -1, writes TRUE.
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
