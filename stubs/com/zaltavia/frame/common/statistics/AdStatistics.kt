// Stand-in for the ad reporting service: reports go nowhere.
package com.zaltavia.frame.common.statistics

object AdStatistics {
    fun reportReward(adType: String, count: Int) {}

    fun reportAdLoad(adId: String, count: Int) {}
}
