package app.scope;

/** The scope a modifier element is attached in. */
public interface Scope {
}
