// Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): just the members the
// app calls, so its ad code runs. Nothing is fetched or shown.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)
