package K2;

/** A one-argument callback. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
