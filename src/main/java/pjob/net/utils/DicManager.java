/*
 * Translates between the codes, names and third-column values of lookup tables supplied by
 * CommonArr. Each public method fetches one table on every call and passes it, with the caller's
 * key and the en flag, to one of two private linear searches. getValueFromList finds a row by the
 * code in column 0, and getIdFromList finds it by the name in column 1. Both return the empty
 * string when nothing matches or the search throws.
 */
package pjob.net.utils;

public class DicManager {

    /**
     * Code to name; with en set to 1, the third column is returned instead of the second.
     */
    public static String getDegreeName(String degree, int en) {

        String[][] degreeName = CommonArr.getDegree();

        return getValueFromList(degreeName, degree, en);
    }
    public static String getEnglishName(String english, int en) {

        String[][] englishNames = CommonArr.getEnglishStatus();


        return getValueFromList(englishNames, english, en);
    }
    /**
     * Name to code; with en set to 1, the third column comes back rather than the code.
     */
    public static String getEnglishId(String english, int en) {

        String[][] LevelName = CommonArr.getEnglishStatus();

        return getIdFromList(LevelName, english, en);
    }
    public static String getHead(String head, int en) {

        String[][] headNames = CommonArr.getHead();


        return getValueFromList(headNames, head, en);
    }
    public static String getHeadId(String head, int en) {

        String[][] LevelName = CommonArr.getHead();


        return getIdFromList(LevelName, head, en);
    }
    public static String getSex(String sex, int en) {

        String[][] sexNames = CommonArr.getSex();


        return getValueFromList(sexNames, sex, en);
    }
    public static String getSexId(String sex, int en) {

        String[][] LevelName = CommonArr.getSex();


        return getIdFromList(LevelName, sex, en);
    }

    public static String getJiaZhao(String jiaZhao, int en) {

        String[][] jiaZhaoNames = CommonArr.getLicencesLevel();


        return getValueFromList(jiaZhaoNames, jiaZhao, en);
    }
    public static String getJiaZhaoId(String jiaZhao, int en) {

        String[][] LevelName = CommonArr.getLicencesLevel();


        return getIdFromList(LevelName, jiaZhao, en);
    }

    public static String getDegreeId(String degree, int en) {

        String[][] LevelName = CommonArr.getDegree();
        return getIdFromList(LevelName, degree, en);
    }

    public static String getMarry(String marryState, int en) {

        String[][] marryStates = CommonArr.getMaritalStatus();
        return getValueFromList(marryStates, marryState, en);
    }

    public static String getMarryId(String marryState, int en) {

        String[][] marryStates = CommonArr.getMaritalStatus();
        return getIdFromList(marryStates, marryState, en);
    }

    public static String getWork(String workYear, int en) {

        String[][] workYears = CommonArr.getWorkYear();
        return getValueFromList(workYears, workYear, en);
    }

    public static String getWorkId(String workYear, int en) {

        String[][] workYears = CommonArr.getWorkYear();
        return getIdFromList(workYears, workYear, en);
    }

    public static String getSalaryName(String salary, int en) {

        String[][] salaryArr = CommonArr.getSalary();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getSalaryId(String salary, int en) {

        String[][] salaryArr = CommonArr.getSalary();
        return getIdFromList(salaryArr, salary, en);
    }


    /**
     * Company salaries use their own table, separate from the one getSalaryName searches.
     */
    public static String getCompanySalaryName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanySalary();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getCompanySalaryId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanySalary();
        return getIdFromList(salaryArr, salary, en);
    }


    public static String getHumenName(String humen, int en) {

        String[][] humenArr = CommonArr.getCompanyHumen();
        return getValueFromList(humenArr, humen, en);
    }

    public static String getHumenId(String humen, int en) {

        String[][] humenArr = CommonArr.getCompanyHumen();
        return getIdFromList(humenArr, humen, en);
    }


    public static String getCompanyNatureName(String nature, int en) {

        String[][] natureArr = CommonArr.getCompanyNature();
        return getValueFromList(natureArr, nature, en);
    }

    public static String getCompanyNatureId(String nature, int en) {

        String[][] natureArr = CommonArr.getCompanyNature();
        return getIdFromList(natureArr, nature, en);
    }


    public static String getCompanyHangyeName(String hangye, int en) {

        String[][] hangyeArr = CommonArr.getCompanyHangye();
        return getValueFromList(hangyeArr, hangye, en);
    }

    public static String getCompanyHangyeId(String hangye, int en) {

        String[][] hangyeArr = CommonArr.getCompanyHangye();
        return getIdFromList(hangyeArr, hangye, en);
    }


    /**
     * Only the code-to-name direction is offered for the check-in table.
     */
    public static String getCheckinStateName(String checkinState, int en) {

        String[][] checkinStates = CommonArr.getCheckinState();
        return getValueFromList(checkinStates, checkinState, en);
    }

    /**
     * Searches the same company-money table as getCheckinMoneyName below; the two are lookups in
     * opposite directions.
     */
    public static String getCompanyMoneyId(String money, int en) {

        String[][] moneyArr = CommonArr.getCompanyMoney();
        return getIdFromList(moneyArr, money, en);
    }

    /**
     * Reads the company-money table, not the check-in table used by getCheckinStateName.
     */
    public static String getCheckinMoneyName(String money, int en) {

        String[][] moneyArr = CommonArr.getCompanyMoney();
        return getValueFromList(moneyArr, money, en);
    }

    /**
     * 查找方法．根据ｉｄ找到对应的值
     */
    private static String getValueFromList(String[][] table, String id, int en) {
        // Column 0 holds the code. Column 1 is returned by default and column 2 when en is 1; any
        // other en value falls back to column 1. For a row {"3","A","B"}, id "3" gives "A" with en
        // 0 and "B" with en 1. The first matching row wins.
        int valuePos = 1;
        if (en == 1)
            valuePos = 2;

        // This stays the result when no row matches or id is null. It is also the result if the
        // table is null, a row is too short for valuePos, or a column-0 cell is null, because each
        // of those throws into the empty catch.
        String name = "";
        try {
            for (int i = 0; i < table.length; i++) {
                if (table[i][0].equals(id)) {
                    name = table[i][valuePos];
                    break;
                }
            }

        } catch (Exception e) {

        }

        return name;
    }

    /**
     * 查找方法．根据第二列的名称查找,返回ｉｄ（en为1时返回第三列）
     */
    private static String getIdFromList(String[][] table, String name, int en) {
        // Searches column 1 and returns column 0, or column 2 when en is 1. With en 1 this yields
        // the same column as getValueFromList, keyed by name instead of code. For a row
        // {"3","A","B"}, name "A" gives "3" with en 0 and "B" with en 1.
        int valuePos = 0;
        String id = "";
        if (en == 1)
            valuePos = 2;
        try {
            for (int i = 0; i < table.length; i++) {
                // Matching uses equals on the stored cell, so a null name never matches. A null
                // cell throws, ending the search with "".
                if (table[i][1].equals(name)) {
                    id = table[i][valuePos];
                    break;
                }
            }

        } catch (Exception e) {

        }

        return id;
    }


}
