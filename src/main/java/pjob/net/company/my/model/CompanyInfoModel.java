/*
 * Wraps a company-info response: the outer object carries code, msg and totalPage beside one
 * DataBean holding the company's profile fields, and DataBean in turn can point to a ResumeCount
 * of four text counters. Every member is a private field behind a plain getter and setter with no
 * validation, copying or derived values, so whatever a caller or mapper sets is returned
 * unchanged. Unset references read as null and unset numbers as zero. DataBean has the same fields
 * as CompanyDetailInfoModel minus otherPos, plus phoneNumber, benefitNameList and resumeCount.
 */
package pjob.net.company.my.model;

import java.util.List;

public class CompanyInfoModel {

    /**
     * The payload is null until setData is called, so callers of getData must handle a response
     * with no body.
     */
    private DataBean data;
    /**
     * Kept as a String rather than a number, so any check against it must compare text.
     */
    private String code;
    private String msg;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from a real zero.
     */
    private int totalPage;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Static nested, so it can be created without an outer CompanyInfoModel, unlike ResumeCount
     * below.
     */
    public static class DataBean {

        private String address;
        private String address_P;
        /**
         * Stored as a long with no ordering check against endValidDate, so the class keeps
         * whatever pair it is given.
         */
        private long beginValidDate;
        private String benefits;
        /**
         * Separate from the benefits string. Setting one neither fills nor updates the other, so
         * the two can disagree if only one is set.
         */
        private List<String> benefitNameList;
        private int calling;
        private String callingName;
        private String contactFAX;
        private String contactFAX_E;
        private String contactFAX_Z;
        private String contactPerson;
        private String contactTEL;
        private String contactTEL_E;
        private String contactTEL_Z;
        private int currency;
        private String email;
        private int emailShowFlag;
        private int employeeNumber;
        private String employeeNumberName;
        private long endValidDate;
        private int faxShowFlag;
        private String foundDate;
        /**
         * Sits beside the foundDate string and its foundDate_D, foundDate_M and foundDate_Y parts.
         * None of these is derived from another here, so each must be set on its own.
         */
        private long foundDateTime;
        private String foundDate_D;
        private String foundDate_M;
        private String foundDate_Y;
        private String homePage;
        /**
         * Defaults to 0.0 when never set, which reads the same as a real zero value. The same
         * holds for longitude.
         */
        private double latitude;
        private String licenceNum;
        private String logoFileName;
        private int logoShowFlag;
        private long logoUpdateDate;
        private double longitude;
        private int mailCode;
        /**
         * A primitive int, so an unset id reads as 0 rather than null.
         */
        private int memId;
        private String memIntroduction;
        private String memName;
        private int newsLetter;
        private String phoneNumber;
        private int properity;
        private String properityName;
        private long registerDate;
        private int registerFund;
        /**
         * Null until setResumeCount is called. Its type is the inner ResumeCount, so a non-null
         * value belongs to some CompanyInfoModel instance.
         */
        private ResumeCount resumeCount;
        /**
         * Distinct from telshowFlag. getTELShowFlag and getTelshowFlag read different fields, so a
         * value set under one name is not visible through the other.
         */
        private int tELShowFlag;
        private int telshowFlag;
        private long updateDate;
        private String zipCode;

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are seen by
         * every later call.
         */
        public List<String> getBenefitNameList() {
            return benefitNameList;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getBenefitNameList.
         */
        public void setBenefitNameList(List<String> benefitNameList) {
            this.benefitNameList = benefitNameList;
        }

        public String getBenefits() {
            return benefits;
        }

        public void setBenefits(String benefits) {
            this.benefits = benefits;
        }

        public long getFoundDateTime() {
            return foundDateTime;
        }

        public void setFoundDateTime(long foundDateTime) {
            this.foundDateTime = foundDateTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Returns null when no ResumeCount was set, so callers reading the counters must check
         * first.
         */
        public ResumeCount getResumeCount() {
            return resumeCount;
        }

        public void setResumeCount(ResumeCount resumeCount) {
            this.resumeCount = resumeCount;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_P(String address_P) {
            this.address_P = address_P;
        }

        public void setBeginValidDate(long beginValidDate) {
            this.beginValidDate = beginValidDate;
        }

        public void setCalling(int calling) {
            this.calling = calling;
        }

        public void setCallingName(String callingName) {
            this.callingName = callingName;
        }

        public void setContactFAX(String contactFAX) {
            this.contactFAX = contactFAX;
        }

        public void setContactFAX_E(String contactFAX_E) {
            this.contactFAX_E = contactFAX_E;
        }

        public void setContactFAX_Z(String contactFAX_Z) {
            this.contactFAX_Z = contactFAX_Z;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setContactTEL(String contactTEL) {
            this.contactTEL = contactTEL;
        }

        public void setContactTEL_E(String contactTEL_E) {
            this.contactTEL_E = contactTEL_E;
        }

        public void setContactTEL_Z(String contactTEL_Z) {
            this.contactTEL_Z = contactTEL_Z;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailShowFlag(int emailShowFlag) {
            this.emailShowFlag = emailShowFlag;
        }

        public void setEmployeeNumber(int employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public void setEmployeeNumberName(String employeeNumberName) {
            this.employeeNumberName = employeeNumberName;
        }

        public void setEndValidDate(long endValidDate) {
            this.endValidDate = endValidDate;
        }

        public void setFaxShowFlag(int faxShowFlag) {
            this.faxShowFlag = faxShowFlag;
        }

        public void setFoundDate(String foundDate) {
            this.foundDate = foundDate;
        }

        public void setFoundDate_D(String foundDate_D) {
            this.foundDate_D = foundDate_D;
        }

        public void setFoundDate_M(String foundDate_M) {
            this.foundDate_M = foundDate_M;
        }

        public void setFoundDate_Y(String foundDate_Y) {
            this.foundDate_Y = foundDate_Y;
        }

        public void setHomePage(String homePage) {
            this.homePage = homePage;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLicenceNum(String licenceNum) {
            this.licenceNum = licenceNum;
        }

        public void setLogoFileName(String logoFileName) {
            this.logoFileName = logoFileName;
        }

        public void setLogoShowFlag(int logoShowFlag) {
            this.logoShowFlag = logoShowFlag;
        }

        public void setLogoUpdateDate(long logoUpdateDate) {
            this.logoUpdateDate = logoUpdateDate;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setMailCode(int mailCode) {
            this.mailCode = mailCode;
        }

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public void setMemIntroduction(String memIntroduction) {
            this.memIntroduction = memIntroduction;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public void setNewsLetter(int newsLetter) {
            this.newsLetter = newsLetter;
        }

        public void setProperity(int properity) {
            this.properity = properity;
        }

        public void setProperityName(String properityName) {
            this.properityName = properityName;
        }

        public void setRegisterDate(long registerDate) {
            this.registerDate = registerDate;
        }

        public void setRegisterFund(int registerFund) {
            this.registerFund = registerFund;
        }

        /**
         * Writes only tELShowFlag, and telshowFlag keeps whatever value it had.
         */
        public void setTELShowFlag(int tELShowFlag) {
            this.tELShowFlag = tELShowFlag;
        }

        /**
         * Writes only telshowFlag, leaving tELShowFlag as it was.
         */
        public void setTelshowFlag(int telshowFlag) {
            this.telshowFlag = telshowFlag;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_P() {
            return address_P;
        }

        public long getBeginValidDate() {
            return beginValidDate;
        }

        public int getCalling() {
            return calling;
        }

        public String getCallingName() {
            return callingName;
        }

        public String getContactFAX() {
            return contactFAX;
        }

        public String getContactFAX_E() {
            return contactFAX_E;
        }

        public String getContactFAX_Z() {
            return contactFAX_Z;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactTEL() {
            return contactTEL;
        }

        public String getContactTEL_E() {
            return contactTEL_E;
        }

        public String getContactTEL_Z() {
            return contactTEL_Z;
        }

        public int getCurrency() {
            return currency;
        }

        public String getEmail() {
            return email;
        }

        public int getEmailShowFlag() {
            return emailShowFlag;
        }

        public int getEmployeeNumber() {
            return employeeNumber;
        }

        public String getEmployeeNumberName() {
            return employeeNumberName;
        }

        public long getEndValidDate() {
            return endValidDate;
        }

        public int getFaxShowFlag() {
            return faxShowFlag;
        }

        public String getFoundDate() {
            return foundDate;
        }

        public String getFoundDate_D() {
            return foundDate_D;
        }

        public String getFoundDate_M() {
            return foundDate_M;
        }

        public String getFoundDate_Y() {
            return foundDate_Y;
        }

        public String getHomePage() {
            return homePage;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLicenceNum() {
            return licenceNum;
        }

        public String getLogoFileName() {
            return logoFileName;
        }

        public int getLogoShowFlag() {
            return logoShowFlag;
        }

        public long getLogoUpdateDate() {
            return logoUpdateDate;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getMailCode() {
            return mailCode;
        }

        public int getMemId() {
            return memId;
        }

        public String getMemIntroduction() {
            return memIntroduction;
        }

        public String getMemName() {
            return memName;
        }

        public int getNewsLetter() {
            return newsLetter;
        }

        public int getProperity() {
            return properity;
        }

        public String getProperityName() {
            return properityName;
        }

        public long getRegisterDate() {
            return registerDate;
        }

        public int getRegisterFund() {
            return registerFund;
        }

        public int getTELShowFlag() {
            return tELShowFlag;
        }

        public int getTelshowFlag() {
            return telshowFlag;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public String getZipCode() {
            return zipCode;
        }

    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing CompanyInfoModel
     * instance (outer.new ResumeCount()). Each instance also keeps a hidden reference to that
     * outer object.
     */
    public  class ResumeCount {

        /**
         * All four counters are Strings, so sums or comparisons need parsing first, and an unset
         * counter is null rather than 0.
         */
        private String acceptTotalCount;
        private String downloadCount;
        private String inviteCount;
        private String newAcceptCount;

        public String getAcceptTotalCount() {
            return acceptTotalCount;
        }

        public void setAcceptTotalCount(String acceptTotalCount) {
            this.acceptTotalCount = acceptTotalCount;
        }

        public String getNewAcceptCount() {
            return newAcceptCount;
        }

        public void setNewAcceptCount(String newAcceptCount) {
            this.newAcceptCount = newAcceptCount;
        }

        public String getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public String getInviteCount() {
            return inviteCount;
        }

        public void setInviteCount(String inviteCount) {
            this.inviteCount = inviteCount;
        }
    }

}
