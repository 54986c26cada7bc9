/*
 * Creates a LogFactory implementation by class name and returns either the new instance or a
 * LoggingException, so failures come back as the result of run rather than as a throw. It first
 * tries the supplied loader. If that fails with an unrelated loader, it falls back to
 * Class.forName, which uses this class's own loader.
 */
package app.logging;

import org.apache.commons.logging.LogFactory;

import java.security.PrivilegedAction;

/**
 * <p>Creates an instance of the named factory class, loading it through the given class loader first
 * and falling back to Class.forName.</p>
 */
final class FactoryInstanceAction implements PrivilegedAction {

    private final ClassLoader loader;
    private final String className;

    FactoryInstanceAction(ClassLoader loader, String className) {
        this.loader = loader;
        this.className = className;
    }

    @Override
    public final Object run() {
        Class logFactoryClass = null;
        try {
            if (loader != null) {
                try {
                    logFactoryClass = loader.loadClass(className);
                    return (LogFactory) logFactoryClass.newInstance();
                } catch (ClassNotFoundException ex) {
                    // When the loader is the one that loaded LogFactory, the fallback would search
                    // the same place, so the failure goes straight to the outer catch.
                    if (loader == LogFactory.class.getClassLoader()) {
                        throw ex;
                    }
                } catch (NoClassDefFoundError e) {
                    if (loader == LogFactory.class.getClassLoader()) {
                        // This rethrows an Error, which the outer catch (Exception) does not
                        // catch, so it leaves run as a throw.
                        throw e;
                    }
                } catch (ClassCastException e) {
                    if (loader == LogFactory.class.getClassLoader()) {
                        throw e;
                    }
                }
            }
            logFactoryClass = Class.forName(className);
            return (LogFactory) logFactoryClass.newInstance();

        } catch (Exception ex) {
            // A non-null class means loading worked but instantiation or the cast failed; a class
            // that is not a LogFactory subtype gets the specific message.
            if (logFactoryClass != null && !LogFactory.class.isAssignableFrom(logFactoryClass)) {
                return new LoggingException("The chosen LogFactory implementation does not extend LogFactory. Please check your configuration.", ex);
            }
            return new LoggingException(ex);
        }
    }
}
