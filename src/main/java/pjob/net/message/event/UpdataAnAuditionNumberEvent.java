package pjob.net.message.event;

/**
 *
 * 用于更新收到的面试邀请界面已经读取过的数目
 * */
public class UpdataAnAuditionNumberEvent {

}
