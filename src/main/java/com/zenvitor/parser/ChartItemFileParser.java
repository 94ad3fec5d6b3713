/*
 * Builds a map of exhibition-hall items keyed by id from an XML reply and returns it inside the
 * ChartItemVo held in a field. xmlParser takes the first <ExhHall> element and turns each direct
 * <item> child into a ChartItem. Each ChartItem gets the item's attributes, its first-child text
 * and a ChartItemPoint built from the pos attribute. Each item is also linked to an already seen
 * parent named by its pid.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.ChartItem;
import com.zenvitor.vo.ChartItemPoint;
import com.zenvitor.vo.ChartItemVo;
import com.zenvitor.vo.DLJBaseVo;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChartItemFileParser extends BaseParserImpl implements
        XmlParserListener {
    /**
     * Created once per parser and reused: each xmlParser call that finds <ExhHall> replaces this
     * object's chart items with a fresh map and returns this same object.
     */
    private ChartItemVo chartItemVo = new ChartItemVo();

    public ChartItemFileParser(Handler parHandler, RequestPost reqPostRequest,
            Context context) {
        super(parHandler, reqPostRequest, context);
    }

    public ChartItemFileParser(Handler parHandler, RequestPost reqPostRequest,
            int resId, Context context) {
        super(parHandler, reqPostRequest, resId, context);
    }

    /**
     * Returns null when no <ExhHall> element exists below the given root.
     */
    @Override
    public DLJBaseVo xmlParser(Element element) {
        Hashtable<String, ChartItem> chartItems = new Hashtable<String, ChartItem>();

        NodeList listNode = element.getElementsByTagName("ExhHall");// 服务器返回的数据
        if (listNode.getLength() > 0) {
            Node listNode1 = listNode.item(0);
            NodeList treeList = listNode1.getChildNodes();

            if (treeList.getLength() > 0) {

                for (int i = 0; i < treeList.getLength(); i++) {
                    if (treeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
                        ChartItem data = new ChartItem();
                        Element tree = (Element) treeList.item(i);
                        if (tree.getNodeName().equals("item")) {
                            data.title = tree.getAttribute("title");
                            data.wwxml = tree.getAttribute("WWXml");
                            data.mapimg = tree.getAttribute("mapimg");
                            data.pid = tree.getAttribute("pid");
                            data.id = tree.getAttribute("id");
                            data.icon = tree.getAttribute("icon");
                            data.WWTime = tree.getAttribute("WWTime");
                            data.intr = tree.getFirstChild().getNodeValue();
                            data.chartItemPoint = new ChartItemPoint();

                            data.chartItemPoint.pointStr = tree
                                    .getAttribute("pos");
                            data.chartItemPoint.points = data.chartItemPoint
                                    .getPosList(data.chartItemPoint.pointStr);
                            // Parent linking works only when the parent item comes earlier in the
                            // document. For id 1 followed by id 2 with pid 1 and WWXml a.xml, item
                            // 1 gains a.xml in innerWenwus and 2 in innerIds. In the reverse order
                            // the lookup finds nothing and no link is made.
                            if (data.pid != null) {
                                if (chartItems.get(data.pid) != null) {
                                    if (data.wwxml != null
                                            && data.wwxml.length() > 0) {
                                        chartItems.get(data.pid).innerWenwus
                                                .add(data.wwxml);
                                    }
                                    chartItems.get(data.pid).innerIds
                                            .add(data.id);

                                }
                            }

                            // A later item with the same id replaces the earlier one in the map.
                            chartItems.put(data.id, data);

                        }

                    }

                }
            }
            chartItemVo.setChartItems(chartItems);
            return chartItemVo;

        }
        return null;

    }
}
