// Stand-in for the reward-video ad service: it plays no video. show() reports the load, then the ad
// as shown, watched to its end (unless a test sets watchedThrough to false) and closed, so that the
// caller's reward code runs.
package com.zaltavia.module_ad.manager

import android.app.Activity
import com.sigmob.windad.rewardedVideo.WindRewardInfo

class RewardVideoManager(private val activity: Activity) {
    private var loadListener: AdLoadListener? = null
    private var rewardListener: RewardVideoListener? = null

    fun setAdLoadListener(listener: AdLoadListener) {
        loadListener = listener
    }

    fun setRewardListener(listener: RewardVideoListener) {
        rewardListener = listener
    }

    companion object {
        var watchedThrough = true
    }

    fun show() {
        loadListener?.onLoad("reward-stand-in")
        rewardListener?.run {
            onAdReady()
            onAdShown()
            if (watchedThrough) onAdPlaybackEnd()
            onRewardAdClosed1()
        }
    }

    interface AdLoadListener {
        fun onLoad(adId: String?)
    }

    interface RewardVideoListener {
        fun onAdPrepared()
        fun onAdReady()
        fun onAdRewardReady()
        fun onAdStarted()
        fun onAdShown()
        fun onAdExposed()
        fun onRewardAdClosed1()
        fun onRewardAdClosed2()
        fun onRewardAdClosed5()
        fun onRewardAdClosed6()
        fun onAdImpressed()
        fun onAdEnd()
        fun onAdPlaybackEnd()
        fun onAdPlaybackPause()
        fun onAdPlaybackResume()
        fun onAdPlaybackStart()
        fun onAdSkipped()
        fun onAdSkip()
        fun onAdPlayError()
        fun onRewardVerify(rewardInfo: WindRewardInfo)
        fun onAdClick()
        fun onAdRetry()
        fun onAdNoFill()
        fun onAdLoadFailed()
        fun onAdShowFailed()
    }
}
