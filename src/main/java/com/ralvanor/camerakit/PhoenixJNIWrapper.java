package com.ralvanor.camerakit;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * All face methods are native. The Context is kept through ContextWrapper for the native side.
 */
public class PhoenixJNIWrapper extends ContextWrapper implements AirsnapFace {

    public PhoenixJNIWrapper(Context context) {
        super(context);
    }

    // Native methods implemented by the 'native-lib' native library,
    // which is packaged with this application.
    // Used to load the 'native-lib' library when this class is loaded.
    static {
        // The library loads once when the class loads. If it is missing, the first use throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    @Override
    public native int loadModel(String modelBinPath, String binCfgPath, AssetManager assetManager,
                                boolean haveFR, boolean haveFA, boolean liveness);


    @Override
    public native ArrayList<FaceBox> detectFace(Bitmap img);

    @Override
    public native byte[] process(AssetManager manager);
    
    @Override
    public native ArrayList<FaceBox> evalFace(Bitmap image,boolean enableBright,boolean enableExposure,float[] blurScoreParams,boolean enableMouthOpen,float[] thresholds,boolean enableHotspotDetection,int[] oneTimeDetectFeatureFlags);


}
