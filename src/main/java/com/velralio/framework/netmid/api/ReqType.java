/*
 * Maps each request kind to an integer method code; several kinds share code 1.
 */
package com.velralio.framework.netmid.api;

public enum ReqType {
	DOTNET_POST(1),
	JAVA_GET(0),
	JAVA_PUT(2),
	JAVA_POST_BODY(1),
	@Deprecated
	JAVA_POST_URL(1),
	JAVA_DELETE(3);
	private int method;

	private ReqType(int m) {

		this.method = m;
	}

	public int getMethod() {

		return this.method;
	}
}
