// Stand-in for the ad network, which is not rebuilt: no ad is had here, so a feed ad adds nothing
// to its container and a reward ad answers onFailure().
package com.albevex.smmh.ad

import android.app.Activity
import android.view.ViewGroup

/**
 * A reward ad's outcome reaches the caller only through the listener, which here hears onFailure
 * at once, inside the request call, before it returns.
 */
object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup) {}

    fun requestRewardAd(activity: Activity, listener: AdListener) {
        listener.onFailure()
    }
}
