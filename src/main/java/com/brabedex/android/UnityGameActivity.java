/*
 * Shows a full-screen splash image over the Unity player when the activity is created and removes
 * it three seconds later through a main-looper handler. It also plays the bundled "aa.mp3" asset
 * through one static MediaPlayer shared by all instances. The splash removal is posted in onCreate
 * and again in onResume, and cancelled in onPause. onPause, onStop and stopMusic reset, release
 * and clear the player, so startMusic builds a new one the next time it runs, and onResume calls
 * it only while the static flag first is true.
 */
package com.brabedex.android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.garnelia.ndjx.aligames.R;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class UnityGameActivity extends UnityPlayerActivity {
    /**
     * Message code that handleMessage matches; any other code falls through to the default case
     * and does nothing.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;
    final Handler handler;
    private Runnable runnable;
    public static boolean first = false;
    ImageView imageView;
    public UnityGameActivity() {
        // Removes the splash view from the Unity player once the 3000 ms delay posted in onCreate
        // or onResume has passed.
        runnable =  new Runnable() {
            @Override
            public void run() {
                if(imageView != null) {
                    mUnityPlayer.removeViewFromPlayer(imageView);
                }

            }
        };
        // Bound to the main looper, so the runnable changes the view hierarchy on the UI thread.
        handler = new UnityGameActivityHandler(this, Looper.getMainLooper());
    }


    /**
     * Static, so every instance and both static music methods work on the same player; null means
     * no player exists yet.
     */
    private static MediaPlayer player = null;
    private static AssetManager assetManager;


    /**
     * An existing player is resumed. Otherwise a new one is built from the asset, prepared
     * synchronously and started. An IOException is printed and not rethrown.
     */
    public static void startMusic(Context context) {
        try {

            if (player != null) {
                player.start();
            } else {
                player = new MediaPlayer();
                assetManager = context.getAssets();


                AssetFileDescriptor assetFileDescriptor = assetManager.openFd("aa.mp3");

                    // The start offset and length pick out the asset's bytes, because an asset
                    // descriptor can cover more of the package file than this one entry.
                    player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                                            assetFileDescriptor.getStartOffset(),
                                            assetFileDescriptor.getLength());
                assetFileDescriptor.close();

                player.prepare();
                player.start();
                // After the first full play-through, this listener restarts playback and turns
                // looping on, so later plays repeat without another completion.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        player.start();
                        player.setLooping(true);
                    }
                });
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset and release free the player; clearing the field makes the next startMusic build a
     * fresh one.
     */
    public static void stopMusic(Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }


    /**
     * Holds the activity through a weak reference, so a pending message does not keep the activity
     * alive.
     */
    static class UnityGameActivityHandler extends Handler {
        private final WeakReference<UnityGameActivity> activityWeakReference;

        /**
         * Instantiates a new UnityGameActivityHandler
         *
         */
        public UnityGameActivityHandler(UnityGameActivity activity, Looper looper) {
            super(looper);
            activityWeakReference = new WeakReference<UnityGameActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    new Thread() {
                        public void run() {


                        }
                    }.start();
                    break;
                default:
                    break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate sets up the window.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        int orientation = getResources().getConfiguration().orientation;
        // Portrait uses the homh drawable; landscape and any other orientation value use home.
        int resId = orientation == Configuration.ORIENTATION_PORTRAIT  ?R.drawable.homh : R.drawable.home;
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mUnityPlayer.addViewToPlayer(imageView, false);
        // The splash stays for 3000 ms unless onPause cancels the removal first.
        handler.postDelayed(runnable, 3000);

    }

    protected void onPause() {
        super.onPause();
        // Cancels the pending removal while paused; onResume posts it again with a full 3000 ms
        // delay. The player is released here too, so music stops whenever the activity leaves the
        // foreground.
        handler.removeCallbacks(runnable);

            try{
                if (player != null) {
                    player.reset();
                    player.release();
                    player = null;
                }
            }catch (Exception e){}



    }

    protected void onResume() {
        super.onResume();
       if(imageView != null) {
           handler.postDelayed(runnable, 3000);
       }
        // Music restarts on resume only when first is true; nothing in this class sets it.
        if(first)
        startMusic(this);
    }


    @Override
    protected void onStop() {

        super.onStop();
        // Repeats the release done in onPause; because onPause runs before onStop, player is
        // usually already null here.
        try{
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }catch (Exception e){}

    }

    /**
     * Unlike startMusic, this always assigns a new player and sets no completion listener, so the
     * track plays once without looping.
     */
    public void prepareMusic(){
        player = new MediaPlayer();
        assetManager = getAssets();
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = assetManager.openFd("aa.mp3");
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
