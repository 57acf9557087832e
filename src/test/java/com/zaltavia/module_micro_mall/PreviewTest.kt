/*
 * Covers two PDF preview screens, one in this module and one in module_mine. Both are opened
 * through ARouterNavigator with a ScanPdf1Data that holds the PDF URL and the result link. The
 * init block puts both files on the test server. Each screen then downloads the PDF into
 * pdfcache111 under an md5 name, shows it, and can share the link or save the result into a
 * pdfto<type> folder. The last two tests check dialogs hosted by the launcher activity.
 */
package com.zaltavia.module_micro_mall

import android.content.Intent
import android.os.Environment
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.zaltavia.frame.api.bean.ScanPdf1Data
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.router.ARouterNavigator
import com.zaltavia.module_micro_mall.utils.DownLoadUtils
import com.zaltavia.module_micro_mall.widget.SelectCategoryDialog
import com.zaltavia.view.dialog.PostPositionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.zaltavia.module_mine.activity.ScanPdfPre1Activity as MineScanPdfPre1Activity

@RunWith(RobolectricTestRunner::class)
class PreviewTest : ServerTest() {
    private val pdf = "http://zjz.server.example/upload/1/report.pdf"
    private val result = "http://zjz.server.example/result/order1.doc"
    private val storage = Environment.getExternalStorageDirectory()

    /** Both preview screens: their route and their PDF view. */
    private val screens = listOf(
        "/Modulecore_Micro_Mall/ScanRecognitionPdf1Pre1Activity" to R.id.pdfView1,
        "/moduleMine/ScanRecognitionPdfPre1Activity" to R.id.pdfView
    )

    init {
        // This block runs after ServerTest's initializer, so server already exists. The paths
        // match the URLs above.
        server.files["/upload/1/report.pdf"] = "%PDF-1.4 report".toByteArray()
        server.files["/result/order1.doc"] = "converted".toByteArray()
    }

    /**
     * Navigation starts an activity through the application, and open builds it from that intent.
     */
    private fun preview(route: String, path: String = pdf, link: String = result): BaseActivity {
        ARouterNavigator.navigate(route, ScanPdf1Data(path, link))
        return open(nextStarted())
    }

    @Test
    fun bothPreviewsShowTheDownloadedPdfAndShareTheLink() {
        // The cache file is named by the md5 of the full PDF URL, plus .pdf.
        val name = DownLoadUtils().md5(pdf) + ".pdf"
        for ((route, pdfView) in screens) {
            val screen = preview(route)
            val view = screen.findViewById<PDFView>(pdfView)
            waitFor("the pdf") { view.file != null }
            assertEquals(File(storage, "pdfcache111/$name"), view.file)
            assertEquals("%PDF-1.4 report", view.file!!.readText())
            // Whatever dialog the screen showed last must be gone once the PDF is in place.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals("导出Word文档", text(screen.window.decorView, R.id.tv_export))
            screen.findViewById<View>(R.id.tv_export).performClick()
            val share = nextStarted()
            assertEquals(Intent.ACTION_SEND, share.action)
            // Export on these screens shares the result link as plain text after a fixed caption.
            assertEquals("【微商货源】请在浏览器打开：$result", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun exportSavesTheResultIntoTheFolderOfItsType() {
        (preview(screens[0].first) as ScanPdfPre1Activity).convertAndDownload("doc")
        waitFor("the export") { ShadowToast.getTextOfLatestToast() == "导出成功，请到pdftodoc文件里提取" }
        (preview(screens[1].first) as MineScanPdfPre1Activity).exportFile("txt")
        waitFor("the export") { ShadowToast.getTextOfLatestToast() == "导出成功，请到pdftotxt文件里提取" }
        for (type in listOf("doc", "txt")) {
            // single() checks that each export writes exactly one file. The file must be named by
            // twelve digits and the type, and hold the server's converted bytes.
            val saved = File(storage, "pdfto$type").listFiles()!!.single()
            assertTrue(saved.name, saved.name.matches(Regex("\\d{12}\\.$type")))
            assertEquals("converted", saved.readText())
        }
    }

    /** The server answers 404 for a file it does not hold: one retry, then the toast. */
    @Test
    fun aMissingFileIsRetriedOnceThenTheScreenClosesAndAFailedExportToasts() {
        val missing = "http://zjz.server.example/upload/9/missing.pdf"
        // The same 404 URL serves as both the PDF and the result link, so both the load and the
        // later export fail.
        val screen = preview(screens[0].first, missing, missing) as ScanPdfPre1Activity
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
        // A retryCount and exportRetryCount of 1 show that each path retried once before giving
        // up.
        assertEquals(1, screen.retryCount)
        screen.convertAndDownload("doc")
        waitFor("the export to fail") { ShadowToast.getTextOfLatestToast() == "导出失败" }
        assertEquals(1, screen.exportRetryCount)
    }

    @Test
    fun selectCategoryHandsOnTheTappedLabelAndCloses() {
        // The dialog needs a host activity, and the launcher serves as one.
        val activity = Robolectric.buildActivity(Micro_Mall_MainAllActivity::class.java).setup().get()
        var chosen = ""
        SelectCategoryDialog.show(activity, object : SelectCategoryDialog.OnClick {
            override fun item(name: String) {
                chosen = name
            }
        })
        val dialog = ShadowDialog.getLatestDialog()
        // Row 1 is the second label, which is expected to be 运动鞋.
        rows(dialog.findViewById(R.id.mRecylerview)!!)[1].performClick()
        assertEquals("运动鞋", chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun postPositionCallsBackForEachJobTypeAndDismissCallsNeither() {
        val activity = Robolectric.buildActivity(Micro_Mall_MainAllActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val listener = object : PostPositionDialog.OnPostPositionClickListener {
            override fun onFullTimeJob() {
                calls += "full"
            }

            override fun onPartTimeJob() {
                calls += "part"
            }
        }
        // The dialog is shown anew for each button. The dismiss button must close it without
        // calling either callback.
        for (button in listOf(R.id.btn_full_time_job, R.id.btn_part_time_job, R.id.btn_dismiss)) {
            PostPositionDialog.show(activity, listener)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(button)!!.performClick()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("full", "part"), calls)
    }
}
