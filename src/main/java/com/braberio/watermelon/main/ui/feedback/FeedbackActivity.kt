/*
 * Collects feedback text plus at least one screenshot, uploads each screenshot in turn, then
 * submits the text with the returned image URLs and closes the screen on success. Picked images go
 * into the view model, whose images LiveData redraws the grid and the count label, while its
 * loading LiveData drives the submit button. Before any upload, a cached or freshly found upgrade
 * shows the update dialog instead of submitting. Uploaded URLs live in the view model: startUpload
 * clears them, each finished upload appends one, and doSubmitFeedback joins them.
 */
package com.braberio.watermelon.main.ui.feedback

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.settings.UpgradeCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.main.databinding.ActivityFeedbackBinding
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import toast.ToastUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 反馈页
 * 支持最多3张截图和文字反馈内容，提交成功后关闭页面
 */
@Route(path = "/main/activity/feedback")
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity<ActivityFeedbackBinding>() {

    @Inject lateinit var userRepository: UserRepository

    private lateinit var imageAdapter: FeedbackImageAdapter

    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts; a cancelled pick returns null and adds nothing.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { handleImageSelected(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener { onToolbarBackClick(it) }

        setupImageList()
        observeViewModel()

        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    // ─── 初始化图片列表 ───
    private fun setupImageList() {
        imageAdapter = FeedbackImageAdapter(
            onAddClick = { pickImageLauncher.launch("image/*") },
            onDeleteClick = { position -> viewModel.removeImage(position) }
        )
        binding.rvImages.apply {
            // Three thumbnails per row.
            layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            adapter = imageAdapter
        }
    }

    // ─── 观察 ViewModel 状态 ───
    private fun observeViewModel() {
        viewModel.images.observe(this) { images ->
            imageAdapter.setImages(images)
            // The denominator is fixed, so two images show as "2/3".
            binding.tvImageCount.text = "${images.size}/3"
        }
        viewModel.loadingState.observe(this) { loading ->
            binding.btnSubmit.isEnabled = !loading
            // Disabling the button while loading keeps a second tap from starting another upload
            // chain.
            binding.btnSubmit.text = if (loading) "提交中..." else "提交反馈"
        }
    }

    // ─── 回调 ───────────────────────────────────────────────────────────────

    private fun onToolbarBackClick(v: View) = finish()

    private fun onSubmitClick(v: View) {
        validateAndSubmit()
    }

    private fun handleImageSelected(uri: Uri) {
        // The view model decides the limit; rejected picks are dropped with a toast.
        if (viewModel.canAddImage()) {
            viewModel.addImage(uri)
        } else {
            ToastUtil.show("最多上传3张图片")
        }
    }

    private fun validateAndSubmit() {
        // A cached upgrade blocks feedback entirely; the dialog callback is empty, so nothing
        // resumes afterwards.
        if (UpgradeCache.hasUpgrade()) {
            AppUpdateDialog.show(this, UpgradeCache.upgrade!!) {}
            return
        }
        // Trimmed first, so whitespace-only input counts as empty.
        val content = binding.etContent.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            ToastUtil.show("请输入反馈内容")
            return
        }
        if (viewModel.imageCount < 1) {
            ToastUtil.show("请至少上传1张截图")
            return
        }

        // 无缓存的升级信息时先检查版本
        if (UpgradeCache.upgrade == null) {
            lifecycleScope.launch {
                showLoading("检测版本...")
                // Errors emitted by the flow are swallowed by catch, and a flow that then ends
                // without a value makes first() throw, which runCatching turns into null; any
                // failed check therefore falls through to uploading.
                val upgrade = runCatching {
                    userRepository.checkAppUpgrade(AppUtils.getAppVersionName())
                        .catch { }.first()
                }.getOrNull()
                hideLoading()
                if (upgrade != null) {
                    // Caching the result lets the next submit skip the version request.
                    UpgradeCache.upgrade = upgrade
                    AppUpdateDialog.show(this@FeedbackActivity, upgrade) {}
                } else {
                    startUpload(content)
                }
            }
        } else {
            startUpload(content)
        }
    }

    /**
     * 逐张上传图片，全部完成后提交反馈
     */
    private fun uploadImagesSequentially(
        images: List<Uri>,
        index: Int,
        content: String
    ) {
        // Recursion ends once index passes the last image, then submits.
        if (index >= images.size) {
            doSubmitFeedback(content)
            return
        }

        val imagePart = buildImagePart(images[index])
        // A failed read stops the chain and clears loading so the button works again; URLs already
        // uploaded stay until the next startUpload clears them.
        if (imagePart == null) {
            ToastUtil.show("图片读取失败")
            viewModel.setLoading(false)
            return
        }

        // For the second of three images this shows "上传图片 2/3".
        showLoading("上传图片 ${index + 1}/${images.size}")
        lifecycleScope.launch {
            viewModel.uploadImage(
                filePart = imagePart,
                onError = { msg ->
                    hideLoading()
                    viewModel.setLoading(false)
                    ToastUtil.show(msg ?: "图片上传失败")
                }
            ).collect { imageUrl ->
                hideLoading()
                viewModel.addUploadedUrl(imageUrl)
                AppLogger.info("图片上传成功: $imageUrl")
                // The next upload starts only from this collect, so uploads run one at a time and
                // URLs are appended in image order.
                uploadImagesSequentially(images, index + 1, content)
            }
        }
    }

    private fun buildImagePart(uri: Uri): MultipartBody.Part? {
        return try {
            // A null stream gives null, which the caller treats as a read failure.
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            // The whole image is read into memory before building the part.
            val bytes = inputStream.use { it.readBytes() }
            // Without a display name, a timestamp-based .jpg name is used.
            val fileName = queryDisplayName(uri) ?: "image_${System.currentTimeMillis()}.jpg"
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            val requestBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
            // The part is sent under the form field "file".
            MultipartBody.Part.createFormData("file", fileName, requestBody)
        } catch (e: Exception) {
            // Any exception becomes null, so callers see only success or null.
            AppLogger.error("图片转换失败: ${e.message}")
            null
        }
    }

    private fun queryDisplayName(uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing column or empty cursor gives null, triggering the fallback name.
            if (nameIndex >= 0 && it.moveToFirst()) it.getString(nameIndex) else null
        }
    }

    private fun startUpload(content: String) {
        hideKeyboard()
        // Loading is set before the chain so the button is disabled for the whole upload.
        viewModel.setLoading(true)
        // Clearing first keeps URLs from an earlier failed attempt out of this submission.
        viewModel.clearUploadedUrls()
        // Uploads a snapshot of the current list; a null value uploads nothing.
        val images = viewModel.images.value ?: emptyList()
        uploadImagesSequentially(images, 0, content)
    }

    private fun doSubmitFeedback(content: String) {
        // URLs are joined before launching, after every upload has finished.
        val imgs = viewModel.joinUploadedUrls()
        showLoading("提交中...")
        lifecycleScope.launch {
            viewModel.submitFeedback(
                content = content,
                images = imgs,
                onError = { msg ->
                    hideLoading()
                    viewModel.setLoading(false)
                    ToastUtil.show(msg ?: "提交失败")
                }
            ).collect { success ->
                hideLoading()
                viewModel.setLoading(false)
                // On false, loading is cleared with no toast and the page stays open.
                if (success) {
                    ToastUtil.show("反馈提交成功，感谢您的反馈")
                    finish()
                }
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // Does nothing when no view has focus.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }
}
