/*
 * Runs the PDF-to-Word flow from start to finish. A report PDF is written to external storage, and
 * the chooser, opened with type 2, lists it. Tapping its row opens the convert screen, and the
 * test presses its export button. Each test reads the outcome from the test server's JSON and
 * files, from dialogs and toasts, and from the EventBus codes gathered in events while
 * chooseAndOpen has this class registered.
 */
package com.zaltavia.module_micro_mall

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.github.barteksc.pdfviewer.PDFView
import com.zaltavia.frame.api.bean.ScanPdfData
import com.zaltavia.frame.common.event.EventMessage
import com.zaltavia.module_ad.manager.RewardVideoManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConvertTest : ServerTest() {
    /**
     * Holds the code of each EventMessage posted while this test is registered. A successful
     * conversion is expected to add exactly 15002, and a failed one nothing.
     */
    private val events = mutableListOf<Int>()
    /**
     * JUnit builds a new instance for each test, so the file is written anew each time. mkdirs is
     * needed because writeText does not create the docs folder. The failing-conversion test
     * overwrites this content with text that is not a PDF.
     */
    private val pdf = File(Environment.getExternalStorageDirectory(), "docs/report.pdf").apply {
        parentFile!!.mkdirs()
        writeText("%PDF-1.4 report")
    }

    @Subscribe
    fun onEvent(message: EventMessage) {
        events += message.code
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /** Opens the chooser for Word, then taps its row of the file. */
    private fun chooseAndOpen(): Pair<ScanChooseDocumentActivity, ScanPdfPreActivity> {
        EventBus.getDefault().register(this)
        val chooser = Robolectric.buildActivity(ScanChooseDocumentActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        // single() also checks that the chooser lists exactly one file, the report written above.
        rows(chooser.findViewById(R.id.mRecylerview)).single().performClick()
        return chooser to open(nextStarted())
    }

    private fun export(screen: ScanPdfPreActivity) = screen.findViewById<TextView>(R.id.tv_export).performClick()

    @Test
    fun theChooserListsThePdfsAndOpensTheConvertScreen() {
        val (chooser, screen) = chooseAndOpen()
        assertEquals("report.pdf", text(chooser.window.decorView, R.id.tv_title))
        assertEquals(ScanPdfData(2, pdf.path), screen.intent.getSerializableExtra("obj"))
        assertEquals("PDF转Word", screen.title)
        assertEquals("转化为Word文档", text(screen.window.decorView, R.id.tv_export))
        assertEquals(pdf, screen.findViewById<PDFView>(R.id.pdfView1).file)
    }

    @Test
    fun withoutAdsExportConvertsAndReturnsToTheChooser() {
        // With show_ad set to 0, export converts at once with no coin dialog, so the balance stays
        // at its starting 50.
        server.scan.addProperty("show_ad", 0)
        val (chooser, screen) = chooseAndOpen()
        export(screen)
        waitFor("the conversion") { screen.isFinishing }
        assertEquals(listOf(15002), events)
        assertFalse(chooser.isFinishing)
        // The test expects the uploaded result to hold the same bytes as the source PDF.
        assertEquals("%PDF-1.4 report", String(server.files.getValue("/result/order1.doc")))
        assertEquals("50", server.scan["coin_balance"].asString)
    }

    @Test
    fun theCoinDialogRefusesTooFewCoinsAndConvertsWithEnough() {
        server.scan.addProperty("coin_balance", "10")
        val (_, screen) = chooseAndOpen()
        export(screen)
        waitFor("the coin dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog needs 20 coins against a balance of 10, so confirm must refuse with the toast
        // and keep the dialog open.
        assertEquals(listOf("20", "10"), listOf(R.id.tv_need_coin, R.id.tv_remain_coin).map { dialog.findViewById<TextView>(it)!!.text.toString() })
        dialog.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        assertEquals("金币不足，去赚金币", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // Dismissing first lets the next wait tell the new coin dialog from the old one by
        // identity.
        dialog.dismiss()
        server.scan.addProperty("coin_balance", "50")
        export(screen)
        waitFor("the coin dialog") { ShadowDialog.getLatestDialog() != dialog }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        waitFor("the conversion") { screen.isFinishing }
        // The balance of 50, minus the 20 needed, leaves 30.
        assertEquals("30", server.scan["coin_balance"].asString)
    }

    /** "earn" plays the reward ad; coins come, once it is watched to its end, up to the daily limit, for known ad types only. */
    @Test
    fun aWatchedRewardAdEarnsCoinsUntilTheDailyLimit() {
        val (_, screen) = chooseAndOpen()
        var award: Dialog? = null
        fun latest(): Dialog? = ShadowDialog.getLatestDialog()
        // One round clears the toasts so the wait below sees only new ones, and sets whether the
        // ad plays to its end. It then exports and taps iv_go on the coin dialog. A new award
        // dialog with tv_coin, or any toast, ends the wait; && binds before || there.
        fun earn(watched: Boolean = true) {
            ShadowToast.reset()
            RewardVideoManager.watchedThrough = watched
            export(screen)
            waitFor("the coin dialog") { latest()?.run { isShowing && findViewById<View>(R.id.iv_go) != null } == true }
            latest()!!.findViewById<View>(R.id.iv_go)!!.performClick()
            if (!watched) return
            waitFor("the award") { latest() != award && latest()?.findViewById<View>(R.id.tv_coin) != null || ShadowToast.getTextOfLatestToast() != null }
            award = latest()
        }
        earn(watched = false)
        // Gives about half a second of real time and looper work, so a late award would have
        // landed before the balance is checked.
        repeat(25) { Thread.sleep(20); shadowOf(screen.mainLooper).idle() }
        assertEquals("an ad closed before its end earns nothing", "50", server.scan["coin_balance"].asString)
        earn()
        assertEquals("+30", text(award!!.window!!.decorView, R.id.tv_coin))
        assertEquals("80", server.scan["coin_balance"].asString)
        earn()
        earn()
        val adTypes = server.welfare["ad_types"]
        // An empty ad_types list must give the not-configured toast and no coins.
        server.welfare.add("ad_types", JsonArray())
        earn()
        assertEquals("未配置", ShadowToast.getTextOfLatestToast())
        server.welfare.add("ad_types", adTypes)
        earn()
        assertEquals("今日已抢完，请明日再来", ShadowToast.getTextOfLatestToast())
        // Only the three watched rounds added coins: 50 plus three awards of 30 is 140. The
        // refused rounds added none.
        assertEquals("140", server.scan["coin_balance"].asString)
    }

    @Test
    fun aFailedConversionShowsTheErrorDialogWhichLeadsBack() {
        pdf.writeText("not a pdf")
        server.scan.addProperty("show_ad", 0)
        val (chooser, screen) = chooseAndOpen()
        export(screen)
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_confirm) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        assertTrue(screen.isFinishing)
        assertFalse(chooser.isFinishing)
        assertEquals(emptyList<Int>(), events)
    }
}
