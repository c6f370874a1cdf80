/*
 * Native configuration handle built either from one property name and value or from a serialized
 * configuration string. DetectEngine, QualityEngine and Pipeline each take one at construction.
 */
package net.talriria.facesdk;

public class InitConfig extends FaceSdkNativePeer {

    public InitConfig(String propertyName, String propertyValue) {
        super(InitConfig.init1(propertyName, propertyValue));
    }

    public InitConfig(String configSerialized) {
        super(init2(configSerialized));
    }

    public native void release(boolean userTriggered);

    private static native long init1(String propertyName, String propertyValue);

    private static native long init2(String configSerialized);
}
