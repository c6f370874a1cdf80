/*
 * Immutable status carried by batch results: a FaceException.Status and a message, with ok() true
 * only for Status.OK.
 */
package net.talriria.facesdk;

public class StatusInfo {
    private final FaceException.Status code;
    private final String message;

    public StatusInfo(FaceException.Status code, String message) {
        this.code = code;
        this.message = message;
    }

    public FaceException.Status getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean ok() {
        // Enum constants are singletons, so == compares them correctly, and a null code yields
        // false.
        return code == FaceException.Status.OK;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StatusInfo{");
        sb.append("status=").append(code);
        sb.append(", message=").append(message);
        sb.append('}');
        return sb.toString();
    }
}
