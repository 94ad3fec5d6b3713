/*
 * Base for home-screen module fragments. init reads the ModenData stored under MODENDATA and keeps
 * its list in funDatas. funOnclicked opens the function for a tapped position, looked up by its
 * funCode through a CreaterFunFactory. Subclasses must call super.init before using funDatas.
 */
package com.zenratra.funlib.fragment.homeMode;

import android.os.Bundle;

import com.zenratra.funlib.Dao.FUNData;
import com.zenratra.funlib.Dao.ModenData;
import com.zenratra.funlib.factory.CreaterFunFactory;
import com.zenratra.funlib.factory.CreaterFunInterface;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;

public abstract class BaseModenFragment extends BaseFragment {

	public static final String MODENDATA = "modenData";
	ModenData data;
	DLJBaseAdapter adapter;
	ArrayList<BaseExtendsVo> funDatas;

	@Override
	protected void init() {
		Bundle bundle = getArguments();
		data = (ModenData) bundle.getSerializable(MODENDATA);
		// Unchecked cast. funOnclicked later casts each element to FUNData.
		funDatas = (ArrayList<BaseExtendsVo>) data.getListBases();
	}

	protected void funOnclicked(int postion) {
		FUNData fun = (FUNData) funDatas.get(postion);
		String funCode = fun.funCode;
		CreaterFunInterface.showFunInterface(getActivity(), funCode,
				new CreaterFunFactory(getActivity().getApplication()));
	}
}
