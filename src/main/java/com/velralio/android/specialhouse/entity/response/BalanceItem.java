/*
 * One balance-withdrawal record, parsed by fastjson through the JSONField names on its accessors,
 * with a nested list of progress nodes that forms the withdrawal's status timeline. Each
 * StatusItem is one node, with a group number, a left-to-right position, a name, a description, a
 * status code and a time. Both classes implement Serializable, so a whole record and its list can
 * go through Java serialization. Both override toString to print every field.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 余额提现列表单个对象
 */
public class BalanceItem implements Serializable
{

    public String TradeNo;

    public String Account;
    
    public String Amount;
    
    public String Date;
    
    public String BankName;
    
    public String BankAccountName;
    
    /**
     * An int, so a record whose JSON has no Status key reads as 0; this class defines no meaning
     * for the codes.
     */
    public int Status;
    
    public String Note;

    public List<StatusItem> statusItemList;
    
    @JSONField(name = "TradeNo")
    public String getTradeNo()
    {
        return TradeNo;
    }
    
    @JSONField(name = "TradeNo")
    public void setTradeNo(String tradeNo)
    {
        TradeNo = tradeNo;
    }
    
    @JSONField(name = "Account")
    public String getAccount()
    {
        return Account;
    }
    
    @JSONField(name = "Account")
    public void setAccount(String account)
    {
        Account = account;
    }
    
    @JSONField(name = "Amount")
    public String getAmount()
    {
        return Amount;
    }
    
    @JSONField(name = "Amount")
    public void setAmount(String amount)
    {
        Amount = amount;
    }
    
    @JSONField(name = "Date")
    public String getDate()
    {
        return Date;
    }
    
    @JSONField(name = "Date")
    public void setDate(String date)
    {
        Date = date;
    }
    
    @JSONField(name = "BankName")
    public String getBankName()
    {
        return BankName;
    }
    
    @JSONField(name = "BankName")
    public void setBankName(String bankName)
    {
        BankName = bankName;
    }

    /**
     * The JSON key is AccountName, not BankAccountName; changing the key here changes which server
     * value fills this field.
     */
    @JSONField(name = "AccountName")
    public String getBankAccountName()
    {
        return BankAccountName;
    }

    @JSONField(name = "AccountName")
    public void setBankAccountName(String bankAccountName)
    {
        BankAccountName = bankAccountName;
    }

    @JSONField(name = "Status")
    public int getStatus()
    {
        return Status;
    }
    
    @JSONField(name = "Status")
    public void setStatus(int status)
    {
        Status = status;
    }
    
    @JSONField(name = "Note")
    public String getNote()
    {
        return Note;
    }
    
    @JSONField(name = "Note")
    public void setNote(String note)
    {
        Note = note;
    }

    /**
     * Filled from the FlowNodeList key and left null when that key is absent, so callers must
     * handle null before iterating.
     */
    @JSONField(name = "FlowNodeList")
    public List<StatusItem> getStatusItemList() {
        return statusItemList;
    }

    @JSONField(name = "FlowNodeList")
    public void setStatusItemList(List<StatusItem> statusItemList) {
        this.statusItemList = statusItemList;
    }

    @Override
    public String toString()
    {
        // Joins every field into one string; statusItemList prints through the list's own
        // toString, which calls StatusItem.toString on each element, and a null list prints as
        // null.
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

    /**
     * Static, so it can be created without a BalanceItem. It must be Serializable because the
     * outer record's list holds these, and Java serialization throws on an element that is not
     * serializable.
     */
    public static class StatusItem implements Serializable{
        /**
         * These fields are package-private, so code outside this package reaches them only through
         * the annotated accessors, which also set the JSON keys.
         */
        int GroupId; // 阶段数
        String NodeName; // 节点名称
        /**
         * Holds the node's left-to-right place; nothing here sorts the list, so display order is
         * the order received unless a caller sorts by this value.
         */
        int NodeOrdinal; // 节点从左到右的排序
        String NodeDesc; // 节点描述
        String NodeStatusCode;  //节点状态
        String time; //节点时间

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
         * Mapped to the capitalized key Time even though the field is the lowercase time.
         */
        @JSONField(name = "Time")
        public String getTime() {
            return time;
        }

        @JSONField(name = "Time")
        public void setTime(String time) {
            this.time = time;
        }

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
}
