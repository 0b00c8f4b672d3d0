// Stand-in for the Google Mobile Ads SDK's interstitial ad: load always succeeds, on the main
// thread's next turn, with an ad whose show only logs.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(private val adUnitId: String) {

    fun show(activity: Activity) {
        // The real show puts up an ad; adShown looks for this tag.
        Log.d("InterstitialAd", "Stand-in ad $adUnitId shown over ${activity.javaClass.simpleName}")
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
