/*
 * Tests LivenessChecker and AssetExtractor. The first getInstance extracts the assets into the
 * app's files directory and records the SDK version under "assets-version" in the
 * "assets_management" preferences. It then builds the liveness pipeline and keeps the checker as a
 * single shared instance. Extraction is skipped when the stored version matches, and the checker
 * then relies on the files already being there.
 */
package liveness.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvanor.camerakit.FaceBox;
import com.ralvanor.camerakit.TestImages;

import net.talriria.facesdk.VersionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LivenessCheckerTest {
    private Context context;
    private File config;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        config = new File(context.getFilesDir(), "data/pipelines/persephone.json");
        // Drops the shared checker so each test builds its own from the preferences it has just
        // set.
        LivenessChecker.instance = null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("assets_management", Context.MODE_PRIVATE);
    }

    @Test
    public void getInstanceExtractsTheAssetsAndBuildsThePipeline() {
        LivenessChecker checker = LivenessChecker.getInstance(context);

        assertTrue(config.isFile());
        assertTrue(new File(context.getFilesDir(), "runtime_data/face_model.bin").isFile());
        assertEquals(VersionInfo.getVersion(), prefs().getString("assets-version", null));
        assertTrue(checker.ready);
        assertTrue(checker.pipeline != null);
        assertTrue(checker == LivenessChecker.getInstance(context));
    }

    @Test
    public void extractionIsSkippedForTheStoredVersionAndRedoneForAnother() {
        // A stored version equal to the current one skips extraction, so the pipeline config is
        // never written. Any other stored value, such as "older", makes it extract again.
        prefs().edit().putString("assets-version", VersionInfo.getVersion()).commit();
        new AssetExtractor(context).extractAssets();
        assertFalse(config.exists());

        prefs().edit().putString("assets-version", "older").commit();
        new AssetExtractor(context).extractAssets();
        assertTrue(config.isFile());
    }

    @Test
    public void aMissingConfigLeavesTheCheckerUnready() {
        prefs().edit().putString("assets-version", VersionInfo.getVersion()).commit();
        // Extraction is skipped on a fresh files directory, so the config is missing; getInstance
        // then returns a checker with ready false rather than throwing.
        assertFalse(LivenessChecker.getInstance(context).ready);
    }

    @Test
    public void scoreLivenessScoresTheFaceThePortalImageOrMarksAFailure() {
        LivenessChecker checker = LivenessChecker.getInstance(context);
        FaceBox face = faceBox();
        // Scores are written into the FaceBox passed in, not returned.
        checker.scoreLiveness(TestImages.face(64, 64, 16, 16, 48, 48), face);
        assertTrue(face.mLiveness > 0 && face.mLiveness <= 1);
        assertTrue(face.mQualityScore > 0);

        FaceBox portal = faceBox();
        portal.mHasPortalImage = 1;
        portal.mPortalImage = TestImages.face(32, 32, 8, 8, 24, 24);
        // When the FaceBox carries a portal image, liveness comes from that image rather than from
        // the blank frame, and lands within 0.05 of the full-frame score.
        checker.scoreLiveness(TestImages.blank(64, 64), portal);
        assertEquals(face.mLiveness, portal.mLiveness, 0.05f);

        FaceBox none = faceBox();
        // With no face in the frame and no portal image, both liveness and quality get -1 as the
        // failure mark.
        checker.scoreLiveness(TestImages.blank(64, 64), none);
        assertEquals(-1, none.mLiveness, 0);
        assertEquals(-1, none.mQualityScore, 0);
    }

    /**
     * A FaceBox with every number 0 and every image null; each test sets only the fields it needs.
     */
    private static FaceBox faceBox() {
        return new FaceBox(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, 0, null);
    }
}
