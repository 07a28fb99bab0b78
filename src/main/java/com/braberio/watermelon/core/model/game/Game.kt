/*
 * Response models for the game screens: upgrade info, archives, banners, game details and lists,
 * play history, signing data and key layouts. Game ids are kept as Strings in every model here,
 * and each list wrapper defaults its list to empty.
 */
package com.braberio.watermelon.core.model.game

/**
 * forceUpdate is an Int flag rather than a Boolean, so callers compare it with a number.
 */
data class AppUpgrade(
    val version: String = "",
    val content: String = "",
    val forceUpdate: Int = 0,
    val downloadUrl: String = ""
)

/** One saved game archive of the user. */
data class Archive(
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val createdTime: Long = 0
)

/**
 * Archives and ArchiveResResp both carry a list of Archive, but only ArchiveResResp also carries
 * its own code.
 */
data class Archives(val list: List<Archive> = emptyList())

/** play/archive answer: its own code (200 = archives present) and the list. */
data class ArchiveResResp(val code: Int = 0, val list: List<Archive> = emptyList())

data class BannerBean(
    val jumpType: String = "",
    val gameID: String = "",
    val jumpUrl: String = "",
    val promoImage: String = "",
    val bannerName: String = ""
)

data class BannerListWrapper(val list: List<BannerBean> = emptyList())

/** Server configuration; time is the server's current time in seconds. */
data class ConfigResp(val time: Long = 0)

/**
 * status is a String that defaults to "1", unlike the Int status of LastPlay. videoUrl, keyboard,
 * xbox and modifierData are the only nullable fields.
 */
data class GameBean(
    val gameID: String = "",
    val name: String = "",
    val coverImage: String = "",
    val logo: String = "",
    val gameType: Int = 0,
    val status: String = "1",
    val tags: List<String> = emptyList(),
    val inputMethods: List<String> = emptyList(),
    val content: String = "",
    val videoUrl: String? = null,
    val keyboard: String? = null,
    val xbox: String? = null,
    val modifierStatus: Int = 0,
    val modifierData: String? = null
)

data class GameInfo(
    val gameID: String = "",
    val name: String = "",
    val logo: String = "",
    val keywords: String? = null,
    val tags: List<String>? = null
)

data class GameLibListResponse(val list: List<GameInfo> = emptyList())

/**
 * Describes a game much like HotGameBean, but names the title gameName where the other game models
 * use name.
 */
data class GameItem(
    val gameID: String = "",
    val gameName: String = "",
    val coverImage: String = "",
    val gameType: Int = 0,
    val tags: List<String>? = null
)

data class GameListResponse(val list: List<GameItem> = emptyList())

data class GameRecord(
    val gameID: String = "",
    val name: String = "",
    val coverImage: String = ""
)

data class GameRecordResponse(val list: List<GameRecord> = emptyList())

/** play/sign answer; userInfo is a JSON string {userID, userToken?, flag}. */
data class GameSignBean(
    val gameID: String = "",
    val userInfo: String? = null,
    val protoData: String? = null,
    val businessGameId: String? = null,
    val sign: String? = null,
    val signType: String? = null,
    val timeStamp: String? = null
)

/**
 * SignInfo is only another name for GameSignBean, so both refer to the same type.
 */
typealias SignInfo = GameSignBean

/**
 * tags is nullable here, so callers must handle null as well as an empty list.
 */
data class GameType(val tags: List<String>? = null)

data class HotGameBean(
    val gameID: String = "",
    val name: String = "",
    val coverImage: String = "",
    val gameType: Int = 0,
    val tags: List<String>? = null
)

data class HotGames(val list: List<HotGameBean> = emptyList())

data class KeyboardCategory(val id: Int = 0, val name: String = "")

data class KeyboardInfo(val id: Int = 0, val name: String = "", val content: String = "")

/**
 * status is an Int here, while GameBean keeps its status as a String.
 */
data class LastPlay(val gameID: String = "", val status: Int = 0)
