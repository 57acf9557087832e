/*
 * Lists PDF files by name. A click on any row routes to the PDF preview activity with a
 * ScanPdfData built from the adapter-wide position and that row's file path. position is set from
 * outside through updatePosition and is shared by all rows.
 */
package com.zaltavia.module_micro_mall.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.bean.PDFFileInfo
import com.zaltavia.frame.api.bean.ScanPdfData
import com.zaltavia.frame.common.router.ARouterNavigator
import com.zaltavia.module_micro_mall.R
import java.util.ArrayList

class ScanChooseDocumentAdapter(data:ArrayList<PDFFileInfo>) :
    BaseQuickAdapter<PDFFileInfo, BaseViewHolder>(R.layout.item_scan_choose_document, data),
    LoadMoreModule {

    /**
     * This value is read when a row is clicked, not when the row is bound. Every row therefore
     * sends whatever updatePosition last stored.
     */
    var position=0
    override fun convert(holder: BaseViewHolder, item: PDFFileInfo) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: PDFFileInfo) {
        holder.getView<TextView>(R.id.tv_title).text = item.fileName
        // The listener is reassigned on each bind, so a recycled view carries only the current
        // item's filePath.
        holder.itemView.setOnClickListener {
            ARouterNavigator.navigate(
                "/Modulecore_Micro_Mall/ScanRecognitionPdf1PreActivity",
                ScanPdfData(position,item.filePath)
            )
        }
    }

    /**
     * The new value only affects clicks that happen after this call; rows are not rebound.
     */
    fun updatePosition(position: Int){
        this.position=position
    }
}
