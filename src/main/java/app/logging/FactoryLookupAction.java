package app.logging;

import java.security.PrivilegedAction;

/**
 * <p>Reads the thread's context class loader as a privileged action.</p>
 */
final class FactoryLookupAction implements PrivilegedAction {

    @Override
    public final Object run() {
        // May be null when no context class loader is set for this thread.
        return Thread.currentThread().getContextClassLoader();
    }
}
