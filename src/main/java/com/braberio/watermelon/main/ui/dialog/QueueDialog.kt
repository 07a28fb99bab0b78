/*
 * A bottom popup that hosts a QueueFragment built from the initial DispatchQueueInfo inside
 * R.id.frame_layout. The fragment asks to close through its Listener and passes an action, which
 * the dialog runs after its own dismissal. updateQueue forwards later queue info to the fragment
 * once it exists. onDismiss pops the fragment's back-stack entry when that is allowed, then
 * removes the fragment. The context must be a FragmentActivity for both the commit and the
 * removal.
 */
package com.braberio.watermelon.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.main.ui.queue.QueueFragment
import com.lxj.xpopup.core.BottomPopupView
import res.R

@SuppressLint("ViewConstructor")
class QueueDialog(
    context: Context,
    private val dispatchQueueInfo: DispatchQueueInfo?
) : BottomPopupView(context) {

    /**
     * This is set only in onCreate, so onDismiss() or updateQueue before then must not read it.
     */
    private lateinit var queueFragment: QueueFragment

    override fun onCreate() {
        findViewById<FrameLayout>(R.id.frame_layout).also { container ->
            val lps = container.layoutParams
            // Switching the container to wrap content lets the popup take the fragment's height.
            lps.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = lps
        }

        queueFragment = QueueFragment.newInstance(dispatchQueueInfo).apply {
            setListener(object : QueueFragment.Listener {
                // The fragment's action runs only after the popup has finished dismissing.
                override fun onDismiss(dismissWith: () -> Unit) {
                    this@QueueDialog.dismissWith {
                        dismissWith.invoke()
                    }
                }
            })
        }

        (context as FragmentActivity).supportFragmentManager.beginTransaction().also { transaction ->
            transaction.replace(R.id.frame_layout, queueFragment)
            transaction.setReorderingAllowed(true)
            // This name is the one onDismiss pops, inclusively, to undo this transaction.
            transaction.addToBackStack(QueueFragment::class.java.simpleName)
            transaction.commit()
        }
    }

    // Removes the hosted queue fragment again.
    override fun onDismiss() {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // Popping the back stack after the activity has saved its state throws
        // IllegalStateException, so the pop is skipped in that case.
        if (!fragmentManager.isStateSaved) {
            fragmentManager.popBackStack(
                QueueFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        // The fragment is removed in either case; commitAllowingStateLoss lets this happen even
        // after the state has been saved.
        fragmentManager.beginTransaction().also { transaction ->
            transaction.remove(queueFragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun updateQueue(queueInfo: DispatchQueueInfo?) {
        // Calls made before onCreate are no-ops, and their queue info is dropped; the fragment
        // starts from the info given to the constructor.
        if (this::queueFragment.isInitialized) {
            queueFragment.updateQueueInfo(queueInfo)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_frame_layout
}
