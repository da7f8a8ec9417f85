/*
 * Wraps an Apache HttpClient response entity so that reading or writing its body reports byte
 * counts and I/O failures to a NetworkCollector for the request described by an IHttpConnectProxy.
 * Reads go through one InputStreamWrapper, created lazily by getContent, whose end-of-data and
 * error events come back to onLoadComplete and onLoadError. writeTo counts bytes through an
 * OutputStreamWrapper instead. Metadata getters forward unchanged, and IOExceptions are reported
 * to the collector and then rethrown, so callers still see them.
 */
package com.velralio.walleapm.instrumentation;

import com.velralio.walleapm.collector.NetworkCollector;
import com.velralio.walleapm.collector.networkproxy.IHttpConnectProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.AbstractHttpMessage;

public class WalleHttpResponseEntityWrapper extends HttpEntityWrapper implements InputStreamWrapper.DownloadEventListener {

	private static final String TRANSFER_ENCODING_HEADER = "Transfer-Encoding";
	private static final String ENCODING_CHUNKED = "chunked";

	private IHttpConnectProxy httpProxy;
	private NetworkCollector collector;
	private HttpEntity httpEntity;
	/**
	 * Created on the first getContent call and returned on every later one, so all readers share
	 * one stream and one completion callback.
	 */
	private InputStreamWrapper inputStream;

	/**
	 * Create a new wrapper.
	 * @param wrapped the entity to wrap
	 */
	public WalleHttpResponseEntityWrapper(final HttpEntity wrapped,final NetworkCollector collector,final IHttpConnectProxy httpProxy) {
		super(wrapped);
		this.httpEntity =wrapped;
		this.collector =collector;
		this.httpProxy =httpProxy;
	}

	@Override
	public void consumeContent() throws java.io.IOException {
		try {
			this.httpEntity.consumeContent();
		} catch (IOException e) {
			collector.onRequestError(httpProxy, e);
			throw e;
		}
	};


	@Override
	public InputStream getContent() throws java.io.IOException {
		if (inputStream != null) {
			// we've called this before; don't create a new wrapper
			return inputStream;
		}

		try {
			final InputStream original = this.httpEntity.getContent();
			// A chunked body is passed through unbuffered; anything else is buffered, including
			// entities of neither checked type.
			boolean shouldBuffer = true;
			if (this.httpEntity instanceof AbstractHttpMessage) {
				// For a message-like entity the last Transfer-Encoding header wins, and "chunked"
				// in any letter case disables buffering.
				Header e = ((AbstractHttpMessage)this.httpEntity).getLastHeader(TRANSFER_ENCODING_HEADER);
				if(null != e && ENCODING_CHUNKED.equalsIgnoreCase(e.getValue())) {
					shouldBuffer = false;
				} else {
					shouldBuffer = true;
				}
			} else if (this.httpEntity instanceof HttpEntityWrapper) {
				HttpEntityWrapper e1 = (HttpEntityWrapper)this.httpEntity;
				if(e1.isChunked()) {
					shouldBuffer = false;
				} else {
					shouldBuffer = true;
				}
			}
			inputStream = new InputStreamWrapper(original,shouldBuffer);
			// Registering this object routes the stream's completion and error events to
			// onLoadComplete and onLoadError.
			inputStream.setLoadListener(this);
			return inputStream;
		} catch (IOException e) {
			collector.onRequestError(httpProxy, e);
			throw e;
		}
	}

	@Override
	public Header getContentEncoding() {
		return this.httpEntity.getContentEncoding();
	}

	@Override
	public long getContentLength() {
		return this.httpEntity.getContentLength();
	}

	@Override
	public Header getContentType() {
		return this.httpEntity.getContentType();
	}

	@Override
	public boolean isChunked() {
		return this.httpEntity.isChunked();
	}

	@Override
	public boolean isRepeatable() {
		return this.httpEntity.isRepeatable();
	}

	@Override
	public boolean isStreaming() {
		return this.httpEntity.isStreaming();
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// Once the collector has finished, the body is written straight through with no counting.
		if(collector.isComplete()) {
			this.httpEntity.writeTo(outstream);
		} else {
			OutputStreamWrapper outputStream = new OutputStreamWrapper(outstream);
			try {
				this.httpEntity.writeTo(outputStream);
			} catch (IOException e) {
				collector.onRequestError(httpProxy, e);
				throw e;
			}
			// The count is recorded only if nothing completed the collector during the write. A
			// declared length of zero or more is preferred, so a length of -1 with 2048 bytes
			// written records 2048.
			if(!collector.isComplete()) {
				if(httpProxy.getContentLength() >= 0) {
					collector.setReceiveByteCount(httpProxy.getContentLength());
				} else {
					collector.setReceiveByteCount(outputStream.getCount());
				}
			}
		}
	}

	@Override
	public void onLoadComplete(long count) {
		long contentLength = httpProxy.getContentLength();
		// Unlike writeTo, a declared length of zero counts as unknown here: length 0 with 512
		// bytes read records 512.
		if(contentLength <= 0) {
			contentLength = count;
		}
		collector.setReceiveByteCount(contentLength);
	}

	@Override
	public void onLoadError(Throwable t) {
		collector.onRequestError(httpProxy, t);
	}
}
