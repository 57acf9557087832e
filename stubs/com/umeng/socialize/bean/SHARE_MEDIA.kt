// Stand-in for the share SDK's platform names.
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN }
