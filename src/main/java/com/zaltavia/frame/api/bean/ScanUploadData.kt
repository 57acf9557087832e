/*
 * The answer of uploadFileSmw, parsed as is rather than inside RespDTO.
 */
package com.zaltavia.frame.api.bean

data class ScanUploadData(val path: String)
