package app.logging;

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

    private static Class factoryClass;

    @Override
    public final Object run() {
        Class logFactoryClass = null;
        try {
            if (loader != null) {
                try {
                    logFactoryClass = loader.loadClass(className);
                    return (b) logFactoryClass.newInstance();
                } catch (ClassNotFoundException ex) {
                    if (loader == (factoryClass != null ? factoryClass : (factoryClass = classForName("b.a.b.a.b"))).getClassLoader()) {
                        throw ex;
                    }
                } catch (NoClassDefFoundError e) {
                    if (loader == (factoryClass != null ? factoryClass : (factoryClass = classForName("b.a.b.a.b"))).getClassLoader()) {
                        throw e;
                    }
                } catch (ClassCastException e) {
                    if (loader == (factoryClass != null ? factoryClass : (factoryClass = classForName("b.a.b.a.b"))).getClassLoader()) {
                        throw e;
                    }
                }
            }
            logFactoryClass = Class.forName(className);
            return (b) logFactoryClass.newInstance();

        } catch (Exception ex) {
            if (logFactoryClass != null && !(factoryClass != null ? factoryClass : (factoryClass = classForName("b.a.b.a.b"))).isAssignableFrom(logFactoryClass)) {
                return new LoggingException("The chosen LogFactory implementation does not extend LogFactory. Please check your configuration.", ex);
            }
            return new LoggingException(ex);
        }
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
