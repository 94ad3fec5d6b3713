// Stand-in for the WeChat SDK WXMediaMessage: a holder for the shared object and its thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public byte[] thumbData;
}
