/*
 * Provides empty animator callbacks so subclasses override only what they need. End and cancel
 * both route to onAnimationCancelOrEnd, which gives one hook for either way an animation stops.
 */
package com.torberio.purelunarcalendar.ui.others;

import com.nineoldandroids.animation.Animator;

public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationCancelOrEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationCancelOrEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationCancelOrEnd(Animator animation) {

    }

}
