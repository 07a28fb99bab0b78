/*
 * Lists cloud game sources, each bound to a fixed integer code in a private field, from UN_KNOW at
 * 0 to DIS_PATCH_CENTER at 999.
 */
package app.cloudtype

enum class CloudGameType(private val type: Int) {
    //未知
    UN_KNOW(0),

    BUKA_CLOUD_PC(1),

    BUKA_CLOUD_GAME(2),

    //数据源是腾讯
    TENCENT_CLOUD_GAME(3),

    //数据源是腾讯手游
    TENCENT_PHONE_GAME(4),

    EASY_PLAYER_CLOUD_GAME(5),

    KAO_PU_PLAYER_CLOUD_GAME(6),

    HAI_MA_PLAYER_CLOUD_GAME(7),

    //数据源是安通
    AN_TONG_PLAYER_CLOUD_GAME(8),

    //数据源是分发中心
    DIS_PATCH_CENTER(999);
}
