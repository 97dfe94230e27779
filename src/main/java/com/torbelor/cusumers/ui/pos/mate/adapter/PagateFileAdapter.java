/*
 * Shows a set of file thumbnails in an adapter view, with one cell for each PagateFileBeen in the
 * caller's list. setData keeps that list object itself. On its first call only, setData appends an
 * entry with an empty url and isUpload true, and that entry's cell shows the upload image instead
 * of a thumbnail. Touching the upload image passes the view to the listener given to
 * setTakPicture. Touching a thumbnail's delete control removes that entry from the same list and
 * redraws, so the caller's list is changed in place.
 */
package com.torbelor.cusumers.ui.pos.mate.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.mate.been.PagateFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

public class PagateFileAdapter extends BaseAdapter{


    private Context mContext;
    List<PagateFileBeen> pagateFileBeenList;
    private LayoutInflater inflater;
    /**
     * Stays true until the first setData call, so a different list passed later gets no upload
     * entry unless the caller adds one.
     */
    boolean isFirst=true;
    public PagateFileAdapter(Context context){
        this.mContext=context;
        inflater=LayoutInflater.from(context);
    }
    /**
     * May stay null, and upload touches then do nothing.
     */
    OnResultTackPicTure onResultTackPicTure;
    public void setTakPicture( OnResultTackPicTure onResultTackPicTure){
        this.onResultTackPicTure=onResultTackPicTure;
    }
    public void setData(List<PagateFileBeen> pagateFileBeenList){
        this.pagateFileBeenList=pagateFileBeenList;
        // The upload entry goes at the end, so its cell is always last. A fixed-size or
        // unmodifiable list would throw on this add.
        if(isFirst){
            PagateFileBeen pagateFileBeen=new PagateFileBeen();
            pagateFileBeen.url="";
            pagateFileBeen.isUpload=true;
            pagateFileBeenList.add(pagateFileBeen);
            isFirst=false;
        }
    }
    @Override
    public int getCount() {
        // With no list yet the count is zero, so getItem and getView are not asked for any
        // position.
        return pagateFileBeenList==null?0:pagateFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return pagateFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item gets the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_pagate_file,parent,false);
            holder=new ViewHolder();
            holder.uploadImage=(ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage=(DeleteImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
            // Attached once per inflated view, but it reads the field at touch time, so a listener
            // set later still applies. Returning false leaves the touch unconsumed.
            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch(event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            if(onResultTackPicTure!=null){
                                onResultTackPicTure.takPicture(view);
                            }
                            break;
                    }
                    return false;
                }
            });
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        PagateFileBeen pagateFileBeen=pagateFileBeenList.get(position);
        // The constructor must receive an Activity, or this cast throws ClassCastException. The
        // upload entry's empty url is also loaded into its hidden thumbnail.
        if(!((Activity)mContext).isDestroyed()){
            Glide.with(mContext).load(pagateFileBeen.url).into(holder.deleteImage.getImg());
        }
        if(pagateFileBeen.isUpload){
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        }else{
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
        }
        // This is set again on every bind because recycled views move between positions. The
        // removal uses the position from the latest bind. For example, with entries A, B and
        // upload, touching B's delete removes index 1, which leaves A and upload, and the redraw
        // rebinds the remaining positions.
        holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pagateFileBeenList.remove(position);
                        notifyDataSetChanged();
                    }
                    break;
                }
                return false;
            }
        });
        return convertView;
    }
    class ViewHolder{
        ImageView uploadImage;
        DeleteImageView deleteImage;
    }
    public interface OnResultTackPicTure{
        public void takPicture(View view);
    }
}
