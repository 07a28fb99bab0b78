/*
 * Shows a broadcast message as a banner whose controls depend on how many lines the text wraps to.
 * setBroadcast resets the view, and after layout updateLineState picks a mode. Text that fits on
 * one line gets a close button. Longer text is clipped to one line's height and scrolled line by
 * line, with an expand button that switches to a scrollable full view. startMarquee and
 * stopMarquee share the scrolling flag, the pending step and the animator on a main-looper
 * handler. Dismissing hides the banner and reports the broadcast id through onDismiss.
 */
package com.braberio.watermelon.main.ui.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.braberio.watermelon.core.model.config.BroadcastInfo
import com.braberio.watermelon.main.BroadcastDrawable
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds

class BroadcastBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutCollapsed: LinearLayout
    private val tvMarquee: TextView
    private val ivAction: ImageView
    private val layoutExpanded: LinearLayout
    private val tvExpandedContent: TextView
    private val ivExpandedClose: ImageView
    private val scrollExpanded: ScrollView
    /**
     * Steps are posted on the main looper so they run on the UI thread and can be removed later by
     * stopMarquee.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read by the queued setup and by each step, so clearing it ends the chain at its next run
     * even if a callback has already fired.
     */
    private var scrolling = false
    private var marqueeRunnable: Runnable? = null
    private var animator: ValueAnimator? = null
    private var broadcastInfo: BroadcastInfo? = null
    /**
     * Starts true, so before the first measurement the action button dismisses rather than
     * expands.
     */
    private var singleLine = true
    private var expanded = false

    /**
     * Receives the id of the current broadcast, and is only called once setBroadcast has been
     * called.
     */
    var onDismiss: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_broadcast_banner, this, true)
        layoutCollapsed = findViewById(IdRes.layout_collapsed)
        tvMarquee = findViewById(IdRes.tv_marquee)
        ivAction = findViewById(IdRes.iv_action)
        layoutExpanded = findViewById(IdRes.layout_expanded)
        tvExpandedContent = findViewById(IdRes.tv_expanded_content)
        ivExpandedClose = findViewById(IdRes.iv_expanded_close)
        scrollExpanded = findViewById(IdRes.scroll_expanded)

        // The button's role follows the most recent line count: close for one line, expand or
        // collapse for more.
        ivAction.setOnClickListener {
            if (singleLine) {
                dismiss()
            } else {
                toggleExpanded()
            }
        }
        ivExpandedClose.setOnClickListener {
            dismiss()
        }
    }

    fun setBroadcast(info: BroadcastInfo) {
        this.broadcastInfo = info
        visibility = VISIBLE
        expanded = false
        layoutExpanded.visibility = GONE
        layoutCollapsed.visibility = VISIBLE

        tvMarquee.text = info.content
        tvExpandedContent.text = info.content

        // Posting defers the measurement until the text view has laid out the new text; if its
        // layout is still null, singleLine keeps its previous value.
        tvMarquee.post {
            updateLineState()
        }
    }

    private fun updateLineState() {
        val layout = tvMarquee.layout ?: return
        val lineCount = layout.lineCount
        singleLine = lineCount <= 1

        if (singleLine) {
            ivAction.setImageResource(BroadcastDrawable.ic_broadcast_close)
            ivAction.contentDescription = "关闭"
            stopMarquee()
        } else {
            // For example, a first line spanning 0 to 42 px gives a 42 px view, so exactly one
            // line shows and scrolling reveals the others.
            val firstLineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
            val params = tvMarquee.layoutParams
            params.height = firstLineHeight
            tvMarquee.layoutParams = params

            ivAction.setImageResource(BroadcastDrawable.ic_broadcast_expand)
            ivAction.contentDescription = "展开"
            startMarquee()
        }
    }

    private fun startMarquee() {
        // Clearing any running chain first ensures that at most one step chain is ever active.
        stopMarquee()
        tvMarquee.scrollTo(0, 0)
        scrolling = true
        tvMarquee.post {
            // Only the first queued setup after a start builds a chain; later ones leave it.
            if (!scrolling || marqueeRunnable != null) return@post
            val layout = tvMarquee.layout ?: return@post
            val lineCount = layout.lineCount
            if (lineCount <= 1) return@post
            var currentLine = 0
            // Scrolls the collapsed text one line at a time while the marquee is running
            marqueeRunnable = object : Runnable {
                override fun run() {
                    if (!scrolling) return
                    val nextLine = (currentLine + 1) % lineCount
                    animator?.cancel()
                    // Animates from the current offset to the next line's top, using the layout
                    // captured when the chain was built.
                    animator = ValueAnimator.ofInt(tvMarquee.scrollY, layout.getLineTop(nextLine)).apply {
                        duration = 500L
                        addUpdateListener { tvMarquee.scrollTo(0, it.animatedValue as Int) }
                        start()
                    }
                    currentLine = nextLine
                    // The next step is posted 1500 ms after this one starts, so each line stays
                    // still for about 1000 ms after the 500 ms animation.
                    handler.postDelayed(this, 1500L)
                }
            }.also {
                handler.postDelayed(it, 1500L)
            }
        }
    }

    private fun stopMarquee() {
        scrolling = false
        marqueeRunnable?.let { handler.removeCallbacks(it) }
        // Nulling the runnable lets the setup queued by the next startMarquee build a fresh chain.
        marqueeRunnable = null
        animator?.cancel()
        animator = null
        tvMarquee.scrollTo(0, 0)
    }

    private fun toggleExpanded() {
        if (expanded) {
            expanded = false
            layoutExpanded.visibility = GONE
            layoutCollapsed.visibility = VISIBLE
            startMarquee()
        } else {
            expanded = true
            stopMarquee()
            layoutCollapsed.visibility = GONE
            layoutExpanded.visibility = VISIBLE
            // The expanded text is scrolled back to the top every time it opens.
            scrollExpanded.scrollTo(0, 0)
        }
    }

    private fun dismiss() {
        stopMarquee()
        visibility = GONE
        broadcastInfo?.let { onDismiss?.invoke(it.id) }
    }

    override fun onDetachedFromWindow() {
        stopMarquee()
        super.onDetachedFromWindow()
    }

    /**
     * The marquee resumes only in the collapsed, multi-line, visible state, which is the only
     * state where detaching stopped a running marquee.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (broadcastInfo != null && !singleLine && !expanded && visibility == VISIBLE) {
            startMarquee()
        }
    }

}
