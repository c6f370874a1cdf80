/*
 * Tests the AirsnapFace.Factory flow an app follows. create copies the runtime data into the cache
 * directory and builds the liveness checker. loadModel needs create first, readable model files
 * and a ready checker when liveness is asked for. detectFace and evalFace give boxes and scores
 * once a model is loaded, process reads the model back, and closeSDK resets everything. The SDK
 * and LivenessChecker.instance persist between tests, so each test starts by clearing both.
 */
package com.ralvanor.camerakit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import liveness.assets.AssetCopier;
import liveness.assets.LivenessChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AirsnapFaceTest {
    /**
     * A 64x64 blue image whose face spans 16 to 48 on both axes with the end exclusive, hence the
     * expected box {16, 16, 48, 48}.
     */
    private static final Bitmap FACE = TestImages.face(64, 64, 16, 16, 48, 48);

    private Context context;
    private String cacheDir;
    private String model;
    private String modelCfg;

    @Before
    public void setUp() {
        // Closes any SDK an earlier test left open and drops the cached checker, so create has to
        // build and ready it again.
        AirsnapFace.Factory.closeSDK();
        LivenessChecker.instance = null;
        context = RuntimeEnvironment.getApplication();
        cacheDir = context.getCacheDir().getPath();
        model = cacheDir + "/runtime_data/face_model.bin";
        modelCfg = cacheDir + "/runtime_data/face_model.cfg";
    }

    /**
     * Uses the paths create copied into; only the liveness flag varies, since the tests contrast
     * loads with and without it.
     */
    private int loadModel(boolean liveness) {
        return AirsnapFace.Factory.loadModel(model, modelCfg, context.getAssets(), true, true, liveness);
    }

    @Test
    public void createCopiesTheRuntimeDataAndBuildsTheLivenessCheckerOnce() {
        AirsnapFace face = AirsnapFace.Factory.create(context, cacheDir);

        assertTrue(new File(model).isFile() && new File(modelCfg).isFile());
        assertTrue(LivenessChecker.instance.ready);
        // A second create with another directory returns the first wrapper, so the first directory
        // stays in use until closeSDK.
        assertSame(face, AirsnapFace.Factory.create(context, cacheDir + "/elsewhere"));
    }

    @Test
    public void loadModelSucceedsOnlyAfterCreateWithReadableModelsAndAReadyChecker() {
        // Without create, loadModel reports 1 rather than the 0 of success.
        assertEquals(1, loadModel(false));

        AirsnapFace.Factory.create(context, cacheDir);
        assertEquals(0, loadModel(true));
        assertTrue(AirsnapFace.Factory.isSDKInitialized());

        // With the checker not ready, a liveness load fails and also turns isSDKInitialized false,
        // although the previous load had succeeded.
        LivenessChecker.instance.ready = false;
        assertEquals(1, loadModel(true));
        assertFalse(AirsnapFace.Factory.isSDKInitialized());

        // A missing model file fails with some nonzero code; the exact code is not pinned.
        assertNotEquals(0, AirsnapFace.Factory.loadModel(cacheDir + "/missing.bin", modelCfg, context.getAssets(), true, true, false));
    }

    @Test
    public void detectFaceFindsTheFaceOnceAModelIsLoaded() {
        AirsnapFace.Factory.create(context, cacheDir);
        // Before any model is loaded, detectFace gives an empty list rather than throwing.
        assertTrue(AirsnapFace.Factory.detectFace(FACE).isEmpty());

        loadModel(false);
        ArrayList<FaceBox> faces = AirsnapFace.Factory.detectFace(FACE);
        assertEquals(1, faces.size());
        assertArrayEquals(new int[] {16, 16, 48, 48}, new int[] {faces.get(0).mLeft, faces.get(0).mTop, faces.get(0).mRight, faces.get(0).mBottom});
        assertTrue(AirsnapFace.Factory.detectFace(TestImages.blank(64, 64)).isEmpty());
    }

    @Test
    public void evalFaceScoresWhatIsSwitchedOnAndLivenessOnlyWhenLoadModelAskedForIt() {
        AirsnapFace.Factory.create(context, cacheDir);
        loadModel(false);
        FaceBox face = AirsnapFace.Factory.evalFace(FACE, true, false, null, false, null, true, null).get(0);
        // Liveness stays 0 because the model was loaded without liveness. Exposure is also 0 here
        // and only turns positive in the second call, where the second flag and the model's
        // liveness are both on.
        assertEquals(0, face.mLiveness, 0);
        assertTrue(face.mBrightnessScore > 0);
        assertEquals(0, face.mExposureScore, 0);
        assertEquals(1, face.mHasPortalImage);
        assertEquals(48, face.mPortalImage.getWidth());

        loadModel(true);
        face = AirsnapFace.Factory.evalFace(FACE, true, true, null, false, null, true, null).get(0);
        assertTrue(face.mLiveness > 0);
        assertTrue(face.mExposureScore > 0);
    }

    @Test
    public void processReadsTheLoadedModelBackThroughTheAssets() throws IOException {
        AirsnapFace.Factory.create(context, cacheDir);
        // process gives null until a model is loaded, then exactly the bytes of the loaded model
        // file.
        assertNull(AirsnapFace.Factory.process(context.getAssets()));

        loadModel(false);
        assertArrayEquals(Files.readAllBytes(new File(model).toPath()), AirsnapFace.Factory.process(context.getAssets()));
    }

    @Test
    public void closeSdkDropsTheWrapperSoTheNextCreateBuildsANewOne() {
        AirsnapFace first = AirsnapFace.Factory.create(context, cacheDir);
        loadModel(false);
        AirsnapFace.Factory.closeSDK();

        assertFalse(AirsnapFace.Factory.isSDKInitialized());
        assertNotSame(first, AirsnapFace.Factory.create(context, cacheDir));
        assertEquals("1.1.6", AirsnapFace.Factory.getVersion());
    }

    @Test
    public void copyAssetsCopiesTheTreeAndReportsAFailedCopy() throws IOException {
        File target = new File(cacheDir, "copy");
        assertTrue(AssetCopier.copyAssets(context.getAssets(), "runtime_data", target.getPath()));
        assertTrue(new File(target, "face_model.cfg").isFile());

        File blocked = new File(cacheDir, "blocked");
        // A plain file where the target directory should go makes copyAssets return false instead
        // of throwing.
        assertTrue(blocked.createNewFile());
        assertFalse(AssetCopier.copyAssets(context.getAssets(), "runtime_data", blocked.getPath()));
    }
}
