package app.logging;

import java.security.PrivilegedAction;

/**
 * <p>Runs the factory's static lookup as a privileged action.</p>
 */
final class FactoryLookupAction implements PrivilegedAction {

    @Override
    public final Object run() {
        return b.lookup();
    }
}
