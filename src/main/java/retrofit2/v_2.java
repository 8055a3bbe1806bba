package retrofit2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A method invocation. */
public final class v_2 {

    public final Object a;
    public final Method b;
    public final List<?> c;

    public v_2(Object target, Method method, ArrayList<?> arguments) {
        this.a = target;
        this.b = method;
        // A view, not a copy: later changes to the passed list still appear here.
        this.c = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        return String.format(
                "%s.%s() %s", app.api.ApiService.class.getName(), b.getName(), c);
    }
}
