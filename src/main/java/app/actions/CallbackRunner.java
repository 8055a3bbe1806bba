/*
 * Wraps one Kotlin callback as a Function0 whose invoke runs it. kind only decides whether a null
 * callback is tolerated, and the captured kind and action never change after construction.
 */
package app.actions;

/**
 * Runs one captured callback. Kinds 8 and 12 skip a null action. Every other kind calls it
 * directly and throws NullPointerException if it is null. All kinds return the same kotlin.Unit.INSTANCE
 * value.
 */
public final class CallbackRunner implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Selects a switch branch in invoke. Only 8 and 12 behave differently; every other value,
     * including ones above 21 or below 0, reaches the same direct call.
     */
    public final int kind;
    /**
     * May be null only for kinds 8 and 12. The reference is fixed at construction, so whether it
     * is null is the same on every call.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public CallbackRunner(kotlin.jvm.functions.Function0<kotlin.Unit> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 8: {
                kotlin.jvm.functions.Function0<kotlin.Unit> action = this.action;
                // With a null action this branch returns Unit without doing anything, so a runner
                // of this kind can stand in as a no-op.
                if (action != null) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            // Same null-tolerant path as kind 8.
            case 12: {
                kotlin.jvm.functions.Function0<kotlin.Unit> action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind without its own case, such as 22 or -1, lands here and behaves like
                // kinds 0 to 7.
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
