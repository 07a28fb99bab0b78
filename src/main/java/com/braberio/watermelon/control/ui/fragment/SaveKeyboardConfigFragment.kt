/*
 * Shows a form for naming a keyboard configuration passed in through fragment arguments. It writes
 * the configuration as a file under the app's customKeyboard directory and can also upload it to a
 * chosen category. newInstance stores the name and the config text. initView fills in the name
 * field, wires the click handlers, lists the existing files newest first and starts collecting the
 * view-model flows. Save and upload both write the file through saveConfig first, and upload then
 * sends the same text with the id of the category picked from the popup.
 */
package com.braberio.watermelon.control.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import com.braberio.watermelon.control.databinding.DialogSaveKeyboardDialogBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog
import com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.chad.library.adapter4.viewholder.QuickViewHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import com.lxj.xpopup.XPopup
import com.chad.library.adapter4.BaseQuickAdapter
import res.StringIds
import toast.ToastUtil
import java.io.File
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition

/**
 * 保存按键配置布局 Fragment
 */
class SaveKeyboardConfigFragment : Hilt_SaveKeyboardConfigFragment<DialogSaveKeyboardDialogBinding>() {

    /**
     * Set by setDialogListener and called after a successful save or upload, or when close is
     * tapped. It is nulled in onDestroyView, so the fragment no longer holds its host afterwards.
     */
    private var dialogListener: SaveKeyboardConfigDialog.DismissListener? = null

    private val viewModel by viewModels<SaveKeyboardConfigViewModel>()

    /**
     * Filled only when the view model emits a non-empty list. categoryIndex indexes both this list
     * and categoryNames, which are built in the same order.
     */
    private val categories = ArrayList<KeyboardCategory>()
    private var categoryIndex = 0
    private var categoryNames = emptyArray<String>()

    /**
     * Only compared with 2 in the save and upload handlers, where it decides whether the name gets
     * the "(手柄)" suffix.
     */
    private var inputMode = 1369890

    companion object {
        /**
         * These argument keys must match the ones read back in initView and in the save and upload
         * handlers.
         */
        fun newInstance(KeyboardName: String, keyboardConfig: String): SaveKeyboardConfigFragment {
            val b = Bundle()
            b.putString("extra_config_name", KeyboardName)
            b.putString("extra_config", keyboardConfig)
            val fragment = SaveKeyboardConfigFragment()
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * 保存！
     */
    private fun saveConfig(config: String, configName: String): Boolean {
        // An empty text or an empty name returns false without touching the disk, so the caller
        // shows its failure toast.
        return if (config.isEmpty() || configName.isEmpty()) {
            false
        } else {
            // For example, the name "abc" gives the internal files path plus
            // "/customKeyboard/abc". The name is used unchanged as the file name, so saving under
            // an existing name replaces that file.
            val keyboardFile = this.getKeyboardDirectory() + configName
            // Deleting first means the write starts from no file. The returned value is the
            // write's success flag.
            FileUtils.delete(keyboardFile)
            FileIOUtils.writeFileFromString(keyboardFile, config)
        }
    }

    private fun getKeyboardDirectory(): String {
        return PathUtils.getInternalAppFilesPath() + "/customKeyboard/"
    }

    private fun setupKeyboardList() {
        val keyboardAdapter = KeyboardFileAdapter()
        keyboardAdapter.setOnItemLongClickListener { adapter, _, position ->
            onKeyboardItemLongClick(adapter, position)
        }
        keyboardAdapter.setOnItemClickListener { adapter, _, position ->
            fillKeyboardName(adapter, position)
        }
        // Insets each row by 16dp on the left, right and bottom, converted to pixels for the
        // current screen.
        binding.recyclerViewKeyboard.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val margin: Int = AutoSizeUtils.dp2px(context, 16f)
                    outRect.left = margin
                    outRect.right = margin
                    outRect.bottom = margin
                }
            }
        )
        binding.recyclerViewKeyboard.adapter = keyboardAdapter
        val files = FileUtils.listFilesInDir(getKeyboardDirectory()) { o1, o2 ->
            compareByModifiedTime(o1, o2)
        }
        keyboardAdapter.submitList(files)
    }

    // Newest files first
    private fun compareByModifiedTime(o1: File?, o2: File?): Int {
        // A null file counts as time 0 and so sorts after every real file. For example, o1 at 100
        // and o2 at 200 gives 1, which places o1 after o2.
        var a = 0L
        var b = 0L
        if (o1 != null) {
            a = o1.lastModified()
        }
        if (o2 != null) {
            b = o2.lastModified()
        }
        return b.compareTo(a)
    }

    private fun fillKeyboardName(adapter: BaseQuickAdapter<File, *>, position: Int) {
        // A missing item gives an empty name, which leaves the field unchanged.
        val name = adapter.getItem(position)?.name ?: ""
        if (name.isNotEmpty()) {
            binding.editKeyboardName.setText(name)
            // Moves the cursor to the end of the inserted name.
            binding.editKeyboardName.setSelection(name.length)
        }
    }

    private fun onKeyboardItemLongClick(
        adapter: BaseQuickAdapter<File, *>,
        position: Int
    ): Boolean {
        val file = adapter.getItem(position)
        // Removes the file from disk and its row from the list. Returning true marks the long
        // press as handled.
        FileUtils.delete(file)
        adapter.removeAt(position)
        return true
    }

    private suspend fun observeUploading() {
        // This collector only ever shows the upload group. A false value changes nothing here, and
        // observeCategories can hide the group again later.
        viewModel.uploadEnabledFlow().collect { isUploading ->
            if (isUploading) {
                binding.groupUpload.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun observeCategories() {
        viewModel.categoriesFlow().collect { list ->
            categoryNames = emptyArray()
            // Each emission resets the choice to the first category, matching the first name
            // written into the category field below.
            categoryIndex = 0
            for (category in list) {
                // Names are rebuilt on every emission after the reset above, like categories
                // below.
                categoryNames =
                    categoryNames.plus(
                        category.name
                    )
            }
            // The list is refilled only when names exist, so an empty emission leaves categories
            // empty and hides the upload group.
            categories.clear()
            if (categoryNames.isNotEmpty()) {
                categories.addAll(list)
                binding.groupUpload.visibility = View.VISIBLE
                binding.layoutEditCategoryName.setText(categoryNames[0])
            } else {
                binding.groupUpload.visibility = View.GONE
            }
        }
    }

    private fun onCategoryClick(v: View) {
        showCategoryPicker(v)
    }

    private fun onCloseClick(v: View) {
        if (dialogListener != null) {
            dialogListener?.onDismiss()
        }
    }

    private fun onSaveClick(v: View) {
        var configName = binding.editKeyboardName.text.toString()
        if (configName.isNotEmpty()) {
            // For example, "pad" becomes "pad(手柄)" when inputMode is 2. A name that already
            // contains the suffix is kept as it is.
            if (inputMode == 2) {
                if (!configName.contains("(手柄)")) {
                    configName += "(手柄)"
                }
            }
            // Reads the config text from the arguments set by newInstance, or an empty string if
            // it is absent, which saveConfig rejects.
            val config =
                arguments?.getString(
                    "extra_config",
                    ""
                ) ?: ""
            if (saveConfig(config, configName)) {
                ToastUtils.showShort(StringIds.save_success)
                if (dialogListener != null) {
                    dialogListener?.onDismiss()
                }
            } else {
                ToastUtils.showShort(StringIds.save_failed)
            }
        } else {
            ToastUtil.show(StringIds.input_config_name)
        }
    }

    private fun onUploadClick(v: View) {
        var configName = binding.editKeyboardName.text.toString()
        if (configName.isNotEmpty()) {
            if (inputMode == 2) {
                if (!configName.contains("(手柄)")) {
                    configName += "(手柄)"
                }
            }
            val config =
                arguments?.getString(
                    "extra_config",
                    ""
                ) ?: ""
            // The upload starts only after the local save succeeds.
            if (saveConfig(config, configName)) {
                // categoryIndex holds the last popup selection, or 0 after the latest category
                // emission.
                val category = categories[categoryIndex]
                lifecycleScope.launch {
                    // Collected in the fragment's lifecycleScope. Each emitted value shows a
                    // toast, and a success value also dismisses the dialog.
                    viewModel.uploadKeyboard(category.id, config, configName)
                        .collect { success ->
                            if (success) {
                                if (dialogListener != null) {
                                    dialogListener?.onDismiss()
                                }
                                ToastUtil.show(StringIds.upload_success)
                            } else {
                                ToastUtil.show(StringIds.upload_failed)
                            }
                        }
                }
            }
        } else {
            ToastUtil.show(StringIds.input_config_name)
        }
    }

    private fun onCategorySelected(position: Int, value: String) {
        // The position comes from the popup, which lists categoryNames in order, so it indexes
        // categories directly.
        categoryIndex = position
        binding.layoutEditCategoryName.setText(value)
    }

    private fun showCategoryPicker(v: View) {
        // isDestroyOnDismiss makes each tap build a new popup from the current categoryNames,
        // attached below the tapped view.
        val build =
            XPopup.Builder(context)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(true)
                .atView(v)
                .asAttachList(
                    categoryNames,
                    IntArray(0),
                    { position, value -> onCategorySelected(position, value) },
                    0,
                    ControlLayoutIds.item_upload_keyboard_category
                )
        build.show()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseDialog.setOnClickListener {
            onCloseClick(it)
        }
        binding.layoutEditCategory.setOnClickListener {
            onCategoryClick(it)
        }
        val name =
            this.arguments?.getString(
                "extra_config_name",
                ""
            ) ?: ""
        binding.editKeyboardName.setText(name)
        binding.tvDefine.setOnClickListener {
            onSaveClick(it)
        }
        binding.tvUpload.setOnClickListener {
            onUploadClick(it)
        }
        setupKeyboardList()
        // Both collectors run in one coroutine. Because collect suspends until its flow completes,
        // categories are collected only after the upload flow finishes.
        lifecycleScope.launch {
            observeUploading()
            observeCategories()
        }
    }

    fun setDialogListener(dialogListener: SaveKeyboardConfigDialog.DismissListener) {
        this.dialogListener = dialogListener
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding is still available, before super tears down the
        // view.
        binding.recyclerViewKeyboard.adapter = null
        super.onDestroyView()
        this.dialogListener = null
    }

    /**
     * Binds each File to a row that shows only its name.
     */
    private class KeyboardFileAdapter : BaseQuickAdapter<File, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(ControlLayoutIds.item_save_local_keyboard_name, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: File?) {
            holder.setText(ControlViewIds.tv_keyboard_name, item?.name)
        }
    }
}
