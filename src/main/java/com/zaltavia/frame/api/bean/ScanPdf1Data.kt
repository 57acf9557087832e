package com.zaltavia.frame.api.bean

import java.io.Serializable

/** path: the PDF to show; result: the link of the converted file. */
data class ScanPdf1Data(val path: String?, val result: String?) : Serializable
