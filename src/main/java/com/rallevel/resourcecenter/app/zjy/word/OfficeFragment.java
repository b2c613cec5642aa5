package com.rallevel.resourcecenter.app.zjy.word;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

/**
 * One page of a converted document: shows the page image whose url arrives under "ykt_img_url"
 * (set by the office/PPT pagers) in a zoomable view.
 */
public class OfficeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoView imageView = new PhotoView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() == null ? null : getArguments().getString("ykt_img_url");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).load(url).into(imageView);
        }
        return imageView;
    }
}
