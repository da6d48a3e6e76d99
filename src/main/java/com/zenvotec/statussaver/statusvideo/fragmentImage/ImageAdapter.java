/*
 * Shows image files as a grid of center-cropped thumbnails and reports taps by adapter position.
 * The owner passes in a list of files and must call setOnClickListener before any item can be
 * tapped, because each thumbnail's click handler calls the listener directly. The position it
 * reports is the index into that same list, which the owner uses to look the file back up.
 */
package com.zenvotec.statussaver.statusvideo.fragmentImage;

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
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    private ArrayList<File> listImg;
    private Context context;
    private OnClickListener onClickListener;
    private static final String TAG = "ImageAdapter";
    public final String DIR_SAVE = "/WSDownloader";

    public ImageAdapter(ArrayList<File> listImg, Context context) {
        this.listImg = listImg;
        this.context = context;
        setHasStableIds(true);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for a thumbnail tap; position is the index into the list given to the constructor.
     */
    public interface OnClickListener {
        public void onClickItem(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loading into the ImageView replaces any earlier Glide request for that recycled view, so
        // a fast scroll does not leave a stale thumbnail in the cell; centerCrop fills the cell
        // without distortion.
        File file = listImg.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(viewHolder.itemView).load(file).apply(new RequestOptions().centerCrop()).into(viewHolder.imgSub);

        // A new listener is set on every bind, replacing the one from the view's previous
        // position, so each tap reports the position this view was last bound to.
        viewHolder.imgSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickItem(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listImg.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgSub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // itemImage must be an ImageView in item_image_fragment.
            imgSub = itemView.findViewById(R.id.itemImage);
        }
    }
}
