package app.dispatch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls members that the served libraries keep to themselves (CoordinatorLayout,
 * AppBarLayout, NavigationView and its menu presenter, ViewCompat). TaggedDispatcher's insets
 * kinds 1 to 3 repeat those libraries' own insets listeners, which work on that state.
 */
final class LibraryState {

    private LibraryState() {
    }

    static Object get(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField looks only at type itself, not its superclasses, so type must be
            // the declaring class.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible member surfaces as an unchecked IllegalStateException at
            // the caller.
            throw new IllegalStateException(e);
        }
    }

    static void set(Object owner, Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(Object owner, Class<?> type, String name) {
        try {
            // Only methods without parameters can be called this way.
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            // An exception thrown by the called method arrives wrapped and is rethrown as
            // IllegalStateException.
            return method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
