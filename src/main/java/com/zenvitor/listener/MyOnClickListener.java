/*
 * Wraps a View click listener so that each click first plays an animation on the clicked view. The
 * click reaches the wrapped listener only in onAnimationEnd, after the animation finishes. The
 * animation comes from a resource id or from an Animation object, and it falls back to
 * R.anim.remove when the id is 0 or the object is null.
 */
package com.zenvitor.listener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.mivolor.R;
import com.zenvitor.animation.AnimationFactory;

/*--
 * 添加动画的OnClickListener
 */
public class MyOnClickListener implements View.OnClickListener
{

	private View.OnClickListener listener;
	private Animation animation;

	public MyOnClickListener(Context context, View.OnClickListener listener, final int anim)
	{
		this(context, listener, anim == 0 ? AnimationFactory.getAnimation(context, R.anim.remove) : AnimationFactory.getAnimation(context, anim));
	}

	public MyOnClickListener(Context context, View.OnClickListener listener, Animation animation)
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
	public void onClick(final View v)
	{
		// The shared Animation gets a fresh listener on each click, so the view captured by the
		// latest click replaces the earlier one.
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
				listener.onClick(v);
			}
		});
		v.startAnimation(animation);
	}
}
