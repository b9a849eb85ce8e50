package pjob.net.search.model;

/**
 * 热门搜索 (user/search/hotkeyword) 的返回
 */
public class HotSearchListBean {
}
