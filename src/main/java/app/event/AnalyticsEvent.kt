/*
 * Carries an analytics event name and message, both held privately.
 */
package app.event

class AnalyticsEvent(private val event: String,private val eventMessage: String) {

}
