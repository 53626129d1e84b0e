/*
 * Process-wide setup that runs before any activity. It starts the DBFlow database, then the Mobile
 * Ads SDK with a test-device request configuration, then Hawk storage, which the models and
 * RateAppListener rely on.
 */
package com.dorlavia.leadership.development

import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.config.FlowManager

class MainApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        FlowManager.init(this)

        MobileAds.initialize(applicationContext)
        // Registers the test devices for ad requests.
        val testDeviceIds = listOf("B3EEABB8EE11C2BE770B684D95219ECB", "2A3FB2473FBF0BD3F8690AF28C96C622")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // This must run before any Hawk.put or Hawk.get call.
        Hawk.init(this).build()
    }
}
