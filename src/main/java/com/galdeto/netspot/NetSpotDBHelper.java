package com.galdeto.netspot;

/**
 * The network inspector's store of recorded requests.
 */
public class NetSpotDBHelper {

	/**
	 * One recorded request and its reply.
	 */
	public static class NetSpot {
		public String request_url;
		public String request_method;
		public int status_code;
		public String request_headers;
		public byte[] request_body;
		public String response_headers;
		public String response_body;
		public long start_ts;
		public long end_ts;
	}
}
