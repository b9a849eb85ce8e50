package server;

/**
 * Company resumes: company/resume/ (resume lists, search, notifications) and
 * company/my/view/CompanySearchResumeActivity, plus the company side of my/resume/view/PreviewResumeActivity
 * (view, mark, remark, invite, SMS, e-mail). Filled by the company resumes part.
 */
final class CompanyResumeRoutes {

    static void register(Routes routes) {
    }
}
