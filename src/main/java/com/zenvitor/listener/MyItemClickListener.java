/*
 * Wraps an AdapterView item-click listener so that each click first plays an animation on the
 * clicked view. The click reaches the wrapped listener only when that animation ends, so the
 * wrapped listener runs later than the tap itself. The animation comes from a resource id or from
 * an Animation object, and it falls back to R.anim.remove when the id is 0 or the object is null.
 */
package com.zenvitor.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.mivolor.R;
import com.zenvitor.animation.AnimationFactory;

/*--
 * 添加动画的OnItemClickListener。
 * 正常使用请勿抛弃原有的OnItemClickListener。
 */
public class MyItemClickListener implements AdapterView.OnItemClickListener
{
	private AdapterView.OnItemClickListener listener;
	private Animation animation;

	public MyItemClickListener(Context context, AdapterView.OnItemClickListener listener, final int anim)
	{
		this(context, listener, anim == 0 ? AnimationFactory.getAnimation(context, R.anim.remove) : AnimationFactory.getAnimation(context, anim));
	}

	public MyItemClickListener(Context context, AdapterView.OnItemClickListener listener, Animation animation)
	{
		this.listener = listener;
		if( animation == null )
		{
			this.animation = AnimationFactory.getAnimation(context, R.anim.remove);
		}
		else
		{
			this.animation = animation;
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// The one Animation instance is reused for every click, so its listener is replaced on
		// each click; the newest click's parent, view, position and id take over from any earlier
		// ones.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0)
			{

			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{

			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{
				listener.onItemClick(parent, view, position, id);
			}
		});
		view.startAnimation(animation);
	}
}
