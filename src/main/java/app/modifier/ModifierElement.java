/*
 * Implements a single Compose modifier element that owns one FocusProvider, built in the
 * constructor and linked back to the element. getProvider exposes that provider; all and foldIn
 * apply their function to this element alone, and then chains it with another modifier.
 */
package app.modifier;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.actions.KeyEventHandler;
import app.scope.Scope;

public final class ModifierElement implements ProviderElement {
    /**
     * Assigned once in the constructor, so getProvider returns the same instance for this
     * element's lifetime.
     */
    public final FocusProvider provider;
    public KeyEventHandler listener;
    public boolean attached;
    public Scope scope;

    public ModifierElement() {
        FocusProvider created =
                new FocusProvider(0);
        // The provider keeps a reference back to this element.
        created.element = this;
        created.a = 1;
        this.provider = created;
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        // One element, so the predicate's answer is the result; a null return throws.
        return predicate.invoke(this);
    }

    @Override // app.modifier.ProviderElement
    public FocusProvider getProvider() {
        return this.provider;
    }

    @Override
    public <R> R foldIn(R obj, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        // With one element, folding is a single call of operation on obj and this.
        return operation.invoke(obj, this);
    }

    @Override
    public Modifier then(Modifier other) {
        // The combined modifier visits this element before other when folded.
        return new CombinedModifier(this, other);
    }
}
