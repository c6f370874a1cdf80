/*
 * Holds one shared liveness pipeline and uses it to score a face. getInstance extracts the SDK
 * assets into the app files directory, builds a pipeline from the JSON config under
 * data/pipelines, and sets ready only when that pipeline exists. scoreLiveness prefers the face's
 * portal image, encodes it as JPEG and runs the pipeline on it. It then writes the liveness
 * probability and score into the FaceBox, and any failure writes -1 to both.
 */
package liveness.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralvanor.camerakit.FaceBox;

import java.io.ByteArrayOutputStream;
import java.io.File;

import net.talriria.facesdk.FaceException;
import net.talriria.facesdk.Image;
import net.talriria.facesdk.InitConfig;
import net.talriria.facesdk.Meta;
import net.talriria.facesdk.Pipeline;
import net.talriria.facesdk.PipelineResult;
import net.talriria.facesdk.VersionInfo;

public final class LivenessChecker {
    public static LivenessChecker instance = null;

    /**
     * True only once a pipeline was built; Factory.loadModel reads it to refuse a liveness-enabled
     * load.
     */
    public boolean ready = false;

    public Pipeline pipeline = null;

    public static LivenessChecker getInstance(Context context) {

        // The singleton is not synchronized here, and it is set before setup finishes. If setup
        // throws, ready stays false and the next call builds a new instance and tries again.
        if (instance == null || !instance.ready) {
            // A fresh object every time, so an earlier instance that failed setup is dropped
            // rather than patched.
            instance = new LivenessChecker();

            try {

                if (instance.pipeline == null) {

                    Log.d("TAG", "Liveness SDK Version :" + VersionInfo.getVersion());

                    Log.d("TAG", "Liveness SDK LicenseInfo :  "+VersionInfo.getLicenseInfo());


                    // Extraction is skipped when the stored asset version matches the SDK version,
                    // so only the first run, or the first after a version change, pays the copy
                    // cost.
                    File dataDir = new AssetExtractor(context).extractAssets();

                    final String cachePath = dataDir.getPath();
                    Log.d("Tag","assets path "+new File(cachePath, "data/pipelines/"));
                    // 'Pipeline' is main class used to perform any processing

                    final String confFilePath = cachePath + "/data/pipelines/persephone.json";
                    // The config is closed by try-with-resources once the pipeline has been
                    // constructed from it.
                    try (final InitConfig conf = new InitConfig(confFilePath)) {
                        instance.pipeline = new Pipeline("ConfigurablePipeline", conf);
                    }
                }

                instance.ready = instance.pipeline != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public final void scoreLiveness(Bitmap bitmap, FaceBox faceBox) {

        // A portal image is used only when its flag is 1 and the bitmap exists; otherwise the full
        // input bitmap is scored.
        if (faceBox.mHasPortalImage == 1 && faceBox.mPortalImage != null)
            bitmap = faceBox.mPortalImage;

        try {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 JPEG; the compressed bytes are the only form in which the image
                // reaches the pipeline.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                try (final Image image = new Image(baos.toByteArray())) {
                    final Meta meta = new Meta();
                    meta.setOs(Meta.Os.ANDROID);

                    if (this.pipeline != null) {
                        pipeline.checkLiveness(image, meta);
                        final PipelineResult result = pipeline.checkLiveness(image, meta);

                        Log.i("TAG", "Passive Liveness Result :" + result);

                        // mQualityScore takes the liveness result's score, replacing the -1 it had
                        // before.
                        faceBox.mLiveness = result.getLivenessResult().getProbability();
                        faceBox.mQualityScore = result.getLivenessResult().getScore();
                    } else {
                        // Without a pipeline there is no liveness, which is marked as a failure.
                        faceBox.mLiveness = -1;
                        faceBox.mQualityScore = -1;
                    }
                }
            } catch (FaceException e) {
                e.printStackTrace();
                Log.e("TAG", "Passive Liveness Error: " + e.getLocalizedMessage());
                // -1 in both fields marks a failed check, the same marker used when no pipeline
                // exists.
                faceBox.mLiveness = -1;
                faceBox.mQualityScore = -1;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "Passive Liveness Error : " + e.getLocalizedMessage());
                faceBox.mLiveness = -1;
                faceBox.mQualityScore = -1;
            }
            Log.d("TAG", "Liveness score: " + faceBox.mLiveness);
        } catch (Exception e) {
            // Catches anything thrown by the logging or by the inner handlers themselves and sets
            // the same -1 markers without logging.
            faceBox.mLiveness = -1;
            faceBox.mQualityScore = -1;
        }
    }
}
