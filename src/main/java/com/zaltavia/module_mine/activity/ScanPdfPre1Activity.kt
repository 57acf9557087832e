/*
 * Shows a PDF downloaded from the path in the ScanPdf1Data passed in, and lets the user share its
 * result link. initData reads the extra, shows a loading dialog and starts loadPdf, which
 * downloads on a worker thread and then switches to the UI thread to render the file or to report
 * failure and close. The export button's label and the shared type both depend on which extensions
 * appear in the result string.
 */
package com.zaltavia.module_mine.activity

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.bean.ScanPdf1Data
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_mine.R
import com.zaltavia.module_micro_mall.utils.DownLoadUtils
import com.zaltavia.module_share.ShareUtils
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.LoadingDialog
import kotlinx.android.synthetic.main.activity_scan_recognition_pdf_pre.*
import java.io.File
import kotlin.concurrent.thread

@Route(
    path = "/moduleMine/ScanRecognitionPdfPre1Activity",
    name = "pdf预览主页面"
)
class ScanPdfPre1Activity : BaseActivity() {
    override fun getPageTitle() = " "
    override fun getLayoutId() = R.layout.activity_scan_recognition_pdf_pre
    var scanData: ScanPdf1Data? = null
    /**
     * Allows one retry. On the first failure the count is 0, so the load is retried and the count
     * becomes 1. A second failure closes the screen.
     */
    var loadRetryCount = 0
    var exportRetryCount = 0

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Expects the extra under "obj". The later result!! checks also need result to be
        // non-null.
        scanData = intent.getSerializableExtra("obj") as ScanPdf1Data
        LoadingDialog.show(this)
        loadPdf()
        // These checks are not exclusive, so the last match sets the label. A result containing
        // both "doc" and "xls" ends up with the Excel label.
        if (scanData?.result!!.contains("txt")) {
            tv_export.text = "导出TXT文档"
        }
        if (scanData?.result!!.contains("doc")) {
            tv_export.text = "导出Word文档"
        }
        if (scanData?.result!!.contains("ppt")) {
            tv_export.text = "导出PPT文档"
        }
        if (scanData?.result!!.contains("xls")) {
            tv_export.text = "导出Excel文档"
        }
    }

    fun loadPdf() {
        thread {
            // A null path becomes an empty string before it is passed to the downloader.
            val path = scanData?.path?:""
            DownLoadUtils.download(path, object : DownLoadUtils.DownloadListener {
                override fun onDownloading(progress: Int) {
                }

                override fun onSuccess(file: File) {
                    // The listener runs off the main thread, so dismissing the dialog and touching
                    // pdfView must go through runOnUiThread.
                    runOnUiThread {
                        LoadingDialog.cancel()
                        pdfView.fromFile(file).enableSwipe(false).load()
                    }
                }

                override fun onFailed() {
                    if (loadRetryCount == 0) {
                        // loadPdf only starts a new thread and returns at once, so the counter is
                        // incremented right after the retry begins.
                        loadPdf()
                        loadRetryCount++
                    } else {
                        runOnUiThread {
                            LoadingDialog.cancel()
                            ToastUtil.showToast("加载失败")
                            finish()
                        }
                    }
                }

            })
        }
    }

    fun exportFile(type: String) {
        thread {
            val result = scanData?.result?:""
            DownLoadUtils.download1(result, type, object : DownLoadUtils.DownloadListener {
                override fun onDownloading(progress: Int) {
                }

                override fun onSuccess(file: File) {
                    runOnUiThread {
                        LoadingDialog.cancel()
                        ToastUtil.showToast("导出成功，请到pdfto$type" + "文件里提取")
                    }
                }

                override fun onFailed() {
                    if (exportRetryCount == 0) {
                        exportFile(type)
                        exportRetryCount++
                    } else {
                        runOnUiThread {
                            LoadingDialog.cancel()
                            ToastUtil.showToast("导出失败")
                        }
                    }
                }
            })
        }
    }

    override fun initListener() {
        tv_export.setOnClickListener {
            // Each matching extension calls showShareDialog separately. A result containing both
            // "doc" and "ppt" opens the share flow twice.
            if (scanData?.result!!.contains("txt")) {
                showShareDialog("txt")
            }
            if (scanData?.result!!.contains("doc")) {
                showShareDialog("doc")
            }
            if (scanData?.result!!.contains("ppt")) {
                showShareDialog("ppt")
            }
            if (scanData?.result!!.contains("xls")) {
                showShareDialog("xls")
            }
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun initView() {
    }

    private fun showShareDialog(type: String) {
        // Takes the top activity from ActivityManager as the host. The shared text is the app name
        // plus the result, whatever the type is.
        val fragmentActivity = ActivityManager.getInstance().currentActivity() as FragmentActivity
        ShareUtils.shareText(fragmentActivity, "【${AppInfoUtils.getAppName()}】请在浏览器打开：${scanData?.result}", SHARE_MEDIA.WEIXIN)
    }
}
