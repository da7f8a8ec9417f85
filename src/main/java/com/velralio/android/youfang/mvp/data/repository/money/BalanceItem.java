/*
 * Holds one balance record as parsed by fastjson: a trade number, account, amount, date, bank, an
 * integer status and a note, plus a list of StatusItem progress steps. JSON keys are bound through
 * the @JSONField annotations on each getter and setter pair, so a key can differ from its field's
 * name. The record and its steps are both Serializable, and toString prints every field, including
 * each step through StatusItem.toString.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BalanceItem implements Serializable {

    /**
     * 交易号
     */
    public String TradeNo;
    /**
     * 账户名
     */
    public String Account;
    /**
     * 提现金额或入账金额
     */
    public String Amount;
    /**
     * 创建时间或入账时间
     */
    public String Date;
    /**
     * 银行名称
     */
    public String BankName;
    /**
     * 银行账户名
     */
    public String BankAccountName;
    /**
     * 状态
     */
    public int Status;
    /**
     * 备注
     */
    public String Note;

    /**
     * Read from and written to the JSON key FlowNodeList through the annotated accessors below,
     * not under this field's own name; it stays null when that key is absent, because the setter
     * is then never called.
     */
    public List<StatusItem> statusItemList;

    @JSONField(name = "TradeNo")
    public String getTradeNo() {
        return TradeNo;
    }

    @JSONField(name = "TradeNo")
    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    @JSONField(name = "Account")
    public String getAccount() {
        return Account;
    }

    @JSONField(name = "Account")
    public void setAccount(String account) {
        Account = account;
    }

    @JSONField(name = "Amount")
    public String getAmount() {
        return Amount;
    }

    @JSONField(name = "Amount")
    public void setAmount(String amount) {
        Amount = amount;
    }

    @JSONField(name = "Date")
    public String getDate() {
        return Date;
    }

    @JSONField(name = "Date")
    public void setDate(String date) {
        Date = date;
    }

    @JSONField(name = "BankName")
    public String getBankName() {
        return BankName;
    }

    @JSONField(name = "BankName")
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    /**
     * Bound to the JSON key AccountName rather than the field's name, both when reading and when
     * writing.
     */
    @JSONField(name = "AccountName")
    public String getBankAccountName() {
        return BankAccountName;
    }

    @JSONField(name = "AccountName")
    public void setBankAccountName(String bankAccountName) {
        BankAccountName = bankAccountName;
    }

    /**
     * Status is a primitive int, so a record whose JSON has no Status key keeps 0.
     */
    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(int status) {
        Status = status;
    }

    @JSONField(name = "Note")
    public String getNote() {
        return Note;
    }

    @JSONField(name = "Note")
    public void setNote(String note) {
        Note = note;
    }

    @JSONField(name = "FlowNodeList")
    public List<StatusItem> getStatusItemList() {
        return statusItemList;
    }

    @JSONField(name = "FlowNodeList")
    public void setStatusItemList(List<StatusItem> statusItemList) {
        this.statusItemList = statusItemList;
    }


    /**
     * One step of the record's progress flow, filled from the elements of FlowNodeList. Its fields
     * are package-private, so code outside this package reaches them through the annotated public
     * accessors.
     */
    public static class StatusItem implements Serializable {
        /**
         * 当前进度
         */
        int GroupId;
        /**
         * 状态步骤名称
         */
        String NodeName;
        /**
         * Nothing here sorts by NodeOrdinal; the list keeps the order in which it was parsed.
         */
        int NodeOrdinal;
        /**
         * 状态步骤描述
         */
        String NodeDesc;
        /**
         * 状态码
         */
        String NodeStatusCode;
        /**
         * 时间
         */
        String time;


        @JSONField(name = "GroupId")
        public int getGroupId() {
            return GroupId;
        }

        @JSONField(name = "GroupId")
        public void setGroupId(int groupId) {
            GroupId = groupId;
        }

        @JSONField(name = "NodeName")
        public String getNodeName() {
            return NodeName;
        }

        @JSONField(name = "NodeName")
        public void setNodeName(String nodeName) {
            NodeName = nodeName;
        }

        @JSONField(name = "NodeOrdinal")
        public int getNodeOrdinal() {
            return NodeOrdinal;
        }

        @JSONField(name = "NodeOrdinal")
        public void setNodeOrdinal(int nodeOrdinal) {
            NodeOrdinal = nodeOrdinal;
        }

        @JSONField(name = "NodeDesc")
        public String getNodeDesc() {
            return NodeDesc;
        }

        @JSONField(name = "NodeDesc")
        public void setNodeDesc(String nodeDesc) {
            NodeDesc = nodeDesc;
        }

        @JSONField(name = "NodeStatusCode")
        public String getNodeStatusCode() {
            return NodeStatusCode;
        }

        @JSONField(name = "NodeStatusCode")
        public void setNodeStatusCode(String nodeStatusCode) {
            NodeStatusCode = nodeStatusCode;
        }


        /**
         * The field is the lower-case time, but the JSON key is Time.
         */
        @JSONField(name = "Time")
        public String getTime() {
            return time;
        }

        @JSONField(name = "Time")
        public void setTime(String time) {
            this.time = time;
        }


        /**
         * String fields are wrapped in single quotes, so a null NodeName prints as
         * NodeName='null'.
         */
        @Override
        public String toString() {
            return "StatusItem{" +
                    "GroupId=" + GroupId +
                    ", NodeName='" + NodeName + '\'' +
                    ", NodeOrdinal=" + NodeOrdinal +
                    ", NodeDesc='" + NodeDesc + '\'' +
                    ", NodeStatusCode='" + NodeStatusCode + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }


    /**
     * statusItemList is appended through List.toString, which calls StatusItem.toString on each
     * step; a null list prints as statusItemList=null.
     */
    @Override
    public String toString() {
        return "BalanceItem{" +
                "TradeNo='" + TradeNo + '\'' +
                ", Account='" + Account + '\'' +
                ", Amount='" + Amount + '\'' +
                ", Date='" + Date + '\'' +
                ", BankName='" + BankName + '\'' +
                ", BankAccountName='" + BankAccountName + '\'' +
                ", Status=" + Status +
                ", Note='" + Note + '\'' +
                ", statusItemList=" + statusItemList +
                '}';
    }
}
