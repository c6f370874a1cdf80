/*
 * Stand-in for the native face engine native-lib, which can't be had here: a Robolectric shadow of
 * PhoenixJNIWrapper's natives. It finds the face by the rule of the FaceSdk stand-in (FaceRegion)
 * and works out the brightness, exposure, hotspot and blur scores, each when switched on, from the
 * face's pixels; faceScore is how clearly the face stands out. What it can't work out from pixels
 * stays 0 or null: liveness (LivenessChecker writes it), face state, pan, pitch, roll, brisque,
 * eye distance and eye points, mask, sunglasses, closed eyes, red eyes, mouth open, laugh, skin
 * tone, the uniform background, foreground colour and illumination scores, the face to background
 * difference and the segmented portal image.
 */
package nativelib;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.ralvanor.camerakit.FaceBox;
import com.ralvanor.camerakit.PhoenixJNIWrapper;

import facesdk.FaceRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@Implements(PhoenixJNIWrapper.class)
public class ShadowPhoenixJNIWrapper {
    /** Margin of the portal image around the face, as a share of the face's size. */
    static final float PORTAL_MARGIN = 0.25f;

    /** Name of the model file that a successful loadModel read; null before. */
    private String modelName;

    @Implementation
    protected int loadModel(String modelBinPath, String binCfgPath, AssetManager assetManager,
                            boolean haveFR, boolean haveFA, boolean liveness) {
        File model = new File(modelBinPath);
        if (!model.isFile() || !model.canRead() || !new File(binCfgPath).isFile() || !new File(binCfgPath).canRead()) {
            return 2;
        }
        modelName = model.getName();
        return 0;
    }

    @Implementation
    protected ArrayList<FaceBox> detectFace(Bitmap img) {
        return faces(img, false, false, null, false, false);
    }

    /** The loaded model's bytes, read back through the AssetManager from runtime_data. */
    @Implementation
    protected byte[] process(AssetManager manager) {
        if (modelName == null) {
            return null;
        }
        try (InputStream in = manager.open("runtime_data/" + modelName)) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected ArrayList<FaceBox> evalFace(Bitmap image, boolean enableBright, boolean enableExposure, float[] blurScoreParams,
                                          boolean enableMouthOpen, float[] thresholds, boolean enableHotspotDetection,
                                          int[] oneTimeDetectFeatureFlags) {
        return faces(image, enableBright, enableExposure, blurScoreParams, enableHotspotDetection, true);
    }

    private ArrayList<FaceBox> faces(Bitmap image, boolean bright, boolean exposure, float[] blurScoreParams,
                                     boolean hotspot, boolean withImages) {
        ArrayList<FaceBox> faces = new ArrayList<>();
        FaceRegion face = modelName == null ? null : FaceRegion.find(image);
        if (face == null) {
            return faces;
        }
        Bitmap cropped = null, portal = null;
        if (withImages) {
            int marginX = (int) ((face.right - face.left) * PORTAL_MARGIN), marginY = (int) ((face.bottom - face.top) * PORTAL_MARGIN);
            int left = Math.max(0, face.left - marginX), top = Math.max(0, face.top - marginY);
            cropped = Bitmap.createBitmap(image, face.left, face.top, face.right - face.left, face.bottom - face.top);
            portal = Bitmap.createBitmap(image, left, top,
                    Math.min(image.getWidth(), face.right + marginX) - left, Math.min(image.getHeight(), face.bottom + marginY) - top);
        }
        int flag = withImages ? 1 : 0;
        faces.add(new FaceBox(face.left, face.top, face.right, face.bottom, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                face.contrast, blurScoreParams != null ? face.sharpness : 0, exposure ? face.exposure : 0,
                hotspot ? face.hotspot : 0, 0, 0, 0, 0, 0,
                bright ? face.brightness : 0, 0, 0, 0, flag, cropped, flag, portal, 0, null));
        return faces;
    }
}
