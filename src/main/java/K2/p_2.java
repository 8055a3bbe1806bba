package K2;

/** A two-argument callback; the redraw lambdas take (composer, changed). */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
