package app.modifier;

import androidx.compose.ui.focus.FocusEventModifier;
import androidx.compose.ui.focus.FocusState;

/** A modifier element whose focus events go to its provider. */
public interface ProviderElement extends FocusEventModifier {
    FocusProvider getProvider();

    @Override
    default void onFocusEvent(FocusState state) {
        getProvider().invoke(state);
    }
}
