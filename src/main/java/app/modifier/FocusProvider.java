package app.modifier;

import androidx.compose.ui.focus.FocusState;

/** Hands the focus flag of a focus event to the listener of its element. */
public final class FocusProvider implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public Object element;
    public int a;

    public FocusProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        ModifierElement element = (ModifierElement) this.element;
        if (element.listener != null) {
            element.listener.invoke(((FocusState) state).isFocused());
        }
        return kotlin.Unit.INSTANCE;
    }
}
