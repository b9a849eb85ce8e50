/*
 * Bundles the values for a company registration: name, email, account, two password strings and a
 * CompanyInfoModel. They are set once through the constructor and can be changed through setters.
 * No method validates or compares anything, so any check on these values has to be made by the
 * code that builds or reads the object.
 */
package pjob.net.company.my.model;

public class RegisterModel {

    private String companyName;
    private String companyEmail;
    private String companyAccount;
    /**
     * companyPw1 and companyPw2 are stored independently; this class never compares them, so a
     * mismatch survives construction.
     */
    private String companyPw1;
    private String companyPw2;
    /**
     * Exposed as getInfoModel and setInfoModel; the constructor and the setter keep the passed
     * reference, and null is accepted.
     */
    private CompanyInfoModel mInfoModel;

    public RegisterModel(String companyName,
                         String companyEmail,
                         String companyAccount,
                         String companyPw1,
                         String companyPw2,
                         CompanyInfoModel infoModel) {
        this.companyName = companyName;
        this.companyEmail = companyEmail;
        this.companyAccount = companyAccount;
        this.companyPw1 = companyPw1;
        this.companyPw2 = companyPw2;
        this.mInfoModel = infoModel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public String getCompanyAccount() {
        return companyAccount;
    }

    public void setCompanyAccount(String companyAccount) {
        this.companyAccount = companyAccount;
    }

    public String getCompanyPw1() {
        return companyPw1;
    }

    public void setCompanyPw1(String companyPw1) {
        this.companyPw1 = companyPw1;
    }

    public String getCompanyPw2() {
        return companyPw2;
    }

    public void setCompanyPw2(String companyPw2) {
        this.companyPw2 = companyPw2;
    }

    public CompanyInfoModel getInfoModel() {
        return mInfoModel;
    }

    public void setInfoModel(CompanyInfoModel infoModel) {
        mInfoModel = infoModel;
    }
}
