/*
 * Base class for the tests that need a network. Each instance starts its own StandInServer and
 * stops it after the test. Its helpers wait on the main looper, lay out lists and open started
 * activities.
 */
package com.zaltavia.module_micro_mall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Each test runs the program against its own stand-in server, reached through the proxy setting. */
abstract class ServerTest {
    protected val server = StandInServer().start().useAsProxy()
    protected val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /**
     * Runs up to 300 rounds. Each round advances Robolectric's main looper by 20 ms and runs what
     * is due, checks, then sleeps 20 ms of real time so background threads can progress. That is
     * about 6 s of sleeping before the failure, which names the last toast.
     */
    protected fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    /** Lays the list out and returns its rows. */
    protected fun rows(list: RecyclerView): List<View> {
        // Exact specs of 1080 by 6000 px force a layout, so the rows exist as children. Only rows
        // that fit in 6000 px are returned.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    protected fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * Takes the intent off the application's queue, so each call returns the next one.
     */
    protected fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    protected fun <T : Activity> open(screen: Class<T>, obj: java.io.Serializable): T = open(Intent(app, screen).putExtra("obj", obj))
}
