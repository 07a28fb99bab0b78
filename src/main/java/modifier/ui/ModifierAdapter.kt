/*
 * Binds modifier items to grid rows that each show a name and a checkbox. A tap does not change
 * the item directly. The checkbox is put back to item.enabled, and the item's id is sent to the
 * SDK video view as a game option. The row changes only when updateItemState receives the result,
 * sets enabled and rebinds the row. Each time isChecked is set in code, the listener is cleared
 * first so that the change does not re-enter the toggle handler.
 */
package modifier.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.braberio.watermelon.control.R
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager

import modifier.viewholder.BaseViewHolder

import com.chad.library.adapter4.BaseQuickAdapter

import logging.AppLogger

import org.json.JSONObject

/**
 * 修改器适配器 — 每项一个CheckBox开关
 */
class ModifierAdapter : BaseQuickAdapter<ModifierItem, BaseViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(R.layout.item_modifier, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: ModifierItem?
    ) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) return
        holder.requireView<TextView>(R.id.tv_modifier_name).text = item.name

        val switch = holder.requireView<CheckBox>(R.id.switch_modifier)
        // A recycled row still carries the previous item's listener, so it is cleared before
        // isChecked is set.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.enabled
        switch.setOnCheckedChangeListener { button, isChecked ->
            onSwitchToggled(switch, item, button, isChecked)
        }
    }

    private fun onSwitchToggled(
        switchView: CheckBox,
        item: ModifierItem,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // 回滚当前 toggle，状态由修改结果回调更新
        switchView.setOnCheckedChangeListener(null)
        // The listener is attached again after the rollback; binding the item replaces it, for
        // example through notifyItemChanged in updateItemState.
        switchView.isChecked = item.enabled
        switchView.setOnCheckedChangeListener { b, checked ->
            onSwitchToggled(switchView, item, b, checked)
        }

        // Any exception from building the JSON or from the SDK call is only logged, and the
        // checkbox keeps the state it was put back to.
        try {
            val option = JSONObject()
            option.put("key", item.id)

            val videoView = PriviLioSdkManager.getVideoView()
            // If no video view exists, result is null and no option is sent; the log line still
            // records the attempt.
            val result = videoView?.modifyGameOption(option)

            AppLogger.info("修改器操作: key=${item.id}, name=${item.name}, result=$result")
        } catch (e: Exception) {
            AppLogger.error("修改器调用异常: ${e.message}")
        }
    }

    /**
     * 根据修改结果更新指定 key 的状态并刷新对应项
     */
    fun updateItemState(key: String, state: Int) {
        // Items are matched by id and unknown keys are ignored; state 1 means enabled and any
        // other value means disabled.
        val idx = items.indexOfFirst { it.id == key }
        if (idx >= 0) {
            items[idx].enabled = (state == 1)
            notifyItemChanged(idx)
        }
    }
}
