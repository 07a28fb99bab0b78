package app.storage

/**
 * Report addresses of an instance. No address is set by this build.
 */
class UriConfig
