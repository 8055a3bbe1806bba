package app.modifier;

import androidx.compose.ui.focus.FocusEventModifier;
import androidx.compose.ui.focus.FocusState;

/** A modifier element whose focus events go to its provider. */
public interface ProviderElement extends FocusEventModifier {
    androidx.compose.foundation.text.selection.k_2 getProvider();

    boolean all(K2.l_2 predicate);

    Object foldIn(Object initial, K2.p_2 operation);

    d0.p_2 then(d0.p_2 other);

    @Override
    default void onFocusEvent(FocusState state) {
        getProvider().invoke(state);
    }
}
