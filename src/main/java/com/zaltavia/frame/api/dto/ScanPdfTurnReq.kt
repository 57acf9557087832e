package com.zaltavia.frame.api.dto

/** Turns the uploaded file at path, for the order, into the format named by extend. */
data class ScanPdfTurnReq(val path: String, val order_id: String, val extend: String)
