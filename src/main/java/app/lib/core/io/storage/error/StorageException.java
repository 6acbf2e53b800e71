/*
 * A checked exception that carries a numeric code, which also appears in its message, together
 * with its cause.
 */
package app.lib.core.io.storage.error;

/**
 * A storage failure with an error code.
 */
public class StorageException extends Exception {
    public final int code;

    public StorageException(int code, Throwable cause) {
        super("storage error " + code, cause);
        this.code = code;
    }
}
