/*
 * Builds fixed lookup tables for the withdrawal screens, covering bank name, bank id and icon
 * resource for the 21 banks listed in the embedded JSON. It also checks an ID-card number before a
 * withdrawal goes ahead. The static block parses the JSON into parallel name and id lists, then
 * pairs each entry with the icon at the same index in bankIconResIdArray. Every map is filled once
 * at class load and only read afterwards. The public getters look banks up by name or by id, and
 * give a fallback value when the lookup fails.
 */
package com.velralio.payment.withdrawcash;

import android.app.Activity;

import com.a.a.a.a_2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提现工具类
 * 
 */
public class WithdrawCashUtil{

	private final static String TAG = "WithdrawCashUtil";
	private static Map<String, Integer> bankNameIconMap = new HashMap<String, Integer>();
	private static Map<String, Integer> bankIdIconMap = new HashMap<String, Integer>();
	private static Map<String, String> bankNameIdMap = new HashMap<String, String>();
	/**
	 * Keyed by bank id; each inner map holds the name under the "bankName" key and the icon
	 * resource id under the "bankIcon" key.
	 */
	private static Map<String, Map<String, Object>> bankResource = new HashMap<String, Map<String, Object>>();
	private static final String bankName = "bankName";
	private static final String bankIcon = "bankIcon";
	private static List<String> bankNameList = new ArrayList<String>();
	private static List<String> bankIdList = new ArrayList<String>();
	/**
	 * Set by initBanKNameAndIdResource to the number of JSON entries, and used as the loop bound
	 * by the three init methods that follow it.
	 */
	private static int mBankListSize = 0;
	private static final String bankListJson = "{\"BankList\":[{\"BankId\":\"001\",\"BankName\":\"工商银行\"},"
			+ "{\"BankId\":\"002\",\"BankName\":\"建设银行\"},"
			+ "{\"BankId\":\"003\",\"BankName\":\"兴业银行\"},"
			+ "{\"BankId\":\"004\",\"BankName\":\"农业银行\"},"
			+ "{\"BankId\":\"005\",\"BankName\":\"招商银行\"},"
			+ "{\"BankId\":\"006\",\"BankName\":\"邮政储蓄\"},"
			+ "{\"BankId\":\"007\",\"BankName\":\"交通银行\"},"
			+ "{\"BankId\":\"008\",\"BankName\":\"广东发展银行\"},"
			+ "{\"BankId\":\"009\",\"BankName\":\"中信银行\"},"
			+ "{\"BankId\":\"010\",\"BankName\":\"光大银行\"},"
			+ "{\"BankId\":\"011\",\"BankName\":\"民生银行\"},"
			+ "{\"BankId\":\"012\",\"BankName\":\"浦发银行\"},"
			+ "{\"BankId\":\"013\",\"BankName\":\"中国银行\"},"
			+ "{\"BankId\":\"014\",\"BankName\":\"平安银行\"},"
			+ "{\"BankId\":\"015\",\"BankName\":\"华夏银行\"},"
			+ "{\"BankId\":\"016\",\"BankName\":\"渤海银行\"},"
			+ "{\"BankId\":\"017\",\"BankName\":\"北京银行\"},"
			+ "{\"BankId\":\"018\",\"BankName\":\"杭州银行\"},"
			+ "{\"BankId\":\"019\",\"BankName\":\"上海银行\"},"
			+ "{\"BankId\":\"020\",\"BankName\":\"宁波银行\"},"
			+ "{\"BankId\":\"021\",\"BankName\":\"天津农村合作银行\"}]}";
	
	// 须在静态块之前初始化，静态块中会用到
	private static final int[] bankIconResIdArray = {
		a_2.e.payment_bank_gongshang,//工商银行 icon
		a_2.e.payment_bank_jianshe,//建设银行 icon
		a_2.e.payment_bank_xingye,//兴业银行 icon
		a_2.e.payment_bank_nongye,//农业银行 icon
		a_2.e.payment_bank_zhaoshang,//招商银行 icon
		a_2.e.payment_bank_youzheng,//邮政储蓄 icon
		a_2.e.payment_bank_jiaotong,//交通银行 icon
		a_2.e.payment_bank_guangfa,//广东发展银行 icon
		a_2.e.payment_bank_zhongxin,//中信银行 icon
		a_2.e.payment_bank_guangda,//光大银行 icon
		a_2.e.payment_bank_minsheng,//民生银行 icon
		a_2.e.payment_bank_shanghaipudong,//上海浦东发展银行 icon
		a_2.e.payment_bank_zhongguo,//中国银行 icon
		a_2.e.payment_bank_pingan,//平安银行 icon
		a_2.e.payment_bank_huaxia,//华夏银行 icon
		a_2.e.payment_bank_bohai,//渤海银行 icon
		a_2.e.payment_bank_beijing,//北京银行 icon
		a_2.e.payment_bank_hangzhou,//杭州银行 icon
		a_2.e.payment_bank_shanghai,//上海银行 icon
		a_2.e.payment_bank_ningbo,//宁波银行 icon
		a_2.e.payment_bank_tianjinnongcun,//天津农村合作银行 icon
	};
	
	/**
	 * Static initializers run in textual order, so the icon array above is already filled here;
	 * initBanKNameAndIdResource must run first because it fills the lists and mBankListSize that
	 * the other three read.
	 */
	static 
	{
		initBanKNameAndIdResource();
		initBankIconData();
		initBankIconData2();
		initBankResource();
	}
	
	/**
	 * 初始化银行ID和银行名
	 *数据样例：
	 *{"BankList":[{"BankId":"001","BankName":"工商银行"},
	 			{"BankId":"002","BankName":"建设银行"}]}
	 */
	private static void initBanKNameAndIdResource()
	{
		JSONArray bankList = JSON.parseObject(bankListJson).getJSONArray("BankList");
		mBankListSize = bankList.size();
		for(int i=0; i<mBankListSize; i++)
		{
			JSONObject json = (JSONObject) bankList.get(i);	
			String bankName = json.getString("BankName");
			String bankId = json.getString("BankId");
			bankNameList.add(bankName);
			bankIdList.add(bankId);
			// If a name appeared twice in the JSON, the later id would replace the earlier one in
			// this map, while both would stay in the lists.
			bankNameIdMap.put(bankName, bankId);
		}
	}
	
	/**
	 * 初始化银行卡icon图片
	 */
	private static void initBankIconData()
	{
		// Pairs the i-th JSON entry with the i-th icon, so the JSON list and bankIconResIdArray
		// must keep the same order, and the array needs at least as many entries; for example
		// index 4, BankId "005", gets payment_bank_zhaoshang.
		for(int i=0; i<mBankListSize; i++)
			bankNameIconMap.put(bankNameList.get(i), bankIconResIdArray[i]);
	}
		
	private static void initBankIconData2()
	{
		for(int i=0; i<mBankListSize; i++)
			bankIdIconMap.put(bankIdList.get(i), bankIconResIdArray[i]);
	}
	
	public static Integer getBankResIdByName(String bankName){
		Integer bankIconId = bankNameIconMap.get(bankName);
		// Returns -1 instead of null for an unknown or null name, so callers test for -1 rather
		// than null.
		return bankIconId != null ? bankIconId : -1;
	}
	
	public static Integer getBankIconResIdById(String bankId){
		Integer bankIconId = bankIdIconMap.get(bankId);
		return bankIconId != null ? bankIconId : -1;
	}
	
	
	/**
	 * Reads the name through bankResource rather than the lists; an unknown id or a missing or
	 * non-String entry yields an empty string, never null.
	 */
	public static String getBankNameById(String bankId){
		Map<String,Object> bankMap = bankResource.get(bankId);
		if(bankMap != null){
		  Object obj = bankMap.get(bankName);
		  if(obj != null && (obj instanceof String)){
			  String str = (String) obj;
			  return str;
		  }
		}
		return "";
	}
	
	private static void initBankResource(){
		for(int i=0;i<mBankListSize;i++){
			Map<String,Object> map = new HashMap<String, Object>();
			map.put(bankName, bankNameList.get(i));
			map.put(bankIcon, bankIconResIdArray[i]);
			bankResource.put(bankIdList.get(i), map);
		}
	}
	
	/*
	 * 获取默认银行名称和ID的map集合
	 */
	public static Map<String,String[]> getDefaultBankNamesAndIds(){
		Map<String,String[]> bankNameIdsMap = new HashMap<String, String[]>();
		if(bankNameIdMap != null && bankNameIdMap.size() > 0){
			Set<String> bankNameSet = bankNameIdMap.keySet();
			// Both arrays are sized by the number of distinct names, which is 21 with the current
			// JSON.
			String[] defaul_bank_names = new String[bankNameSet.size()];
			String[] defaul_bank_ids = new String[bankNameSet.size()];
			Iterator<String> it = bankNameSet.iterator();
			int i = 0;
			// Iteration follows HashMap key order, not the JSON order; names and ids stay matched
			// only because both arrays are written at the same index i.
			while(it.hasNext()){
				defaul_bank_names[i] = it.next();
				defaul_bank_ids[i] = bankNameIdMap.get(defaul_bank_names[i]);
				i++;
			}
			// Callers must fetch the arrays with these exact key strings.
			bankNameIdsMap.put("defaul_bank_names",defaul_bank_names);
			bankNameIdsMap.put("defaul_bank_ids",defaul_bank_ids);
		}
		return bankNameIdsMap;
	}
	
	/**
	 * Runs three checks in order and shows only the first failing message through
	 * PaymentUtil.showInfo; returns true only when all three pass, so an empty number never
	 * reaches the format or content checks.
	 */
	public static boolean validIDInfomation(Activity activity, String idNumber) 
	{
		boolean idResult = false;
		// 不能为空
		if (PaymentUtil.isEmptyString(idNumber)) 
		{
			PaymentUtil.showInfo(activity, "身份证号码不能为空");
		} 
		// 检验身份证格式是否满足
		else if (!ElongValidator.personIdValidation(idNumber)) 
		{
			PaymentUtil.showInfo(activity, "身份证格式不正确");
		} 
		// 校验身份证号码内容，有错误信息则提示
		else 
		{
			// A non-empty result is treated as the error text to show, and an empty result means
			// the number passed.
			String vResult = StringUtils.iDCardValidate(idNumber);
			if (StringUtils.isNotEmpty(vResult)) 
			{
				PaymentUtil.showInfo(activity, vResult);
			} 
			else 
			{
				idResult = true;
			}
		}
		return idResult;
	}
}
