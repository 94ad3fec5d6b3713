/*
 * Splits resultModels into pages of nine entries, each shown as a GridView inside the
 * IndicatorViewPager. The adapter's type flag picks the field set: true uses "title" with
 * "cover_thumb", false uses "name" with "cover", and both fall back to "pic_url". A tap on a cell
 * is mapped back to the entry's index in resultModels and passed to this fragment's onItemClick,
 * which subclasses implement.
 */
package com.zenratra.njmuseum;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.widget.CircleFlowIndicator;
import com.zenvitor.widget.IndicatorViewPager;
import com.elvaTro.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NJScrollScreenFragment extends NJFragment implements AdapterView.OnItemClickListener {

	protected LayoutInflater mInflater;
    protected IndicatorViewPager mScrollLayout;
    protected CircleFlowIndicator mScrollPoints;
    protected FrameLayout loadingLayout;
    /**
     * Must be filled by the subclass before the pager adapter is attached; a null list counts as
     * zero pages.
     */
    protected List<LinkedHashMap<String, String>> resultModels;

    @Override
    protected void init() {
    	super.init();
        // All subclasses share the home_fragment layout, which must contain the ScrollLayout,
        // scrollPoints and loading views looked up below.
        this.setLayoutRes(R.layout.home_fragment);
    }
    
    @Override
    protected void initView(View rootview) {
    	mInflater = LayoutInflater.from(getActivity());
    	mScrollLayout = (IndicatorViewPager) rootview.findViewById(R.id.ScrollLayout);
        mScrollPoints = (CircleFlowIndicator) rootview.findViewById(R.id.scrollPoints);
        loadingLayout = (FrameLayout) rootview.findViewById(R.id.loading);
    }
    
    public class ScrollLayoutPagerAdapter extends PagerAdapter {

    	boolean type;
        public ScrollLayoutPagerAdapter(boolean type) {
			this.type = type;
		}
        
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			GridView gridView = (GridView) LayoutInflater.from(NJScrollScreenFragment.this.getActivity()).inflate(
	                R.layout.single_screen, null);
	        final Map<String, String> categories = new LinkedHashMap<String, String>();
	        final Map<String, Integer> indices = new LinkedHashMap<String, Integer>();
	        LinkedHashMap<String, String> result;
	        String imgUrl;
			// Page p covers indices 9p to 9p+8, clipped to the list end; with 20 entries, page 2
			// holds only indices 18 and 19.
			for(int i=position*9 ; i < (position+1)*9 && i <= resultModels.size()-1; i++){
	        	result = resultModels.get(i);
	        	if(type){
	        		if(result.containsKey("cover_thumb")){
	        			imgUrl = result.get("cover_thumb");
	        		}else{
	        			imgUrl = result.get("pic_url");
	        		}
	        	}else {
	        		if(result.containsKey("cover")){
	        			imgUrl = result.get("cover");
	        		}else{
	        			imgUrl = result.get("pic_url");
	        		}
	        	}
	        	if(type){
	        		// Cells are keyed by label, so a repeated title keeps the first cell's
	        		// position but takes the later image and index, leaving the page one cell
	        		// shorter.
	        		categories.put(result.get("title"), imgUrl);
	        		indices.put(result.get("title"), i);
	        	}else {
	        		categories.put(result.get("name"), imgUrl);
	        		indices.put(result.get("name"), i);
				}
			}
			// Both maps receive the same keys in the same order, so position n in this list
			// matches grid cell n in CategoryAdapter.
			final List<Integer> cellIndices = new ArrayList<Integer>(indices.values());
			gridView.setAdapter(new CategoryAdapter(NJScrollScreenFragment.this.getActivity(), categories, type));
	    	gridView.setOnItemClickListener(new MyItemClickListener(NJScrollScreenFragment.this.getActivity(), new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					   // Turns the page-local position into the list index of the item that cell shows.
					   NJScrollScreenFragment.this.onItemClick(parent, view, cellIndices.get(pos), id);
				}
	    		
	    	}, null));
	        ((ViewPager)container).addView(gridView);
	        return gridView;
		}

		@Override
		public int getCount() {
			int  count =0 ;
			if(resultModels != null) {
				// Rounds up: 20 entries give 2 full pages plus 1 partial, so 3; 18 give exactly 2.
				count =resultModels.size()/9;
				if(resultModels.size()%9 > 0){
					count++;
				}
			}
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its GridView itself.
			return view==(View)object;
		}
		 
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((View)object);
		}	    
    }
}
