/*
 * Runs either as a plain program or as a test. main hands this class to JUnitCore, prints each
 * failure's trace, and exits with 0 on success or 1 otherwise. The start test prints the text of
 * every TextView with its resource name, depth first: first for the launcher, then for the rows of
 * the first list fragment on the home screen.
 */
package com.zaltavia.module_micro_mall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SlidingTabLayout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: Robolectric starts the Application from the manifest, then the
 * launcher, and this prints what the launcher shows; then btn0 is tapped and the home screen's
 * tabs and recommended shops, answered by the stand-in server, are printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram : ServerTest() {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Must be set before JUnitCore starts the Robolectric runner, which reads it.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartProgram::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }

    /**
     * Every TextView reached needs an id, since getResourceEntryName throws for a view without
     * one.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf("[${view.resources.getResourceEntryName(view.id)}] ${view.text}")
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(Micro_Mall_MainAllActivity::class.java).setup().get()
        println("${launcher.application.javaClass.simpleName} started; ${launcher.javaClass.simpleName} shows:")
        texts(launcher.window.decorView).forEach { println("  $it") }
        launcher.findViewById<View>(R.id.btn0).performClick()
        val home = open<Micro_Mall_HomeActivity>(nextStarted())
        // The shop lists live in fragments owned by the container fragment, so its child fragment
        // manager holds them.
        val shops = home.supportFragmentManager.findFragmentById(R.id.fl_container)!!.childFragmentManager
        // ?: binds tighter than >, so a missing fragment, view or adapter counts as zero rows.
        waitFor("the shops") { (shops.fragments.firstOrNull()?.view as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val tabs = home.findViewById<SlidingTabLayout>(R.id.tabs)
        println("btn0 opened ${home.javaClass.simpleName}; tabs: ${(0 until tabs.tabCount).joinToString(" | ") { tabs.getTitleView(it).text }}")
        println("recommended shops:")
        rows(shops.fragments.first().requireView() as RecyclerView).flatMap { texts(it) }.forEach { println("  $it") }
    }
}
