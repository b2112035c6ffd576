/*
 * Holds invite totals as a current part and an accumulated part, each in its own nested bean with
 * a count and a running sum. The outer bean only holds and returns the two nested beans.
 */
package com.calsator.novel.model.bean;

/**
 * Both parts are null until they are set.
 */
public class InviteSumBean extends BaseBean {

    /**
     * 字段名称，描述 -> 			字段类型		字段备注
     * curr ->					CurrBean		当前
     * sum ->					SumBean		累计总算
     */

    public CurrBean curr;

    public SumBean sum;

    public void setCurr(CurrBean curr) {
        this.curr = curr;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    public CurrBean getCurr() {
        return this.curr;
    }

    public SumBean getSum() {
        return this.sum;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing InviteSumBean, created as
     * outer.new CurrBean().
     */
    public class CurrBean extends BaseBean {

        /**
         * 字段名称，描述 -> 			字段类型		字段备注
         * num ->					int			数量
         * sumNum ->					int			累计总算
         */
        public int num;

        public int sumNum;


        public void setNum(int num) {
            this.num = num;
        }

        public void setSumNum(int sumNum) {
            this.sumNum = sumNum;
        }


        public int getNum() {
            return this.num;
        }

        public int getSumNum() {
            return this.sumNum;
        }


    }

    /**
     * Has the same two fields as CurrBean, but it is a separate inner type, so an instance of one
     * cannot be assigned to a field of the other.
     */
    public class SumBean extends BaseBean {

        /**
         * 字段名称，描述 -> 			字段类型		字段备注
         * num ->					int			数量
         * sumNum ->					int			累计总算
         */
        public int num;

        public int sumNum;


        public void setNum(int num) {
            this.num = num;
        }

        public void setSumNum(int sumNum) {
            this.sumNum = sumNum;
        }


        public int getNum() {
            return this.num;
        }

        public int getSumNum() {
            return this.sumNum;
        }


    }
}
