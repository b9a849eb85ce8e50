package pjob.net.utils;

public class DicManager {

    /**
     * Every getter takes a "table" whose rows are {id, name, altName}. The en argument picks the
     * column: 1 selects the third column, any other value the default.
     */
    public static String getDegreeName(String degree, int en) {

        String[][] degreeName = CommonArr.getDegree();

        return getValueFromList(degreeName, degree, en);
    }
    public static String getEnglishName(String english, int en) {

        String[][] degreeName = CommonArr.getEnglishStatus();


        return getValueFromList(degreeName, english, en);
    }
    public static String getEnglishId(String english, int en) {

        String[][] LevelName = CommonArr.getEnglishStatus();

        return getIdFromList(LevelName, english, en);
    }
    public static String getHead(String head, int en) {

        String[][] degreeName = CommonArr.getHead();


        return getValueFromList(degreeName, head, en);
    }
    public static String getHeadId(String head, int en) {

        String[][] LevelName = CommonArr.getHead();


        return getIdFromList(LevelName, head, en);
    }
    public static String getSex(String head, int en) {

        String[][] degreeName = CommonArr.getSex();


        return getValueFromList(degreeName, head, en);
    }
    public static String getSexId(String head, int en) {

        String[][] LevelName = CommonArr.getSex();


        return getIdFromList(LevelName, head, en);
    }

    public static String getJiaZhao(String head, int en) {

        String[][] degreeName = CommonArr.getLicencesLevel();


        return getValueFromList(degreeName, head, en);
    }
    public static String getJiaZhaoId(String head, int en) {

        String[][] LevelName = CommonArr.getLicencesLevel();


        return getIdFromList(LevelName, head, en);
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

    public static String getWork(String marryState, int en) {

        String[][] marryStates = CommonArr.getWorkYear();
        return getValueFromList(marryStates, marryState, en);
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


    public static String getCompanySalaryName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanySalary();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getCompanySalaryId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanySalary();
        return getIdFromList(salaryArr, salary, en);
    }


    public static String getHumenName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyHumen();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getHumenId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyHumen();
        return getIdFromList(salaryArr, salary, en);
    }


    public static String getCompanyNatureName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyNature();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getCompanyNatureId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyNature();
        return getIdFromList(salaryArr, salary, en);
    }


    public static String getCompanyHangyeName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyHangye();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getCompanyHangyeId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyHangye();
        return getIdFromList(salaryArr, salary, en);
    }


    public static String getCheckinStateName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCheckinState();
        return getValueFromList(salaryArr, salary, en);
    }

    public static String getCompanyMoneyId(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyMoney();
        return getIdFromList(salaryArr, salary, en);
    }

    public static String getCheckinMoneyName(String salary, int en) {

        String[][] salaryArr = CommonArr.getCompanyMoney();
        return getValueFromList(salaryArr, salary, en);
    }

    /**
     * 查找方法．根据ｉｄ找到对应的值
     */
    private static String getValueFromList(String[][] s, String string, int en) {
        int valuePos = 1;
        if (en == 1)
            valuePos = 2;

        // When nothing matches, the result is "" rather than null. A row shorter than valuePos+1,
        // or a null id in column 0, throws. The catch then returns "", or the name found before
        // the failure.
        String name = "";
        try {
            for (int i = 0; i < s.length; i++) {
                if (s[i][0].equals(string)) {
                    name = s[i][valuePos];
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
    private static String getIdFromList(String[][] s, String string, int en) {
        int valuePos = 0;
        String name = "";
        if (en == 1)
            valuePos = 2;
        try {
            for (int i = 0; i < s.length; i++) {
                // Matching uses equals on the stored cell, so a null string never matches. A null
                // cell throws, ending the search with "".
                if (s[i][1].equals(string)) {
                    name = s[i][valuePos];
                    break;
                }
            }

        } catch (Exception e) {

        }

        return name;
    }


}
