/*
 * Runs a check-in screen for one activity, which arrives as an ActivityItem intent extra. Per-day
 * rewards come from the item's rules JSON, or from a built-in list when parsing fails. They drive
 * a four-column day grid, the title and a highlighted total line. initView must run first: it sets
 * activityId, checkInRewards and dayAdapter, which later status callbacks use. Each status from
 * CheckInViewModel rebuilds the grid and the button state, and the button sends checkIn for the
 * same activityId.
 */
package com.braberio.watermelon.main.ui.checkin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.main.databinding.ActivityCheckInBinding
import com.braberio.watermelon.main.ui.activity.message.AnnouncementDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import toast.ToastUtil

@AndroidEntryPoint
class CheckInActivity : Hilt_CheckInActivity<ActivityCheckInBinding>() {

    private val viewModel by viewModels<CheckInViewModel>()
    private lateinit var dayAdapter: CheckInDayAdapter
    private var activityId: Int = 0
    /**
     * Holds one reward per day. Its size sets the day count and its sum is the full-streak total;
     * it stays empty until initView assigns it.
     */
    private var checkInRewards: List<Int> = emptyList()

    /** 默认奖励（rules 缺失时使用） */
    private val defaultRewards = listOf(15, 15, 25, 25, 30, 30, 45, 25, 25, 30, 30, 45, 70, 90)

    companion object {
        // The extra key must match the one initView reads back with getParcelableExtra.
        fun start(context: Context, activityItem: ActivityItem) {
            val intent = Intent(context, CheckInActivity::class.java)
            intent.putExtra("extra_activity_item", activityItem)
            context.startActivity(intent)
        }
    }

    /**
     * 解析 rules JSON，提取每日奖励
     * rules 格式: {"rewards":[{"duration":...},...]}
     */
    private fun parseRewards(rules: String?): List<Int>? {
        // Returns null for blank text, malformed JSON, a missing "rewards" array, or an entry
        // without an int "duration", so the caller uses defaults. An empty array gives an empty
        // list, not null. Example: {"rewards":[{"duration":10},{"duration":20}]} gives [10, 20].
        if (rules.isNullOrBlank()) return null
        return try {
            val json = JSONObject(rules)
            val rewardsArray = json.getJSONArray("rewards")
            (0 until rewardsArray.length()).map { i ->
                rewardsArray.getJSONObject(i).getInt("duration")
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Days are 1-based. With consecutiveDays 3 and todayChecked false, days 1–3 are checked and
     * day 4 is today. If todayChecked is true, day 3 is today instead.
     */
    private fun buildDayItems(consecutiveDays: Int, todayChecked: Boolean): List<CheckInDayItem> {
        return checkInRewards.mapIndexed { index, reward ->
            val day = index + 1
            val isChecked = day <= consecutiveDays
            val isToday = if (todayChecked) {
                day == consecutiveDays
            } else {
                day == consecutiveDays + 1 && !isChecked
            }
            CheckInDayItem(day = day, reward = reward, isChecked = isChecked, isToday = isToday)
        }
    }

    private fun showTotalDuration(duration: Int) {
        val maxTotal = checkInRewards.sum()
        val text = "已获得 $duration 分钟 · 满签可得 $maxTotal 分钟"
        val spannable = SpannableString(text)

        // duration 高亮
        val durStr = duration.toString()
        // The duration is the first number in the text, so the first match is that number. For
        // example, with duration 0 the "0" right after the prefix is found before the zeros in the
        // total.
        val durStart = text.indexOf(durStr)
        if (durStart >= 0) {
            val durEnd = durStart + durStr.length
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#6DEF79")), durStart, durEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), durStart, durEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.15f), durStart, durEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // maxTotal 高亮
        val maxStr = maxTotal.toString()
        // The total ends the text, so searching from the end finds it even when it equals the
        // duration or shares its digits.
        val maxStart = text.lastIndexOf(maxStr)
        if (maxStart >= 0) {
            val maxEnd = maxStart + maxStr.length
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#6DEF79")), maxStart, maxEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), maxStart, maxEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.15f), maxStart, maxEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvTotalDuration.text = spannable
    }

    private fun observeViewModel() {
        // Null statuses are skipped, so the placeholder grid from initView stays until a real
        // status arrives.
        viewModel.checkInStatus.observe(this) { status ->
            if (status == null) return@observe
            binding.tvConsecutiveDays.text = status.consecutiveDays.toString()
            showTotalDuration(status.totalDuration)

            if (status.todayChecked) {
                binding.btnCheckIn.text = "今日已签到 +${status.todayReward}分钟"
                binding.btnCheckIn.isEnabled = false
                binding.btnCheckIn.alpha = 0.5f
            } else {
                binding.btnCheckIn.text = "立即签到 +${status.todayReward}分钟"
                binding.btnCheckIn.isEnabled = true
                binding.btnCheckIn.alpha = 1f
            }

            // The grid is rebuilt from the current checkInRewards, so the day count always follows
            // the parsed or default rewards.
            dayAdapter.submitList(buildDayItems(status.consecutiveDays, status.todayChecked))
        }
        viewModel.checkInResult.observe(this) { result ->
            if (result == null) return@observe
            ToastUtil.show("签到成功！获得 ${result.duration} 分钟游戏时长")
        }
        // This also writes isEnabled, so whichever of this and the status observer emits last
        // decides whether the button is enabled.
        viewModel.checkInDisabled.observe(this) { disabled ->
            binding.btnCheckIn.isEnabled = !disabled
        }
    }

    override fun loadData() {
        viewModel.fetchStatus(activityId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        val activityItem = intent.getParcelableExtra<ActivityItem>("extra_activity_item")
        // Without the extra, the id falls back to 0, and both fetchStatus and checkIn are then
        // sent with 0.
        activityId = activityItem?.id ?: 0

        // 从 activity.rules 解析奖励配置
        val parsed = parseRewards(activityItem?.rules)
        checkInRewards = parsed ?: defaultRewards

        // The fallback title uses the day count; with the default list it shows 14.
        binding.toolbarTitle.text = activityItem?.name ?: "${checkInRewards.size}天连续签到挑战"
        binding.toolbarBack.setOnClickListener { finish() }

        val rulesDesc = activityItem?.description ?: ""
        binding.btnRules.setOnClickListener {
            AnnouncementDetailActivity.start(
                this@CheckInActivity,
                activityItem?.name ?: "签到规则",
                rulesDesc,
                0L,
                0
            )
        }

        dayAdapter = CheckInDayAdapter()
        // Four columns put 14 default days into four rows, the last holding two.
        binding.rvCheckInDays.layoutManager = GridLayoutManager(this, 4)
        binding.rvCheckInDays.adapter = dayAdapter

        binding.btnCheckIn.setOnClickListener { viewModel.checkIn(activityId) }
        observeViewModel()

        // 先显示默认数据，观察到真实值后会更新
        dayAdapter.submitList(buildDayItems(0, false))
        showTotalDuration(0)
    }
}
