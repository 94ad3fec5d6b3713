/*
 * Parses a collection XML reply into a tree of value objects: a root CollectionVo holding one
 * CollectionVo per group, each holding CulturalRelicVo entries for its items. xmlParser finds the
 * first <GuanCang> element below the given root and passes it to parserCollect. parserCollect
 * builds the groups and calls parserItemList on each group's child nodes to build the items.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.CollectionVo;
import com.zenvitor.vo.CulturalRelicVo;
import com.zenvitor.vo.DLJBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CollectionParser extends BaseParserImpl implements
        XmlParserListener {

    public CollectionParser(Handler parHandler, RequestPost reqPostRequest,
            Context context) {
        super(parHandler, reqPostRequest, context);

    }

    public CollectionParser(Handler parHandler, RequestPost reqPostRequest,
            int resId, Context context) {
        super(parHandler, reqPostRequest, resId, context);

    }

    /**
     * Returns null when no <GuanCang> element exists, and a CollectionVo without bases when the
     * first match is not an element node.
     */
    @Override
    public DLJBaseVo xmlParser(Element element) {
        NodeList listNode = element.getElementsByTagName("GuanCang");
        CollectionVo collectionVo = null;
        if (listNode.getLength() > 0) {
            collectionVo = new CollectionVo();
            Node listNode1 = listNode.item(0);
            if (listNode1.getNodeType() == Node.ELEMENT_NODE) {
                Element multimediaRoot = (Element) listNode1;
                // 解析分组

                List<BaseExtendsVo> bases = parserCollect(multimediaRoot);
                collectionVo.setBases(bases);

            }
        }
        return collectionVo;
    }

    /**
     * 解析具体的分组信息
     */
    private List<BaseExtendsVo> parserCollect(Element node) {
        // Every element child adds one entry in document order, but only a <group> child gets its
        // title, icon and items filled in. Any other element adds a CollectionVo with none of
        // these set.
        List<BaseExtendsVo> bases = new ArrayList<BaseExtendsVo>();
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node collectGroup = nodeList.item(i);
            if (collectGroup.getNodeType() == Node.ELEMENT_NODE) {
                Element collectGroupE = (Element) collectGroup;
                String nodeName = collectGroup.getNodeName();
                CollectionVo baseVo = new CollectionVo();
                if (nodeName.equals("group")) {
                    baseVo.setTitle(collectGroupE.getAttribute("title"));
                    baseVo.setIcon(collectGroupE.getAttribute("icon"));

                    NodeList list = collectGroupE.getChildNodes();

                    // The length check only skips a group with no child nodes at all. A group
                    // whose children are all whitespace or non-item elements still gets an empty
                    // list.
                    if (list.getLength() > 0) {

                        List<BaseExtendsVo> baseVosList = parserItemList(list);

                        baseVo.setBases(baseVosList);

                    }

                }

                bases.add(baseVo);

            }
        }
        return bases;
    }

    /**
     * Keeps only direct <item> element children, in document order, each as a CulturalRelicVo with
     * its id, title, icon, file names, md5, time attributes and NBId copied. The bigIcon attribute
     * goes to the FImage field.
     */
    private List<BaseExtendsVo> parserItemList(NodeList node) {
        List<BaseExtendsVo> bases = new ArrayList<BaseExtendsVo>();
        for (int i = 0; i < node.getLength(); i++) {
            Node nodeItem = node.item(i);
            if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
                Element itemNode = (Element) nodeItem;
                if (itemNode.getNodeName().equals("item")) {

                    CulturalRelicVo culturalRelic = new CulturalRelicVo();
                    culturalRelic.setId(itemNode.getAttribute("id"));
                    culturalRelic.setTitle(itemNode.getAttribute("title"));

                    culturalRelic.setIcon(itemNode.getAttribute("icon"));
                    culturalRelic.setXml_file(itemNode.getAttribute("xmlfile"));
                    culturalRelic.setMd5(itemNode.getAttribute("md5"));
                    culturalRelic.setZipfile(itemNode.getAttribute("zipfile"));
                    culturalRelic.setStartTime(itemNode.getAttribute("STime"));
                    culturalRelic.setEndTime(itemNode.getAttribute("ETime"));
                    culturalRelic.setCd(itemNode.getAttribute("TimeNm"));
                    culturalRelic.setnBId((itemNode.getAttribute("NBId")));
                    culturalRelic.setFImage((itemNode.getAttribute("bigIcon")));
                    // An item with no child node keeps its default description.
                    if (itemNode.getFirstChild() != null) {
                        // When the first child is a text node its value becomes the description;
                        // when it is an element, getNodeValue gives null.
                        culturalRelic.setDes(itemNode.getFirstChild()
                                .getNodeValue());
                    }
                    bases.add(culturalRelic);

                }
            }
        }
        return bases;

    }
}
