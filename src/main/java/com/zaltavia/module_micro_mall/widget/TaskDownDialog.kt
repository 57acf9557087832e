/*
 * Shows a centered reward dialog that loads one native ad into its container and makes the user
 * interact with that ad before the claim button unlocks. show builds the dialog. Its data binder
 * starts the ad load, and onADLoaded hands an app ad to initAd. initAd fills the views, binds
 * clicks and calls updateAdAction once, then again on every status change. The shared ad field
 * keeps the loaded ad so that onResume can reach it from the host's lifecycle.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError
import com.zaltavia.module_ad.utils.b_2
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.MyButton
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

object TaskDownDialog {
    /**
     * Set in onADLoaded to the first returned ad and read by onResume; it stays null until a load
     * succeeds.
     */
    var ad: NativeUnifiedADData? = null
    /**
     * These codes are matched against ad.appStatus with plain equality, never as bit masks.
     */
    var STATUS_UNKNOWN = 0//未知状态    显示下载
    var STATUS_INSTALLED = 1//已安装     显示去激活
    var STATUS_DOWNLOADING = 4//下载中     显示下载进度
    var STATUS_DOWNLOAD_FINISHED = 8//下载完成     显示安装
    var STATUS_DOWNLOAD_FAILED = 16//下载失败    显示下载失败
    var STATUS_DOWNLOAD_PAUSED = 32//暂停下载  显示下载
    fun show(context: Context) {
        per.goweii.anylayer.AnyLayer.dialog(context).apply {
            contentView(R.layout.micro_mall_task_down)//弹窗布局
            cancelableOnTouchOutside(false)
            backgroundBlurPercent(0.05f)
            animStyle(DialogLayer.AnimStyle.ZOOM)
            gravity(Gravity.CENTER)
            backgroundColorInt(Color.parseColor("#33000000"))//遮罩的颜色
            // Tapping ad_btn_get shows a toast and closes the dialog; initAd and updateAdAction
            // switch this button between locked and unlocked looks through setTouch and its
            // background.
            onClickToDismiss(
                Layer.OnClickListener { _, _ ->
                    ToastUtil.showToast("领取奖励")
                },
                R.id.ad_btn_get
            )
            // The binder runs once the layer's views exist, so the container lookup can succeed;
            // the SDK is initialised again on every show call.
            bindData(
                Layer.DataBinder { layer ->
                    GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID")
                    val mContainer = layer.getView<NativeAdContainer>(R.id.native_ad_container)
                    NativeUnifiedAD(
                        context,
                        "YOUR_GDT_POS_ID",
                        object : NativeADUnifiedListener {
                            override fun onADLoaded(ads: MutableList<NativeUnifiedADData>) {
                                // This loop only logs each ad's title and type; nothing else uses
                                // it.
                                for (ad in ads) {
                                    Log.e(b_2.a.a(), "获取到的广告名称：" + ad.title)
                                    Log.e(b_2.a.a(), "获取到的广告类型：" + ad.isAppAd)
                                }
                                // Only the first of up to 10 requested ads is shown.
                                ad = ads[0]
                                // Only app ads are shown; any other ad is destroyed and the dialog
                                // closes, because the flow depends on download and install status.
                                if (ad!!.isAppAd) {
                                    initAd(context, ad!!, mContainer)
                                } else {
                                    ad!!.destroy()
                                    ToastUtil.showToast("未拉取到广告！")
                                    layer.dismiss()
                                }
                            }

                            override fun onNoAD(error: AdError) {
                                // Only error code 5004 shows a toast; every other error closes the
                                // dialog with just a log line.
                                if (error.errorCode == 5004) {
                                    ToastUtil.showToast("未拉取到广告！")
                                }
                                layer.dismiss()
                                Log.d(
                                    b_2.a.a(), "onNoAd error code: " + error.errorCode +
                                            ", error msg: " + error.errorMsg
                                )
                            }

                        }
                    ).loadData(10)
                    ad?.destroy()
                }
            ).show()
        }
    }

    /**
     * Fills the logo, title and description from the ad, sets the first status label, and
     * registers the container and status button with the SDK so their clicks count as ad clicks.
     */
    fun initAd(context: Context, ad: NativeUnifiedADData, mContainer: NativeAdContainer) {
        val clickableViews: MutableList<View> = ArrayList()
        ad.adPatternType
        val adLogo = mContainer.findViewById<ImageView>(R.id.ad_logo)
        val adTitle = mContainer.findViewById<TextView>(R.id.ad_title)
        val adDesc = mContainer.findViewById<TextView>(R.id.ad_desc)
        val adStatusBtn = mContainer.findViewById<MyButton>(R.id.ad_btn_status)
        val adGetBtn = mContainer.findViewById<MyButton>(R.id.ad_btn_get)
        adGetBtn.setTouch(false)
        GlideEngine.createGlideEngine().loadImage(context, ad.iconUrl, adLogo)
        adTitle.text = ad.title
        adDesc.text = ad.desc
        clickableViews.add(mContainer)
        // The claim button is left out of this list, so tapping it is not reported as an ad click.
        clickableViews.add(adStatusBtn)
        // The label is set before the listener is attached, so the button is correct even if no
        // status event ever arrives.
        updateAdAction(adStatusBtn, adGetBtn, ad)
        ad.bindAdToView(
            context,
            mContainer,
            null,
            clickableViews
        )
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                Log.d(b_2.a.a(), "广告状态变化 --->" + ad.appStatus)
                updateAdAction(adStatusBtn, adGetBtn, ad)
            }

            override fun onADError(error: AdError) {
                Log.d(
                    b_2.a.a(), "错误回调 error code :" + error.errorCode +
                            "  error msg: " + error.errorMsg
                )
            }

            override fun onADExposed() {
                Log.d(b_2.a.a(), "广告曝光")
            }

            override fun onADClicked() {
                Log.d(b_2.a.a(), "广告被点击")
                // A click unlocks the claim only while the app is installed (the "去激活" state).
                // After 666 ms on the main thread, the status button is marked done and locked,
                // and the claim button is unlocked.
                if (ad.appStatus == STATUS_INSTALLED) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        adStatusBtn.text = "已完成"
                        adStatusBtn.setTouch(false)
                        adStatusBtn.setBackgroundResource(R.drawable.bg_50dp_btn_nomal)
                        adGetBtn.setTouch(true)
                        adGetBtn.setBackgroundResource(R.drawable.bg_50dp_btn_select)
                    }, 666)
                }
            }

        })
    }

    /**
     * Maps appStatus to a label; for example, status 4 with progress 37 shows "37%". Only the
     * unknown and paused states also re-lock the claim button. Any code not listed falls through
     * to "浏览".
     */
    fun updateAdAction(button: Button, button_get: MyButton, ad: NativeUnifiedADData) {
        val appStatus = ad.appStatus
        if (appStatus == STATUS_UNKNOWN || appStatus == STATUS_DOWNLOAD_PAUSED) {
            button.text = "下载"
            button_get.setTouch(false)
            button_get.setBackgroundResource(R.drawable.bg_50dp_btn_nomal)
        } else if (appStatus == STATUS_INSTALLED) {
            button.text = "去激活"
        } else if (appStatus == STATUS_DOWNLOADING) {
            button.text = "${ad.progress}%"
        } else if (appStatus == STATUS_DOWNLOAD_FINISHED) {
            button.text = "安装"
        } else if (appStatus == STATUS_DOWNLOAD_FAILED) {
            button.text = "下载失败"
        } else {
            button.text = "浏览"
        }
    }

    /**
     * Does nothing when no ad has loaded; the host must call it from its own resume.
     */
    fun onResume() {
        ad?.resume()
    }
}
