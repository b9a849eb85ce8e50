package pjob.net.utils;

import pjob.net.util.ToastUtil;

/**
 * 当前各页面使用的提示名称：即 util.ToastUtil，showToast(Context, String)
 */
public class ToastDialog extends ToastUtil {
}
