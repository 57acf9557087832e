package com.zaltavia.frame.common.router

import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * Opens a route; what the screen needs goes in the extra "obj". A path that no screen holds is
 * reported lost by ARouter and opens nothing.
 */
object ARouterNavigator {
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun navigate(path: String, obj: Serializable) {
        ARouter.getInstance().build(path).withSerializable("obj", obj).navigation()
    }

    fun navigateWithId(path: String, id: String) {
        ARouter.getInstance().build(path).withString("obj", id).navigation()
    }
}
