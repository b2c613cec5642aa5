/*
 * Shows a dialog built from zjy_select_cast_dialog and passes taps on its three buttons to the
 * listener given at construction. The listener gets the dialog and the tapped view's id, so it can
 * tell btn1, btn2 and btn3 apart and dismiss the dialog itself.
 */
package com.rallevel.app_zjy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rallevel.app_zjy.R;

public class SelectDialog extends AlertDialog implements View.OnClickListener {


    private OnItemClickListener mClickListener;

    public SelectDialog(Context context, OnItemClickListener listener) {
        super(context);
        mClickListener=listener;
    }


    @Override
    public void onClick(View v) {
       mClickListener.onItemClick(this,v.getId());
    }

    public interface OnItemClickListener{
        void onItemClick(SelectDialog dialog,int id);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zjy_select_cast_dialog);
        // The buttons exist only after setContentView, so their click listeners are attached here
        // and not in the constructor.
        this.findViewById(R.id.btn1).setOnClickListener(this);
        this.findViewById(R.id.btn2).setOnClickListener(this);
        this.findViewById(R.id.btn3).setOnClickListener(this);
    }
}
