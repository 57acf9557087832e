package com.zaltavia.module_micro_mall

import android.os.Environment
import com.zaltavia.frame.api.bean.PDFFileInfo
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_micro_mall.adapter.ScanChooseDocumentAdapter
import kotlinx.android.synthetic.main.micro_mall_fragment_list.*

/**
 * Lists the PDF files on the device's storage; a tap opens the convert screen for the conversion
 * type in the extra "type" (1 TXT, 2 Word, 3 Excel, 4 PPT).
 */
class ScanChooseDocumentActivity : BaseActivity() {
    private val adapter = ScanChooseDocumentAdapter(arrayListOf())

    override fun getLayoutId() = R.layout.micro_mall_fragment_list

    override fun getPageTitle() = "选择PDF文档"

    override fun isToolbarEnabled() = true

    override fun initView() {
        mRecylerview.adapter = adapter
        adapter.updatePosition(intent.getIntExtra("type", 1))
    }

    override fun initData() {
        val pdfs = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.extension.equals("pdf", true) }
            .map { PDFFileInfo(it.name, it.path) }
        adapter.setList(pdfs.toList())
    }
}
