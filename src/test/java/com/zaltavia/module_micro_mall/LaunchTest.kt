/*
 * Checks the launcher's buttons without a server. btn0 and btn1 each start a screen, which is then
 * built and must show its fragment in fl_container. btn2 to btn4 start no activity.
 */
package com.zaltavia.module_micro_mall

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaltavia.module_micro_mall.fragment.HomeFragment
import com.zaltavia.module_micro_mall.fragment.Micro_Mall_BusinessCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Each test instance gets a fresh launcher, built through setup so its views exist.
     */
    private val launcher = Robolectric.buildActivity(Micro_Mall_MainAllActivity::class.java).setup().get()

    /**
     * Taps a launcher button and builds whatever activity it started. Null means the tap started
     * none, which routesWithoutScreensOpenNothing relies on.
     */
    private fun tap(id: Int): FragmentActivity? {
        launcher.findViewById<View>(id).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    @Test
    fun launcherOpensHomeAndBusinessCardsWithTheirFragments() {
        // Robolectric builds the Application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() is MicroMallApplication)
        val home = tap(R.id.btn0)!!
        assertEquals(Micro_Mall_HomeActivity::class.java, home.javaClass)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fl_container) is HomeFragment)
        val cards = tap(R.id.btn1)!!
        assertEquals(BusinessCardActivity::class.java, cards.javaClass)
        assertTrue(cards.supportFragmentManager.findFragmentById(R.id.fl_container) is Micro_Mall_BusinessCardFragment)
    }

    @Test
    fun routesWithoutScreensOpenNothing() {
        for (id in listOf(R.id.btn2, R.id.btn3, R.id.btn4)) assertNull(tap(id))
    }
}
