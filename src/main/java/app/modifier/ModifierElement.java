package app.modifier;

import androidx.lifecycle.U_2;

import app.actions.KeyEventHandler;
import app.scope.Scope;

public final class ModifierElement implements ProviderElement {
    public final androidx.compose.foundation.text.selection.k_2 provider;
    public KeyEventHandler listener;
    public boolean attached;
    public Scope scope;

    public ModifierElement() {
        androidx.compose.foundation.text.selection.k_2 created =
                new androidx.compose.foundation.text.selection.k_2(0);
        // The provider keeps a reference back to this element.
        created.c = this;
        created.a = 1;
        // Created once per element, so getProvider always returns the same instance.
        this.provider = created;
    }

    @Override
    public boolean all(K2.l_2 predicate) {
        // One element, so the predicate's answer is the result; a null or non-Boolean return
        // throws.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override // app.modifier.ProviderElement
    public androidx.compose.foundation.text.selection.k_2 getProvider() {
        return this.provider;
    }

    @Override
    public Object foldIn(Object obj, K2.p_2 operation) {
        // Applies the operation exactly once, with this as the only element.
        return operation.invoke(obj, this);
    }

    @Override
    public d0.p_2 then(d0.p_2 other) {
        return U_2.h(this, other);
    }
}
