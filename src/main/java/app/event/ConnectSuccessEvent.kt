/*
 * Reports a successful connection along with its cloud game platform type.
 */
package app.event

import app.cloudtype.CloudGameType

data class ConnectSuccessEvent(val platformType: CloudGameType)
