/*
 * Stand-in for the native FaceSdk library, which can't be had here: InitConfig's natives. A config
 * is kept as a JSON object: one name and value, or a serialised config or the path of a config file.
 */
package facesdk;

import net.talriria.facesdk.FaceException;
import net.talriria.facesdk.InitConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(InitConfig.class)
public class ShadowInitConfig extends FaceSdkStandIn {

    @Implementation
    protected static long init1(String propertyName, String propertyValue) {
        try {
            return keep(new JSONObject().put(propertyName, propertyValue));
        } catch (JSONException e) {
            throw new FaceException(FaceException.Status.INVALID_CONFIG, e.getMessage());
        }
    }

    @Implementation
    protected static long init2(String configSerialized) {
        try {
            String text = configSerialized.trim().startsWith("{")
                    ? configSerialized : new String(Files.readAllBytes(Paths.get(configSerialized)), "UTF-8");
            return keep(new JSONObject(text));
        } catch (IOException | JSONException e) {
            throw new FaceException(FaceException.Status.INVALID_CONFIG, "cannot read the config " + configSerialized + ": " + e);
        }
    }
}
