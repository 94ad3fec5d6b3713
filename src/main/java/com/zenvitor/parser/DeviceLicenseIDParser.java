/*
 * Reads a device license reply from the first `result` element in the XML tree. The code,
 * DeviceToken and msg attributes and the element's text are copied into one DeviceLicenseIDVo.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.DeviceLicenseIDVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 获取licenseID
 * 
 */
public class DeviceLicenseIDParser extends BaseParserImpl implements
		XmlParserListener {

	public DeviceLicenseIDParser(Handler mHandler, RequestPost mRequestPost,
			Context context) {
		super(mHandler, mRequestPost, context);
	}

	public DeviceLicenseIDParser(Handler mHandler, RequestPost mRequestPost,
			int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Returns null when there is no `result` element or the first match is not an element. Any
	 * later `result` elements are ignored. Absent attributes come back as empty strings.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		DeviceLicenseIDVo licenseIDVo = null;
		NodeList resultNodes = rootElement.getElementsByTagName("result");
		//判断是否为有效数据
		if (resultNodes.getLength() > 0) {
			Node resultNode = resultNodes.item(0);
			if (resultNode.getNodeType() == Node.ELEMENT_NODE) {
				licenseIDVo = new DeviceLicenseIDVo();
				Element licenseIDVoNode = (Element) resultNode;
				licenseIDVo.setCode(licenseIDVoNode.getAttribute("code"));
				licenseIDVo.setDeviceToken(licenseIDVoNode.getAttribute("DeviceToken"));
				licenseIDVo.setMsg(licenseIDVoNode.getAttribute("msg"));
				// The license ID is the value of the first child. When the element is empty the ID
				// is left unset rather than set to null.
				if(licenseIDVoNode.getFirstChild() !=null){
					licenseIDVo.setLicenseID(licenseIDVoNode.getFirstChild().getNodeValue());
				}
			}
		}
		return licenseIDVo;
	}

}
