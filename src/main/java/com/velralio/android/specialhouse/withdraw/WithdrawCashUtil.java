/*
 * Holds fixed bank tables and a few withdrawal helpers. A static initializer parses an embedded
 * JSON list of bank ids and names, then fills lookup maps that pair each bank with the icon at the
 * same index in bankIconResIdArray. The public lookups read these maps and return -1 or "" for
 * unknown keys. The class also validates an ID-card number in three stages, showing a message on
 * the first failure, and masks a card number for display.
 */
package com.velralio.android.specialhouse.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WithdrawCashUtil {
	private static final String TAG = WithdrawCashUtil.class.getSimpleName();
	/**
	 * These two constants are the keys of the inner maps in bankResource.
	 */
	private static final String bankName = "bankName";
	private static final String bankIcon = "bankIcon";
	/**
	 * This value comes from the JSON array length, and the icon loops index bankIconResIdArray
	 * with it. The array must therefore have at least as many entries as BankList, and both hold
	 * 21 today.
	 */
	private static int mBankListSize = 0;// 银行列表大小
	private static Map<String, Integer> bankNameIconMap = new HashMap<String, Integer>();// 银行名称-银行图标id的对应表
	private static Map<String, Integer> bankIdIconMap = new HashMap<String, Integer>();// 银行id-银行图标id的对应表
	private static Map<String, String> bankNameIdMap = new HashMap<String, String>();// 银行名称 - 银行id 对应表
	private static Map<String, Map<String, Object>> bankResource = new HashMap<String, Map<String, Object>>();// 银行id与图标id，名称的对应
	private static List<String> bankNameList = new ArrayList<>();// 银行名称列表
	private static List<String> bankIdList = new ArrayList<>();// 银行id列表

	// 默认银行列表json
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

	// 与上面BankList顺序一一对应的银行图标
	private static final int[] bankIconResIdArray = { R.drawable.a_payment_bank_gongshang,// 工商
			R.drawable.a_payment_bank_jianshe,// 建设
			R.drawable.a_payment_bank_xingye,// 兴业银行
			R.drawable.a_payment_bank_nongye,// 农业银行
			R.drawable.a_payment_bank_zhaoshang,// 招商银行
			R.drawable.a_payment_bank_youzheng,// 邮政储蓄
			R.drawable.a_payment_bank_jiaotong,// 交通银行
			R.drawable.a_payment_bank_guangfa,// 广发银行
			R.drawable.a_payment_bank_zhongxin,// 中信银行
			R.drawable.a_payment_bank_guangda,// 光大银行
			R.drawable.a_payment_bank_minsheng,// 民生银行
			R.drawable.a_payment_bank_shanghaipudong,// 浦发银行
			R.drawable.a_payment_bank_zhongguo,// 中国银行
			R.drawable.a_payment_bank_pingan,// 平安银行
			R.drawable.a_payment_bank_huaxia,// 华夏银行
			R.drawable.a_payment_bank_bohai,// 渤海银行
			R.drawable.a_payment_bank_beijing,// 北京银行
			R.drawable.a_payment_bank_hangzhou,// 杭州银行
			R.drawable.a_payment_bank_shanghai,// 上海银行
			R.drawable.a_payment_bank_ningbo,// 宁波银行
			R.drawable.a_payment_bank_tianjinnongcun// 天津农村合作银行
	};

	static {
		// The order matters: the name and id lists must be filled first, because every later step
		// reads them by index.
		initBanKNameAndIdResource();// 初始化银行列表
		initBankIconData();
		initBankIconData2();
		initBankResource();
	}

	/**
	 * 初始化银行列表
	 */
	private static void initBanKNameAndIdResource() {
		JSONObject js = JSON.parseObject(bankListJson);
		JSONArray bankJsonArray = js.getJSONArray("BankList");
		mBankListSize = bankJsonArray.size();
		for (int i = 0; i < mBankListSize; i++) {
			JSONObject bankInfoJsonObject = (JSONObject) bankJsonArray.get(i);
			// This local bankName shadows the constant of the same name, but only inside this
			// loop.
			String bankName = bankInfoJsonObject.getString("BankName");
			String bankId = bankInfoJsonObject.getString("BankId");

			bankNameList.add(bankName);
			bankIdList.add(bankId);
			// If two banks shared a name, the later id would replace the earlier one here.
			bankNameIdMap.put(bankName, bankId);
		}
	}

	/**
	 * 初始化银行图标
	 */
	private static void initBankIconData() {
		for (int i = 0; i < mBankListSize; i++) {
			// Entry i of BankList gets icon i, so "001" and 工商银行 map to the gongshang drawable.
			bankNameIconMap.put(bankNameList.get(i), bankIconResIdArray[i]);
		}
	}

	/**
	 * 初始化银行图标
	 */
	private static void initBankIconData2() {
		for (int i = 0; i < mBankListSize; i++) {
			bankIdIconMap.put(bankIdList.get(i), bankIconResIdArray[i]);
		}
	}

	/**
	 * 初始化银行名称、id和图标Id对应列表
	 */
	private static void initBankResource() {
		for (int i = 0; i < mBankListSize; i++) {
			Map<String, Object> map = new HashMap<>();
			map.put(bankName, bankNameList.get(i));
			map.put(bankIcon, bankIconResIdArray[i]);
			bankResource.put(bankIdList.get(i), map);
		}
	}

	/**
	 * 获银行图标Id
	 */
	public static Integer getBankResIdByName(String bankName) {
		Integer id = bankNameIconMap.get(bankName);
		// A missing name gives -1 instead of null, so callers must test for -1 before using the
		// result as a resource id.
		id = (id != null) ? id : -1;
		return id;
	}
	
	/**
	 * 获银行图标Id
	 */
	public static Integer getBankIconResIdById(String bankId) {
		Integer id = bankIdIconMap.get(bankId);
		id = (id != null) ? id : -1;
		return id;
	}

	/**
	 * 根据银行ID返回银行名称
	 * 
	 * @param id
	 * @return
	 */
	public static String getBankNameById(String id) {
		Map<String, Object> map = bankResource.get(id);
		if (map != null) {
			Object nameObj = map.get(bankName);
			// The instanceof test also rejects null, so the explicit null check adds nothing.
			if (nameObj != null && nameObj instanceof String) {
				return (String) nameObj;
			}
		}
		// An unknown or null id gives an empty string.
		return "";
	}

	/**
	 * 获得默认银行列表
	 */
	public static Map<String, String[]> getDefaultBankNamesAndIds() {
		Map<String, String[]> bankNameIdMaps = new HashMap<>();
		String[] bankNames, bankIds;
		// The two arrays follow HashMap key order, not BankList order, but names[i] and ids[i]
		// always belong to the same bank.
		if (bankNameIdMap != null && bankNameIdMap.size() > 0) {// 获得银行名称与id
			Set<String> keySet = bankNameIdMap.keySet();
			bankNames = new String[keySet.size()];
			bankIds = new String[keySet.size()];
			int count = 0;
			for (String name : keySet) {
				bankNames[count] = name;
				bankIds[count] = bankNameIdMap.get(name);
				count++;
			}
			bankNameIdMaps.put("defaul_bank_names", bankNames);
			bankNameIdMaps.put("defaul_bank_ids", bankIds);
		}
		// The keys keep the spelling "defaul_bank_names" and "defaul_bank_ids". If the map were
		// empty, both keys would be absent and get() would return null.
		return bankNameIdMaps;
	}

	/**
	 * 校验身份证号，不合法时提示错误信息
	 * 
	 * @param act
	 * @param idString
	 * @return
	 */
	public static boolean validIDInfomation(Activity act, String idString) {
		// The checks run in order: empty, then format, then the deeper check. Only the first
		// failure is shown.
		if (PaymentUtil.isEmptyString(idString)) {
			PaymentUtil.showInfo(act, "身份证号码不能为空");
			return false;
		} else if (!ElongValidator.personIdValidation(idString)) {
			PaymentUtil.showInfo(act, "身份证格式不正确");
			return false;
		} else {
			// A non-empty message from iDCardValidate means the number failed, and that message is
			// shown as is.
			String msg = StringUtils.iDCardValidate(idString);
			if (StringUtils.isNotEmpty(msg)) {
				PaymentUtil.showInfo(act, msg);
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * @param cardNum
	 *            要处理的卡号，str
	 * @return 未输入，返回"" 输入不超过8位：返回相同的数字字符串 eg 输入123456,返回123456,
	 *         输入超过 8位：取前四位，最后四位，其它位用* eg prefix=1234 lastFour=2234
	 *         表示为1234** **** **** 2234
	 * 
	 */
	public static String disposeCardNum(String cardNum) {
		// Null or empty input becomes "".
		if (TextUtils.isEmpty(cardNum)) {
			cardNum = "";
		} else {
			int length = cardNum.length();
			// Input of eight characters or fewer is returned unchanged. For example,
			// "6222021234567890" (16 characters) becomes "6222** **** **** 7890". The mask is the
			// same fixed string at every length, so a 9-character input also shows three groups.
			if (length > 8) {
				String firstFourNum = cardNum.substring(0, 4);
				String lastFourNum = cardNum.substring(length - 4, length);

				cardNum = firstFourNum + "** **** **** " + lastFourNum;
			}

		}
		return cardNum;
	}

}
