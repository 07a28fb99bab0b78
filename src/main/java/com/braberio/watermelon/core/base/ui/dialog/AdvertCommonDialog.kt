/*
 * Full-screen advert popup that loads an image from the pay entrance's url and offers two actions:
 * a close button that only dismisses it, and a debounced action view that dismisses it and then
 * opens a payment flow chosen by payKind. The entrance bean is passed in the constructor and read
 * in onCreate and on click, so it is always set before either runs.
 */
package com.braberio.watermelon.core.base.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.navigation.WebNavigator
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.lxj.xpopup.impl.FullScreenPopupView
import res.LayoutIds
import res.ViewIds

class AdvertCommonDialog : FullScreenPopupView {

    private lateinit var payEntrance: PayEntranceAppBean

    constructor(context: Context, payEntrance: PayEntranceAppBean) : super(context) {
        this.payEntrance = payEntrance
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onPayClicked(view: View) {
        // payKind 1 opens the pay entrance web page and 2 or 3 show the bottom pay dialog. Any
        // other value does nothing, so the popup stays open. The follow-up runs as the dismissal
        // callback, so the next screen starts only as this popup goes away.
        when (payEntrance.payKind) {
            1 -> {
                dismissWith {
                    jumpToPayEntrance()
                }
            }

            2, 3 -> {
                dismissWith {
                    showPayWebDialog()
                }
            }
        }
    }
    //跳转充值
    private fun jumpToPayEntrance() {
        WebNavigator.openPayEntranceWeb(payEntrance)
    }

    //显示充值弹窗
    private fun showPayWebDialog() {
        val payEntrance = payEntrance
        // All three callbacks are empty, so this popup reacts to none of the bottom dialog's
        // outcomes.
        MainServiceProvider.showPayWebBottomDialog(
            context, payEntrance,
            { },
            { },
            { }
        )
    }

    override fun onCreate() {
        findViewById<ImageView>(ViewIds.image_close).apply {
            setOnClickListener(::onCloseClicked)
        }
        // 图片
        findViewById<ImageView>(ViewIds.dialog_advert_common_iv).run {
            val imgUrl: String = payEntrance.url
            // The request targets this ImageView directly and is enqueued asynchronously, so the
            // image may appear after the popup is already visible.
            val imageRequest = ImageRequest.Builder(context).data(imgUrl).target(this).build()
            Coil.imageLoader(context).enqueue(imageRequest)
        }
        //点击跳转
        findViewById<View>(ViewIds.dialog_advert_common_click_tv).apply {
            // With 500 ms single debouncing, quick repeated taps trigger only one dismiss and
            // navigation.
            ClickUtils.applySingleDebouncing(this, 500L, ::onPayClicked)
        }
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_advert_common
    }

    companion object

}
