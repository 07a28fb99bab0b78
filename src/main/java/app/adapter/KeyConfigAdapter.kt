/*
 * Binds a list of key configuration entries for one input type; an entry may instead be an add
 * placeholder that shows only its own layout. Normal entries show a background and either an
 * in-use label or a use button, chosen by isInUse. They also show a type icon picked from
 * configType, the name, an author icon and name, and edit and delete buttons gated by isEditable
 * and isOfficial. Clicks go to four optional callbacks set through the setters; a callback left
 * null makes its click do nothing. Each bind sets the visibility of both layouts, because a holder
 * may be reused between placeholder and normal rows.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bean.KeyConfigItemBean
import com.braberio.watermelon.control.ControlDrawableIds
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import modifier.viewholder.BaseViewHolder
import resources.DrawableIds

/**
 * 按键配置列表适配器
 * @param configType 配置类型: 0=手柄, 1=键鼠
 */
class KeyConfigAdapter(private val configType: Int) :
    BaseQuickAdapter<KeyConfigItemBean, BaseViewHolder>() {

    /**
     * Receives the clicked item and the adapter position it had when the row was bound.
     */
    private var onUseClick: ((KeyConfigItemBean, Int) -> Unit)? = null
    private var onEditClick: ((KeyConfigItemBean, Int) -> Unit)? = null
    private var onDeleteClick: ((KeyConfigItemBean, Int) -> Unit)? = null
    private var onAddClick: (() -> Unit)? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(ControlLayoutIds.item_key_config, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: KeyConfigItemBean?) {
        // A null item leaves the holder exactly as it was.
        if (item == null) return

        val configItemLayout = holder.requireView<FrameLayout>(ControlViewIds.config_item_layout)
        val addPlaceholderLayout = holder.requireView<FrameLayout>(ControlViewIds.add_placeholder_layout)

        // 处理"添加"占位项
        if (item.isAddPlaceholder) {
            configItemLayout.visibility = View.GONE
            addPlaceholderLayout.visibility = View.VISIBLE
            // The placeholder click carries no item or position, so the add callback takes no
            // arguments.
            addPlaceholderLayout.setOnClickListener { onAddClick?.invoke() }
            return
        }

        // 配置项显示
        configItemLayout.visibility = View.VISIBLE
        addPlaceholderLayout.visibility = View.GONE

        // 背景状态
        val bgRes = if (item.isInUse) {
            ControlDrawableIds.shape_key_config_item_selected
        } else {
            ControlDrawableIds.shape_key_config_item_bg
        }
        configItemLayout.setBackgroundResource(bgRes)

        // 类型图标 (0=手柄, 1=键鼠)
        val iconTypeImg = holder.requireView<ImageView>(ControlViewIds.icon_type)
        // Only 0 gives the handle icon; 1 and any other value give the keyboard icon.
        iconTypeImg.setBackgroundResource(
            if (configType == 0) DrawableIds.selector_official_handle_icon else DrawableIds.selector_official_keyboard_icon
        )

        // 配置名称
        val tvConfigName = holder.requireView<TextView>(ControlViewIds.tv_config_name)
        tvConfigName.text = item.name

        // 作者信息
        val iconAuthor = holder.requireView<ImageView>(ControlViewIds.icon_author)
        val tvAuthor = holder.requireView<TextView>(ControlViewIds.tv_author)
        
        // 根据是否官方设置不同的图标
        if (item.isOfficial) {
            iconAuthor.setImageResource(android.R.drawable.btn_star_big_on)  // 官方图标 (星形)
        } else {
            iconAuthor.setImageResource(android.R.drawable.ic_menu_myplaces)  // 用户图标
        }
        
        // 设置作者名称（优先作者名称，为空则显示"自定义"）
        val authorName = item.authorName
        // An empty author name falls back to the literal text shown here.
        tvAuthor.text = authorName.ifEmpty { "自定义" }

        // 正在使用标签
        val tvInUse = holder.requireView<TextView>(ControlViewIds.tv_in_use)

        // 使用按钮
        val btnUse = holder.requireView<TextView>(ControlViewIds.btn_use)

        // 编辑按钮
        val btnEdit = holder.requireView<TextView>(ControlViewIds.btn_edit)

        // 根据是否正在使用切换按钮显示
        if (item.isInUse) {
            // 正在使用状态
            tvInUse.visibility = View.VISIBLE
            // In both branches btnEdit depends on isEditable alone, so every editable entry shows
            // the edit button whether or not it is in use. Only the use button and the in-use
            // label swap.
            btnUse.visibility = View.GONE
            
            // 正在使用的自定义配置也要显示编辑按钮
            if (item.isEditable) {
                btnEdit.visibility = View.VISIBLE
            } else {
                btnEdit.visibility = View.GONE
            }
        } else {
            // 非使用状态
            tvInUse.visibility = View.GONE
            btnUse.visibility = View.VISIBLE
            
            // 根据 isEditable 动态切换编辑按钮显示
            if (item.isEditable) {
                btnEdit.visibility = View.VISIBLE
            } else {
                btnEdit.visibility = View.GONE
            }
        }

        // 设置按钮点击事件
        btnUse.setOnClickListener { onUseClick?.invoke(item, position) }
        // Listeners are reattached on each bind, so the item and position they pass are those of
        // the most recent bind of this holder.
        btnEdit.setOnClickListener { onEditClick?.invoke(item, position) }

        // 删除按钮 - 只有自定义配置才显示
        val btnDelete = holder.requireView<TextView>(ControlViewIds.btn_delete)
        // Delete needs both conditions. An official entry stays undeletable even when it is
        // editable, and a non-official one still needs isEditable.
        if (!item.isOfficial && item.isEditable) {
            btnDelete.visibility = View.VISIBLE
        } else {
            btnDelete.visibility = View.GONE
        }
        btnDelete.setOnClickListener { onDeleteClick?.invoke(item, position) }
    }

    /**
     * 设置使用点击监听
     */
    fun setOnUseListener(listener: ((KeyConfigItemBean, Int) -> Unit)?) {
        // The click lambdas read these fields when the click happens, so setters may be called
        // before or after items are bound.
        onUseClick = listener
    }

    /**
     * 设置编辑点击监听
     */
    fun setOnEditListener(listener: ((KeyConfigItemBean, Int) -> Unit)?) {
        onEditClick = listener
    }

    /**
     * 设置删除点击监听
     */
    fun setOnDeleteListener(listener: ((KeyConfigItemBean, Int) -> Unit)?) {
        onDeleteClick = listener
    }

    /**
     * 设置添加点击监听
     */
    fun setOnAddListener(listener: (() -> Unit)?) {
        onAddClick = listener
    }
}
