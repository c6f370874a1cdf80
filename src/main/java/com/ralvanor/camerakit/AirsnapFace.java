/*
 * Defines a face-analysis interface and a static Factory that holds one shared implementation
 * backed by a native library. Callers use create first: it builds the native wrapper, copies the
 * runtime_data assets under the given cache directory and obtains the liveness checker. loadModel
 * then loads the models and records whether liveness is wanted. detectFace, process and evalFace
 * all run under one shared lock, and evalFace rescores the first face with the liveness checker
 * when liveness is on. closeSDK drops the instance, so the next create builds it again.
 */
package com.ralvanor.camerakit;

import liveness.assets.AssetCopier;
import liveness.assets.LivenessChecker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public interface AirsnapFace {
    public class Factory {
        /**
         * Null before create and after closeSDK; detectFace, process and evalFace use it without a
         * null check, so create must have run.
         */
        static AirsnapFace instance = null;
        /**
         * Serialises detection, processing and evaluation so only one of them is inside native
         * code at a time; create locks the class instead.
         */
        static final Object mutex = new Object();
        private static boolean isSDKInitialized = false;
        private static boolean isLivenessEnabled = false;
        private static LivenessChecker livenessCheck;

        private Factory() {
        }

        /**
         * Only the first call, or the first after closeSDK, builds the wrapper and copies assets;
         * later calls return the existing instance and ignore their arguments.
         */
        public synchronized static AirsnapFace create(Context ctx, String cacheDir) {
            if (instance == null) {
                instance = new PhoenixJNIWrapper(ctx);
                AssetCopier.copyAssets(ctx.getAssets(), "runtime_data", cacheDir + File.separatorChar + "runtime_data");
                livenessCheck = LivenessChecker.getInstance(ctx);
            }
            return instance;
        }

        public static int loadModel(String binPath, String binCfg, AssetManager assetManager, boolean haveFR,boolean haveFA,boolean haveLiveness) {
            // Set before the null check, so the flag is kept even when this call returns 1.
            isLivenessEnabled = haveLiveness;
            if (instance == null)
                return 1;
            else {
                int ret = instance.loadModel(binPath, binCfg, assetManager, haveFR, haveFA, haveLiveness);
                if (ret == 0)
                    isSDKInitialized = true;
                // A model load that succeeds still fails here if liveness is requested but the
                // checker is not ready. For example, native 0, haveLiveness true and ready false
                // returns 1 with isSDKInitialized false.
                if (isLivenessEnabled) {
                    if (!livenessCheck.ready) {
                        ret = 1;
                        isSDKInitialized = false;
                    }
                }

                return ret;
            }
        }

        public static ArrayList<FaceBox> detectFace(Bitmap img) {
            synchronized (mutex) {
                return instance.detectFace(img);
            }
        }

        public static byte[] process(AssetManager assetManager) {
            synchronized (mutex) {
                return instance.process(assetManager);
            }
        }

        public static String getVersion() {
            return "1.1.6";
        }

        public static ArrayList<FaceBox> evalFace(Bitmap image, boolean enableBright, boolean enableExposure, float[] blurScoreParams, boolean enableMouthOpen, float[] thresholds, boolean enableHotspotDetection, int[] oneTimeDetectFeatureFlags) {

            synchronized (mutex) {

                ArrayList<FaceBox> facebox = instance.evalFace(image, enableBright, enableExposure, blurScoreParams, enableMouthOpen, thresholds, enableHotspotDetection, oneTimeDetectFeatureFlags);
                // Only the first box is rescored; its mLiveness and mQualityScore are overwritten,
                // while other boxes keep the native values. A null or empty list is returned
                // unchanged.
                if (facebox != null && facebox.size() > 0 && isLivenessEnabled) {

                    Log.d("TAG", "Liveness sccore1 : " + facebox.get(0).mLiveness);
                    livenessCheck.scoreLiveness(image, facebox.get(0));
                    Log.d("TAG", "Liveness sccore2 : " + facebox.get(0).mLiveness);

                }
                return facebox;
            }

        }

        public static void closeSDK() {
            // The liveness flag and checker are left as they are; the next create asks the checker
            // for its instance again.
            isSDKInitialized = false;
            instance = null;
        }

        public static boolean isSDKInitialized() {
            return isSDKInitialized;
        }
    }

    ArrayList<FaceBox> detectFace(Bitmap img);

    byte[] process(AssetManager assetManager);

    int loadModel(String binPath, String binCfg, AssetManager assetManager, boolean haveFR, boolean haveFA, boolean haveLiveness);

    ArrayList<FaceBox> evalFace(Bitmap image, boolean enableBright, boolean enableExposure, float[] blurScoreParams, boolean enableMouthOpen, float[] thresholds, boolean enableHotspotDetection, int[] oneTimeDetectFeatureFlags);
}
