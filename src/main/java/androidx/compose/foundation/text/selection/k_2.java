package androidx.compose.foundation.text.selection;

import androidx.compose.ui.focus.FocusState;

import app.modifier.ModifierElement;

/** Hands the focus flag of a focus event to the listener of its element (c). */
public final class k_2 implements K2.l_2 {
    public final int kind;
    public Object c;
    public int a;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        ModifierElement element = (ModifierElement) c;
        if (element.listener != null) {
            element.listener.invoke(((FocusState) state).isFocused());
        }
        return t2.M_2.a;
    }
}
