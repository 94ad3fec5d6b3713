/*
 * Serializable holder for one download item (title, path and list position) that can also carry a
 * queue of further items in maps. The map is a LinkedHashMap, so iteration follows insertion
 * order, and the nested items are serialized along with this object.
 */
package com.zenvitor.vo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 批量下载队列（随Intent传给BatchDownloadService）：maps按zip路径保存待下载项，按加入顺序下载
 */
public class BatchDownloadSerializableVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no setter, so callers add to the returned map directly. Putting an existing key
	 * again replaces its value but keeps its original place in the order.
	 */
	private Map<String, BatchDownloadSerializableVo> maps = new LinkedHashMap<String, BatchDownloadSerializableVo>();

	private String title;

	/** zip文件相对HOME_ADDRESS_ONE的路径 */
	private String path;

	/** 该项在列表中的位置 */
	private int pathPosition;

	public Map<String, BatchDownloadSerializableVo> getMaps() {
		return maps;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPathPosition() {
		return pathPosition;
	}

	public void setPathPosition(int pathPosition) {
		this.pathPosition = pathPosition;
	}
}
