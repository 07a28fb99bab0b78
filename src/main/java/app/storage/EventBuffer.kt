package app.storage

/**
 * Buffer of an instance's events. The tracker keeps the queued events itself, so it holds nothing yet.
 */
class EventBuffer
