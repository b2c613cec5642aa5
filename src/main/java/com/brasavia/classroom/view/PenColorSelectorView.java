/*
 * A popup panel of three pen-size buttons whose images follow the current pen color. The owner
 * passes color and size through setColorAndSizeMode, and init repaints: the color picks the
 * drawable set for all three buttons, and the size selects the matching button and clears the
 * other two. A tap stores the matching size, reports it to the listener, then repaints so the
 * highlight moves.
 */
package com.brasavia.classroom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallevel.screencenter.R;

public class PenColorSelectorView extends LinearLayout implements View.OnClickListener {
    /**
     * These defaults make a new panel show red images with the middle size selected, and a toolbar
     * reads them as its starting state.
     */
    private String colorMode = PenConstant.RED;
    private int sizeMode = PenConstant.MIDDLE;
    private ImageView smallImageView;
    private ImageView middleImageView;
    private ImageView largeImageVIew;
    private PenColorSelectorListener penColorSelectorListener;

    public interface PenColorSelectorListener {
        void onPenColorSelectorClick(int sizeMode);
    }

    public PenColorSelectorView(Context context) {
        super(context);
        // Inflating must come before the lookups, and init runs before the click listeners are
        // set, so the first paint uses the default color and size.
        LayoutInflater.from(context).inflate(R.layout.pen_color_selector_layout, this);
        smallImageView = findViewById(R.id.small);
        middleImageView = findViewById(R.id.middle);
        largeImageVIew = findViewById(R.id.large);
        init();
        largeImageVIew.setOnClickListener(this);
        middleImageView.setOnClickListener(this);
        smallImageView.setOnClickListener(this);
    }


    /**
     * Both values are stored before init repaints. A color other than red, blue or yellow keeps
     * the images set last, and a size other than 6, 8 or 10 keeps the previous highlight.
     */
    public void setColorAndSizeMode(String colorMode, int sizeMode) {
        this.colorMode = colorMode;
        this.sizeMode = sizeMode;
        init();
    }


    public String getColorMode() {
        return colorMode;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    private void init() {
        switch (colorMode) {
            case PenConstant.RED:
                smallImageView.setImageResource(R.drawable.small_red_selector);
                middleImageView.setImageResource(R.drawable.middle_red_selector);
                largeImageVIew.setImageResource(R.drawable.large_red_selector);
                break;
            case PenConstant.BLUE:
                smallImageView.setImageResource(R.drawable.small_blue_selector);
                middleImageView.setImageResource(R.drawable.middle_blue_selector);
                largeImageVIew.setImageResource(R.drawable.large_blue_selector);
                break;
            case PenConstant.YELLOW:
                smallImageView.setImageResource(R.drawable.small_yellow_selector);
                middleImageView.setImageResource(R.drawable.middle_yellow_selector);
                largeImageVIew.setImageResource(R.drawable.large_yellow_selector);
            default:
                break;
        }
        switch (sizeMode) {
            case PenConstant.SMALL:
                smallImageView.setSelected(true);
                middleImageView.setSelected(false);
                largeImageVIew.setSelected(false);
                break;
            case PenConstant.MIDDLE:
                smallImageView.setSelected(false);
                middleImageView.setSelected(true);
                largeImageVIew.setSelected(false);
                break;
            case PenConstant.LARGE:
                smallImageView.setSelected(false);
                middleImageView.setSelected(false);
                largeImageVIew.setSelected(true);
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The literals equal PenConstant LARGE, MIDDLE and SMALL (10, 8, 6), so init's switch
        // matches them; tapping large sets 10 and selects only that button. The listener hears the
        // new size before init repaints.
        int id = v.getId();
        if (id == R.id.large) {
            sizeMode = 10;
        } else if (id == R.id.middle) {
            sizeMode = 8;
        } else if (id == R.id.small) {
            sizeMode = 6;
        }
        if (penColorSelectorListener != null) {
            penColorSelectorListener.onPenColorSelectorClick(sizeMode);
        }
        init();
    }

    public void setPenColorSelectorListener(PenColorSelectorListener penColorSelectorListener) {
        this.penColorSelectorListener = penColorSelectorListener;
    }
}
