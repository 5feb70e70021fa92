/*
 * A RecyclerView adapter over a list of photo path strings, whose item count is the size of
 * photoPaths. onCreateViewHolder inflates item_photo_show into a PhotoViewHolder, which looks up
 * the image and title views once per holder.
 */
package com.garrora.wisdomhydrant.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;

import java.io.File;
import java.util.ArrayList;

public class NetPhotoAdapter extends RecyclerView.Adapter<NetPhotoAdapter.PhotoViewHolder> {
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> photoNames = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The caller's lists replace the empty defaults and are not copied. Later edits to photoPaths
     * therefore change getItemCount and require notifying the adapter, and a null photoPaths makes
     * getItemCount throw.
     */
    public NetPhotoAdapter(Context mContext,ArrayList<String > photoPaths,ArrayList<String > photoNames) {
        this.photoPaths = photoPaths;
        this.photoNames = photoNames;
        this.mContext =  mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the item its layout params
        // and leaves attaching it to the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_photo_show, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Uri.fromFile(new File(photoPaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivPhoto;
        private TextView tv_title;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.img_photo_show);
            tv_title = (TextView) itemView.findViewById(R.id.txt_photo_show);
        }
    }
}
