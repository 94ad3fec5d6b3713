/*
 * Reads a paged list of shop entries from XML into a ShopListVo, which is returned even when no
 * "list" element exists. The first "list" element supplies the record count, page count and md5.
 * Each of its direct child elements named BaseListVo.NODE_ITEM becomes a ShopListVo row in the
 * container's list.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.ShopListVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析文物商店
 */
public class ShopListParser extends BaseParserImpl implements XmlParserListener{

	public ShopListParser(Handler handler, RequestPost requestPost,Context context){
		super(handler, requestPost,context);
	}

	public ShopListParser(Handler handler, RequestPost requestPost,
			int arg, Context context) {
		super(handler, requestPost, arg,context);
	}

	@Override
	public DLJBaseVo xmlParser(Element element){
		ShopListVo mShopListVo = new ShopListVo();
		NodeList listNode = element.getElementsByTagName("list");
		// With no "list" element, the empty container is returned rather than null.
		if (listNode.getLength() > 0) {
			Node item = listNode.item(0);
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				Element shopListVoNode = (Element) item;
				// An absent or non-numeric SumRecord or SumPage makes Integer.parseInt throw
				// NumberFormatException, which is not caught here.
				mShopListVo.setTotalCount(Integer.parseInt(shopListVoNode
						.getAttribute("SumRecord")));
				mShopListVo.setTotalPage(Integer.parseInt(shopListVoNode
						.getAttribute("SumPage")));
				mShopListVo.setMd5(shopListVoNode.getAttribute("md5"));
				NodeList childs = item.getChildNodes();
				// Only direct children are examined; text and comment nodes fail the ELEMENT_NODE
				// test.
				for (int j = 0; j < childs.getLength(); j++) {
					Node node = childs.item(j);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						// Each row is a separate ShopListVo holding the item's attributes; its own
						// paging fields stay unset.
						ShopListVo mBaseShop = new ShopListVo();
						Element childNode = (Element) node;
						String childNodeName = childNode.getNodeName();
						if (childNodeName.equals(BaseListVo.NODE_ITEM)) {
							mBaseShop.setId(childNode.getAttribute("id"));
							mBaseShop.setTitle(childNode.getAttribute("title"));
							mBaseShop.setXml_file(childNode.getAttribute("xmlfile"));
							mBaseShop.setIcon(childNode.getAttribute("icon"));
							mBaseShop.setSalevol(childNode.getAttribute("salevol"));;
							mBaseShop.setPrice(childNode.getAttribute("price"));
							mBaseShop.setIntro(childNode.getAttribute("intro"));
							mShopListVo.getListBases().add(mBaseShop);
						}
					}
				}
			}
		}
		return mShopListVo;
	}
	
}
