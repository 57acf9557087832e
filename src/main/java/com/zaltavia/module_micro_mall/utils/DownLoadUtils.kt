/*
 * Downloads a file over HTTP into external storage and reports progress, success or failure to one
 * listener on the main thread. The companion forwards every call to one shared instance, so
 * download and download1 share the isDownloading and isFileReady flags and the listener. Each call
 * builds a target path, keeps or deletes an existing file there, then enqueues an OkHttp request
 * whose callback streams the body to disk in 1 KB chunks. failed, success and downloading update
 * the flags and post listener calls through a main-looper Handler.
 */
package com.zaltavia.module_micro_mall.utils

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownLoadUtils {
    companion object {
        private var instance = DownLoadUtils()

        // 外部接口（下载）
        fun download(url: String, listener: DownloadListener?) {
            instance.download(url, listener)
        }

        fun download1(url: String, type: String, listener: DownloadListener?) {
            instance.download1(url, type, listener)

        }

        // 外部接口（取消）
        fun cancel() {
            instance.cancel()
        }
    }

    /**
     * Set just before enqueuing and cleared by failed or success; while true, new calls only
     * replace the listener and return.
     */
    private var isDownloading: Boolean = false
    /**
     * Becomes true once a body is fully written; failed resets it, and success resets it only when
     * a listener is attached.
     */
    private var isFileReady: Boolean = false
    // OkHttp客户端
    private val client: OkHttpClient by lazy { initClient() }
    private var mDownloadListener: DownloadListener? = null
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    // 下载状态监听器

    interface DownloadListener {
        fun onSuccess(file: File)

        fun onFailed()

        fun onDownloading(progress: Int)
    }

    // 设置超时时间
    private var CONNECTTIMEOUT = 30
    private var WRITETIMEOUT = 30
    private var READTIMEOUT = 30

    /**
     * All three timeouts are 30 seconds; the client is built on first use and reused for later
     * downloads.
     */
    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECTTIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(WRITETIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(READTIMEOUT.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }


    private fun download(url: String, listener: DownloadListener?) {
        // The listener is replaced before the isDownloading check, so a call made during a running
        // download redirects that download's callbacks to the new listener.
        mDownloadListener = listener
        if (isDownloading) {
            return
        }
        // The URL's MD5 hex digest names the file, so the same URL always maps to the same path.
        val fileName: String = md5(url) + ".pdf"
        val fileDir = File(Environment.getExternalStorageDirectory(), "pdfcache111")
        val targetFile = File(fileDir, fileName)
        // An existing file is returned only when isFileReady is still set; otherwise it is treated
        // as partial and deleted before fetching again.
        if (targetFile.exists()) {
            if (isFileReady) {
                success(targetFile)
                return
            }
            // 这里已经下载了不完整的文件
            targetFile.delete()
        } else {
            fileDir.mkdirs()
        }

        var request= Request.Builder().url(url).build()

        isDownloading = true
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                Log.e("XXXXXXXXXX111111111", e.toString())
                failed()
            }

            override fun onResponse(call: Call, response: Response) {
                // Only status 200 is accepted; the response is closed here because its body will
                // not be read.
                if (response.code() != 200) {
                    Log.e("XXXXXXXXXX", "11111111111")
                    response.close()
                    failed()
                    return
                }
                var `is`: InputStream? = null
                val buf = ByteArray(1024)
                var len: Int
                var fos: FileOutputStream? = null
                try {
                    `is` = response.body()!!.byteStream()
                    val total: Long = response.body()!!.contentLength()
                    // Same path as targetFile; FileOutputStream truncates any earlier content.
                    val file = File(fileDir, fileName)
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    while (true) {
                        len = `is`.read(buf)
                        if (len == -1) {
                            break
                        }
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        // For example, 512 of 2048 bytes gives 25. When the length is unknown,
                        // contentLength() is -1 and no progress is reported.
                        val progress = (sum * 1.0f / total * 100).toInt()
                        if (total > 0) downloading(progress)
                    }
                    // isFileReady is set only after the whole stream is written and flushed.
                    fos.flush()
                    isFileReady = true
                    success(file)
                } catch (e: Exception) {
                    Log.e("XXXXXXXXXX2222222", e.toString())

                    failed()
                } finally {
                    // Each stream is closed in its own try, so an error closing one does not skip
                    // the other.
                    try {
                        `is`?.close()
                    } catch (e: Exception) {
                    }

                    try {
                        fos?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }


    private fun download1(url: String, type: String, listener: DownloadListener?) {
        mDownloadListener = listener
        if (isDownloading) {
            return
        }


        // The name is the current time to the minute, 12 digits from yyyyMMddHHmm, so two calls in
        // the same minute with the same type reach the same path.
        val extName: String = SimpleDateFormat("yyyyMMddHHmm").format(Date(System.currentTimeMillis()))

        val fileName: String = extName.trim() + "." + type


        // Each type gets its own folder, e.g. type pdf gives pdftopdf under external storage.
        val fileDir = File(Environment.getExternalStorageDirectory(), "pdfto" + type)
        val targetFile = File(fileDir, fileName)
        if (targetFile.exists()) {
            if (isFileReady) {
                success(targetFile)
                return
            }
            // 这里已经下载了不完整的文件
            targetFile.delete()
        } else {
            fileDir.mkdirs()
        }

        var request= Request.Builder().url(url).build()

        isDownloading = true
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                Log.e("XXXXXXXXXX111111111", e.toString())
                failed()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.code() != 200) {
                    Log.e("XXXXXXXXXX", "11111111111")
                    response.close()
                    failed()
                    return
                }
                var `is`: InputStream? = null
                val buf = ByteArray(1024)
                var len: Int
                var fos: FileOutputStream? = null
                try {
                    `is` = response.body()!!.byteStream()
                    val total: Long = response.body()!!.contentLength()
                    val file = File(fileDir, fileName)
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    while (true) {
                        len = `is`.read(buf)
                        if (len == -1) {
                            break
                        }
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        // Computed as in download, and skipped when contentLength is unknown.
                        val progress = (sum * 1.0f / total * 100).toInt()
                        if (total > 0) downloading(progress)
                    }
                    fos.flush()
                    isFileReady = true
                    success(file)
                } catch (e: Exception) {
                    Log.e("XXXXXXXXXX2222222", e.toString())

                    failed()
                } finally {
                    try {
                        `is`?.close()
                    } catch (e: Exception) {
                    }

                    try {
                        fos?.close()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * MD5摘要
     */
    fun md5(string: String): String {
        // Empty input, or a failure getting the MD5 digest, yields an empty string.
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(string.toByteArray())
            var result = ""
            for (b in bytes) {
                // Masking with 0xff maps a negative byte to 0..255, and single digits are padded,
                // e.g. 10 gives "a" then "0a", so the result is 32 hex characters.
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: Exception) {
        }
        return ""
    }

    private fun cancel() {
        mDownloadListener = null
    }

    /**
     * Posting runs onFailed on the main thread rather than OkHttp's callback thread; the listener
     * is read again when the message runs, so a cancel before then suppresses it.
     */
    private fun failed() {
        isDownloading = false
        isFileReady = false
        if (mDownloadListener != null) {
            mHandler.post { mDownloadListener?.onFailed() }
        }
    }

    /**
     * With no listener attached, isFileReady stays true, so the next call whose target file exists
     * returns it without downloading.
     */
    private fun success(file: File) {
        isDownloading = false
        if (mDownloadListener != null) {
            isFileReady = false
            mHandler.post { mDownloadListener?.onSuccess(file) }
        }
    }

    /**
     * Posts one message per chunk read, so a large file queues many progress calls.
     */
    private fun downloading(progress: Int) {
        if (mDownloadListener != null) {
            mHandler.post { mDownloadListener?.onDownloading(progress) }
        }
    }
}
