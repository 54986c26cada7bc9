/*
 * Stand-in for the log factory that the app names app.logging.b: commons-logging's LogFactory.
 */
package app.logging;

import org.apache.commons.logging.LogFactory;

public abstract class b extends LogFactory {

	/** The class loader to look the factory up in: the thread's context class loader. */
	static Object lookup() {
		return Thread.currentThread().getContextClassLoader();
	}
}
