/*
 * Mutable holder for one playback session, which PlayStateStore saves and returns. A new instance
 * starts at zero, empty strings, null extras and CloudGameType.UN_KNOW.
 */
package app.model

import app.cloudtype.CloudGameType
import com.braberio.watermelon.core.database.entity.PriviLioExtra
import com.braberio.watermelon.core.database.entity.HmcpExtra
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import com.braberio.watermelon.core.model.game.Archives

class PlayState {
    var rate: Float = 0f
    var bufferedSeconds = 0
    var timestamp = 0L
    /**
     * Each nullable reference stays null until it is assigned, so readers must check it before
     * use.
     */
    var priviLioExtra: PriviLioExtra? = null
    var hmcpExtra: HmcpExtra? = null
    var kaoPuCloudExtra: KaoPuCloudExtra? = null
    var archives: Archives? = null
    var dispatchAddresses: DispatchAddresses? = null
    var queueInfo: QueueInfo? = null
    var isPaused = false
    var errorCode = 0
    var position = 0L
    var isFinished = false
    var subtitle = ""
    var bitrate = 0
    var url = ""
    var duration = 0
    var token = ""
    var speedLimit = 0
    var sampleCount = 0
    var coverUrl = ""
    var cdnUrl = ""
    var playUrl = ""
    var backupUrl = ""
    var title = ""
    var streamType: CloudGameType = CloudGameType.UN_KNOW
    var referer: String = ""
}
