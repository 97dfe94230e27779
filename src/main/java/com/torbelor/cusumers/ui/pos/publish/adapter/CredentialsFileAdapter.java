/*
 * Feeds a set of credential pictures and, on the first setData, appends an upload cell to the end
 * of the list it is given. Rows whose isUpload flag is set show only the upload image, and a touch
 * on it is passed to the OnResultTackCredentialsPicTure callback registered through setTakPicture.
 * Other rows show the picture from the bean's url with a delete control that removes that row from
 * the shared list and refreshes. The adapter works on the caller's list directly, so its additions
 * and removals are visible to the caller, and the caller's changes are visible here.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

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
import com.torbelor.cusumers.ui.pos.publish.been.CredentialsFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

public class CredentialsFileAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<CredentialsFileBeen> credentialsFileBeenList;
    /**
     * Cleared by the first setData, so the upload cell is added once per adapter even if setData
     * is called again.
     */
    boolean isFirst = true;
    public CredentialsFileAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }

    /**
     * On the first call the list must be non-null and mutable, since the upload cell is appended
     * to it in place. For example, a caller list of two photos becomes three entries, the last
     * being the upload cell.
     */
    public void setData(List<CredentialsFileBeen> credentialsFileBeenList){
        this.credentialsFileBeenList = credentialsFileBeenList;
        if (isFirst){
            CredentialsFileBeen fileBeen = new CredentialsFileBeen();
            fileBeen.url ="";
            fileBeen.isUpload = true;
            credentialsFileBeenList.add(fileBeen);
            isFirst = false;
        }
    }

    @Override
    public int getCount() {
        return credentialsFileBeenList == null ? 0 : credentialsFileBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return credentialsFileBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_credentials_file,viewGroup,false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView)convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
            // Listeners are attached once, when the view is inflated, so they read the row index
            // from the holder. getView refreshes that index on each bind, whereas the index
            // available at inflate time would go stale after recycling.
            final ViewHolder rowHolder = holder;

            holder.uploadImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Acts on ACTION_DOWN and returns false, so this listener does not consume the
                    // touch. With no callback set, the touch does nothing.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (onResultTackCredentialsPicTure != null) {
                                onResultTackCredentialsPicTure.tackCredentialsPicture(view);
                            }
                            break;
                    }
                    return false;
                }
            });

            holder.deleteImage.setDeleteTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // Removes the entry at the index of the row this view currently shows,
                            // then notifyDataSetChanged rebinds the visible rows with their
                            // shifted positions.
                            credentialsFileBeenList.remove(rowHolder.position);
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        CredentialsFileBeen credentialsFileBeen = credentialsFileBeenList.get(i);
        holder.position = i;
        // Upload cells show only the add image. Other cells show only the delete image view, whose
        // image child is loaded by Glide while the Activity is alive.
        if (credentialsFileBeen.isUpload){
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        }else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            if (!((Activity)mContext).isDestroyed()){
                Glide.with(mContext).load(credentialsFileBeen.url).into(holder.deleteImage.getImg());
            }
        }
        return convertView;
    }
    class ViewHolder{
        ImageView uploadImage;
        DeleteImageView deleteImage;
        /**
         * Index of the row last bound to this view. getView keeps it current so the delete
         * listener removes the right entry.
         */
        int position;
    }

    OnResultTackCredentialsPicTure onResultTackCredentialsPicTure;
    public void setTakPicture(OnResultTackCredentialsPicTure onResultTackCredentialsPicTure) {
        this.onResultTackCredentialsPicTure = onResultTackCredentialsPicTure;
    }
    /**
     * Receives the touched upload view on ACTION_DOWN.
     */
    public interface OnResultTackCredentialsPicTure {
        void tackCredentialsPicture(View view);
    }

}
