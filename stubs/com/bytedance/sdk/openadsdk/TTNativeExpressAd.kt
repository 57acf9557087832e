// Stand-in for the ad SDK's native express ad type; the project only names it.
package com.bytedance.sdk.openadsdk

interface TTNativeExpressAd
