/*
 * Static helpers that load either a layout animation controller or a single view animation from an
 * animation resource id through AnimationUtils.
 */
package com.zenvitor.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

public class AnimationFactory {
    public static LayoutAnimationController getLayoutAnimationController(Context context, int animationId) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animationId);// 实例化动画控制器

        return controller;
    }

    /**
     * A null context returns null without trying to load, so callers must check the result before
     * starting the animation.
     */
    public static Animation getAnimation(Context context, int animationId) {
        if (context == null)
            return null;
        return AnimationUtils.loadAnimation(context, animationId);
    }
}
