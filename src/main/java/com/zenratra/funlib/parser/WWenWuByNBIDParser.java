/*
 * Pulls a relic's id and title from the wenwu child of the first result element below the root,
 * returning a BaseExtendsVo, or null when no such child exists.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 *       <result >
 *       <wenwu id="51680f74e2d0d516f0ecef86" title="百年长生果" />
 *       </result>
 * 
 */
public class WWenWuByNBIDParser extends BaseParserImpl implements
		XmlParserListener {

	public WWenWuByNBIDParser(Context context) {
		super(context);
	}

	public WWenWuByNBIDParser(Handler handler, RequestPost requestPost,
			Context context) {
		super(handler, requestPost, context);
	}

	public WWenWuByNBIDParser(Handler handler, RequestPost requestPost,
			int requestCode, Context context) {
		super(handler, requestPost, requestCode, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element mainRootElement) {
		BaseExtendsVo getWWbyNbid = null;
		NodeList mainNodes = mainRootElement
				.getElementsByTagName("result");
		// The result node's type is not checked here; its children are scanned directly.
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);

			// 获取信息节点的子节点
			NodeList mainChildNodes = mainNode.getChildNodes();
			int mainaLen = mainChildNodes.getLength();
			for (int j = 0; j < mainaLen; j++) {
				Node child = mainChildNodes.item(j);
				// 只允许子节点是元素类型
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					// 类型转换,使元素节点变为Element
					Element childNode = (Element) child;
					// 得到标签的名字
					String childNodeName = childNode.getNodeName();
					if (childNodeName.equals("wenwu")) {
						// Each wenwu child replaces the previous object, so with several children
						// the last one is returned; an absent attribute is stored as an empty
						// string.
						getWWbyNbid = new BaseExtendsVo();
						getWWbyNbid.setId(childNode.getAttribute("id"));
						getWWbyNbid
								.setTitle(childNode.getAttribute("title"));
					}
				}
			}

		}

		return getWWbyNbid;
	}
}
