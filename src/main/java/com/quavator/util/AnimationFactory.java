/*
 * Builds paired scale-and-fade animations for hiding and revealing a view. Both methods pair the
 * same two kinds of animation, running in opposite directions, and use the same duration and pivot
 * point.
 */
package com.quavator.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {
	
	/**
	 * Shrinks from full size to nothing about the pixel pivot (w, h) while fading to 20% opacity;
	 * the set is built with true, so both parts share one interpolator.
	 */
	public static final Animation getDissAnimation(long duration, float w, float h){
		Animation scaleanim = new ScaleAnimation(1f, 0f, 1f, 0f, w,h); 
		scaleanim.setDuration(duration);
		
		Animation  alphaanim = new  AlphaAnimation ( 1.0f, 0.2f );
	    alphaanim.setDuration(duration);
	    
	    AnimationSet as = new  AnimationSet ( true );
	    as.addAnimation(scaleanim);
	    as.addAnimation(alphaanim);
	    return as;
	}
	
	/**
	 * Mirror of getDissAnimation: grows from zero to full size about (w, h) while fading from 20%
	 * to full opacity.
	 */
	public static final Animation getShowAnimation(long duration, float w, float h){
		Animation scaleanim = new ScaleAnimation(0f, 1f, 0f, 1f, w,h); 
		scaleanim.setDuration(duration);
		
		Animation  alphaanim = new  AlphaAnimation ( 0.2f, 1.0f );
	    alphaanim.setDuration(duration);
	    
	    AnimationSet as = new  AnimationSet ( true );
	    as.addAnimation(scaleanim);
	    as.addAnimation(alphaanim);
	    return as;
	}

}
