/*
 * Turns a device-info update response into an UpdateDeviceInfoVo that holds the code attribute of
 * the first result element; the constructors only pass the handler, request, optional
 * failure-state id and context through to BaseParserImpl.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.UpdateDeviceInfoVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpadateDeviceInfoParser extends BaseParserImpl implements
		XmlParserListener {

	public UpadateDeviceInfoParser(Handler handler, RequestPost request,
			Context context) {
		super(handler, request, context);
	}

	public UpadateDeviceInfoParser(Handler handler, RequestPost request,
			int failStatesId, Context context) {
		super(handler, request, failStatesId, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element element) {
		UpdateDeviceInfoVo vo = null;
		// getElementsByTagName searches every descendant, so a nested result element also counts;
		// only the first match is read, and with no match the method returns null.
		NodeList resultNodes = element.getElementsByTagName("result");
		if(resultNodes.getLength()>0){
			vo = new UpdateDeviceInfoVo();
			Node resultNode = resultNodes.item(0);
			if(resultNode.getNodeType() == Node.ELEMENT_NODE){
				vo.setCode(((Element)resultNode).getAttribute("code"));
			}
		}
		return vo;
	}

}
