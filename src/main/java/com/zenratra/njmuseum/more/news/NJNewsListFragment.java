/*
 * Shows a paged news list. getData requests the news endpoint with the app token and current page.
 * The parsed NJNewsListModel arrives as the inherited response, and changeAdapter merges its rows
 * into the adapter. Each row is a field map, and tapping a row opens NJNewsDetailActivity with
 * that row's id.
 */
package com.zenratra.njmuseum.more.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.news.NJNewsListModel;
import com.zenratra.njmuseum.treasures.list.NJListFragment;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

import java.util.Calendar;
import java.util.LinkedHashMap;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;

/*
 * 新闻列表
 */
public class NJNewsListFragment extends NJListFragment<LinkedHashMap<String, String>>{
   
	
	/**
	 * The given bundle becomes the fragment's arguments, so the activity's extras reach the list
	 * unchanged.
	 */
	public static Fragment newIntance(Bundle bundle)
	{
		NJNewsListFragment newsListFragment = new NJNewsListFragment();
		newsListFragment.setArguments(bundle);
		return newsListFragment;
	}
	
	
	@Override
	protected void getData() {
		ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.NEWS,NJApplication.token,page), NJNewsListModel.class, handler, true);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemV, int position,
			long id) {
		Bundle bundle=new Bundle();
		// If a row has no "id" key, null is passed on and the detail screen skips its request.
		bundle.putString("id", ((LinkedHashMap<String, String>) adapter.getItem(position)).get("id"));
		showItemActivity(bundle,NJNewsDetailActivity.class);
	}

	@Override
	protected BeanAdapter<LinkedHashMap<String, String>> getAdapter() {
		 return  new BeanAdapter<LinkedHashMap<String,String>>(getActivity(),R.layout.news_list_item){

			@Override
			public void bindView(View itemV, int position, LinkedHashMap<String, String> jo) {
				
				// Fields bind in order, so a bad create_time stops the time and digest for that
				// row only, while its image and title stay bound.
				try {
					ViewUtil.bindView(itemV.findViewById(R.id.img),
							jo.get("cover_thumb"), "fadeIn");
					ViewUtil.bindView(itemV.findViewById(R.id.title), jo.get("title"));
					long lTime=Long.parseLong(jo.get("create_time"));  
					 
					   Calendar c = Calendar.getInstance();
					   // Seconds to milliseconds, for example 60 becomes 60000.
					   c.setTimeInMillis(lTime * 1000);  
					   String time = Utils.dateToString("yyyy年MM月dd日", c.getTime());
					 ViewUtil.bindView(itemV.findViewById(R.id.time), time);
					ViewUtil.bindView(itemV.findViewById(R.id.address),
							jo.get("digest"));

				} catch (NumberFormatException nfe) {
					Log.d(TAG,nfe.getMessage());
				}catch (Exception e) {
					Log.d(TAG,"news_list "+e.getMessage());
				}
	
			}
	    };
	}

	@Override
	protected void changeAdapter() {
		// Page 1 means a fresh load, so old rows are dropped; later pages append.
		if (page == 1) {
			adapter.clear();
		}
		if(response instanceof NJNewsListModel){
			NJNewsListModel listModel=(NJNewsListModel)response;
			 // A null result adds nothing, which leaves page 1 empty after the clear.
			 if(listModel.getResult()!=null){
			    adapter.addAll(listModel.getResult());
			}
		}
		
		
		
	}
	


}
