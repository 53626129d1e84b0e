/*
 * Adds a bottom banner ad and an occasional interstitial ad to its subclasses. onResume creates
 * the banner once, puts it in ads_container, and requests a new banner and interstitial each time.
 * The banner callbacks show or hide that container and pad frame_container to match.
 * startActivityWithAd counts screen switches in Hawk to decide when to show the interstitial.
 */
package com.dorlavia.leadership.development.ui.ads

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.orhanobut.hawk.Hawk
import com.dorlavia.interview.programming.R
import com.dorlavia.leadership.development.ui.base.BaseActivity
import timber.log.Timber

abstract class AdsActivity : BaseActivity() {
    private var interstitialAd: InterstitialAd? = null
    private var bannerAd: AdView? = null

    abstract fun getAdUnitId(): String

    override fun onDestroy() {
        super.onDestroy()

        bannerAd?.destroy()
    }

    /**
     * Pauses the banner before the activity itself pauses; the banner is null before the first
     * onResume.
     */
    override fun onPause() {
        bannerAd?.pause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        bannerAd?.resume()

        // The banner is built once per instance. The layout must contain ads_container and
        // frame_container, or the findViewById calls here throw.
        if (bannerAd == null) {
            bannerAd = AdView(this)
            bannerAd?.adSize = AdSize.BANNER
            bannerAd?.adUnitId = getAdUnitId()
            bannerAd?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    findViewById<LinearLayout>(R.id.ads_container).visibility = View.VISIBLE
                    // Pads the content by the banner height in pixels so the banner does not cover
                    // it; for example, 50 dp at density 2.0 gives 100 px.
                    var px = 50 * resources.displayMetrics.density
                    findViewById<View>(R.id.frame_container).setPadding(0, 0, 0, px.toInt())
                    // Code to be executed when an ad finishes loading.
                }

                // Hides the container and removes the padding so no empty gap remains at the
                // bottom.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    findViewById<LinearLayout>(R.id.ads_container).visibility = View.GONE
                    findViewById<View>(R.id.frame_container).setPadding(0, 0, 0, 0)
                }
            }
            // addView throws if the view already has a parent, so the banner is detached first.
            if (bannerAd?.parent != null)
                (bannerAd?.parent as ViewGroup).removeView(bannerAd)
            findViewById<LinearLayout>(R.id.ads_container).addView(bannerAd)
        }
        bannerAd?.apply {
            loadAd(AdRequest.Builder().build())
        }
        // This only affects an interstitial kept from an earlier resume; on the first resume it is
        // still null.
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Timber.d(adError.message)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        // Each resume starts a new interstitial load, and the stored ad is replaced only when a
        // load succeeds.
        InterstitialAd.load(
            this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    Timber.d(loadAdError.message)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )
    }

    fun startActivityWithAd(intent: Intent) {
        val timesSwitchScreen = Hawk.get("TIMES_SWITCH_SCREEN", 0)

        Hawk.put("TIMES_SWITCH_SCREEN", timesSwitchScreen + 1)

        // After the increment, call n has stored n, so the ad is shown on calls 9, 19, 29 and so
        // on. It is shown only if an interstitial has loaded; otherwise the screen just opens.
        if (interstitialAd != null && Hawk.get("TIMES_SWITCH_SCREEN", 0) % 10 == 9) {
            startActivity(intent)

            interstitialAd?.show(this)
        } else {
            startActivity(intent)
        }
    }
}
