/*
 * Unchecked error that carries a Status. It is built either from a "code;text" message or from a
 * Status and text directly, and OptionalResult.getValue uses the second form. Each status code
 * equals the constant's position, so lookup by index and fromCode give the same constant.
 */
package net.talriria.facesdk;

public class FaceException extends RuntimeException {

    private final Status status;

    /**
     * Expects "code;text": "3;no face" gives status FACE_NOT_FOUND and message "no face", and the
     * limit of 2 keeps later semicolons in the text. Without a semicolon, index 1 throws
     * ArrayIndexOutOfBoundsException. A non-numeric code throws NumberFormatException, and a code
     * outside 0 to 26 throws ArrayIndexOutOfBoundsException.
     */
    public FaceException(String message) {
        super(message.split(";", 2)[1]);
        int statusInt = Integer.parseInt(message.split(";", 2)[0]);
        // Indexes values() by position, which matches because each code equals its ordinal.
        status = Status.values()[statusInt];
    }

    public FaceException(Status status, String message) {
        super(message);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FaceException{");
        sb.append("status=").append(status);
        sb.append(", message=").append(getMessage());
        sb.append('}');
        return sb.toString();
    }

    public enum Status {
        FACE_TOO_CLOSE(0),
        FACE_CLOSE_TO_BORDER(1),
        FACE_CROPPED(2),
        FACE_NOT_FOUND(3),
        TOO_MANY_FACES(4),
        FACE_TOO_SMALL(5),
        FACE_ANGLE_TOO_LARGE(6),
        FAILED_TO_READ_IMAGE(7),
        FAILED_TO_WRITE_IMAGE(8),
        FAILED_TO_READ_MODEL(9),
        FAILED_TO_BUILD_INTERPRETER(10),
        FAILED_TO_INVOKE_INTERPRETER(11),
        FAILED_TO_ALLOCATE(12),
        INVALID_CONFIG(13),
        NO_SUCH_OBJECT_IN_BUILD(14),
        FAILED_TO_PREPROCESS_IMAGE_WHILE_PREDICT(15),
        FAILED_TO_PREPROCESS_IMAGE_WHILE_DETECT(16),
        FAILED_TO_PREDICT_LANDMARKS(17),
        INVALID_FUSE_MODE(18),
        NULLPTR(19),
        LICENSE_ERROR(20),
        INVALID_META(21),
        UNKNOWN(22),
        OK(23),
        FACE_IS_OCCLUDED(24),
        FAILED_TO_FETCH_COREML_DECRYPTION_KEY(25),
        EYES_CLOSED(26);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        /**
         * Scans all 27 constants; an unknown code raises a plain RuntimeException instead of
         * returning null.
         */
        public static Status fromCode(int code) {
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            throw new RuntimeException("Invalid Status code: " + code);
        }

        public int getCode() {
            return code;
        }
    }
}
