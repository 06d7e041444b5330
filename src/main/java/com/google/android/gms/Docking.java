/*
 * Maps named game UI events to ad calls. Each event method passes a fixed message to log, and
 * every one except AppManagerC_Start then shows an NgAds interstitial. ShowRewardVideo plays a
 * rewarded video and forwards the outcome to JavaUnity as a success or failure callback.
 */
package com.google.android.gms;

import com.hd.sdk.ng.NGRewardListener;
import com.hd.sdk.ng.NgAds;
import com.brabedex.android.JavaUnity;

public class Docking {
   public static void AppManagerC_Start() {
      log("可用作开屏");
   }

   public static void GoBackGUIC_SetLand() {
      log("游戏失败进入地面");
      NgAds.showInterstitial();
   }

   public static void NewLandGUIC_Close() {
      log("关闭新的检查点击界面");
      NgAds.showInterstitial();
   }

   public static void NewLandGUIC_OnOpened() {
      log("进入一个新的检查点显示界面");
      NgAds.showInterstitial();
   }

   public static void PlayGUIC_OnClickMapButton() {
      log("点击地图");
      NgAds.showInterstitial();
   }

   public static void PlayGUIC_OnClickPauseButton() {
      log("点击设置");
      NgAds.showInterstitial();
   }

   public static void PlayGUIC_OnClickShopButton() {
      log("点击商店");
      NgAds.showInterstitial();
   }

   public static void SettingGUIC_RestartGame() {
      log("设置界面点击重新开始");
      NgAds.showInterstitial();
   }

   private static final String TAG = "BigAndroid";
   
   private static final boolean DEBUG = false;
   public static void log(String msg) {
   }

   static void ShowRewardVideo() {
	   log("ShowRewardVideo");
	   // Success is reported only when the video closes with isReward true. A close without reward
	   // and an onFailed call both report failure.
	   NgAds.showRewardVideo(new NGRewardListener(){

		@Override
		public void onClosed(boolean isReward) {
			if(isReward) {
				JavaUnity.RewardCallBackSeccess();
			} else {
				JavaUnity.RewardCallBackFail();
			}
		}

		@Override
		public void onFailed(String adType,int errorCode) {
			JavaUnity.RewardCallBackFail();
		}
	   });
   }

   
   /**
    * Returns true once System.currentTimeMillis() is past the fixed constant; if the check throws,
    * the catch also returns true.
    */
   static boolean isTimeReady() {
	   try {
		   return System.currentTimeMillis() > 1644890455000l;
	   }
	   catch(Exception e) {
		   return true;
	   }
   }
}
