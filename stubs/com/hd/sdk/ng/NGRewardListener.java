package com.hd.sdk.ng;

/** Stand-in for the ad service's reward video listener. */
public interface NGRewardListener {
    void onClosed(boolean isReward);

    void onFailed(String adType, int errorCode);
}
