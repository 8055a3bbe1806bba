package K2;

/** A no-argument callback. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
