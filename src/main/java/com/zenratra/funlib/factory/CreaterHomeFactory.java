/*
 * Builds the home fragment from a ModenData: ModenOne when its ModenCode equals the single checked
 * value, otherwise null, which callers must handle.
 */
package com.zenratra.funlib.factory;

import com.zenratra.funlib.Dao.ModenData;
import com.zenratra.funlib.fragment.homeMode.ModenOne;
import com.zenvitor.base.BaseFragment;

public class CreaterHomeFactory {
	public static BaseFragment createrHome(ModenData modenData) {
		BaseFragment homeFragment = null;
		
		if(modenData.ModenCode.equals("")) {
			homeFragment= ModenOne.newIntance(modenData);
		}
		
		return homeFragment;
	}

}
