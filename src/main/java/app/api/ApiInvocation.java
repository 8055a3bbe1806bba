/*
 * Holds a reflected method call, meaning its target, Method and arguments, with the arguments
 * exposed read-only and a text form for printing.
 */
package app.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A method invocation. */
public final class ApiInvocation {

    public final Object target;
    public final Method method;
    public final List<?> arguments;

    public ApiInvocation(Object target, Method method, ArrayList<?> arguments) {
        this.target = target;
        this.method = method;
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        // Always names ApiService rather than the target's class, e.g. "app.api.ApiService.login()
        // [demo, pw]".
        return String.format(
                "%s.%s() %s", ApiService.class.getName(), method.getName(), arguments);
    }
}
