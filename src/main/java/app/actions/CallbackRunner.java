package app.actions;

/**
 * Runs one captured callback. Kinds 8 and 12 skip a null action. Every other kind calls it
 * directly and throws NullPointerException if it is null. All kinds return the same t2.M_2.a
 * value.
 */
public final class CallbackRunner implements K2.a_2 {
    public final int kind;
    public final K2.a_2 action;

    public CallbackRunner(K2.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return t2.M_2.a;
            case 1:
                action.invoke();
                return t2.M_2.a;
            case 2:
                action.invoke();
                return t2.M_2.a;
            case 3:
                action.invoke();
                return t2.M_2.a;
            case 4:
                action.invoke();
                return t2.M_2.a;
            case 5:
                action.invoke();
                return t2.M_2.a;
            case 6:
                action.invoke();
                return t2.M_2.a;
            case 7:
                action.invoke();
                return t2.M_2.a;
            // Null-tolerant kind. Callers that may have no action must use 8 or 12.
            case 8: {
                K2.a_2 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return t2.M_2.a;
            }
            case 9:
                action.invoke();
                return t2.M_2.a;
            case 10:
                action.invoke();
                return t2.M_2.a;
            case 11:
                action.invoke();
                return t2.M_2.a;
            // Same null check as kind 8. Removing it would make a missing action throw.
            case 12: {
                K2.a_2 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return t2.M_2.a;
            }
            case 13:
                action.invoke();
                return t2.M_2.a;
            case 14:
                action.invoke();
                return t2.M_2.a;
            case 15:
                action.invoke();
                return t2.M_2.a;
            case 16:
                action.invoke();
                return t2.M_2.a;
            case 17:
                action.invoke();
                return t2.M_2.a;
            case 18:
                action.invoke();
                return t2.M_2.a;
            case 19:
                action.invoke();
                return t2.M_2.a;
            case 20:
                action.invoke();
                return t2.M_2.a;
            case 21:
                action.invoke();
                return t2.M_2.a;
            // Every kind above 21, and every negative kind, comes here and calls action with no
            // null check.
            default:
                action.invoke();
                return t2.M_2.a;
        }
    }
}
