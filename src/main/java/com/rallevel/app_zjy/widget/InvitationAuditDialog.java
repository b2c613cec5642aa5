/*
 * Dialog that shows an invite code as text and as a bitmap. The setters store their value and also
 * push it to the view once onCreate has looked the views up. onCreate then reapplies the stored
 * values, so setCodeText and setCodeImage work whether they are called before or after the dialog
 * is shown. Both setters return the dialog, so calls can be chained.
 */
package com.rallevel.app_zjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.app_zjy.R;

public class InvitationAuditDialog extends Dialog {

    private Context mContext;
    private View mDialogView;
    private Bitmap mImdrawable;
    private String mTvInviteCodeContent;
    private TextView mTvInviteCode;
    private ImageView mImCode;

    public InvitationAuditDialog(Context context, Class<InvitationAuditDialog> clazz) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_invitation_audit_dialog);
        setCanceledOnTouchOutside(true);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mTvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        mImCode = (ImageView) findViewById(R.id.im_code);
        setCodeText(mTvInviteCodeContent);
        setCodeImage(mImdrawable);
    }


    public InvitationAuditDialog setCodeImage(Bitmap imDrawable) {
        mImdrawable = imDrawable;
        // A null bitmap, or a call made before onCreate, only stores the value and leaves the view
        // unchanged.
        if (mImdrawable != null && mImCode != null) {
            mImCode.setImageBitmap(mImdrawable);
        }
        return this;
    }

    public InvitationAuditDialog setCodeText(String tvInviteCodeContent) {
        mTvInviteCodeContent = tvInviteCodeContent;
        if (mTvInviteCodeContent != null && mTvInviteCode != null) {
            mTvInviteCode.setText(mTvInviteCodeContent);
        }
        return this;
    }

}
