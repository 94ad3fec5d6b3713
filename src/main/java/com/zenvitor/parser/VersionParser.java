/*
 * Builds a VersionVo container from a version-list response, adding one child VersionVo per item
 * element in document order; it returns null when the response has no item elements at all.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.VersionVo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/***
 * 版本解析器
 */
public class VersionParser extends BaseParserImpl implements XmlParserListener {

	public VersionParser(Handler handler, RequestPost request, Context context) {
		super(handler, request, context);
	}

	public VersionParser(Handler handler, RequestPost request, int failStatesId, Context context) {
		super(handler, request, failStatesId, context);
	}

	@Override
	public DLJBaseVo xmlParser(Element root) {
		int i, j;
		VersionVo versionU = null;
		//第一级
		NodeList mainNodes = root.getElementsByTagName("item");
		Node mainNode;
		int mainNodesLen;
		if((mainNodesLen=mainNodes.getLength()) > 0){
			versionU = new VersionVo();
			for(i = 0; i < mainNodesLen; i++){
				 mainNode = mainNodes.item(i);
				 if(mainNode.getNodeType() == Node.ELEMENT_NODE){
					VersionVo version = new VersionVo();
					Element versionVoInfo = (Element)mainNode;
					//版本显示名称
					version.setPlatForm( versionVoInfo.getAttribute("title"));
					//数字版本号
					if(versionVoInfo.hasAttribute("dev") ){
						version.setVersion(versionVoInfo.getAttribute("dev"));
					}
					try {
						// A missing mindev attribute gives an empty string from getAttribute,
						// which fails parsing just as non-numeric text does, so both fall back to
						// 0.
						version.setMindev( Integer.parseInt(versionVoInfo.getAttribute("mindev")));
					} catch ( NumberFormatException e ) {
						version.setMindev( 0 );
					}
					version.setVersionName(versionVoInfo.getAttribute("date"));
					// The first child's text packs the download URL and the release notes
					// separated by '|': for "u|fix A|fix B" the URL is "u" and the notes become
					// "\nfix A\nfix B"; text without '|' is taken whole as the URL and leaves the
					// notes unset.
					if(versionVoInfo.getFirstChild() != null){
						String downURLANDContentID = versionVoInfo.getFirstChild().getNodeValue();
						if(downURLANDContentID.indexOf("|") != -1){
							String[] downURLANDContent = downURLANDContentID.split("\\|");
							version.setDownUrl(downURLANDContent[0]);
							String updateContent = "";
							for(j = 1; j < downURLANDContent.length; j++){
								updateContent += "\n" + downURLANDContent[j];
							}
							version.setUpdateContent(updateContent);
						}else{
							version.setDownUrl(downURLANDContentID);
						}
					}
					versionU.getVersions().add(version);
				}
			}
		}
		return versionU;
	}
}
