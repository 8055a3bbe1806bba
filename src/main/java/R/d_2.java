package R;

/** Changed flags handed on to a redrawn composable. */
public final class d_2 {
    private d_2() {
    }

    public static int N(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
