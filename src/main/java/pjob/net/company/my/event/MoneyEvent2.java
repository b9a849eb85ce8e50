/*
 * Event object that carries a money string and a union string together.
 */
package pjob.net.company.my.event;

/**
 * 税务信息界面中的特殊标识
 */
public class MoneyEvent2 {
    public static class Money2 {
        public String money;
        public String union;

        public Money2(String money, String union) {
            this.money = money;
            this.union = union;
        }
    }
}
