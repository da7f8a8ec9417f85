/*
 * Keeps a process-wide singleton of miscellaneous state: stored request parameters, a bank list
 * and a logout-prompt flag. It survives restarts by being serialized to the OthersData file under
 * AppConstants.CACHEDIR. getInstance restores that file, or creates and saves a fresh object.
 * Every setter except setJparams with false rewrites the whole object to the file right away.
 * Parameters are held as a JSON string and parsed again on each read.
 */
package com.dp.android.elong;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.entity.CreditCardTypeResponse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class OthersData implements Serializable,Cloneable {
	public static final String TAG = "OthersData";
	private static final long serialVersionUID = 1L;
	private static OthersData instance;
	public String strJparams;
	public CreditCardTypeResponse bankList;
	public boolean requestLogoutPrompt;

	public static OthersData getInstance() {
		if (instance == null) {
			// A restored object passes through readResolve, which already makes its clone the
			// instance.
			Object obj = Utils.restoreObject(AppConstants.CACHEDIR + "OthersData");
			if (obj == null) {
				obj = new OthersData();
				Utils.saveObject(AppConstants.CACHEDIR + "OthersData",obj);
			}
			instance = (OthersData) obj;
		}
		return instance;
	}

	private OthersData() {
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		requestLogoutPrompt = false;
		strJparams = null;
		bankList = null;
		Utils.saveObject(AppConstants.CACHEDIR + "OthersData", this);
	}

	public CreditCardTypeResponse getBankList() {
		return bankList;
	}

	public void setBankList(CreditCardTypeResponse bankList) {
		this.bankList = bankList;
		Utils.saveObject(AppConstants.CACHEDIR + "OthersData", this);
	}

	public JSONObject getJparams() {
		// Returns a new object on each call; invalid stored JSON is logged and yields null.
		if(strJparams != null){
			try
			{
				return JSONObject.parseObject(strJparams);
			} catch(JSONException e){
				LogWriter.logException(TAG, "", e);
			}
		}
		return null;
		
	}

	public void setJparams(JSONObject jparams) {
		if(jparams == null) {
			this.strJparams = null;
		} else {
			this.strJparams = jparams.toString();
		}
		Utils.saveObject(AppConstants.CACHEDIR + "OthersData",this);
	}
	
	/**
	 * Passing false updates only memory, so callers can batch changes and persist them later with
	 * Save.
	 */
	public void setJparams(JSONObject jparams, boolean isNeedSave) {
		if(jparams == null) {
			this.strJparams = null;
		} else {
			this.strJparams = jparams.toString();
		}
		if(isNeedSave){
			Utils.saveObject(AppConstants.CACHEDIR + "OthersData",this);
		}
	}


	public boolean isRequestLogoutPrompt() {
		return requestLogoutPrompt;
	}

	public void setRequestLogoutPrompt(boolean requestLogoutPrompt) {
		this.requestLogoutPrompt = requestLogoutPrompt;
		Utils.saveObject(AppConstants.CACHEDIR + "OthersData",this);
	}
	
	public OthersData readResolve() throws ObjectStreamException, CloneNotSupportedException {
		// Deserialization installs a clone of the read object as the singleton and returns it, so
		// the stream result and instance are the same object.
		instance = (OthersData)this.clone();
		return instance;
	}
	
	private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException {
		in.defaultReadObject();
	}

	public Object Clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	public void Save(){
		Utils.saveObject(AppConstants.CACHEDIR + "OthersData",this);
	}
}
