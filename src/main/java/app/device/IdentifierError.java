/*
 * Checked error handed to identifier callbacks; it carries only a message.
 */
package app.device;

/**
 * des:取ID失败时交给 IdentifierCallback.onError 的错误
 */
public class IdentifierError extends Exception {

    public IdentifierError(String message) {
        super(message);
    }

}
