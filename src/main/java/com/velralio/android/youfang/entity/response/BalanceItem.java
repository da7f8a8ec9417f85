/*
 * Describes one balance transaction as parsed by fastjson, plus its progress nodes in the nested
 * StatusItem type. Each property has public storage and an annotated getter and setter pair. The
 * annotation key usually matches the field, but BankAccountName binds to AccountName,
 * statusItemList to FlowNodeList and StatusItem.time to Time, so the JSON must use those keys.
 * Both classes override toString to print every field.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BalanceItem implements Serializable {

	public String TradeNo;
	public String Account;
	/**
	 * Amount and Date are kept as raw strings, so any number or date parsing is left to the
	 * caller.
	 */
	public String Amount;
	public String Date;
	public String BankName;
	public String BankAccountName;
	/**
	 * Primitive int, so a response without Status yields 0.
	 */
	public int Status;
	public String Note;

	/**
	 * Filled from the FlowNodeList key, not from a key named after the field; it is null when that
	 * key is absent.
	 */
	public List<StatusItem> statusItemList;


	@JSONField(name = "TradeNo")
	public String getTradeNo() {
		return TradeNo;
	}

	@JSONField(name = "TradeNo")
	public void setTradeNo(String TradeNo) {
		this.TradeNo = TradeNo;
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
	 * Here the key differs from the field: JSON AccountName is stored in BankAccountName, and
	 * output writes it back as AccountName.
	 */
	@JSONField(name = "AccountName")
	public String getBankAccountName() {
		return BankAccountName;
	}

	@JSONField(name = "AccountName")
	public void setBankAccountName(String bankAccountName) {
		BankAccountName = bankAccountName;
	}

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
	public void setNote(String Note) {
		this.Note = Note;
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
	 * Concatenates every field. statusItemList prints through the list's own toString, which calls
	 * StatusItem.toString on each node.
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

	/**
	 * One node of the FlowNodeList. Its fields are package-private, so fastjson reaches them only
	 * through the annotated accessors. NodeOrdinal holds whatever position the JSON gives; nothing
	 * here sorts the list by it.
	 */
	public static class StatusItem implements Serializable {

		String NodeStatusCode;
		int GroupId;
		String NodeName;
		int NodeOrdinal;
		String NodeDesc;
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
		 * The key is a capitalized Time while the field is a lowercase time, so only the
		 * annotation binds them.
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
		 * Lists the fields in its own order, starting with GroupId, rather than in declaration
		 * order.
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

}
