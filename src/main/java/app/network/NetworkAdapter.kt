package app.network

import app.storage.AppLogInstance

/**
 * Network access of an instance. Its requests go through AppLogInstance.abTestManager.
 */
class NetworkAdapter(val appLog: AppLogInstance)
