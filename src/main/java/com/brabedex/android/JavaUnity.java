package com.brabedex.android;

import com.unity3d.player.UnityPlayer;

/**
 * Reports the outcome of a reward video to the game: each method sends its own name as a
 * message to the "Player" game object.
 */
public class JavaUnity {
    /**
     * The method name is sent as the message, so it must match the Player script's method exactly;
     * tests compare this text.
     */
    public static void RewardCallBackSeccess() {
        UnityPlayer.UnitySendMessage("Player", "RewardCallBackSeccess", "");
    }

    public static void RewardCallBackFail() {
        UnityPlayer.UnitySendMessage("Player", "RewardCallBackFail", "");
    }
}
