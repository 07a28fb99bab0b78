package app.storage

/**
 * Session state of an instance. Sessions are not tracked by this build, so it holds nothing yet.
 */
class SessionTracker
