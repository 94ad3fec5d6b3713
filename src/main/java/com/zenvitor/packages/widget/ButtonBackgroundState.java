/*
 * Extends a background state with an optional pair of animations, in and ex, kept alongside it.
 * Building from a plain BackgroundState leaves both null. Building from another
 * ButtonBackgroundState carries both over as shared references, on top of the shared bitmap and
 * rects from the base copy.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.view.animation.Animation;

public class ButtonBackgroundState extends BackgroundState {
	private Animation inAnimation;
	private Animation exAnimation;
	public ButtonBackgroundState (Context context,BackgroundState state){
		this(context,state,null,null);
	}

	public ButtonBackgroundState(Context context,BackgroundState state, Animation in,
			Animation ex) {
		super(context,state);
		this.inAnimation = in;
		this.exAnimation = ex;
	}
	
	public ButtonBackgroundState(Context context,ButtonBackgroundState state){
		// state must be non-null here: its animations are read before the base constructor's null
		// check runs.
		this(context,state,state.inAnimation,state.exAnimation);
	}

	public void setInAnimation(Animation in) {
		this.inAnimation = in;
	}

	public Animation getInAnimation() {
		return inAnimation;
	}

	public void setExAnimation(Animation ex) {
		this.exAnimation = ex;
	}

	public Animation getExAnimation() {
		return exAnimation;
	}

}
