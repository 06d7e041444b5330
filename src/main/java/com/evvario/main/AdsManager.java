/*
 * Keeps a static activity reference set by init and uses it both for a lock-type flag stored in
 * the private "data" preferences and for posting work to the UI thread. init has to run before any
 * method that reads mActivity; otherwise those methods throw NullPointerException. showReward
 * reports success to JavaUnity on the UI thread straight away. The banner and interstitial methods
 * log under the xNative tag before posting to the UI thread.
 */
package com.evvario.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.brabedex.android.JavaUnity;
import com.unity3d.player.UnityPlayer;

public class AdsManager {
    /**
     * The no-argument constructor binds this handler to the looper of the thread that first loads
     * the class.
     */
    private static Handler mHandler = new Handler();
    private static Activity mActivity = null;
    private static int timer = 90;
    public static boolean isPause = false;
    private static long showSplashTime = 0;
    public static void initSDK(Application application) {

    }

    public static void onPause() {
        // Nothing in this class sets this flag back to false.
        isPause = true;

    }

    public static void onResume() {

    }

    public static void init(Activity activity) {
        mActivity = activity;


    }

    public static void saveLockType(){
        // commit writes synchronously. Together with getLockType's default, the value reads 2
        // until saveLockType runs and 1 after it.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lock_type", 1);
        editor.commit();
    }

    public static int getLockType(){
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns 2 when no lock_type has been saved yet.
        return sharedPreferences.getInt("lock_type",2);
    }

    public static void showReward(String str) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reports a successful reward at once, without waiting for any ad.
                JavaUnity.RewardCallBackSeccess();

            }
        });
    }
    public static void showBanner(){
        Log.i("xNative", "-----showBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    public static void hideBanner(){
        Log.i("xNative", "-----hideBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    public static void showNativeBanner(){
        Log.i("xNative", "-----showNativeBanner ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void hideNativeBanner(){
        Log.i("xNative", "-----hideNativeBanner ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


    public static void showInterstitial(int interstitialId) {
        Log.i("xNative", "-----showInterstitial " + interstitialId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * Sends the string "autoShwo" to the ActivateBoosterTxt method of the Unity object named
     * Player, then calls autoShwo.
     */
    private static Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            UnityPlayer.UnitySendMessage("Player", "ActivateBoosterTxt", "autoShwo" );
            autoShwo();
        }
    };
    public static void autoShwo() {
    }
}
