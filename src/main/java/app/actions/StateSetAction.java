package app.actions;

/**
 * Writes a value into state chosen by kind. FALSE for 0, 5, 13 and 19. TRUE for 3, 6 and 8. null
 * for 1, 2, 4, 7, 10 to 12, 16 to 18, and 20. Kind 9 goes through ChannelViews.setMenuVisible with
 * false. Kinds 14 and 15 invert the current value.
 */
public final class StateSetAction implements K2.a_2 {
    public final int kind;
    public final R.I0_2 state;

    public StateSetAction(int kind, R.I0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(Boolean.FALSE);
                return t2.M_2.a;
            case 1:
                state.setValue(null);
                return t2.M_2.a;
            case 2:
                state.setValue(null);
                return t2.M_2.a;
            case 3:
                Boolean bl = Boolean.TRUE;
                state.setValue(bl);
                return t2.M_2.a;
            case 4:
                state.setValue(null);
                return t2.M_2.a;
            case 5:
                state.setValue(Boolean.FALSE);
                return t2.M_2.a;
            case 6:
                Boolean value = Boolean.TRUE;
                state.setValue(value);
                return t2.M_2.a;
            case 7:
                state.setValue(null);
                return t2.M_2.a;
            case 8:
                state.setValue(Boolean.TRUE);
                return t2.M_2.a;
            case 9:
                ChannelViews.setMenuVisible(state, false);
                return t2.M_2.a;
            case 10:
                state.setValue(null);
                return t2.M_2.a;
            case 11:
                state.setValue(null);
                return t2.M_2.a;
            case 12:
                state.setValue(null);
                return t2.M_2.a;
            case 13:
                Boolean bl2 = Boolean.FALSE;
                state.setValue(bl2);
                return t2.M_2.a;
            case 14:
                R.I0_2 current = state;
                current.setValue(!kotlin.collections.B_2.i(current));
                return t2.M_2.a;
            case 15:
                R.I0_2 current2 = state;
                // state must hold a non-null Boolean here, since null fails on unboxing.
                current2.setValue(!((Boolean) current2.getValue()));
                return t2.M_2.a;
            case 16:
                state.setValue(null);
                return t2.M_2.a;
            case 17:
                state.setValue(null);
                return t2.M_2.a;
            case 18:
                state.setValue(null);
                return t2.M_2.a;
            case 19:
                state.setValue(Boolean.FALSE);
                return t2.M_2.a;
            case 20:
                state.setValue(null);
                return t2.M_2.a;
            // Any kind not listed above, negatives included, sets TRUE.
            default:
                Boolean firstVal = Boolean.TRUE;
                state.setValue(firstVal);
                return t2.M_2.a;
        }
    }
}
