/*
 * Plain data holder for one detected face, filled by native code through the long constructor and
 * read directly through public mutable fields. It carries the box edges, head angles, eye
 * landmarks, many quality scores and up to three optional bitmaps, each paired with an int flag
 * saying whether it is present. Fields default to 0, and mQualityScore defaults to -1. Liveness
 * scoring may later overwrite mLiveness and mQualityScore, writing -1 to both on failure.
 */
package com.ralvanor.camerakit;

import android.graphics.Bitmap;

public class FaceBox{

    public int mLeft=0, mTop=0, mRight=0, mBottom=0,mHasPortalImage=0, mHasCroppedFace=0,mHasPortalImageSegmented=0;
    /**
     * The constructor never sets this, so it stays -1 unless liveness scoring writes a score into
     * it.
     */
    public float mQualityScore=-1;
    public float mLiveness = 0 ,mPan = 0, mPitch = 0, mRoll = 0,mSkinToneScore=0,mUniformBackgroundScore=0,mBrightnessScore=0,mUniformBackgroundColorScore=0;
    public int mFaceState=0;
    public Bitmap mPortalImage;
    public Bitmap mCroppedFace;
    public Bitmap mPortalImageSegmented;
    /**
     * Not set by the constructor, so it stays false.
     */
    public boolean mGoodQuality;
    public float mBrisque=0,mEyeDist=0,mMask=0,mSunGlass=0,mLeftEyeClose=0,mRightEyeClose=0;
    public float mLeftEyeX=0,mLeftEyeY=0,mRightEyeX=0,mRightEyeY=0;
    public float mFaceScore=0,mBlurScore=0,mExposureScore=0,mHotspotScore=0,mRedEyesScore=0,mMouthOpenScore=0,mLaughScore=0,mUniformIlluminationScore=0,mFaceBackDiffScore=0;


    /**
     * Each argument is copied into its matching field; the rotated eye coordinates go into the
     * plain eye fields and uniformFgColor goes into mUniformBackgroundColorScore.
     */
    public FaceBox(int left, int top, int right, int bottom, float liveness, int faceState, float pan, float pitch,float roll,float brisque,float eyeDist,float isMask,float isSunGlass,float isLeftEyeClose,float isRightEyeClose,float rotatedLeftEyeX,float rotatedLeftEyeY,float rotatedRightEyeX,float rotatedRightEyeY
                   , float faceScore,float blurScore,float exposureScore,float hotspotScore,float redEyesScore,float mouthOpenScore,float laughScore,float skinTone,float uniformBg
                   , float brightess,float uniformFgColor,float uniformIllumination,float faceBgDiff, int hasCroppedFace, Bitmap croppedFace
            , int hasPortalImage, Bitmap portalImage
            , int haveSegmentation, Bitmap portalImageWithSegmentation) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mRoll=roll;
        mBottom = bottom;
        mLiveness = liveness;
        mFaceState = faceState;
        mPan = pan;
        mPitch = pitch;
        mBrisque=brisque;
        mEyeDist =eyeDist;
        mMask=isMask;
        mSunGlass=isSunGlass;
        mLeftEyeClose=isLeftEyeClose;
        mRightEyeClose=isRightEyeClose;
        mLeftEyeX=rotatedLeftEyeX;
        mLeftEyeY=rotatedLeftEyeY;

        mRightEyeX=rotatedRightEyeX;
        mRightEyeY=rotatedRightEyeY;

        mFaceScore=faceScore;
        mBlurScore=blurScore;
        mExposureScore=exposureScore;
        mHotspotScore=hotspotScore;
        mRedEyesScore=redEyesScore;
        mMouthOpenScore=mouthOpenScore;
        mLaughScore=laughScore;
        mSkinToneScore=skinTone;
        mUniformBackgroundScore=uniformBg;
        mBrightnessScore=brightess;
        mUniformBackgroundColorScore=uniformFgColor;
        mUniformIlluminationScore=uniformIllumination;
        mFaceBackDiffScore=faceBgDiff;

        // Bitmaps are stored as references next to their flags; liveness scoring uses the portal
        // image only when mHasPortalImage is 1 and the bitmap is non-null.
        mPortalImage=portalImage;
        mHasPortalImage=hasPortalImage;
        mCroppedFace=croppedFace;
        mHasCroppedFace=hasCroppedFace;
        mHasPortalImageSegmented=haveSegmentation;
        mPortalImageSegmented=portalImageWithSegmentation;
    }
}
