/*
 * Shows the game's keyboard-and-mouse and gamepad key layouts in two two-column grids and hands
 * the chosen layout back to the caller as an activity result. Each list is built from the game
 * bean held by PriviLioSdkManager plus the custom configs in the view model. Tapping an unused row
 * returns its layout and finishes the screen. Saving or deleting a custom layout only replaces the
 * pending result and keeps the screen open. Both builders read the same highlight state
 * (currentKind, selectedGamepadIndex and the two edited flags), so every change rebuilds both
 * lists.
 */
package com.braberio.watermelon.control.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.databinding.ActivityMoreKeysConfigBinding
import com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModel
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import dagger.hilt.android.AndroidEntryPoint
import app.adapter.KeyConfigAdapter
import app.bean.KeyConfigItemBean
import app.keyboard.GridSpacingItemDecoration
import toast.ToastUtil

@Route(path = "/control/more_keys_config")
@AndroidEntryPoint
class MoreKeysConfigActivity : Hilt_MoreKeysConfigActivity<ActivityMoreKeysConfigBinding>() {

    /**
     * Holds the custom keyboard and gamepad configs as LiveData; the list builders read `.value`
     * directly, so they see null until loadConfigs has delivered a value.
     */
    private val viewModel by viewModels<MoreKeysConfigViewModel>()

    /**
     * Assigned in the setup functions, which initView calls before observeViewModel; the LiveData
     * observers call submitList on these adapters, so that order must be kept.
     */
    private lateinit var keyboardAdapter: KeyConfigAdapter
    private lateinit var gamepadAdapter: KeyConfigAdapter

    /**
     * Set when an editor saves during this visit; while either flag is set, the builders ignore
     * currentKind and only the just-saved custom row shows as in use.
     */
    private var keyboardEdited = false
    private var gamepadEdited = false
    /**
     * Null until a delete sets it; from then on it overrides the kind passed in the launch intent.
     */
    private var currentKind: Int? = null
    /**
     * List position of the gamepad config in use: 0 is the default row, 1 the cloud row when
     * present, and the custom row sits at 1 or 2. -1 means none.
     */
    private var selectedGamepadIndex: Int = -1

    /**
     * Example: with the extra at 3 and currentKind null the result is 3; after a keyboard delete
     * it is 0 whatever the extra says. A missing extra gives -1, which matches no kind, so no row
     * is highlighted.
     */
    private fun getCurrentKind(): Int = currentKind ?: intent?.getIntExtra("current_key_kind", -1) ?: -1

    override fun initView(savedInstanceState: Bundle?) {
        applyWindowFlags()
        selectedGamepadIndex = intent?.getIntExtra("selected_gamepad_index", -1) ?: -1
        binding.btnClose.setOnClickListener { finish() }
        setupGamepadList()
        setupKeyboardList()
        observeViewModel()
        // The lists were first submitted before this call, so they start with placeholders; the
        // observers rebuild them once the stored custom configs arrive.
        viewModel.loadConfigs()
    }

    /**
     * The full-screen and status-bar flags from initView are applied again each time the window
     * regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) applyWindowFlags()
    }

    private fun applyWindowFlags() {
        ActivityUiUtils.setFullScreen(this, false)
        ActivityUiUtils.hideStatusBar(this, false)
    }

    private fun setupKeyboardList() {
        // 1 = 键鼠列表
        keyboardAdapter = KeyConfigAdapter(1)
        // Tapping a row that is already in use does nothing. Otherwise kind 0 or 2 is returned
        // with the row's JSON, and the gamepad index falls back to -1.
        keyboardAdapter.setOnUseListener { item, _ ->
            if (!item.isInUse) {
                if (item.isOfficial) setResultAndFinish(KEY_KIND_KEYBOARD_OFFICIAL, item.keyboardConfig)
                else setResultAndFinish(KEY_KIND_KEYBOARD_CUSTOM, item.keyboardConfig)
            }
        }
        keyboardAdapter.setOnAddListener {
            openKeyboardEditor(null)
        }
        keyboardAdapter.setOnEditListener { item, _ ->
            openKeyboardEditor(item.keyboardConfig)
        }
        // Unlike a tap, a delete does not finish. It only sets the result, so closing the screen
        // reports the official keyboard layout. Setting kind 0 and clearing both flags makes the
        // official keyboard row the only highlighted row once the lists are rebuilt.
        keyboardAdapter.setOnDeleteListener { _, _ ->
            // 删除自定义键鼠配置：回落到官方键鼠配置
            viewModel.deleteKeyboardConfig()
            keyboardEdited = false
            gamepadEdited = false
            currentKind = 0
            val officialKeyboard = PriviLioSdkManager.getGameBean()?.keyboard ?: ""
            val data = android.content.Intent().apply {
                putExtra(RESULT_KEY_KIND, 0)
                putExtra(RESULT_KEYBOARD_CONFIG, officialKeyboard)
            }
            setResult(android.app.Activity.RESULT_OK, data)
            // 同步刷新列表的使用状态高亮
            gamepadAdapter.submitList(buildGamepadItems())
            keyboardAdapter.submitList(buildKeyboardItems())
        }

        val spanCount = 2
        // Converts 6 dp to pixels, rounding to nearest; at density 2.75 this gives 16.5 + 0.5 = 17
        // px.
        val spacingPx = (6 * resources.displayMetrics.density + 0.5f).toInt()
        binding.keyboardConfigList.layoutManager = GridLayoutManager(this, spanCount)
        binding.keyboardConfigList.addItemDecoration(
            GridSpacingItemDecoration(spanCount, spacingPx, false)
        )
        binding.keyboardConfigList.setHasFixedSize(true)
        binding.keyboardConfigList.adapter = keyboardAdapter
        keyboardAdapter.submitList(buildKeyboardItems())
    }

    /**
     * Always returns two rows: the official row, then either the custom row or an add placeholder
     * in the same slot.
     */
    private fun buildKeyboardItems(): List<KeyConfigItemBean> {
        val resultList = mutableListOf<KeyConfigItemBean>()
        val sdkManager = PriviLioSdkManager
        val gameName = sdkManager.getGameBean()?.name ?: "游戏"

        // Example: kind 2 with no edits makes this true, so the custom row is highlighted and the
        // official row is not. After a gamepad save, gamepadEdited makes this false, and no
        // keyboard row is highlighted.
        val effectiveKeyboard = !keyboardEdited && !gamepadEdited &&
                (getCurrentKind() == KEY_KIND_KEYBOARD_OFFICIAL || getCurrentKind() == KEY_KIND_KEYBOARD_CUSTOM)

        val officialItem = KeyConfigItemBean(
            name = "${gameName}键鼠按键",
            isOfficial = true,
            authorName = "推荐云端配置",
            isInUse = effectiveKeyboard && getCurrentKind() == KEY_KIND_KEYBOARD_OFFICIAL,
            keyboardConfig = sdkManager.getGameBean()?.keyboard ?: "",
            type = 1,
            isEditable = false
        )
        resultList.add(officialItem)

        val customConfig = viewModel.keyboardLiveData.value
        if (!customConfig.isNullOrEmpty()) {
            // keyboardEdited alone is enough, because a keyboard save always stores the custom
            // config this row shows.
            val customInUse = keyboardEdited || (effectiveKeyboard && getCurrentKind() == KEY_KIND_KEYBOARD_CUSTOM)
            val customItem = KeyConfigItemBean(
                name = "自定义键鼠配置",
                isOfficial = false,
                authorName = "自定义",
                isInUse = customInUse,
                keyboardConfig = customConfig,
                type = 1,
                isEditable = true
            )
            resultList.add(customItem)
        } else {
            resultList.add(KeyConfigItemBean(isAddPlaceholder = true, type = 1))
        }

        return resultList
    }

    private fun setupGamepadList() {
        // 0 = 手柄列表
        gamepadAdapter = KeyConfigAdapter(0)
        // The default row returns kind 1 with an empty config and index 0. Any other row returns
        // kind 3 with its JSON and the index passed by the adapter, which the builder compares
        // against positions 1 and 2.
        gamepadAdapter.setOnUseListener { item, index ->
            if (!item.isInUse) {
                if (item.isOfficial) {
                    setResultAndFinish(KEY_KIND_GAMEPAD_DEFAULT, "", 0)
                } else {
                    setResultAndFinish(KEY_KIND_GAMEPAD_CONFIG, item.keyboardConfig, index)
                }
            }
        }
        gamepadAdapter.setOnAddListener {
            openGamepadEditor(null)
        }
        gamepadAdapter.setOnEditListener { item, _ ->
            openGamepadEditor(item.keyboardConfig)
        }
        // The result becomes the default gamepad at index 0 without finishing. Both lists are
        // rebuilt because kind 1 also clears any keyboard highlight.
        gamepadAdapter.setOnDeleteListener { _, _ ->
            // 删除自定义手柄配置：回落到默认手柄配置
            viewModel.deleteGamepadConfig()
            gamepadEdited = false
            keyboardEdited = false
            currentKind = KEY_KIND_GAMEPAD_DEFAULT
            selectedGamepadIndex = 0
            val data = android.content.Intent().apply {
                putExtra(RESULT_KEY_KIND, KEY_KIND_GAMEPAD_DEFAULT)
                putExtra(RESULT_KEYBOARD_CONFIG, "")
                putExtra(RESULT_GAMEPAD_INDEX, selectedGamepadIndex)
            }
            setResult(android.app.Activity.RESULT_OK, data)
            // 同步刷新列表使用状态
            gamepadAdapter.submitList(buildGamepadItems())
            keyboardAdapter.submitList(buildKeyboardItems())
        }

        val spanCount = 2
        val spacingPx = (6 * resources.displayMetrics.density + 0.5f).toInt()
        binding.gamepadConfigList.layoutManager = GridLayoutManager(this, spanCount)
        binding.gamepadConfigList.addItemDecoration(
            GridSpacingItemDecoration(spanCount, spacingPx, false)
        )
        binding.gamepadConfigList.setHasFixedSize(true)
        binding.gamepadConfigList.adapter = gamepadAdapter
        gamepadAdapter.submitList(buildGamepadItems())
    }

    /**
     * Builds two or three rows: the fixed default row, the cloud row only when the game bean has a
     * non-empty xbox config, and then the custom row or an add placeholder.
     */
    private fun buildGamepadItems(): List<KeyConfigItemBean> {
        val resultList = mutableListOf<KeyConfigItemBean>()
        val sdkManager = PriviLioSdkManager
        val gameName = sdkManager.getGameBean()?.name ?: "游戏"

        val effectiveGamepad = !keyboardEdited && !gamepadEdited &&
                (getCurrentKind() == KEY_KIND_GAMEPAD_DEFAULT || getCurrentKind() == KEY_KIND_GAMEPAD_CONFIG)

        val officialItem = KeyConfigItemBean(
            name = "${gameName}手柄按键",
            isOfficial = true,
            authorName = "官方分享",
            isInUse = effectiveGamepad && getCurrentKind() == KEY_KIND_GAMEPAD_DEFAULT,
            keyboardConfig = "xbox",
            type = 0,
            isEditable = false
        )
        resultList.add(officialItem)

        val cloudXbox = sdkManager.getGameBean()?.xbox
        if (!cloudXbox.isNullOrEmpty()) {
            val officialItem2 = KeyConfigItemBean(
                name = "${gameName}手柄按键",
                isOfficial = false,
                authorName = "推荐云端配置",
                isInUse = effectiveGamepad && getCurrentKind() == KEY_KIND_GAMEPAD_CONFIG && selectedGamepadIndex == 1,
                keyboardConfig = cloudXbox,
                type = 0,
                isEditable = false
            )
            resultList.add(officialItem2)
        }

        val gamepadConfig = viewModel.gamepadLiveData.value
        if (!gamepadConfig.isNullOrEmpty()) {
            // The custom row's position depends on whether the cloud row exists. Example: with a
            // cloud config it is at position 2, without one at position 1.
            val actualSelectedIndex = if (cloudXbox.isNullOrEmpty()) 1 else 2
            val customInUse = gamepadEdited || (effectiveGamepad && getCurrentKind() == KEY_KIND_GAMEPAD_CONFIG && selectedGamepadIndex == actualSelectedIndex)
            val customItem = KeyConfigItemBean(
                name = "自定义手柄配置",
                isOfficial = false,
                authorName = "自定义",
                isInUse = customInUse,
                keyboardConfig = gamepadConfig,
                type = 0,
                isEditable = true
            )
            resultList.add(customItem)
        } else {
            resultList.add(KeyConfigItemBean(isAddPlaceholder = true, type = 0))
        }

        return resultList
    }

    /**
     * Keyboard callers omit selectedIndex, so -1 is sent for them.
     */
    private fun setResultAndFinish(kind: Int, config: String, selectedIndex: Int = -1) {
        val data = android.content.Intent().apply {
            putExtra(RESULT_KEY_KIND, kind)
            putExtra(RESULT_KEYBOARD_CONFIG, config)
            putExtra(RESULT_GAMEPAD_INDEX, selectedIndex)
        }
        setResult(android.app.Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Each observer rebuilds only its own list; the delete and save paths rebuild both lists
     * themselves.
     */
    private fun observeViewModel() {
        viewModel.keyboardLiveData.observe(this) {
            keyboardAdapter.submitList(buildKeyboardItems())
        }
        viewModel.gamepadLiveData.observe(this) {
            gamepadAdapter.submitList(buildGamepadItems())
        }
    }
    /**
     * A null argument means adding a new layout, which starts from the official keyboard JSON. The
     * editor needs the game's video view, and without one the user only sees a toast.
     */
    private fun openKeyboardEditor(configToEdit: String?) {
        val sdkManager = PriviLioSdkManager
        val gameView = sdkManager.getVideoView()
        if (gameView == null) {
            ToastUtil.showToast("游戏视图未初始化")
            return
        }
        val jsonConfig = configToEdit ?: sdkManager.getGameBean()?.keyboard
        if (jsonConfig.isNullOrEmpty()) {
            ToastUtil.showToast("当前游戏没有官方键鼠配置")
            return
        }
        // 2 = 键鼠编辑模式
        val mode = 2
        gameView.openKeyboardEditor(jsonConfig, mode, object : com.privilio.keyboard.sa.edit.OnKeyboardEditListener {
            // The new layout is applied to the running game view before it is persisted. The
            // result becomes kind 2 and the screen stays open, so the user can keep editing or
            // close.
            override fun onSaved(newJsonConfig: String, gamepadIndex: Int) {
                com.blankj.utilcode.util.LogUtils.d("键鼠编辑保存成功")
                gameView.setVirtualDeviceType(com.media.atkit.beans.VirtualOperateType.VIRTUAL_KEYBOARD, newJsonConfig)
                keyboardEdited = true
                gamepadEdited = false
                viewModel.saveKeyboardConfig(newJsonConfig)

                val data = android.content.Intent().apply {
                    putExtra(RESULT_KEY_KIND, KEY_KIND_KEYBOARD_CUSTOM)
                    putExtra(RESULT_KEYBOARD_CONFIG, newJsonConfig)
                }
                setResult(android.app.Activity.RESULT_OK, data)
                // 编辑后刷新两个列表的使用状态与自定义条目位置（空变非空时添加项消失）
                gamepadAdapter.submitList(buildGamepadItems())
                keyboardAdapter.submitList(buildKeyboardItems())
            }
        })
    }
    /**
     * A null argument starts from the cloud xbox config. For a game without one, the add row can
     * only show the toast and cannot create a gamepad layout.
     */
    private fun openGamepadEditor(configToEdit: String?) {
        val sdkManager = PriviLioSdkManager
        val gameView = sdkManager.getVideoView()
        if (gameView == null) {
            ToastUtil.showToast("游戏视图未初始化")
            return
        }
        val jsonConfig = configToEdit ?: sdkManager.getGameBean()?.xbox
        if (jsonConfig.isNullOrEmpty()) {
            ToastUtil.showToast("没有可用的手柄配置模板")
            return
        }
        // 1 = 手柄编辑模式
        val mode = 1
        gameView.openKeyboardEditor(jsonConfig, mode, object : com.privilio.keyboard.sa.edit.OnKeyboardEditListener {
            override fun onSaved(newJsonConfig: String, gamepadIndex: Int) {
                com.blankj.utilcode.util.LogUtils.d("手柄编辑保存成功")
                // 设置为手柄模式
                gameView.setVirtualDeviceType(com.media.atkit.beans.VirtualOperateType.VIRTUAL_STICK_XBOX, newJsonConfig)
                gamepadEdited = true
                keyboardEdited = false
                viewModel.saveGamepadConfig(newJsonConfig)

                // Uses the same rule as actualSelectedIndex in buildGamepadItems, so the returned
                // index points at the custom row's position.
                val selectedIndex = if (sdkManager.getGameBean()?.xbox.isNullOrEmpty()) 1 else 2
                val data = android.content.Intent().apply {
                    putExtra(RESULT_KEY_KIND, KEY_KIND_GAMEPAD_CONFIG)
                    putExtra(RESULT_KEYBOARD_CONFIG, newJsonConfig)
                    putExtra(RESULT_GAMEPAD_INDEX, selectedIndex)
                }
                setResult(android.app.Activity.RESULT_OK, data)
                // 编辑后刷新两个列表的使用状态与自定义条目位置（空变非空时添加项消失）
                gamepadAdapter.submitList(buildGamepadItems())
                keyboardAdapter.submitList(buildKeyboardItems())
            }
        })
    }

    /**
     * Intent extra keys for the result and the four kind codes shared by the result and the
     * `current_key_kind` launch extra.
     */
    companion object {
        private const val RESULT_KEY_KIND = "result_key_kind"
        private const val RESULT_KEYBOARD_CONFIG = "result_keyboard_config"
        private const val RESULT_GAMEPAD_INDEX = "result_gamepad_index"

        // 按键类型：0 官方键鼠，1 默认手柄，2 自定义键鼠，3 带配置的手柄（云端或自定义）
        private const val KEY_KIND_KEYBOARD_OFFICIAL = 0
        private const val KEY_KIND_GAMEPAD_DEFAULT = 1
        private const val KEY_KIND_KEYBOARD_CUSTOM = 2
        private const val KEY_KIND_GAMEPAD_CONFIG = 3
    }
}
