/*
 * Shows a PDF passed in the intent extra "obj" and, when the export button is tapped, has a server
 * turn it into a TXT, Word, Excel or PPT file. The tap first fetches a scan config. If that config
 * says no ad, the conversion chain starts at once; otherwise a dialog lets the user either start
 * the chain or earn coins through a reward video or a welfare screen. The chain runs
 * requestCreateOrder, then uploadAndConvert, then convertFile, each started from the previous
 * one's onNext, with one loading dialog held from the first call until the final result or any
 * error. A finished reward video leads to claimWelfareAward, which fetches a token, signs it and
 * asks for coins, showing a coin dialog with native ads on success. Every JSON request is signed
 * the same way, with an MD5 of the params string followed by its length.
 */
package com.zaltavia.module_micro_mall

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.barteksc.pdfviewer.PDFView
import com.sigmob.windad.rewardedVideo.WindRewardInfo
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.RetrofitManagerZjz
import com.zaltavia.frame.api.bean.ScanCreateOrderData
import com.zaltavia.frame.api.bean.ScanPdfData
import com.zaltavia.frame.api.bean.ScanUploadData
import com.zaltavia.frame.api.bean.SkinTokenData
import com.zaltavia.frame.api.bean.WelfareResultInfoData
import com.zaltavia.frame.api.bean.ZjzConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ScanCreateOrderReq
import com.zaltavia.frame.api.dto.ScanPdfTurnReq
import com.zaltavia.frame.api.dto.WelfareNewAwardReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.router.ARouterNavigator
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.common.statistics.AdStatistics
import com.zaltavia.frame.common.event.EventMessage
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.mvvm.RxObserver
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_ad.manager.RewardVideoManager
import com.zaltavia.module_micro_mall.widget.ScanEarnCoinDialog
import com.zaltavia.module_micro_mall.widget.ScanPdfErrorDialog
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.AccountDialog3_2
import com.zaltavia.view.dialog.LoadingDialog

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so other screens open it by route and must put a
 * ScanPdfData in the "obj" extra.
 */
@Route(path = "/Modulecore_Micro_Mall/ScanRecognitionPdf1PreActivity",
    name = "pdf预览主页面")
class ScanPdfPreActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_scan_recognition_pdf_pre1
    }

    /**
     * Filled from the intent in initView and read later by uploadAndConvert for the file path and
     * the target type; it is null until initView runs.
     */
    private var scanPdfData: ScanPdfData? = null
    fun setScanPdfData(scanPdfData: ScanPdfData?) {
        this.scanPdfData = scanPdfData
    }
    fun getScanPdfData(): ScanPdfData? {
        return scanPdfData
    }
    override fun onBeforeLoadData() {
    }

    override fun getPageTitle(): String {
        // Reads the extra directly instead of the field, so the title does not depend on initView
        // having run; a type outside 1 to 4 gives an empty title.
        var scanPdfData1: ScanPdfData = getIntent().getSerializableExtra("obj") as ScanPdfData
        when (scanPdfData1.type) {
            1 -> return "PDF转TXT"

            2 -> return "PDF转Word"

            3 -> return "PDF转Excel"

            4 -> return "PDF转PPT"

        }
        return ""
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        // The extra must hold a ScanPdfData or the cast throws; a null path becomes File("") and
        // is handed to the viewer as is.
        scanPdfData = getIntent().getSerializableExtra("obj") as ScanPdfData
        findViewById<PDFView>(R.id.pdfView1).fromFile(File(scanPdfData?.path?:""))
                .enableSwipe(false).load()
        // The button label changes only for types 1 to 4; any other type keeps the text from the
        // layout.
        when (scanPdfData?.type) {
            1 -> findViewById<TextView>(R.id.tv_export).setText("转化为TXT文档")

            2 -> findViewById<TextView>(R.id.tv_export).setText("转化为Word文档")

            3 -> findViewById<TextView>(R.id.tv_export).setText("转化为Excel文档")
            4 -> findViewById<TextView>(R.id.tv_export).setText("转化为PPT文档")
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_export).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // getParams(null) builds a request string with no business payload. The body
                // carries that string unchanged, while the hash covers the string plus its length:
                // a 42-character string is hashed as the string followed by "42".
                var s = RetrofitManagerZjz.getInstance().getParams(null)
                val body = RequestBody.create(MediaType.get(RetrofitManagerZjz.JsonMediaType), s)
                // Appended after the body is built, so the length suffix goes only into the MD5
                // argument and never into the JSON that is sent.
                s = s + s.length
                RetrofitManagerZjz.getInstance().getmRetrofit().create(CommonService::class.java).getScanConfig(MD5Coder.encode(s), body)
                    .compose(RxAdapter.schedulersTransformer())
                    .compose(RxAdapter.exceptionTransformer())
                    .subscribe(object : RxObserver<RespDTO<BusDataDTO<ZjzConfigData>>>() {
                        override fun onNext(t: RespDTO<BusDataDTO<ZjzConfigData>>) {
                            var bus = t.data.busData
                            // A show_ad of 0 skips the dialog and starts the conversion chain; any
                            // other value offers the earn-coin choice first.
                            if (bus.show_ad == 0) {
                                requestCreateOrder()
                            } else {
                                ScanEarnCoinDialog.show(this@ScanPdfPreActivity, bus, object : ScanEarnCoinDialog.Onclick {
                                    override fun goEarn() {
                                        // show_flttz chooses between opening the welfare screen by
                                        // route and playing a reward video here; only the video
                                        // path reaches claimWelfareAward in this class.
                                        if(bus.show_flttz){
                                            ARouterNavigator.navigate("/moduleMine/Welfare2Activity")

                                        }else{
                                            showRewardAd(this@ScanPdfPreActivity)

                                        }

                                    }

                                    override fun goScan() {
                                        requestCreateOrder()
                                    }

                                })
                            }
                        }
                    })
            }
        })
    }

    /**
     * Starts the conversion chain. It shows the loading dialog that uploadAndConvert and
     * convertFile later cancel, and on success passes the new order_id on. An error only closes
     * the dialog, so the user stays on this screen and can tap again.
     */
    fun requestCreateOrder() {
        LoadingDialog.show(this);

        // The same sign-then-send pattern as the config request, but with a ScanCreateOrderReq
        // payload.
        var s = RetrofitManagerZjz.getInstance().getParams(ScanCreateOrderReq(6))
        val body = RequestBody.create(MediaType.get(RetrofitManagerZjz.JsonMediaType), s)
        s = s + s.length
        RetrofitManagerZjz.getInstance().getmRetrofit().create(CommonService::class.java).createOrderSmw(MD5Coder.encode(s), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : RxObserver<RespDTO<BusDataDTO<ScanCreateOrderData>>>() {
                override fun onNext(t: RespDTO<BusDataDTO<ScanCreateOrderData>>) {
                    uploadAndConvert(t.data.busData.order_id)

                }

                override fun onError(e: Throwable) {
                    LoadingDialog.cancel();

                }
            })

    }

    /**
     * Uploads the previewed file as multipart, then calls convertFile with the server path it
     * returns and an extension taken from scanPdfData.type: 1 gives txt, 2 doc, 3 xls and 4 ppt.
     */
    fun uploadAndConvert(id: String) {

        var file = File(scanPdfData?.path?:"")
        //上传文件
        var s = RetrofitManagerZjz.getInstance().getParamsZb(null)

        // The upload part is named with the current time in milliseconds, while the file's real
        // name travels separately in the addr part.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("uploadFile", System.currentTimeMillis().toString(), requestFile)
        val addr: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file.name)
        // Unlike the JSON requests, this params string comes from getParamsZb and is only hashed,
        // with its length appended inline; it is not sent as a body.
        RetrofitManagerZjz.getInstance().getmRetrofit().create(CommonService::class.java).uploadFileSmw(MD5Coder.encode(s
        + s.length), addr, body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : RxObserver<ScanUploadData>() {
                override fun onNext(t: ScanUploadData) {
                    var path = t.path
                    when (scanPdfData?.type) {
                        1 -> {
                            convertFile(id, path, "txt")

                        }

                        2 -> {
                            convertFile(id, path, "doc")

                        }

                        3 -> {
                            convertFile(id, path, "xls")

                        }

                        4 -> {
                            convertFile(id, path, "ppt")

                        }
                    }

                }

                override fun onError(e: Throwable) {
                    LoadingDialog.cancel();

                }
            })

    }

    /**
     * Last step of the chain: asks the server to convert the uploaded path under the order id into
     * the given extension. Success and failure both close the loading dialog and leave this
     * screen.
     */
    fun convertFile(id: String, path: String, extend: String) {
        var s = RetrofitManagerZjz.getInstance().getParams(ScanPdfTurnReq(path, id, extend))
        val body = RequestBody.create(MediaType.get(RetrofitManagerZjz.JsonMediaType), s)
        s = s + s.length
        RetrofitManagerZjz.getInstance().getmRetrofit().create(CommonService::class.java).turnFile(MD5Coder.encode(s), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : RxObserver<RespDTO<BusDataDTO<Any>>>() {
                override fun onNext(t: RespDTO<BusDataDTO<Any>>) {
                    LoadingDialog.cancel();
                    // Posted to the default EventBus before any screen is finished, with code
                    // 15002 as the only payload.
                    EventBus.getDefault().post(EventMessage(15002));
                    ActivityManager.getInstance().finishToActivity(ScanChooseDocumentActivity::class.java)
                    finish()
                }

                override fun onError(e: Throwable) {
                    LoadingDialog.cancel();
                    // Both buttons of the error dialog do the same thing; unlike the success path,
                    // they finish this activity before calling finishToActivity.
                    ScanPdfErrorDialog.show(this@ScanPdfPreActivity, object : ScanPdfErrorDialog.onClickListen {
                        override fun go() {
                            finish()
                            ActivityManager.getInstance().finishToActivity(ScanChooseDocumentActivity::class.java)

                        }

                        override fun cancel() {
                            finish()
                            ActivityManager.getInstance().finishToActivity(ScanChooseDocumentActivity::class.java)

                        }

                    })


                }
            })


    }

    /**
     * Plays one reward video from a new RewardVideoManager. isCompleted is set by onAdRewardReady
     * or onAdPlaybackEnd and checked by the onRewardAdClosed callbacks, so a video closed before
     * either of them fires claims nothing. onRewardVerify ignores that flag and uses
     * rewardInfo.isComplete instead. Each claiming callback passes its own code both to
     * reportReward and as ad_type; for example, onRewardAdClosed5 reports "5" and claims
     * ("1","5").
     */
    private fun showRewardAd(activity: Context) {
        // 加载动画
        var isCompleted = false
        // Shown before loading starts. The callbacks that cancel it cover ready, end, skip, retry,
        // every close and every failure, so it closes on whichever one fires.
        LoadingDialog.show(activity)
        val rewardVideoManager = RewardVideoManager(activity as Activity);
        // AdLoadReporter sends a load statistic for each ad id the manager reports.
        rewardVideoManager.setAdLoadListener(AdLoadReporter());
        rewardVideoManager.setRewardListener(object : RewardVideoManager.RewardVideoListener {
            override fun onAdPrepared() {
            }

            override fun onAdReady() {
                LoadingDialog.cancel()
            }

            override fun onAdRewardReady() {
                isCompleted = true
            }

            override fun onAdStarted() {
            }

            override fun onAdShown() {
            }

            override fun onAdExposed() {
            }

            override fun onRewardAdClosed2() {
                LoadingDialog.cancel()
                if (isCompleted) {
                    AdStatistics.reportReward("2",1);
                    claimWelfareAward("1","2");
                }
            }

            override fun onAdImpressed() {
            }

            override fun onAdEnd() {
                LoadingDialog.cancel()
            }

            override fun onAdPlaybackEnd() {
                isCompleted = true
            }

            override fun onRewardAdClosed1() {
                LoadingDialog.cancel()
                if (isCompleted) {
                    AdStatistics.reportReward("1",1);
                    claimWelfareAward("1","1");
                }

            }

            override fun onAdPlaybackPause() {
            }

            override fun onAdSkipped() {

            }

            override fun onAdPlaybackResume() {
            }

            override fun onAdPlayError() {
                LoadingDialog.cancel()
            }

            override fun onRewardAdClosed5() {
                LoadingDialog.cancel()
                if (isCompleted) {
                    AdStatistics.reportReward("5",1);
                    claimWelfareAward("1","5");
                }

            }

            override fun onRewardVerify(rewardInfo: WindRewardInfo) {
                LoadingDialog.cancel()
                if (rewardInfo.isComplete) {
                    AdStatistics.reportReward("3",1);
                    claimWelfareAward("1","3");

                }
            }

            override fun onAdPlaybackStart() {
            }

            override fun onRewardAdClosed6() {
                LoadingDialog.cancel()
                if (isCompleted) {
                    AdStatistics.reportReward("6",1);
                    claimWelfareAward("1","6");
                }

            }

            override fun onAdSkip() {
                LoadingDialog.cancel()
            }

            override fun onAdClick() {
            }

            override fun onAdRetry() {
                LoadingDialog.cancel()
            }

            override fun onAdNoFill() {
                LoadingDialog.cancel()
                // No fill is the only failure that also tells the user, through a toast.
                ToastUtil.showToast("视频加载失败，请稍后再试")
            }

            override fun onAdLoadFailed() {
                LoadingDialog.cancel()
            }

            override fun onAdShowFailed() {
                LoadingDialog.cancel()
            }

        })
        rewardVideoManager.show()

    }
    /**
     * Sends two requests in order: getToken, then getWelfareAdAward with a sign derived from that
     * token. task_type and ad_type go into WelfareNewAwardReq, with an empty string and two zeros
     * for its other fields. Neither request overrides onError, so failures show no toast from
     * here.
     */
    private fun claimWelfareAward(task_type: String, ad_type: String) {

        var s = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), s)
        s = s + s.length
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java).getToken(MD5Coder.encode(s), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : RxObserver<RespDTO<SkinTokenData>>() {
                override fun onNext(t: RespDTO<SkinTokenData>) {
                    val busData: SkinTokenData = t.data.busData
                    var token = busData.token
                    // sign = two rounds of SHA-256 on the token, each cut to a substring
                    var sign = MD5Coder.getSHA256StrJava(token)
                    // The first cut keeps 30 characters, indexes 10 up to 40, and those are hashed
                    // again; the second keeps 40 characters, indexes 10 up to 50, and that string
                    // is the sign that is sent.
                    sign = sign.substring(10, 40)
                    sign = MD5Coder.getSHA256StrJava(sign)
                    sign = sign.substring(10, 50)
                    var s = RetrofitManager.getInstance().getParams(WelfareNewAwardReq(task_type, ad_type, "", sign, 0, 0))
                    val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), s)
                    s = s + s.length
                    RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java).getWelfareAdAward(MD5Coder.encode(s), body)
                        .compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.exceptionTransformer())
                        .subscribe(object : RxObserver<RespDTO<WelfareResultInfoData>>() {
                            override fun onNext(t: RespDTO<WelfareResultInfoData>) {
                                val coin_status = t.data.busData.coin_status
                                // Only -3, 0, -2 and -1 are handled; any other status shows
                                // nothing.
                                when (coin_status) {
                                    -3 -> {
                                        ToastUtil.showToast("今日已抢完，请明日再来")
                                    }

                                    0, -2 -> {
                                        // The coin dialog hands over two pairs of native-ad slots,
                                        // one per ad network, and fills them through
                                        // showNativeExpress2; complete() does nothing.
                                        AccountDialog3_2.show(
                                            this@ScanPdfPreActivity,
                                            1,
                                            t.data.busData.coin,
                                            object : AccountDialog3_2.AccountDialog3_2Listener {
                                                override fun complete() {

                                                }

                                                override fun showNativeExpress(
                                                    fl_layout: FrameLayout,
                                                    fl_container: FrameLayout,
                                                    fl_layout_csj: FrameLayout,
                                                    fl_container_csj: FrameLayout
                                                ) {
                                                    showNativeExpress2(
                                                        fl_layout,
                                                        fl_container,
                                                        fl_layout_csj,
                                                        fl_container_csj
                                                    )
                                                }
                                            })

                                    }
                                    -1 -> {
                                        ToastUtil.showToast("未配置")
                                    }
                                }
                            }
                        })
                }
            })


    }

    /**
     * Load events from the dialog's native ad are dropped here, unlike reward-video loads, which
     * AdLoadReporter reports.
     */
    class NativeExpressLoadListener internal constructor() :
        DialogNativeExpressManager.LoadListener {
        override fun onLoad(adId: String?) {
        }
    }

    /**
     * Every result of the native ad, success or failure, is ignored.
     */
    class NativeExpressCallback internal constructor() :
        DialogNativeExpressManager.Callback {

        override fun fail() {

        }

        override fun onGdtSuccess() {
        }

        override fun onCsjSuccess(ad: TTNativeExpressAd?) {
        }
    }

    /**
     * Builds the manager on ActivityManager's current activity rather than on this one, so the ad
     * attaches to whichever activity is on top when the coin dialog asks for it.
     */
    private fun showNativeExpress2(
        fl_layout: FrameLayout, fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        val manager = DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        manager.setLoadListener(NativeExpressLoadListener())
        manager.setCallback(NativeExpressCallback())
        manager.show(
            fl_layout,
            fl_container,
            fl_layout_csj,
            fl_container_csj
        )
    }
    /**
     * Reports each loaded ad id to AdStatistics with a count of 1.
     */
    class AdLoadReporter internal constructor() :
        RewardVideoManager.AdLoadListener {
        override fun onLoad(adId: String?) {
            AdStatistics.reportAdLoad(adId!!,1);
        }
    }
}
