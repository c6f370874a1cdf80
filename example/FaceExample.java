/*
 * Runs the library's face flow once under Robolectric. It creates the SDK wrapper in the app's
 * cache directory and loads the model from runtime_data there. For each image path it then counts
 * detected faces and prints every evaluated box with its scores, and finally closes the SDK.
 * create must come before loadModel: without it, loadModel returns 1 instead of 0 in the tests.
 */
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralvanor.camerakit.AirsnapFace;
import com.ralvanor.camerakit.FaceBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, run under Robolectric on the image files named by the system
 * property "images" (separated by spaces): see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        String cacheDir = context.getCacheDir().getPath();
        AirsnapFace.Factory.create(context, cacheDir);
        // The three trailing flags are all true, so liveness is asked for too; evalFace only fills
        // liveness when loadModel got true as its last argument.
        int loaded = AirsnapFace.Factory.loadModel(cacheDir + "/runtime_data/face_model.bin",
                cacheDir + "/runtime_data/face_model.cfg", context.getAssets(), true, true, true);
        System.out.println("loadModel: " + loaded + ", SDK initialised: " + AirsnapFace.Factory.isSDKInitialized());
        // An unset property gives "", and splitting that yields one empty path, so the loop prints
        // ": cannot be read as an image" once instead of printing nothing.
        for (String path : System.getProperty("images", "").trim().split("\\s+")) {
            // Empty paths skip decoding; decodeFile also gives null for a missing or undecodable
            // file, so both cases end up in the same message.
            Bitmap image = path.isEmpty() ? null : BitmapFactory.decodeFile(path);
            if (image == null) {
                System.out.println(path + ": cannot be read as an image");
                continue;
            }
            System.out.println(path + ": " + AirsnapFace.Factory.detectFace(image).size() + " face(s) detected");
            for (FaceBox face : AirsnapFace.Factory.evalFace(image, true, true, null, false, null, true, null)) {
                System.out.println(String.format("  box (%d, %d, %d, %d), face %.3f, brightness %.3f, exposure %.3f,"
                                + " hotspot %.3f, liveness %.3f, quality %.3f",
                        face.mLeft, face.mTop, face.mRight, face.mBottom, face.mFaceScore, face.mBrightnessScore,
                        face.mExposureScore, face.mHotspotScore, face.mLiveness, face.mQualityScore));
            }
        }
        // closeSDK drops the wrapper, so isSDKInitialized turns false and a later create builds a
        // new one.
        AirsnapFace.Factory.closeSDK();
    }
}
