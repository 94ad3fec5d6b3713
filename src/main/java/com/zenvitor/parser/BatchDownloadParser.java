/*
 * Turns a download-list XML reply into one BatchDownloadVo that carries the paging totals, the
 * list checksum and a child BatchDownloadVo for each <item>. xmlParser reads the first <list>
 * element below the given root and copies its SumRecord, SumPage and md5 attributes. It then walks
 * that element's direct children and copies each item's attributes and leading text into a new
 * entry. For each entry it asks FileOperator.downLoadStatus, passing the item's xmlfile, its md5
 * and the inherited context, whether that file is already downloaded.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.DownLoadStatus;
import com.zenvitor.util.FileOperator;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BatchDownloadVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BatchDownloadParser extends BaseParserImpl implements XmlParserListener {

	public BatchDownloadParser(Handler handler, RequestPost request,
			Context context) {
		super(handler, request, context);

	}

	public BatchDownloadParser(Handler handler, RequestPost request, int resid,
			Context context) {
		super(handler, request, resid, context);

	}

	/**
	 * Returns null when no <list> element exists, and an empty container when the first match is
	 * not an element node. SumRecord and SumPage go through Integer.parseInt, so a non-numeric
	 * value throws NumberFormatException out of this method.
	 */
	@Override
	public DLJBaseVo xmlParser(Element element) {
		NodeList listNode = element.getElementsByTagName("list");// 服务器返回的数据
		BatchDownloadVo batchDownloadVo = null;
		if (listNode.getLength() > 0) {
			Node listNode1 = listNode.item(0);
			batchDownloadVo = new BatchDownloadVo();
			if (listNode1.getNodeType() == Node.ELEMENT_NODE) {
				Element listERoot = (Element) listNode1;
				// 总记录数
				batchDownloadVo.setTotalCount(Integer.parseInt(listERoot
						.getAttribute("SumRecord")));
				// 总页数
				batchDownloadVo.setTotalPage(Integer.parseInt(listERoot
						.getAttribute("SumPage")));

				batchDownloadVo.setMd5(listERoot.getAttribute("md5"));

				NodeList batchDownLoadList = listERoot.getChildNodes();

				// Only direct children named item count, and text, whitespace and other elements
				// between them are skipped, so the entries keep the document order of the items.
				for (int i = 0; i < batchDownLoadList.getLength(); i++) {
					Node nodeSearchItem = batchDownLoadList.item(i);
					if (nodeSearchItem.getNodeType() == nodeSearchItem.ELEMENT_NODE
							&& nodeSearchItem.getNodeName().equals("item")) {
						Element elementSearchItem = (Element) nodeSearchItem;
						BatchDownloadVo bDownloadVo = new BatchDownloadVo();
						bDownloadVo
								.setId(elementSearchItem.getAttribute("id"));
						bDownloadVo.setTitle(elementSearchItem
								.getAttribute("title"));
						bDownloadVo
								.setIcon(elementSearchItem.getAttribute("icon"));
						bDownloadVo.setXml_file(elementSearchItem
								.getAttribute("xmlfile"));
						bDownloadVo
								.setMd5(elementSearchItem.getAttribute("md5"));

						bDownloadVo.setStartTime(elementSearchItem
								.getAttribute("STime"));
						bDownloadVo.setEndTime(elementSearchItem
								.getAttribute("ETime"));
						bDownloadVo.setCd(elementSearchItem
								.getAttribute("TimeNm"));
						bDownloadVo.setnBId((elementSearchItem
								.getAttribute("NBId")));

						bDownloadVo
								.setBig_icon((elementSearchItem
										.getAttribute("bigIcon")));
						bDownloadVo
								.setZipPath((elementSearchItem
										.getAttribute("zipfile")));
						// An empty item, or one whose first child is an element, has a null
						// description.
						Node desNode = elementSearchItem.getFirstChild();
						bDownloadVo.setDes(desNode == null ? null : desNode.getNodeValue());

						DownLoadStatus downlaodEmun = FileOperator
								.downLoadStatus(bDownloadVo.getXml_file(),
										bDownloadVo.getMd5(), context);
						// Any status other than DOWNLOADED leaves the download flag untouched, at
						// whatever value the new object starts with.
						if (downlaodEmun == DownLoadStatus.DOWNLOADED) {
							bDownloadVo.setDownload(true);
						}
						batchDownloadVo.getBatchDownloads().add(bDownloadVo);

					}
				}
			}
		}
		return batchDownloadVo;
	};
}
