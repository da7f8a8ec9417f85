/*
 * Decides which experiment variant the app should use for an experiment number and reports that
 * choice to the server. getABResult looks up the variant through getABResultWithReq, which checks
 * a debug override first and then the configuration held by ABTUtils, and maps the stored string
 * to a Result letter. Z is the fallback for anything missing or unrecognised, and a Z result is
 * never reported. ABTUtils.init must run before any lookup, because the configuration comes from
 * ABTUtils.getConfig.
 */
package com.velralio.abtest;

import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.ABTUpdataReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.abtest.utils.ABTPrefUtil;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

public class ABTTools {

	/**
	 * Variant letters A to Z; Z doubles as the "no assignment" value, so a genuine "Z" variant
	 * cannot be told apart from a miss.
	 */
	public enum Result {
		A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P,Q,R,S,T,U,V,W,X,Y,Z;

		/**
		 * The match is exact and case-sensitive, so null, "b" or "AB" all fall through to the
		 * default Z.
		 */
		public static Result get(String result) {
			Result rs = Z;
			if (result != null) {
				if (result.equals("A")) {
					rs = A;
				} else if (result.equals("B")) {
					rs = B;
				} else if (result.equals("C")) {
					rs = C;
				} else if (result.equals("D")) {
					rs = D;
				} else if (result.equals("E")) {
					rs = E;
				} else if (result.equals("F")) {
					rs = F;
				} else if (result.equals("G")) {
					rs = G;
				} else if (result.equals("H")) {
					rs = H;
				} else if (result.equals("I")) {
					rs = I;
				} else if (result.equals("J")) {
					rs = J;
				} else if (result.equals("K")) {
					rs = K;
				} else if (result.equals("L")) {
					rs = L;
				} else if (result.equals("M")) {
					rs = M;
				} else if (result.equals("N")) {
					rs = N;
				} else if (result.equals("O")) {
					rs = O;
				} else if (result.equals("P")) {
					rs = P;
				} else if (result.equals("Q")) {
					rs = Q;
				} else if (result.equals("R")) {
					rs = R;
				} else if (result.equals("S")) {
					rs = S;
				} else if (result.equals("T")) {
					rs = T;
				} else if (result.equals("U")) {
					rs = U;
				} else if (result.equals("V")) {
					rs = V;
				} else if (result.equals("W")) {
					rs = W;
				} else if (result.equals("X")) {
					rs = X;
				} else if (result.equals("Y")) {
					rs = Y;
				} else if (result.equals("Z")) {
					rs = Z;
				}
			}
			return rs;
		}

	}

	private static Result getABResultWithReq(final String expNo) {
		// In debug builds a value stored in the "abtest_debug" preferences under the experiment
		// number wins over the server configuration, so variants can be forced without a config
		// change.
		if (BaseConstants.appDebugMode) {
			String debugABResultByExpName = ABTPrefUtil.getString("abtest_debug", expNo);
			if (!TextUtils.isEmpty(debugABResultByExpName)) {
				return Result.get(debugABResultByExpName);
			}
		}

		// Throws IllegalStateException when ABTUtils.init has not run yet.
		ABTConfig abtConfig = ABTUtils.getConfig();

		ABTConfigResp abTest = abtConfig.getABTConfig();
		if (abTest == null || TextUtils.isEmpty(expNo)) {
			return Result.Z;
		}

		if (abTest.data == null || abTest.data.size() == 0) {
			return Result.Z;
		}

		// The first item whose expNo matches decides the result; later duplicates are ignored.
		for (ABTConfigResp.ABTConfigItem data : abTest.data) {
			if (data.expNo != null && data.expNo.equals(expNo)) {
				return Result.get(data.version);
			}
		}
		return Result.Z;
	}

	/**
	 * Only the second experiment number is used; tExpNo has no effect on the result.
	 */
	public static Result getABResult(String tExpNo, String eExpNO) {
		return getABResult(eExpNO);
	}

	public static Result getABResult(final String abtNO) {
		final Result result = getABResultWithReq(abtNO);

		try {
			// Report the assigned variant in the background
			if (!result.equals(Result.Z)) {
				ThreadUtil.execute(new Action() {

					@Override
					public void runs() {
						// The report carries the experiment number and the variant letter, for
						// example "B".
						RequestOption requestOption = new ABTUpdataReq(abtNO, result.toString());
						requestOption.setTag("begin");
						UpLoaderService.requestHttp(requestOption, IABTHusky.updataABTConfig, StringResponse.class);
					}

				});

			}
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}

		return result;
	}

}
