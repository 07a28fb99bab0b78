/*
 * Event carrying one flag telling whether the keyboard icon should show.
 */
package app.event

data class KeyboardIconEvent(val show: Boolean)
