/*
 * Per-item result of batch calls: a value paired with a StatusInfo, where the value is handed out
 * only when the status is OK.
 */
package net.talriria.facesdk;

public class OptionalResult<T> {
    private final T value;
    private final StatusInfo status;

    public OptionalResult(T value, StatusInfo status) {
        this.value = value;
        this.status = status;
    }

    public StatusInfo getStatus() {
        return status;
    }

    public boolean ok() {
        return status.ok();
    }

    public T getValue() {
        if (ok()) {
            return value;
        }
        // A non-OK status becomes a FaceException with the same status and message, so callers
        // test ok() first to avoid the throw.
        throw new FaceException(status.getCode(), status.getMessage());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OptionalResult{");
        sb.append("status=").append(status);
        // Shows only whether a value exists, never the value itself.
        sb.append(", value=").append(ok() ? "available" : "unavailable");
        sb.append('}');
        return sb.toString();
    }
}
