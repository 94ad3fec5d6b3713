/*
 * A CompoundButton whose toggle only takes effect when checkable, a flag read from a styled
 * attribute or set with setCheckable. Its constructors chain down to the three-argument one, which
 * also replaces the background with a fixed drawable. The badge methods forward to a BadgeView
 * field, and setBadgeViewText also shows or hides the badge from the number in the text.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.CompoundButton;

import com.mivolor.R;

public class CustomerButton extends CompoundButton {

	/**
	 * When false, clicks still reach listeners but the checked state never changes.
	 */
	private boolean mCheckable = false;
	
	public CustomerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// defStyle is passed so the theme's button style supplies defaults; index 0 holds the
		// checkable flag.
		TypedArray arrs = context.obtainStyledAttributes(attrs, R.styleable.CustomerButton,defStyle, 0);		
		mCheckable = arrs.getBoolean(0, false);
	
		// Set after the attributes, so it replaces any background given in XML or by the style.
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_default));
		
		arrs.recycle();
	}
	
	public CustomerButton(Context context, AttributeSet attrs) {
		this (context, attrs, android.R.attr.buttonStyle);
	}
	
	public CustomerButton(Context context) {
		this(context, null);
	}
	
	@Override
	public void toggle() {
		if (isCheckable())
			super.toggle();
	}
	
	private BadgeView badgeView;
	
	/**
	 * Creates the badge and starts it at "2"; skipped in the layout editor preview.
	 */
	private void init(Context context) {		
        if (!isInEditMode()) {
        	badgeView = new BadgeView(context, this);
        	
        	setBadgeViewText("2");
		}
    }


    public void showBadgeView () {
    	badgeView.show();
    }

    public void showBadgeView (boolean animate) {
    	badgeView.show(animate);
    }

    public void showBadgeView (Animation anim) {
    	badgeView.show(anim);
    }

    public void hideBadgeView () {
    	badgeView.hide();
    }

    public void hideBadgeView (boolean animate) {
    	badgeView.hide(animate);
    }

    public void hideBadgeView (Animation anim) {
    	badgeView.hide(anim);
    }

    public void toggleBadgeView() {
    	badgeView.toggle();
    }

    public void toggleBadgeView (boolean animate) {
    	badgeView.toggle(animate);
    }

    public void toggleBadgeView (Animation animIn, Animation animOut) {
    	badgeView.toggle(animIn, animOut);
    }
    
    public int increment (int offset) {
       return badgeView.increment(offset);
    }

    public int decrement (int offset) {
       // Negates the offset, so decrement(3) is increment(-3).
       return increment(-1 * offset);
    }

    /**
     * The text must parse as an integer or a NumberFormatException is thrown; 0 hides the badge, a
     * positive number shows it, and a negative one leaves visibility as it is before the text is
     * set.
     */
    public void setBadgeViewText(String text) {
    	int num = Integer.parseInt(text);
    	if(num == 0)
    		hideBadgeView();
    	else if(num > 0)
    		showBadgeView();
    	
    	badgeView.setText(text);
    }
    
    @Override
    public boolean isShown () {
        return super.isShown();
    }
    
    public int getBadgePosition() {
    	return badgeView.getBadgePosition();
    }
    

    public void setBadgePosition(int layoutPosition) {
    	badgeView.setBadgePosition(layoutPosition);
    }
    
    public int getBadgeMargin () {
        return badgeView.getBadgeMargin();
    }
    
    public void setBadgeMargin (int badgeMargin) {
    	badgeView.setBadgeMargin(badgeMargin);
    }
    
    public int getBadgeBackgroundColor () {
        return badgeView.getBadgeBackgroundColor();
    }
    
    public void setBadgeBackgroundColor (int badgeColor) {
    	badgeView.setBadgeBackgroundColor(badgeColor);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Only later toggles are affected; the current checked state is kept.
	 */
	public void setCheckable(boolean checkable) {
		this.mCheckable = checkable;
	}
	
	public boolean isCheckable() {
		return mCheckable;
	}
}
