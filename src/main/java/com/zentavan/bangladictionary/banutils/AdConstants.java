/*
 * Holds app-wide static settings that other classes read: ad unit IDs for two ad networks, an ad
 * selector string, display labels with their language codes, and a fixed list of image addresses.
 * Every field is public and non-final, so any code can reassign a value at runtime and later
 * readers see the new one.
 */
package com.zentavan.bangladictionary.banutils;

public class AdConstants {

   public static String  adMobOrFbStatus = "0";
   public static String fbBannerId = "YOUR_FB_BANNER_ID";
   public static String fbInterstitialId = "YOUR_FB_INTERSTITIAL_ID";
   public static String fbNativeId = "YOUR_FB_NATIVE_ID";
   public static String fbRewardedId = "YOUR_FB_REWARDED_ID";
   public static String fbAppOpenId = "YOUR_FB_APP_OPEN_ID";
   /**
    * AppOpenManager.loadAd uses this ID only when AllInOneAdsUtils.useDefaultAdIds is true;
    * otherwise it takes the ID saved in UtilSharePref.
    */
   public static String admobAppOpenId = "YOUR_ADMOB_APP_OPEN_ID";

    public static String englishLabel = "English";
    public static String banglaLabel="Bangla";

    public static String englishCode = "en";
   public static String banglaCode="bn";

    public static String sampleImageUrls[] =  {
           "https://cdn.pixabay.com/photo/2017/01/06/17/49/honey-1958464_960_720.jpg",
           "https://cdn.pixabay.com/photo/2018/11/20/12/54/butterfly-3827374_960_720.jpg",
           "https://cdn.pixabay.com/photo/2011/11/16/23/39/autumn-10771_960_720.jpg",
           "https://cdn.pixabay.com/photo/2013/02/15/10/07/rose-81828_960_720.jpg",
           "https://cdn.pixabay.com/photo/2017/02/17/21/03/autumn-mood-2075302_960_720.jpg",
           "https://cdn.pixabay.com/photo/2021/05/08/13/32/fall-6238435_960_720.jpg",
           "https://cdn.pixabay.com/photo/2013/05/15/06/10/autumn-111315_960_720.jpg",
    };
}
