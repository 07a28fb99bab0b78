package dialog

/**
 * One step in a chain of dialogs shown one after another.
 */
interface DialogCallback {
    /** The step to run once this one has finished. */
    fun setNext(next: DialogCallback)

    /** The step before has finished, so this one runs now. */
    fun onFinish()
}
