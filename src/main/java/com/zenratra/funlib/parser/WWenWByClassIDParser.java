/*
 * Parses a paged XML list of relic items into a BaseListVo. The total count, page count and md5
 * come from the list element, and each direct item child becomes a BaseExtendsVo with id, title,
 * icon and xmlfile. The method returns null when no list element is found below the root or the
 * first match is not an element.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * 
 *         <list SumRecord="..." SumPage="..." md5="...">
 *         		<item id="..." icon="..." title="..." xmlfile="..." />
 *         </list>
 * 
 */
public class WWenWByClassIDParser extends BaseParserImpl implements XmlParserListener {

	public WWenWByClassIDParser(Context context) {
		super(context);
	}

	public WWenWByClassIDParser(Handler handler, RequestPost requestPost,
			Context context) {
		super(handler, requestPost, context);
	}

	public WWenWByClassIDParser(Handler handler, RequestPost requestPost,
			int requestCode, Context context) {
		super(handler, requestPost, requestCode, context);
	}



	@Override
	public DLJBaseVo xmlParser(Element mainRootElement) {
		BaseListVo mainExhibitionListVo = null;
		// getElementsByTagName searches only descendants of mainRootElement, and only the first
		// match is used.
		NodeList mainNodes = mainRootElement
				.getElementsByTagName("list");
		if (mainNodes.getLength() > 0) {
			Node mainNode = mainNodes.item(0);
			if (mainNode.getNodeType() == Node.ELEMENT_NODE) {
				mainExhibitionListVo = new BaseListVo();
				Element mainMuseumListVoNode = (Element) mainNode;
				// SumRecord and SumPage must hold integer text; an absent attribute reads as an
				// empty string, parseInt then throws NumberFormatException, and this method does
				// not catch it.
				mainExhibitionListVo
						.setTotalCount(Integer.parseInt(mainMuseumListVoNode
								.getAttribute("SumRecord")));
				mainExhibitionListVo
				.setTotalPage(Integer.parseInt(mainMuseumListVoNode
						.getAttribute("SumPage")));
				mainExhibitionListVo.setMd5(mainMuseumListVoNode
						.getAttribute("md5"));

				// 获取信息节点的子节点
				NodeList mainChildNodes = mainNode.getChildNodes();
				int mainaLen = mainChildNodes.getLength();
				// Only direct children are checked, so item elements nested deeper are not
				// collected.
				for (int j = 0; j < mainaLen; j++) {
					Node child = mainChildNodes.item(j);
					// 只允许子节点是元素类型
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						// 类型转换,使元素节点变为Element
						BaseExtendsVo wenWuItem = new BaseExtendsVo();
						Element childNode = (Element) child;
						// 得到标签的名字
						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals(BaseVo.NODE_ITEM)) {
							wenWuItem.setId(childNode.getAttribute("id"));
							wenWuItem.setTitle(childNode
									.getAttribute("title"));
							wenWuItem.setFImage(childNode
									.getAttribute("icon"));
							wenWuItem.setXml_file(childNode
									.getAttribute("xmlfile"));
							
							mainExhibitionListVo.getListBases().add(wenWuItem);
						}
					}
				}
			}
		}
		return mainExhibitionListVo;
	}
}
