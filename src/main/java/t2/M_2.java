package t2;

/** Holds the Unit value that callbacks return. */
public final class M_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private M_2() {
    }
}
