/*
 * Static native queries for the version and license strings, loading the library first.
 */
package net.talriria.facesdk;

public class VersionInfo {
    static {
        System.loadLibrary("FaceSdk");
    }

    public static native String getVersion();

    public static native String getLicenseInfo();
}
