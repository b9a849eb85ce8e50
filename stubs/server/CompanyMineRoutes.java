package server;

/**
 * Company mine and pay: company/my/ (company info and logo, departments, consultant, account changes,
 * contract, reports, settings) and company/pay/ (packages, orders, Alipay and WeChat orders, which answer
 * unpaid). Filled by the company mine part.
 */
final class CompanyMineRoutes {

    static void register(Routes routes) {
    }
}
