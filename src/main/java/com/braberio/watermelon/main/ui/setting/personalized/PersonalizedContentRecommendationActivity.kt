/*
 * Settings toggle for personalized recommendations, stored in the default MMKV instance under one
 * key. initView reads the saved value into the switch and writes every change back at once. There
 * is no separate save step, and the value persists across launches.
 */
package com.braberio.watermelon.main.ui.setting.personalized

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityPersonalizedContentRecommendationBinding
import com.tencent.mmkv.MMKV

/**
 * 个性化内容推荐开关
 */
class PersonalizedContentRecommendationActivity :
    Hilt_PersonalizedContentRecommendationActivity<ActivityPersonalizedContentRecommendationBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        val mmkv = MMKV.defaultMMKV()
        // A missing key reads as true, so recommendations start on until the user turns them off.
        binding.switchRecommend.isChecked = mmkv.decodeBool(KEY_PERSONALIZED, true)
        binding.switchRecommend.setOnCheckedChangeListener { _, isChecked ->
            mmkv.encode(KEY_PERSONALIZED, isChecked)
        }
    }

    companion object {
        /**
         * Changing this string would orphan the value already saved under the old key.
         */
        private const val KEY_PERSONALIZED = "personalized_recommendation"

        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalizedContentRecommendationActivity::class.java))
        }
    }
}
