/*
 * Dismiss and confirm handler for a dialog. One state holds whether the dialog shows, the other
 * holds a callback waiting for confirmation, and kind picks which views helper hides the dialog.
 */
package app.actions;

/**
 * Closes a confirm dialog and handles the pending action. Kinds 0, 2 and 5 run the pending action
 * and then clear it. Kinds 1, 3 and any other value discard it without running it. Kind 4 hides
 * visible and sets pendingAction to true.
 */
public final class StateResetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final androidx.compose.runtime.MutableState<Object> visible;
    /**
     * Holds a Function0 or null for every kind except 4, which writes Boolean true into it. If a
     * kind 4 action shares this state with kind 0, 2 or 5, the cast in those branches throws
     * ClassCastException.
     */
    public final androidx.compose.runtime.MutableState<Object> pendingAction;

    public StateResetAction(androidx.compose.runtime.MutableState<Object> visible, androidx.compose.runtime.MutableState<Object> pendingAction, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.pendingAction = pendingAction;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 writes FALSE straight into the state, while kinds 1, 2, 3, 5 and the
                // default go through a views helper.
                visible.setValue(Boolean.FALSE);
                // pendingAction must hold a Function0 or null. Any other value throws
                // ClassCastException.
                kotlin.jvm.functions.Function0<kotlin.Unit> action = (kotlin.jvm.functions.Function0<kotlin.Unit>) pendingAction.getValue();
                // A null pending action is skipped, so confirming with nothing queued only hides
                // the dialog and clears the state.
                if (action != null) {
                    action.invoke();
                }
                // Cleared only after the call. If action throws, the state keeps the old callback
                // while the dialog is already hidden.
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                // Kinds 1, 3 and default differ only in which helper hides the dialog.
                ChannelViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 2: {
                MovieViews.setConfirmDialogVisible(visible, false);
                kotlin.jvm.functions.Function0<kotlin.Unit> action = (kotlin.jvm.functions.Function0<kotlin.Unit>) pendingAction.getValue();
                if (action != null) {
                    action.invoke();
                }
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 3:
                MovieViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 4:
                visible.setValue(false);
                // Boxes true into pendingAction, so after this call the state holds a Boolean
                // rather than a callback.
                pendingAction.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 5: {
                SeriesActionViews.setConfirmDialogVisible(visible, false);
                kotlin.jvm.functions.Function0<kotlin.Unit> action = (kotlin.jvm.functions.Function0<kotlin.Unit>) pendingAction.getValue();
                if (action != null) {
                    action.invoke();
                }
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            default:
                SeriesActionViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
