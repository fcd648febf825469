/*
 * Binds a list of video objects to rows of item_videomain, each showing a title and a thumbnail
 * loaded with Glide. The adapter keeps the caller's list by reference, so its count and contents
 * follow the owner's changes, and the owner must call a notify method after changing it. Every
 * element must be a video, or binding fails at the cast.
 */
package com.lemon.michael.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lemon.michael.R;

import java.util.List;

public class videoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> mRecViewList;
    private final Context context;

    public videoAdapter(Context context, List<Object> recviewList) {
        this.context = context;
        this.mRecViewList = recviewList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoListItemView = LayoutInflater.from(context).inflate(R.layout.item_videomain, parent, false);
        return new videoAdapter.VideoListViewHolder(videoListItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        videoAdapter.VideoListViewHolder listvideo = (videoAdapter.VideoListViewHolder) viewHolder;

        video vid = (video) mRecViewList.get(position);

        listvideo.vid_title.setText(vid.getVideo_title());
        // Glide loads the image asynchronously as a bitmap and, when a recycled holder is rebound,
        // replaces any earlier request targeting the same ImageView.
        Glide.with(context).load(vid.getVideo_thumbnail()).asBitmap().into(listvideo.vid_img);
    }

    @Override
    public int getItemCount() {
        return mRecViewList.size();
    }


    public class VideoListViewHolder extends RecyclerView.ViewHolder {

        TextView vid_title;
        ImageView vid_img;

        /**
         * Looks up both child views once per holder, so onBindViewHolder only sets their contents.
         */
        VideoListViewHolder(View v) {
            super(v);
            vid_title = (TextView) itemView.findViewById(R.id.title_vid);
            vid_img = (ImageView) itemView.findViewById(R.id.img_vid);
        }
    }
}
