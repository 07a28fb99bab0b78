package app.storage

/**
 * Session changes of one instance. Holds the instance it reports for.
 */
class SessionCallback(val appLog: AppLogInstance)
