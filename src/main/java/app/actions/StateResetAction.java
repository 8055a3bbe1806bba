package app.actions;

/**
 * Closes a confirm dialog and handles the pending action. Kinds 0, 2 and 5 run the pending action
 * and then clear it. Kinds 1, 3 and any other value discard it without running it. Kind 4 hides
 * visible and passes pendingAction with true to kotlin.collections.B_2.h.
 */
public final class StateResetAction implements K2.a_2 {
    public final int kind;
    public final R.I0_2 visible;
    public final R.I0_2 pendingAction;

    public StateResetAction(R.I0_2 visible, R.I0_2 pendingAction, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.pendingAction = pendingAction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Hiding first means the dialog is already closed when the pending action runs.
                visible.setValue(Boolean.FALSE);
                R.I0_2 pending = pendingAction;
                // pendingAction must hold a K2.a_2 or null. Any other value throws
                // ClassCastException.
                K2.a_2 action = (K2.a_2) pending.getValue();
                if (action != null) {
                    action.invoke();
                }
                // Clearing after the call stops the same action from running twice. If the action
                // throws, this line is skipped and the action stays pending.
                pending.setValue(null);
                return t2.M_2.a;
            }
            case 1:
                ChannelViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return t2.M_2.a;
            case 2: {
                MovieViews.setConfirmDialogVisible(visible, false);
                R.I0_2 pending = pendingAction;
                K2.a_2 action = (K2.a_2) pending.getValue();
                if (action != null) {
                    action.invoke();
                }
                pending.setValue(null);
                return t2.M_2.a;
            }
            case 3:
                MovieViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return t2.M_2.a;
            case 4:
                visible.setValue(false);
                kotlin.collections.B_2.h(pendingAction, true);
                return t2.M_2.a;
            case 5: {
                SeriesActionViews.setConfirmDialogVisible(visible, false);
                R.I0_2 pending = pendingAction;
                K2.a_2 action = (K2.a_2) pending.getValue();
                if (action != null) {
                    action.invoke();
                }
                pending.setValue(null);
                return t2.M_2.a;
            }
            // Kind 6 and any unlisted kind close the series dialog and drop the action without
            // running it.
            default:
                SeriesActionViews.setConfirmDialogVisible(visible, false);
                pendingAction.setValue(null);
                return t2.M_2.a;
        }
    }
}
