/*
 * Event carrying one flag telling whether the mic icon should show.
 */
package app.event

data class MicIconEvent(val show: Boolean)
