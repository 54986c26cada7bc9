package app.logging;

/**
 * <p>Exception thrown by the logging APIs in this package.</p>
 *
 */
public final class LoggingException
    extends RuntimeException {

    /** The root cause of this exception, if any. */
    private Throwable cause = null;

    /** Construct an exception with no mesage or cause. */
    public LoggingException() {
        super();
    }

    /**
     * Construct an exception with the specified message and cause.
     *
     * @param message The message describing this exception
     * @param cause The underlying cause exception
     */
    public LoggingException(String message, Throwable cause) {
        // A null message or cause is appended as the text "null".
        super(new StringBuffer().append(message)
                  .append(" (Caused by ").append(cause).append(")")
                  .toString());
        this.cause = cause;
    }

    /**
     * Construct an exception with the specified cause.
     *
     * @param cause The underlying cause exception
     */
    public LoggingException(Throwable cause) {
        // The cause's text becomes the message, so it appears twice: "X (Caused by X)".
        this((cause == null) ? null : cause.toString(), cause);
    }

    /** Return the cause of this exception. */
    @Override
    public final Throwable getCause() {
        return cause;
    }

}
