/*
 * Exception for JSON parse failures, built from a message, a cause, or both, each handed straight
 * to the matching base exception constructor.
 */
package app.json;

final public class JsonParseException extends coroutines.runtime.BaseException {


    public JsonParseException(String message) {
        super(message, 0);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
