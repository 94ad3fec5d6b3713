package com.zenvitor.parser;

import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.PostFileVo;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 上传文件返回结果解析
 *
 * 
 */

public class PostFileParser implements XmlParserListener {


	/**
	 * Always returns a PostFileVo. Every item element at any depth becomes one entry, and no items
	 * gives an empty list; the first item's path is also the result's own.
	 */
	@Override
	public DLJBaseVo xmlParser(Element rootElement) {
		PostFileVo postFileVo = new PostFileVo();
		NodeList visitNodes = rootElement.getElementsByTagName("item");
		if (visitNodes.getLength() > 0) {
			for (int j = 0; j < visitNodes.getLength(); j++) {
				Node resultNode = visitNodes.item(j);
				if (resultNode.getNodeType() == Node.ELEMENT_NODE) {
					PostFileVo localizationVo = new PostFileVo();
					Element postFileVoNode = (Element) resultNode;
					String path = postFileVoNode.getAttribute("SFilePath");
					// Backslashes become the platform separator, so "upload\img\1.jpg" becomes
					// "upload/img/1.jpg" on Android.
					if(path.indexOf("\\") != -1){
						path = path.replace('\\',File.separatorChar);
					}
					localizationVo.setSFilePath(path);
					// 单张上传（UploadImageScreen）读结果自身的路径：取第一项
					if (j == 0) {
						postFileVo.setSFilePath(path);
					}
					
					postFileVo.getPostFileList().add(localizationVo);
				}
			}
		}
		return postFileVo;
	}

}
