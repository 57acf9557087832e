package com.zaltavia.frame.api.bean

import java.io.Serializable

/** type: 1 TXT, 2 Word, 3 Excel, 4 PPT; path: the PDF on the device. */
data class ScanPdfData(val type: Int, val path: String?) : Serializable
