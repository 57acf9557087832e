/*
 * Shows a PDF preview: initData reads a ScanPdf1Data from the intent, shows a loading dialog and
 * downloads the file at its path on a background thread into the PDFView. A failed download is
 * retried once, and a second failure closes the screen. Which of "txt", "doc", "ppt" or "xls" the
 * result string contains sets the export button label. Tapping that button shares the result link
 * to WeChat. convertAndDownload fetches a converted file by type, with its own single retry.
 */
package com.zaltavia.module_micro_mall

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.barteksc.pdfviewer.PDFView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.bean.ScanPdf1Data
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_micro_mall.utils.DownLoadUtils
import com.zaltavia.module_share.ShareUtils
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog
import java.io.File
import kotlin.concurrent.thread

/**
 * Pdf页预览页面
 */
@Route(
    path = "/Modulecore_Micro_Mall/ScanRecognitionPdf1Pre1Activity",
    name = "pdf预览主页面"
)
class ScanPdfPre1Activity : BaseActivity() {

    var pdfData: ScanPdf1Data? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The cast targets a non-null type, so a missing extra throws here instead of leaving
        // pdfData null.
        pdfData = intent.getSerializableExtra("obj") as ScanPdf1Data
        LoadingDialog.show(this@ScanPdfPre1Activity)
        downloadPdf()
        // All four checks run in order and a later match overwrites the label, so a result
        // containing both "doc" and "xls" shows the Excel text.
        if (pdfData!!.result!!.contains("txt")) {
            findViewById<TextView>(R.id.tv_export).text = "导出TXT文档"
        }
        if (pdfData!!.result!!.contains("doc")) {
            findViewById<TextView>(R.id.tv_export).text = "导出Word文档"
        }
        if (pdfData!!.result!!.contains("ppt")) {
            findViewById<TextView>(R.id.tv_export).text = "导出PPT文档"
        }
        if (pdfData!!.result!!.contains("xls")) {
            findViewById<TextView>(R.id.tv_export).text = "导出Excel文档"
        }
    }

    /**
     * Shared by every downloadPdf call, so the first failure retries and the second gives up.
     */
    var retryCount = 0

    fun downloadPdf() {
        thread {
            // A null pdfData or path is passed on as an empty string.
            DownLoadUtils.download(pdfData?.path ?: "",
                object : DownLoadUtils.DownloadListener {
                    override fun onSuccess(file: File) {
                        // The listener is started from a worker thread, so dialog and view changes
                        // are posted to the main thread.
                        runOnUiThread {
                            LoadingDialog.cancel()
                            findViewById<PDFView>(R.id.pdfView1)
                                .fromFile(file)
                                .enableSwipe(false)
                                .load()
                        }
                    }

                    override fun onFailed() {
                        // 失败时重试一次
                        if (retryCount == 0) {
                            // The retry starts a new thread before the counter is raised.
                            downloadPdf()
                            retryCount++
                        } else {
                            runOnUiThread {
                                LoadingDialog.cancel()
                                ToastUtil.showToast("加载失败")
                                // Closes the screen after the retry also fails.
                                finish()
                            }
                        }
                    }

                    override fun onDownloading(progress: Int) {
                    }
                })
        }
    }

    /**
     * Never reset, so once an export has been retried, every later export failure in this activity
     * goes straight to the failure toast.
     */
    var exportRetryCount = 0
    fun convertAndDownload(type: String) {
        thread {
            // Sends the result string with the format type, for example "doc".
            DownLoadUtils.download1(pdfData?.result ?: "", type,
                object : DownLoadUtils.DownloadListener {
                    override fun onSuccess(file: File) {
                        runOnUiThread {
                            LoadingDialog.cancel()
                            // With type "doc" the message points to the "pdftodoc" folder.
                            ToastUtil.showToast("导出成功，请到pdfto$type" + "文件里提取")
                        }
                    }

                    override fun onFailed() {
                        // 失败时重试一次
                        if (exportRetryCount == 0) {
                            convertAndDownload(type)
                            exportRetryCount++
                        } else {
                            runOnUiThread {
                                LoadingDialog.cancel()
                                ToastUtil.showToast("导出失败")
                            }
                        }
                    }

                    override fun onDownloading(progress: Int) {
                    }
                })
        }
    }

    override fun initListener() {

        // 点击导出时分享结果链接
        findViewById<TextView>(R.id.tv_export).setOnClickListener({

            // Each matching substring triggers its own share, so a result containing two of them
            // shares twice.
            if (pdfData!!.result!!.contains("txt")) {
                shareResultLink("txt")
            }
            if (pdfData!!.result!!.contains("doc")) {
                shareResultLink("doc")
            }
            if (pdfData!!.result!!.contains("ppt")) {
                shareResultLink("ppt")
            }
            if (pdfData!!.result!!.contains("xls")) {
                shareResultLink("xls")
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_recognition_pdf_pre1
    }

    override fun initView() {

    }

    override fun getPageTitle(): String {
        // A single space keeps the title bar visibly blank.
        return " "
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    private fun shareResultLink(type: String) {
        // Uses the activity reported by ActivityManager, cast to FragmentActivity, and sends the
        // app name plus the result link as WeChat text.
        ShareUtils.shareText(
            ActivityManager.getInstance().currentActivity() as FragmentActivity,
            "【${AppInfoUtils.getAppName()}】请在浏览器打开：${pdfData?.result}",
            SHARE_MEDIA.WEIXIN
        )
    }
}
