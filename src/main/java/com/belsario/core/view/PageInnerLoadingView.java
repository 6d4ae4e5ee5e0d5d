/*
 * Stacks a loading image over a prompt text and switches between animating and showing a message.
 * The animationRunning flag mirrors what showPage or stopLoadingAnimation last set, so callers can
 * ask whether loading is in progress.
 */
package com.belsario.core.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.R;

/**
 * 页面内的加载/提示视图：加载时显示动画，出错或无数据时显示提示文字（页面点击它重试）。
 */
public class PageInnerLoadingView extends LinearLayout {
	private final ImageView loadingImage;
	private final TextView promptText;
	private final AnimationDrawable animation;
	private boolean animationRunning = false;

	public PageInnerLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		loadingImage = new ImageView(context);
		loadingImage.setBackgroundResource(R.drawable.page_loading);
		// The cast needs page_loading to be an animation-list drawable; any other drawable throws
		// ClassCastException here.
		animation = (AnimationDrawable) loadingImage.getBackground();
		addView(loadingImage);
		promptText = new TextView(context);
		promptText.setGravity(Gravity.CENTER);
		addView(promptText);
	}

	/**
	 * 显示提示文字，并运行或停止加载动画
	 *
	 * @param text             提示文字
	 * @param showImage        停止动画时是否仍显示图片
	 * @param animationRunning 是否运行加载动画
	 */
	public void showPage(String text, boolean showImage, boolean animationRunning) {
		promptText.setText(text);
		if (animationRunning) {
			loadingImage.setVisibility(VISIBLE);
			animation.start();
		} else {
			animation.stop();
			// When stopping, showImage decides whether the still image stays visible or is removed
			// from the layout.
			loadingImage.setVisibility(showImage ? VISIBLE : GONE);
		}
		this.animationRunning = animationRunning;
	}

	public void stopLoadingAnimation() {
		// Unlike showPage, this leaves the image visibility and the text unchanged.
		animation.stop();
		animationRunning = false;
	}

	public boolean isAnimationRunning() {
		return animationRunning;
	}
}
