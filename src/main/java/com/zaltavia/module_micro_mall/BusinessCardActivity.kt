/*
 * Reuses the home activity's fragment hosting, pointed at the business-card fragment's provider
 * path.
 */
package com.zaltavia.module_micro_mall

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/Modulecore_Micro_Mall/BusinessCardActivity", name = "微商货源 名片")
class BusinessCardActivity : Micro_Mall_HomeActivity() {
    override val fragmentPath = "/Modulecore_Micro_Mall/BusinessCardFragment"
}
