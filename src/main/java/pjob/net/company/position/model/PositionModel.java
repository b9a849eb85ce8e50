/*
 * Holds one record as a set of public mutable fields with no methods, so code reads and writes
 * them directly with no checks. Many names match ListBean in PositionListModel, but types differ:
 * salary is Object here and int there, and jobFunction1 is String here and int there. Nothing in
 * either class copies values between them.
 */
package pjob.net.company.position.model;

import java.util.List;

public class PositionModel {

    public long updateDate;
    public Object sortIndex;
    public Object salary;
    public long endValidDate;
    public int posId;
    public Object salary1;
    public Object address;
    public Object autoBack;
    public int hitCounter;
    public Object zipCode;
    public String posFavouriateCount;
    public int memId;
    public int resumeSum;
    public Object reqSex;
    public String jobFunction1;
    public Object jobFunction3;
    public Object reqLocation;
    public Object benefits;
    public Object properity;
    public Object properityName;
    public Object postFlag;
    public String reqDegreeName;
    public Object fltWorkyear;
    public Object employeeNumberName;
    public Object deptId;
    public String posState;
    public String reqWorkyear;
    /**
     * isSelected and isChecked are separate booleans, both false until assigned, and nothing ties
     * one to the other.
     */
    public boolean isSelected;
    public Object registerBy;
    public Object contactFax_E;
    public String deptName;
    public Object registerDate;
    public Object reqDegreeId;
    public Object contactTel_Z;
    public int id;
    public Object applyNum;
    public Object contactFax_Z;
    /**
     * Null until assigned; the list is shared with whoever assigned it, so changes through either
     * reference are seen by both.
     */
    public List<String> benefitNameList;
    public Object reqAge1;
    public Object reqAge2;
    public String posDescription;
    public Object emailCodeFlag;
    public Object contactPerson;
    public Object updateFlag;
    public Object fltDegreeId;
    public String reqWorkyearName;
    public String posName;
    public Object address_P;
    public Object calling;
    public String posShareCount;
    public Object jobFunction2;
    public Object emailShowFlag;
    public String salaryName;
    public Object contactFax;
    public Object contactTel_E;
    public Object contactTel;
    public Object telShowFlag;
    public Object examPaperId;
    public String jobLocation;
    public boolean isChecked;
    /**
     * Independent of updateDate: both are longs defaulting to 0, and neither is derived from the
     * other.
     */
    public long updateDateTime;
    public Object faxShowFlag;
    public Object candidatesNum;
    public Object linkId;
    public Object examAddress;
    public Object employeeNumber;
    public Object jobFunctionName;
    public Object linkURL;
    public Object email;
    public Object examNotice;
    public Object callingName;
    public int upFlag;
    public Object memName;
    public Object mailAttachFile;
    public int redFlag;
    public Object positionOrderList;
    public Object logoFileName;
    public String jobLocationName;
    public Object modelId;
    public Object emailAttachFile;
    public long postDate;
}
