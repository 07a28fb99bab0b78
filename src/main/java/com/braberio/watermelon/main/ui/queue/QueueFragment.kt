/*
 * Shows the queue rank and the expected wait, and lets the user leave the queue. Queue info can
 * arrive before the view exists, through newInstance or updateQueueInfo; it is kept in queueInfo
 * and drawn in initView.
 */
package com.braberio.watermelon.main.ui.queue

import android.os.Bundle
import android.view.View
import app.contract.WebSocketProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.main.databinding.DialogQueueBinding
import com.braberio.watermelon.main.ui.dialog.QueueQuitStayDialog
import dagger.hilt.EntryPoints

/**
 * Queue position and expected wait while the dispatch center looks for a machine.
 */
class QueueFragment : QueueBaseFragment<DialogQueueBinding>() {

    interface Listener {
        fun onDismiss(dismissWith: () -> Unit)
    }

    private var listener: Listener? = null
    private var queueInfo: DispatchQueueInfo? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.btnQuit.setOnClickListener {
            // Quitting disconnects the web socket with reason exit_queue and asks the listener to
            // dismiss with an empty action; fast-queue does nothing.
            QueueQuitStayDialog.create(requireContext()).setQueueCallbacks(
                quitQueue = {
                    EntryPoints.get(requireContext().applicationContext, WebSocketProvider::class.java).webSocketManager.disconnect("exit_queue")
                    listener?.onDismiss {}
                },
                userFastQueue = {}
            )
        }
        showQueueInfo()
    }

    fun updateQueueInfo(info: DispatchQueueInfo?) {
        queueInfo = info
        // Without a view there is no binding, so the value waits for initView.
        if (view != null) showQueueInfo()
    }

    private fun showQueueInfo() {
        val info = queueInfo ?: return
        binding.tvQueueRank.text = "当前排队第 ${info.waitNum} 位"
        // Adding 59 before dividing rounds up: 61 s shows 2 minutes, 60 s shows 1, and 0 s shows
        // 0.
        binding.tvQueueTime.text = "预计等待 ${(info.waitSecond + 59) / 60} 分钟"
    }

    companion object {
        fun newInstance(info: DispatchQueueInfo?) = QueueFragment().apply { queueInfo = info }
    }
}
