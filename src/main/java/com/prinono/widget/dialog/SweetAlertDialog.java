/*
 * Builds an alert dialog whose setters store each value in a field and also apply it to the views
 * once they exist. onCreate inflates the layout, finds the views and replays every stored value,
 * so configuration made before show() takes effect when the dialog is created. The button clicks
 * go through onClick, which hands the dialog to the matching listener or otherwise closes it. The
 * alert type decides which icon is shown, and the progress type hides both buttons whatever the
 * other settings say.
 */
package com.prinono.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinono.widget.R;

/**
 * Alert dialog with a type (normal, error, success, warning, progress), a title, a content text or
 * an input box, and confirm / cancel buttons. A button without its own listener dismisses the
 * dialog. Setters may be called before or after show() and chain.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Type values accepted by changeAlertType. Only ERROR, SUCCESS and WARNING get an icon; all
     * others hide it.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    /**
     * Stored settings, kept so that onCreate can apply them to the views.
     */
    private int mAlertType;
    private String mTitleText;
    private CharSequence mContentText;
    private String mContentEditHint;
    private String mCancelText;
    private String mConfirmText;
    private boolean mShowCancel;
    private boolean mShowContent;
    private boolean mShowContentEdit;

    /**
     * These stay null until onCreate, which is how each setter knows whether to touch the views.
     */
    private TextView mIconView;
    private ProgressBar mProgressView;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private EditText mContentEditView;
    private Button mConfirmButton;
    private Button mCancelButton;

    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    /** Told when a button is clicked; the dialog stays open unless the listener dismisses it. */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mAlertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_sweet_alert_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window background is made transparent so that only the layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mIconView = (TextView) findViewById(R.id.widget_sweet_icon);
        mProgressView = (ProgressBar) findViewById(R.id.widget_sweet_progress);
        mTitleTextView = (TextView) findViewById(R.id.widget_sweet_title);
        mContentTextView = (TextView) findViewById(R.id.widget_sweet_content);
        mContentEditView = (EditText) findViewById(R.id.widget_sweet_edit);
        mConfirmButton = (Button) findViewById(R.id.widget_sweet_confirm);
        mCancelButton = (Button) findViewById(R.id.widget_sweet_cancel);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The stored values are replayed in order. The hint and the cancel text force their views
        // visible, and changeAlertType runs last because it overrides the button visibility for
        // the progress type.
        setTitleText(mTitleText);
        setContentText(mContentText);
        setContentEditHint(mContentEditHint);
        showContentEditText(mShowContentEdit);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
        showCancelButton(mShowCancel);
        changeAlertType(mAlertType);
    }

    /** Switches the dialog's type; the progress type shows a spinner and hides the buttons. */
    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        // Before onCreate only the type is stored, and it is applied later from onCreate.
        if (mIconView == null) {
            return;
        }
        mProgressView.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        mConfirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        if (alertType == PROGRESS_TYPE) {
            mCancelButton.setVisibility(View.GONE);
        } else {
            // Leaving the progress type restores the cancel button only if it was asked for.
            mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }
        switch (alertType) {
            case ERROR_TYPE:
                showIcon("\u2715", 0xFFF27474);
                break;
            case SUCCESS_TYPE:
                showIcon("\u2713", 0xFFA5DC86);
                break;
            case WARNING_TYPE:
                showIcon("!", 0xFFF8BB86);
                break;
            default:
                mIconView.setVisibility(View.GONE);
                break;
        }
    }

    private void showIcon(String text, int color) {
        mIconView.setVisibility(View.VISIBLE);
        mIconView.setText(text);
        mIconView.setTextColor(color);
    }

    public String getTitleText() {
        return mTitleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null) {
            // A null title hides the title view.
            if (text == null) {
                mTitleTextView.setVisibility(View.GONE);
            } else {
                mTitleTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(text);
            }
        }
        return this;
    }

    public SweetAlertDialog setContentText(CharSequence text) {
        mContentText = text;
        // A null text hides the content view; any other text shows it.
        if (mContentTextView != null && mContentText != null) {
            showContentText(true);
            mContentTextView.setText(mContentText);
        } else if (mContentTextView != null) {
            showContentText(false);
        }
        return this;
    }

    public SweetAlertDialog showContentText(boolean isShow) {
        mShowContent = isShow;
        if (mContentTextView != null) {
            mContentTextView.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Shows an input box in place of the content text; read it back with getContentEditText(). */
    public SweetAlertDialog showContentEditText(boolean isShow) {
        mShowContentEdit = isShow;
        if (mContentEditView != null) {
            mContentEditView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Sets the input box's hint; the input box is shown. */
    public SweetAlertDialog setContentEditHint(String hint) {
        mContentEditHint = hint;
        // A null hint leaves the input box's visibility unchanged.
        if (hint != null) {
            showContentEditText(true);
            if (mContentEditView != null) {
                mContentEditView.setHint(hint);
            }
        }
        return this;
    }

    /** The text typed into the input box ("" before the dialog is shown). */
    public String getContentEditText() {
        return mContentEditView == null ? "" : mContentEditView.getText().toString();
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            // The progress type keeps the cancel button hidden even when it is asked for.
            mCancelButton.setVisibility(mShowCancel && mAlertType != PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /** Sets the cancel button's text; a non-null text shows the button. */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (text != null) {
            showCancelButton(true);
            if (mCancelButton != null) {
                mCancelButton.setText(text);
            }
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        // A null text leaves the button's current label in place.
        if (mConfirmButton != null && text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /** Closes the dialog. */
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. A button with a listener leaves dismissing to that
        // listener.
        if (v.getId() == R.id.widget_sweet_cancel) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.widget_sweet_confirm) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
