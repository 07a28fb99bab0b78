package dialogaction

import dialog.DialogCallback

/**
 * A dialog step of the chain. When its turn comes it shows its dialog; with autoDismiss it hands
 * over to the next step at once, otherwise only when dismiss() is called.
 */
abstract class DialogAction : DialogCallback {
    var autoDismiss = true

    private var next: DialogCallback? = null

    abstract fun execute()

    override fun setNext(next: DialogCallback) {
        this.next = next
    }

    override fun onFinish() {
        execute()
        if (autoDismiss) dismiss()
    }

    fun dismiss() {
        next?.onFinish()
    }
}
