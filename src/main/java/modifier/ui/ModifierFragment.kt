/*
 * Shows the current game's name and cover, and a two-column grid of modifiers parsed from the SDK
 * game bean's modifierData. Results arrive later as ModifierResultEvent on the main thread. Each
 * successful result updates selectedKeys and then the adapter row. selectedKeys lives in the
 * companion object, so it outlives the fragment, and a reopened panel marks those keys as enabled
 * until clearSelectedKeys is called. Registration in initView is paired with unregistration in
 * onDestroyView.
 */
package modifier.ui

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.braberio.watermelon.control.databinding.FragmentModifierBinding
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager

import app.event.ModifierResultEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import gameui.BaseBindingFragment

import toast.ToastUtil

import logging.AppLogger

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 游戏修改器面板
 */
class ModifierFragment : BaseBindingFragment<FragmentModifierBinding>() {

    /**
     * Companion state is shared by every instance of this fragment for the whole process.
     */
    companion object {
        /**
         * 当前已开启的修改项 key 集合
         */
        private val selectedKeys = mutableSetOf<String>()

        fun newInstance(): ModifierFragment = ModifierFragment()

        fun clearSelectedKeys() { selectedKeys.clear() }
    }

    private lateinit var modifierAdapter: ModifierAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // This must stay paired with the unregister in onDestroyView, or events keep reaching a
        // destroyed view and its binding.
        EventBus.getDefault().register(this)

        // 关闭按钮
        binding.btnClose.setOnClickListener { onCloseClicked(it) }

        // 游戏信息（从SDK的GameBean获取）
        val game = PriviLioSdkManager.getGameBean()
        // Without a game bean the name is left empty.
        binding.tvGameName.text = game?.name ?: ""

        // 游戏封面
        val coverUrl = game?.coverImage ?: game?.logo
        // Elvis falls back to logo only when coverImage is null; an empty coverImage does not fall
        // back, and then no image is loaded.
        if (!coverUrl.isNullOrEmpty()) {
            val ivGameCover = binding.ivGameCover
            Coil.imageLoader(ivGameCover.context).enqueue(
                ImageRequest.Builder(ivGameCover.context).data(coverUrl).target(ivGameCover).build()
            )
        }

        // RecyclerView
        modifierAdapter = ModifierAdapter()
        binding.rvModifiers.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvModifiers.adapter = modifierAdapter

        // 加载修改器列表
        val modifiers = loadModifiers()
        // Entries with allow false are dropped before counting. For example, 5 parsed items with 2
        // disallowed give the title count 3.
        val enabledModifiers = modifiers.filter { it.allow }

        binding.tvModifierTitle.text = "支持${enabledModifiers.size}项功能修改"
        modifierAdapter.submitList(enabledModifiers)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifierResult(event: ModifierResultEvent) {
        // On failure neither selectedKeys nor the row changes, so the checkbox stays at its
        // rolled-back state and only the toast appears.
        if (event.success) {
            if (event.state == 1) {
                selectedKeys.add(event.key)
            } else {
                selectedKeys.remove(event.key)
            }
            // selectedKeys is updated first, so a later loadModifiers shows the same state as the
            // adapter.
            modifierAdapter.updateItemState(event.key, event.state)
        } else {
            ToastUtil.show("修改失败: ${event.msg}")
        }
    }

    /**
     * 关闭修改器面板 — 返回游戏界面
     */
    private fun onCloseClicked(view: View) {
        // If the parent is not OperationSettingsFragment, the click does nothing.
        val gameFragment = parentFragment as? OperationSettingsFragment
        gameFragment?.hideMoreKeys()
    }

    /**
     * 从SDK GameBean的modifierData解析修改器列表
     */
    private fun loadModifiers(): List<ModifierItem> {
        val modifierDataStr = PriviLioSdkManager.getGameBean()?.modifierData
        if (modifierDataStr.isNullOrEmpty()) {
            AppLogger.info("修改器数据为空")
            return emptyList()
        }

        val items = mutableListOf<ModifierItem>()
        try {
            val root = JSONObject(modifierDataStr)
            // If the "modifications" object is missing, the result is an empty list.
            val modifications = root.optJSONObject("modifications") ?: return emptyList()
            val keys = modifications.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // If any entry is not an object, this throws. The catch then returns an empty
                // list, and entries that were already parsed are dropped.
                val mod = modifications.getJSONObject(key)
                val name = mod.optString("name", "")
                val desc = mod.optString("desc", "")
                // allow defaults to true when the field is absent.
                val allow = mod.optBoolean("allow", true)
                // Entries with no name are skipped, and enabled starts from whether the key is
                // already in selectedKeys.
                if (name.isNotEmpty()) {
                    items.add(ModifierItem(key, name, desc, allow, key in selectedKeys))
                }
            }
        } catch (e: Exception) {
            AppLogger.error("解析修改器数据异常: ${e.message}")
            return emptyList()
        }
        return items
    }
}
