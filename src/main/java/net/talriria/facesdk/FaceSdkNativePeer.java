/*
 * Base for Java objects that own a native handle. Each subclass passes the handle from its static
 * native init to this constructor. close or finalize hands the handle back through release and
 * then zeroes it, and equality and hashing go by the handle rather than by object identity.
 */
package net.talriria.facesdk;

import java.util.Objects;

public abstract class FaceSdkNativePeer implements AutoCloseable {
    protected long nativeAddress;

    static {
        // Loads the native library before any subclass's static native init can run.
        System.loadLibrary("FaceSdk");
    }

    public FaceSdkNativePeer(long nativeAddress) {
        this.nativeAddress = nativeAddress;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FaceSdkNativePeer that = (FaceSdkNativePeer) object;
        // Two instances of the same class compare equal when they hold the same handle, including
        // 0 after both are closed.
        return nativeAddress == that.nativeAddress;
    }

    @Override
    public int hashCode() {
        return Objects.hash(nativeAddress);
    }

    public abstract void release(boolean userTriggered);

    @Override
    public void finalize() {
        // finalize passes true here, while close passes false.
        release(true);
        nativeAddress = 0;
    }

    @Override
    public void close() {
        release(false);
        nativeAddress = 0;
    }
}
