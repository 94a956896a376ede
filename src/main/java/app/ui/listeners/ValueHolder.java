/*
 * Mutable box holding a single object reference, null until assigned, with no synchronization.
 */
package app.ui.listeners;

public final class ValueHolder {
    public Object value;
}
