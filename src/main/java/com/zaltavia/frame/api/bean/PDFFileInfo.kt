/*
 * A PDF found on the device: its file name and path.
 */
package com.zaltavia.frame.api.bean

data class PDFFileInfo(val fileName: String, val filePath: String)
