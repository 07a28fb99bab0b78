/*
 * Shows up to three picked image URIs in a RecyclerView, followed by an "add" tile, and loads each
 * thumbnail with Coil. The adapter keeps no selection rules of its own. setImages replaces its
 * copy of the list, and taps go back through onAddClick, or through onDeleteClick with the tapped
 * position. The caller then changes its list and calls setImages again.
 */
package com.braberio.watermelon.main.ui.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds

class FeedbackImageAdapter(
    private val onAddClick: () -> Unit,
    private val onDeleteClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val images = mutableListOf<Uri>()

    fun setImages(newImages: List<Uri>) {
        images.clear()
        images.addAll(newImages)
        // No diff is computed, so every item is rebound after each replacement.
        notifyDataSetChanged()
    }

    /**
     * The add tile appears only while there are fewer than three images. For example, 2 images
     * give 3 items (two images plus add), and 3 images also give 3 items, with no add tile.
     */
    override fun getItemCount(): Int = if (images.size < 3) images.size + 1 else images.size

    override fun getItemViewType(position: Int): Int {
        // Any position past the last image is the add tile, which is the last item whenever it is
        // shown.
        return if (position < images.size) TYPE_IMAGE else TYPE_ADD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_IMAGE) {
            val view = inflater.inflate(LayoutIds.item_feedback_image, parent, false)
            ImageViewHolder(view)
        } else {
            val view = inflater.inflate(LayoutIds.item_feedback_add, parent, false)
            AddViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val uri = images[position]
                holder.imageView.let { imageView ->
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(uri)
                            .target(imageView)
                            .build()
                    )
                }
                // The position is read when the icon is tapped, not captured from this bind, so it
                // follows the holder if items have shifted since.
                holder.deleteView.setOnClickListener { onDeleteClick(holder.adapterPosition) }
            }
            is AddViewHolder -> {
                holder.itemView.setOnClickListener { onAddClick() }
            }
        }
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(IdRes.iv_feedback_image)
        val deleteView: ImageView = view.findViewById(IdRes.iv_delete)
    }

    class AddViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
    }
}
