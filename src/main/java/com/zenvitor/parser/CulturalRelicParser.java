/*
 * Turns a relic-list XML reply into a CulturalRelicVo that carries the paging totals, the list md5
 * and a CulturalRelicVo for each <item>. xmlParser reads the first <list> element below the given
 * root and copies its SumRecord, SumPage and md5 attributes. It then copies each direct <item>
 * child's attributes and leading text into a new entry, appended to getListBases in document
 * order.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.CulturalRelicVo;
import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CulturalRelicParser extends BaseParserImpl implements
        XmlParserListener {

    public CulturalRelicParser(Handler parHandler, RequestPost reqPostRequest,
            Context context) {
        super(parHandler, reqPostRequest, context);

    }

    public CulturalRelicParser(Handler parHandler, RequestPost reqPostRequest,
            int reId, Context context) {
        super(parHandler, reqPostRequest, reId, context);

    }

    /**
     * Returns null when no <list> element exists, and an object with no totals or entries when the
     * first match is not an element node. SumRecord and SumPage pass through Integer.parseInt, so
     * a non-numeric value throws NumberFormatException, which this method does not catch.
     */
    @Override
    public DLJBaseVo xmlParser(Element element) {
        CulturalRelicVo culturalRelicVo = null;
        NodeList listNode = element.getElementsByTagName("list");// 服务器返回的数据
        if (listNode.getLength() > 0) {
            Node listNode1 = listNode.item(0);
            culturalRelicVo = new CulturalRelicVo();

            if (listNode1.getNodeType() == Node.ELEMENT_NODE) {
                Element listERoot = (Element) listNode1;
                // 总记录数
                culturalRelicVo.setTotalCount(Integer.parseInt(listERoot
                        .getAttribute("SumRecord")));
                // 总页数
                culturalRelicVo.setTotalPage(Integer.parseInt(listERoot
                        .getAttribute("SumPage")));

                culturalRelicVo.setMd5(listERoot.getAttribute("md5"));

                NodeList culturalList = listERoot.getChildNodes();

                // Text nodes, whitespace and elements other than item are passed over, so the
                // number of entries comes from the items present rather than from SumRecord.
                for (int i = 0; i < culturalList.getLength(); i++) {
                    Node nodeSearchItem = culturalList.item(i);
                    if (nodeSearchItem.getNodeType() == nodeSearchItem.ELEMENT_NODE
                            && nodeSearchItem.getNodeName().equals("item")) {
                        Element elementSearchItem = (Element) nodeSearchItem;
                        CulturalRelicVo bDownloadVo = new CulturalRelicVo();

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
                        // Unlike the batch download list, these entries are not checked against
                        // downloaded files, and no download flag is set on them.
                        bDownloadVo.setZipfile((elementSearchItem
                                .getAttribute("zipfile")));

                        bDownloadVo.setStartTime(elementSearchItem
                                .getAttribute("STime"));
                        bDownloadVo.setEndTime(elementSearchItem
                                .getAttribute("ETime"));
                        bDownloadVo
                                .setCd(elementSearchItem.getAttribute("TimeNm"));
                        bDownloadVo.setnBId((elementSearchItem
                                .getAttribute("NBId")));
                        bDownloadVo.setBig_icon((elementSearchItem
                                .getAttribute("bigIcon")));
                        // An item with no child node, or with an element first child, gives a
                        // null description.
                        Node desNode = elementSearchItem.getFirstChild();
                        bDownloadVo.setDes(desNode == null ? null : desNode
                                .getNodeValue());

                        culturalRelicVo.getListBases().add(bDownloadVo);

                    }
                }

            }
        }
        return culturalRelicVo;
    }
}
