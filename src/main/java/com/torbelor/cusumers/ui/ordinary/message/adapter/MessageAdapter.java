/*
 * Feeds a list view with messages: setData stores the list, getCount sizes it, and getView
 * inflates or recycles item_message rows. It caches each row's child views in a ViewHolder tag,
 * fills the row from the MessageBeen at that position, and makes the row open WebViewActivity with
 * that message's url.
 */
package com.torbelor.cusumers.ui.ordinary.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.message.been.MessageBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import java.util.List;

/**
 * 消息列表适配器类
 */
public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Shared by getCount, getItem and getView; it is null until setData is called.
     */
    List<MessageBeen> messageBeenList;
    public MessageAdapter(Context context) {
        mContext=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so a list already on screen
     * redraws only when the caller triggers it.
     */
    public void setData(List<MessageBeen> messageBeens){
        messageBeenList=messageBeens;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return messageBeenList==null?0:messageBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // No row to recycle, so one is inflated using parent for layout params without attaching
        // it, and its children are looked up once and kept in the tag for reuse.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_message,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.titleText= (TextView) convertView.findViewById(R.id.title_text);
            viewHolder.dateText= (TextView) convertView.findViewById(R.id.date_text);
            viewHolder.contentText= (TextView) convertView.findViewById(R.id.content_text);
            viewHolder.detaileLayout= (LinearLayout) convertView.findViewById(R.id.detaile_layout);
            viewHolder.messageImage= (ImageView) convertView.findViewById(R.id.message_image);
            viewHolder.itemLayout= (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final MessageBeen messageBeen=messageBeenList.get(position);
        // The heading is always the same string resource; the date comes from msgTime and the body
        // line from msgTitle.
        viewHolder.titleText.setText(mContext.getString(R.string.message));
        viewHolder.dateText.setText(messageBeen.msgTime);
        viewHolder.contentText.setText(messageBeen.msgTitle);
        // The listener is replaced on every bind, so a recycled row opens the url of the message
        // it now shows, with type 2 passed to WebViewActivity.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到web界面
                Intent intent=new Intent(mContext,WebViewActivity.class);
                intent.putExtra("paramValue",messageBeen.url);
                intent.putExtra("type",2);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView titleText;
        TextView dateText;
        TextView contentText;
        LinearLayout detaileLayout;
        ImageView messageImage;
        LinearLayout itemLayout;
    }
}
