/*
 * Shows video status files as a grid of center-cropped frame thumbnails and hands taps back to the
 * owning fragment by list index. Glide draws each file into the cell's itemVideo view, and the
 * fragment resolves the reported index against the same list it passed in.
 */
package com.zenvotec.statussaver.statusvideo.fragmentVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotec.statussaver.statusvideo.R;

import java.io.File;
import java.util.List;

/**
 * Grid adapter over video files; an item's position is its index in fileList. setOnClickListener
 * must be called before any item is tapped, because the click handler calls onClickListener
 * without a null check.
 */
public class VideoAdapter extends RecyclerView.Adapter {
    private List<File> fileList ;
    private Context context;
    private OnClickListener onClickListener;
    private static final String TAG = "VideoAdapter";

    /**
     * Unlike the image adapter, stable ids are not enabled here, so RecyclerView tracks items by
     * position only.
     */
    public VideoAdapter(List<File> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void onClickItem(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        File file = fileList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Glide extracts a still frame from the local video file for the thumbnail; loading into
        // the recycled ImageView replaces its previous request, so a file scrolled away is not
        // drawn here.
        Glide.with(viewHolder.itemView).load(file).apply(new RequestOptions().centerCrop()).into(viewHolder.imgView);
        // Only the thumbnail view takes taps; the listener is replaced on every bind, so it
        // reports the position this view was last bound to.
        viewHolder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickItem(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgView, imgVideoPL;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must be ImageViews in item_video_fragment.
            imgView = itemView.findViewById(R.id.itemVideo);
            imgVideoPL = itemView.findViewById(R.id.imgVideoPL);

        }
    }
}
