/*
 * Stand-in for the native FaceSdk library, which can't be had here: VersionInfo's natives.
 */
package facesdk;

import net.talriria.facesdk.VersionInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VersionInfo.class)
public class ShadowVersionInfo {

    @Implementation
    protected static String getVersion() {
        return "standin-1.0";
    }

    @Implementation
    protected static String getLicenseInfo() {
        return "FaceSdk stand-in: no licence";
    }
}
