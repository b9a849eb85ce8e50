/*
 * Holds a company's detail record as plain public fields with no accessors or logic, so callers
 * read and write them directly. Every field starts at its Java default (0, 0.0 or null) until
 * something assigns it.
 */
package pjob.net.company.my.model;

import java.util.List;

import pjob.net.company.position.model.PositionModel;

public class CompanyDetailInfoModel {

    public long beginValidDate;
    public String benefits;
    public int calling;
    public String callingName;
    public String contactFAX;
    public String contactFAX_E;
    public String contactFAX_Z;
    public String contactPerson;
    public String contactTEL;
    public String contactTEL_E;
    public String contactTEL_Z;
    public int currency;
    public String email;
    public int emailShowFlag;
    public int employeeNumber;
    public String employeeNumberName;
    public long endValidDate;
    public int faxShowFlag;
    public String foundDate;
    public long foundDateTime;
    public String foundDate_D;
    public String foundDate_M;
    public String foundDate_Y;
    public String homePage;
    public double latitude;
    public String licenceNum;
    public String logoFileName;
    public int logoShowFlag;
    public long logoUpdateDate;
    public double longitude;
    public int mailCode;
    public int memId;
    public String memIntroduction;
    public String memName;
    public int newsLetter;
    /**
     * Null until assigned, because nothing here creates the list, so callers must check it before
     * iterating.
     */
    public List<PositionModel> otherPos;
    public int properity;
    public String properityName;
    public long registerDate;
    public int registerFund;
    /**
     * Independent of telshowFlag below. The two names differ only in letter case, and writing one
     * leaves the other unchanged.
     */
    public int tELShowFlag;
    public int telshowFlag;
    public long updateDate;
    public String zipCode;
    public String address_P;
    public String address;



}
