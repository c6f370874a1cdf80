/*
 * Static native setters for library-wide options: thread count with a threading level, several Ov
 * settings, logging, and switches for occlusion and closed-eyes detection. No state is kept on the
 * Java side.
 */
package net.talriria.facesdk;

public class Settings {
    static {
        // Loaded here too so these setters work before any native peer class has loaded the
        // library; later loadLibrary calls with the same name are ignored.
        System.loadLibrary("FaceSdk");
    }

    /**
     * The enum constant itself goes to native code, not its integer code.
     */
    public static native void setNumThreads(int numThreads, ThreadingLevel strategy);

    public static native void setOvNumThroughputStreams(int streams);

    public static native void setOvBindThreads(boolean enable);

    public static native void setOvMaxBatchSize(int maxBatchSize);

    public static native void setEnableLogging(boolean enable);

    public static native void setEnableFaceOcclusionDetection(boolean enable);

    public static native void setEnableClosedEyesDetection(boolean enable);

    public enum ThreadingLevel {
        PIPELINE(0),
        ENGINE(1),
        OPERATOR(2);

        private final int code;

        ThreadingLevel(int code) {
            this.code = code;
        }

        /**
         * Scans the three levels; codes outside 0 to 2 throw a RuntimeException.
         */
        public static ThreadingLevel fromCode(int code) {
            for (ThreadingLevel threadingLevel : ThreadingLevel.values()) {
                if (threadingLevel.code == code) {
                    return threadingLevel;
                }
            }
            throw new RuntimeException("Invalid ThreadingLevel code: " + code);
        }

        public int getCode() {
            return code;
        }
    }

}
