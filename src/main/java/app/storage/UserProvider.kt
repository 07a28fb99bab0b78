package app.storage

/**
 * Supplies user information to an instance (type only).
 */
interface UserProvider
