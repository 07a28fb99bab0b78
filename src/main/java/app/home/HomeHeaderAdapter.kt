package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.main.databinding.ItemHomeHeaderBinding

/**
 * 首页头部适配器
 * 作用：固定提供一个头部 item
 * 
 * 设计说明：
 * 1. 支持自定义 binding：在 onCreateViewHolder 中调用 bindingInitializer 初始化 binding
 */
class HomeHeaderAdapter : RecyclerView.Adapter<HomeHeaderAdapter.HeaderViewHolder>() {

    // binding 的初始化逻辑，用于支持自定义 binding
    private var bindingInitializer: ((ItemHomeHeaderBinding) -> Unit)? = null

    // 保存当前的 binding
    private var binding: ItemHomeHeaderBinding? = null

    // 固定为1个item
    override fun getItemCount(): Int = 1

    /**
     * getItemCount is always 1, so normally only one holder is created. The binding field keeps
     * the latest one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // 从布局文件加载头部 item
        val binding = ItemHomeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // 设置 RecyclerView 的宽度和高度参数
        val layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, // 宽度匹配父容器
            RecyclerView.LayoutParams.WRAP_CONTENT // 高度自适应内容
        )
        // Setting the params explicitly makes the header fill the width, whatever the layout's
        // root declares.
        binding.root.layoutParams = layoutParams
        // 保存 binding 引用
        this.binding = binding
        // 如果设置了 bindingInitializer，调用它来初始化和绑定 binding
        bindingInitializer?.invoke(binding)
        return HeaderViewHolder(binding)
    }

    /**
     * Empty on purpose. The header is set up only once, in onCreateViewHolder through
     * bindingInitializer.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
    }

    /**
     * 头部 ViewHolder
     * 持有头部视图的 binding
     */
    class HeaderViewHolder(private val binding: ItemHomeHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only takes effect the next time onCreateViewHolder runs. An existing header is not set up
     * again. Passing null disables setup.
     */
    fun setBindingInitializer(initializer: ((ItemHomeHeaderBinding) -> Unit)?) {
        bindingInitializer = initializer
    }
}
