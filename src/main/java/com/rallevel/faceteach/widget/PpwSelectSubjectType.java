/*
 * Pop-up sheet for picking one of three question types and reporting the choice through a
 * callback. The constructor inflates the layout and wires each option and the backdrop to dismiss
 * the window. It then applies the full-screen size settings, and show() plays the slide animation
 * on the inner panel. Every option tap first calls onPpwItemClick with its constant and then
 * dismisses, so the listener runs while the window is still showing.
 */
package com.rallevel.faceteach.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallevel.faceteach.R;

public class PpwSelectSubjectType extends PopupWindow implements View.OnClickListener{

	/**
	 * Codes passed to onPpwItemClick: 1 for the radio option, 2 for multiple choice and 3 for
	 * judgement.
	 */
	public static final int RADIO = 1;
	public static final int MULTIPLE_CHOICE = 2;
	public static final int JUDGEMENT = 3;

	public static final String SUBJECT_TYPE = "SUBJECT_TYPE";

	private View mView;
	private Context mContext;

	private IOnClickListener mClickListener;

	public PpwSelectSubjectType(Context mContext, IOnClickListener mClickListener) {
		this.mContext = mContext;
		this.mClickListener = mClickListener;
		mView = View.inflate(mContext, R.layout.ppw_select_subject_type_tea, null);
		RelativeLayout frameLayout = mView.findViewById(R.id.ppw_Li);
		// Tapping the root layout outside the option views reaches onClick below, which dismisses
		// the window without reporting any type.
		frameLayout.setOnClickListener(this);
		initClickBtn();
		initView();
	}

	private void initView(){
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(false);
		setOutsideTouchable(true);
	}

	private void initClickBtn() {
		TextView txtRadio = (TextView)mView.findViewById(R.id.radio);
		TextView txtMultipleChoice = (TextView)mView.findViewById(R.id.multiple_choice);
		TextView txtJudgement = (TextView)mView.findViewById(R.id.judgment);

		txtRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onPpwItemClick(RADIO);
				close();
			}
		});
		txtMultipleChoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onPpwItemClick(MULTIPLE_CHOICE);
				close();
			}
		});
		txtJudgement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onPpwItemClick(JUDGEMENT);
				close();
			}
		});
	}

	private void close() {
		dismiss();
	}


	/**
	 * Only starts the slide-in animation on the inner panel; fillAfter keeps its end state, and
	 * returning this lets the call be chained.
	 */
	public PpwSelectSubjectType show() {
		LinearLayout liMark = (LinearLayout) mView.findViewById(R.id.ppw_li_mark);
		Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.ppw_select_photo_slide_bottom);
		animationIn.setFillAfter(true);
		liMark.startAnimation(animationIn);
		return this;
	}

	@Override
	public void onClick(View v) {
		close();
	}

	public interface IOnClickListener {
		void onPpwItemClick(int clickType);
	}
}
