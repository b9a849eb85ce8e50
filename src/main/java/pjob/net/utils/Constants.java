/*
 * Groups the server addresses into nested classes by feature area, each a public static final
 * String. Some are prefixes that the caller completes, as their comments note.
 */
package pjob.net.utils;

/**
 * 接口地址常量
 */
public class Constants {

    /**
     * 公共页面
     */
    public static class Common {
        // 联系我们
        public static final String CONTACT_US_URL = "http://www.jobsite.example/mobile/contact.html";
    }

    /**
     * 个人用户
     */
    public static class User {
        // 注册协议
        public static final String REGISTER_AGREEMENT_URL = "http://www.jobsite.example/mobile/agreement.html";
    }

    /**
     * 企业 我的
     */
    public static class CompanyMine {
        // 上传公司logo，后接 ?memId=
        public static final String COMPANY_LOGO = "http://app.recruit.example/mem/info/logo/upload";
        // 部门详情，后接部门id
        public static final String COMPANY_DEPT_GET = "http://app.recruit.example/mem/department/get/";
        /**
         * Adding, updating and deleting a department share the path prefix of the detail address
         * and differ only in the last segment.
         */
        public static final String COMPANY_DEPT_ADD = "http://app.recruit.example/mem/department/add";
        public static final String COMPANY_DEPT_UPDATE = "http://app.recruit.example/mem/department/update";
        public static final String COMPANY_DEPT_DEL = "http://app.recruit.example/mem/department/del";
        // 校验联系电话的验证码
        public static final String COMPANY_CHECK_PHONE = "http://app.recruit.example/mem/info/phone/check";
    }

    /**
     * 个人付费推广
     */
    public static class Pay {
        /**
         * Order addresses for the paid promotion; the weixin pay address is on a different host
         * and uses https.
         */
        public static final String PACKAGE_LIST = "http://app.jobsite.example/user/order/package";
        public static final String ORDER_INFO = "http://app.jobsite.example/user/order/info";
        public static final String ORDER_LIST = "http://app.jobsite.example/user/order/list";
        public static final String WX_ORDER_INFO = "https://www.service.example/user/order/weixin/pay";
    }
}
