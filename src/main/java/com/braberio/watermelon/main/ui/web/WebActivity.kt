/*
 * Hosts a WebFragment full screen, taking the URL from the web_url extra or else from the pay
 * entrance bean's payUrl. When show_toolbar is set, it first adds a Toolbar titled from the title
 * extra or the pay name. The toolbar's back arrow goes through onBackPressedDispatcher, like the
 * system back key.
 */
package com.braberio.watermelon.main.ui.web

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.res.databinding.FragmentWebBinding

/**
 * 网页页面：web_url（或付费入口的 payUrl）交给 WebFragment 显示；show_toolbar 时顶部带返回和标题
 */
@Route(path = "/main/activity/web")
class WebActivity : Hilt_WebActivity<FragmentWebBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val payEntrance = intent.getParcelableExtra<PayEntranceAppBean>("pay_entrance_app_data")
        // With neither source present the URL is empty, and WebFragment then loads nothing.
        val url = intent.getStringExtra("web_url") ?: payEntrance?.payUrl ?: ""
        // An empty title extra falls through to payName, so title "" with payName set shows the
        // pay name.
        val title = intent.getStringExtra("title")?.takeIf { it.isNotEmpty() } ?: payEntrance?.payName ?: ""

        if (intent.getBooleanExtra("show_toolbar", false)) {
            val toolbar = Toolbar(this)
            toolbar.title = title
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Added before the fragment, so the vertical container places the toolbar above the
            // page.
            binding.webContainer.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        // The container fills the screen below the toolbar and holds the page fragment.
        binding.webContainer.orientation = LinearLayout.VERTICAL
        binding.webContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.webContainer.id, WebFragment.newInstance(url))
                .commit()
        }
    }
}
