/*
 * IdentifierError subtype for a failed OAID lookup; it carries only a message.
 */
package app.device;

/**
 * des:取OAID失败
 */
public final class OaidException extends IdentifierError {

    public OaidException(String message) {
        super(message);
    }

}
