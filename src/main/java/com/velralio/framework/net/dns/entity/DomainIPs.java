/*
 * Holds one domain and its candidate IPs under fastjson field names, tests them, and records in
 * bestResult the address to use. pingTest speed-tests every IP, sorts the results and takes the
 * first. httpTest probes the domain over HTTP and, on status 699, makes the domain itself the best
 * result. The two share httpStatus and bestResult: after httpTest sees 699, a later pingTest keeps
 * the domain, and once bestResult equals the domain, httpTest skips its probe.
 */
package com.velralio.framework.net.dns.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.net.dns.HttpTest;
import com.velralio.framework.net.dns.PingTest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DomainIPs implements Serializable {

	/**
	 * HttpTest status that makes the domain name, not an IP, the best result.
	 */
	private static final int HTTP_STATUS_SWITCH2DOMAIN = 699;
	private static final long serialVersionUID = 1L;

	@JSONField(name = "Domain")
	private String domain;

	@JSONField(name = "IPS")
	private List<IP> ips;

	@JSONField(name = "PingTestResult")
	private DomainTestResult pingTestResult;

	@JSONField(name = "HttpStatus")
	private int httpStatus;

	@JSONField(name = "BestResult")
	private String bestResult;

	@JSONField(name = "PingTestResult")
	public DomainTestResult getPingTestResult() {
		return pingTestResult;
	}

	@JSONField(name = "BestResult")
	public synchronized String getBestResult() {
		return bestResult;
	}

	@JSONField(name = "BestResult")
	public synchronized void setBestResult(String bestResult) {
		this.bestResult = bestResult;
	}

	@JSONField(name = "Domain")
	public String getDomain() {
		return domain;
	}

	@JSONField(name = "Domain")
	public void setDomain(String domain) {
		this.domain = domain;
	}

	@JSONField(name = "IPS")
	public List<IP> getIPs() {
		return ips;
	}

	@JSONField(name = "IPS")
	public void setIPs(List<IP> ips) {
		this.ips = ips;
	}

	/**
	 * 测试所有ip并进行排序
	 */
	public void pingTest() {
		// A null ips list, or an empty one at get(0) below, throws inside this try and is only
		// logged, so bestResult keeps its earlier value.
		try {
			pingTestResult = new DomainTestResult();
			pingTestResult.setDomain(this.domain);
			List<IPTestResult> ipresults = new ArrayList<>();
			PingTest pingTest = new PingTest();
			for (IP ip : this.ips) {
				ipresults.add(pingTest.speedTest(ip.getIp(), this.domain));
			}
			pingTestResult.setIPs(ipresults);

			// 对ip排序
			pingTestResult.sort();
			// 设置最佳结果ip
			if (httpStatus != HTTP_STATUS_SWITCH2DOMAIN) {
				IPTestResult best = pingTestResult.getIPs().get(0);
				// A TTL of 9999 is not promoted, so bestResult stays unchanged.
				if (best.getTtl() != 9999) {
					setBestResult(best.getIp());
				}
			} else {
				setBestResult(this.domain);
			}

		} catch (Exception e) {
			LogWriter.logException("DomainIPs", 0, e);
		}
	}

	/**
	 * 调用HTTP接口
	 */
	public void httpTest() {
		// 没有ip信息，不需要做http测试
		if (null == this.ips || this.ips.isEmpty()) {
			return;
		}

		// 没有域名信息，不需要做http测试
		if (TextUtils.isEmpty(this.domain)) {
			return;
		}
		// 当ping测试转移到域名时，不需要做http测试
		if (this.getBestResult() != null && this.domain.equals(this.getBestResult())) {
			return;
		}
		// Blocks the calling thread for the duration of the probe; the status is kept for later
		// pingTest calls.
		HttpTest httpTest = new HttpTest();
		this.httpStatus = httpTest.speedTest(this.domain);
		if (HTTP_STATUS_SWITCH2DOMAIN == this.httpStatus) {
			this.setBestResult(this.domain);
		}
	}

}
