/*
 * Maps numeric error and status codes to Chinese user-facing messages. A static initializer fills
 * one HashMap once, when the class is initialized, and getErrorMessage only reads it afterwards,
 * falling back to a fixed unknown-code text, so callers never get null. Going by their messages,
 * the codes fall into groups by leading digits: 100xxx network, 200xxx to 202xxx game session and
 * connection, 300xxx file transfer, 400xxx registry and system, 500xxx live streaming and control,
 * 600xxx signalling sockets, 700xxx general, and a 2111xxx block of queue and reconnect notices.
 */
package com.media.atkit.utils;

import com.media.atkit.obf.MapHelper;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo {

    /**
     * Keyed by the boxed code; each code is put once, though several codes share the same text,
     * such as 200009 and 200034.
     */
    private static final Map<Integer, String> messageMap = new HashMap<>();
    static {
        // Each call hands putPair the map plus two code/message pairs, in the order code, map,
        // message, code, message; pairs are packed two per call regardless of group, so one call
        // can span two ranges, as with 202002 and 300000.
        MapHelper.putPair(100000, (HashMap) messageMap,"无网络连接，请稍候重试", 100001, "网络请求超时，请检查连接");
        MapHelper.putPair(100002, (HashMap) messageMap,"连接出错，稍后将自动重连",  100003,"网络连接已断开");
        MapHelper.putPair(100004, (HashMap) messageMap,"网络信号弱，请检查连接", 100005, "网络异常,接口请求出错");
        MapHelper.putPair(200000, (HashMap) messageMap,"游戏启动失败，请稍后重试", 200001, "游戏加载异常");
        MapHelper.putPair(200002, (HashMap) messageMap,"游戏API获取失败", 200003, "游戏尚未启动");
        MapHelper.putPair(200004, (HashMap) messageMap,"游戏分辨率设置不支持", 200005, "游戏中断，刷新页面继续");
        MapHelper.putPair(200006, (HashMap) messageMap,"云游戏服务器配置错误", 200007, "云游戏初始化失败，请重试");
        MapHelper.putPair(200008, (HashMap) messageMap,"当前设备不兼容，请更换设备", 200009, "游戏崩溃");
        MapHelper.putPair(200010, (HashMap) messageMap,"开始游戏参数错误", 200011, "初始化播放器失败");
        MapHelper.putPair(200012, (HashMap) messageMap,"多人玩模式异常", 200013, "Token过期失效");
        MapHelper.putPair(200014, (HashMap) messageMap,"游戏已经结束", 200015, "上次游戏未释放");
        MapHelper.putPair(200016, (HashMap) messageMap,"队列信息异常", 200017, "Token认证失败");
        MapHelper.putPair(200018, (HashMap) messageMap,"云主机游戏异常", 200019, "云主机异常");
        MapHelper.putPair(200020, (HashMap) messageMap,"游戏会话到期", 200021, "长时间未操作");
        MapHelper.putPair(200022, (HashMap) messageMap,"游戏进程结束了", 200023, "内部错误");
        MapHelper.putPair(200024, (HashMap) messageMap,"游戏连接中断", 200025, "强制结束余额不足");
        MapHelper.putPair(200026, (HashMap) messageMap,"开始游戏异常", 200027, "获取云游信息失败");
        MapHelper.putPair(200028, (HashMap) messageMap,"键鼠配置错误", 200029, "派对模式失败");
        MapHelper.putPair(200030, (HashMap) messageMap,"派对模式失败", 200031, "用户信息获取失败");
        MapHelper.putPair(200032, (HashMap) messageMap,"domId不存在", 200033, "插队失败");
        MapHelper.putPair(200034, (HashMap) messageMap,"游戏崩溃", 200100, "连接超时");
        MapHelper.putPair(200101, (HashMap) messageMap,"重连超时", 200102, "通信连接中断");
        MapHelper.putPair(200103, (HashMap) messageMap,"未收到candidate超时", 200104, "游戏已超过保留时间");
        MapHelper.putPair(200105, (HashMap) messageMap,"游戏已断开连接", 200106, "游戏连接失败");
        MapHelper.putPair(200107, (HashMap) messageMap,"上个游戏已结束", 200108, "排队长时间无响应");
        MapHelper.putPair(200109, (HashMap) messageMap,"退出排队", 200110, "网络异常断开连接");
        MapHelper.putPair(200111, (HashMap) messageMap,"后台结束", 200112, "开始了别的游戏");

        // The 2010xx codes cover network, timeout and startup failures whose wording repeats text
        // from other ranges; lookups go only by code, so the repeated messages do not clash.
        MapHelper.putPair(201008, (HashMap) messageMap,"连接超时", 201009, "网络连接异常");
        MapHelper.putPair(201010, (HashMap) messageMap,"网络异常波动", 201011, "网络异常");
        MapHelper.putPair(201012, (HashMap) messageMap,"游戏初始化异常", 201013, "游戏启动异常冲突");
        MapHelper.putPair(201014, (HashMap) messageMap,"获取游戏信息超时", 201015, "游戏正在存档");
        MapHelper.putPair(201016, (HashMap) messageMap,"游戏启动超时", 201017, "网络异常");

        MapHelper.putPair(202002, (HashMap) messageMap,"认证异常", 300000, "文件上传失败");
        MapHelper.putPair(300001, (HashMap) messageMap,"文件上传超时，请稍后重试", 300002, "文件上传未完成");
        MapHelper.putPair(300003, (HashMap) messageMap,"不支持的文件类型", 300004, "文件大小超出限制");
        MapHelper.putPair(300005, (HashMap) messageMap,"文件校验未通过", 300006, "文件下载失败");
        MapHelper.putPair(300007, (HashMap) messageMap,"文件下载超时", 300008, "下载链接断开，重试中");
        MapHelper.putPair(300009, (HashMap) messageMap,"下载已取消", 300010, "档案下载失败");
        MapHelper.putPair(300011, (HashMap) messageMap,"档案解压失败", 400000, "注册表导入失败，请检查权限");
        MapHelper.putPair(400001, (HashMap) messageMap,"注册表操作失败", 400002, "系统内部错误，刷新重试");
        MapHelper.putPair(400003, (HashMap) messageMap,"参数缺失，无法完成操作", 400004, "未知系统错误");
        MapHelper.putPair(400005, (HashMap) messageMap,"操作超时，稍后重试", 400006, "非法参数，请检查输入");
        MapHelper.putPair(500000, (HashMap) messageMap,"无法开启直播", 500001, "无法关闭直播，请稍后重试");
        MapHelper.putPair(500002, (HashMap) messageMap,"获取控制权失败", 500003, "控制权已被他人抢占");
        MapHelper.putPair(500004, (HashMap) messageMap,"控制权分配失败", 500005, "设备不支持直播功能");
        MapHelper.putPair(500006, (HashMap) messageMap,"不支持的参数类型", 500007, "截图未成功");
        MapHelper.putPair(500008, (HashMap) messageMap,"长链接数已达上限", 500009, "直播开启异常");
        MapHelper.putPair(600000, (HashMap) messageMap,"信令连接失败", 600001, "Socket连接未建立");
        MapHelper.putPair(600002, (HashMap) messageMap,"Socket连接超时", 600003, "长连接断开，正在重试");
        MapHelper.putPair(600004, (HashMap) messageMap,"数据发送超时", 600005, "数据格式错误");
        MapHelper.putPair(600006, (HashMap) messageMap,"超出链接申请上限", 700000, "未知错误，操作失败");
        MapHelper.putPair(700001, (HashMap) messageMap,"设备不支持该功能", 700002, "播放初始化失败");
        MapHelper.putPair(700003, (HashMap) messageMap,"资源加载失败", 700004, "游戏已结束，感谢使用");
        MapHelper.putPair(700005, (HashMap) messageMap,"正在连接中，请稍候", 700006, "参数不正确");
        // 700007 closes the 700xxx group and 2111111 opens the 2111xxx notices; from here several
        // entries, such as reconnect or queue-join success, report progress rather than failure,
        // so a known code does not by itself mean an error.
        MapHelper.putPair(700007, (HashMap) messageMap,"内部错误，刷新重试", 2111111, "初始化未完成");
        MapHelper.putPair(2111117, (HashMap) messageMap,"排队失败", 2111118, "开始重连");
        MapHelper.putPair(2111133, (HashMap) messageMap,"重连成功", 2111119, "正在释放上一个链接");
        MapHelper.putPair(2111121, (HashMap) messageMap,"加入排队成功", 2111122, "退出排队成功");
        // Codes in this block are not in ascending order; only exact matches are found, since the
        // map is keyed by the whole integer.
        MapHelper.putPair(21112001, (HashMap) messageMap,"服务器异常", 2111124, "加入房间失败");
        MapHelper.putPair(2111125, (HashMap) messageMap,"cid不能为空", 2111126, "pinCode不能为空");
        MapHelper.putPair(2111127, (HashMap) messageMap,"当前正在游玩中，无法开始新的连接", 2111128, "游戏进程起来了");
        MapHelper.putPair(2111132, (HashMap) messageMap,"游戏窗口出现", 2111129, "游戏准备关闭");
        MapHelper.putPair(2111130, (HashMap) messageMap,"扣费失败，强制结束", 2111131, "启动游戏失败");
    }

    /**
     * Autoboxes the int for the lookup; for example 200013 returns the token-expired message,
     * while any code not put in the static block, such as 200035, gets the fallback.
     */
    public static String getErrorMessage(int errorCode) {
        String message = messageMap.get(errorCode);
        if (message != null) {
            return message;
        } else {
            // Fallback text meaning unknown error code, returned instead of null so callers can
            // show it directly.
            return "未知错误代码";
        }
    }


}
