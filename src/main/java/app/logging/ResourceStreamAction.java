package app.logging;

import java.security.PrivilegedAction;

/**
 * <p>Class used to find a resource input stream.</p>
 */
final class ResourceStreamAction implements PrivilegedAction {

    private final ClassLoader loader;
    private final String resourceName;

    /**
     * <p>Falls back to the system class loader when no loader is given.</p>
     */
    ResourceStreamAction(ClassLoader loader, String resourceName) {
        this.loader = loader;
        this.resourceName = resourceName;
    }

    @Override
    public final Object run() {
        if (loader != null) {
            // Null when the resource is not found. The caller owns the returned stream and must
            // close it.
            return loader.getResourceAsStream(resourceName);
        } else {
            return ClassLoader.getSystemResourceAsStream(resourceName);
        }
    }
}
