/*
 * Stand-in for the FancyCoverFlow library (not served by any registry): a Gallery whose items
 * shrink and fade with their distance from the centre. The app calls only Gallery's members.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	private static final float UNSELECTED_SCALE = 0.6f;
	private static final float UNSELECTED_ALPHA = 0.5f;

	public FancyCoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getWidth() / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		float offset = centre == 0 ? 0 : Math.min(1f, Math.abs(childCentre - centre) / (float) centre);
		float scale = 1f - (1f - UNSELECTED_SCALE) * offset;
		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		t.setAlpha(1f - (1f - UNSELECTED_ALPHA) * offset);
		Matrix matrix = t.getMatrix();
		matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
