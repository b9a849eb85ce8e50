package pjob.net.message.event;

/**
 *
 * 下拉刷新的时候也应该更新下 主页面 的未读消息  这是一个事件来完成这个效果
 * */

public class RefreshUnreadNumberEvent {
}
