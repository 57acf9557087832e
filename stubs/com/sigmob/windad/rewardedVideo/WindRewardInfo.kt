// Stand-in for the ad SDK's reward result.
package com.sigmob.windad.rewardedVideo

class WindRewardInfo(val isComplete: Boolean)
