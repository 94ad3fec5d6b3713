/*
 * Shows the photo detail carried as a serialized BaseListVo under "info" in the arguments; no data
 * is requested, and messages and sharing are ignored.
 */
package com.zenratra.funlib.fragment.detail;

import android.os.Bundle;
import android.os.Message;

import com.zenratra.funlib.fragment.ImageDetailFragment;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailFragment extends ImageDetailFragment {
	
	protected BaseListVo paresPhotoItme(Bundle parent) {
		BaseListVo detailVo = (BaseListVo) parent.getSerializable("info");
		// An empty list is replaced by a one-item list built from the VO's own FImage, so the
		// viewer still gets one image entry.
		if (detailVo.getListBases().size() == 0) {
			List<BaseExtendsVo> list = new ArrayList<BaseExtendsVo>();
			BaseExtendsVo baseVo = new BaseExtendsVo();
			baseVo.setFImage(detailVo.getFImage());
			list.add(baseVo);
			detailVo.setBases(list);
		}
		return detailVo;
	}

	@Override
	protected void getData() {
		
	}

	@Override
	protected void handlerMessage(Message msg) {
		
	}

	@Override
	protected void share() {
	
	}
}
