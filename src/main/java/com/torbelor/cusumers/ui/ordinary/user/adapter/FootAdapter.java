/*
 * Shows browsed items in a RecyclerView, each row pairing the signed-in user's nickname and avatar
 * from BaseData with the item's title and image. A caller must pass a list to setData before rows
 * appear, because getItemCount reports zero while the list is null. Tapping a row posts the item's
 * detailsId to REQUEST_ZAN. On an OK result it converts every listed FootBeen into a RealBeen and
 * opens WebViewActivity for the item's URL with the tapped item and the whole converted list. The
 * context is cast to Activity for both the destroyed check and startActivityForResult.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.real.been.RealBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.FootBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.RoundImageRectView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FootAdapter extends RecyclerView.Adapter<FootAdapter.ViewHolder> {
    /**
     * Must be an Activity, since onBindViewHolder and requestZan cast it to one.
     */
    private Context mContext;
    /**
     * Held by reference; setData does not notify, so the caller must refresh the adapter after
     * replacing the list.
     */
    private List<FootBeen> footBeenList;

    public FootAdapter(Context context) {
        this.mContext = context;
    }

    //设置数据源
    public void setData(List<FootBeen> footBeenList) {
        this.footBeenList = footBeenList;
    }

    //绑定并加载View
    @NonNull
    @Override
    public FootAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //LayoutInflater负责将布局文件实例化成view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
        return new ViewHolder(view);
    }

    //用于将变量绑定到view上
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, so the list is non-null here.
        final FootBeen footBeen = footBeenList.get(position);

        // Both visibilities are set on every bind, so a recycled row never keeps another state.
        holder.foundLayout.setVisibility(View.VISIBLE);
        holder.bannerImage.setVisibility(View.GONE);

        // Name and avatar come from the shared account data, not the item, so every row shows the
        // same user.
        holder.nameText.setText(BaseData.getInstance(mContext).userNick);
        holder.contentText.setText(footBeen.browseTitle);
        // Glide.with rejects a destroyed Activity, so image loads are skipped once the host has
        // been destroyed.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(BaseData.getInstance(mContext).headImg).into(holder.headImage);
            Glide.with(mContext).load(footBeen.browseImg).into(holder.bankImage);
        }

        // Index 1 gets a 400-pixel image height and every other row 320; both branches set the
        // params, so a recycled view never keeps the other height.
        if (position == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            holder.bankImage.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320);
            holder.bankImage.setLayoutParams(layoutParams);
        }


        // Replaced on each bind and capturing the bound footBeen, so a tap acts on the item
        // currently shown.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestZan(footBeen);
            }
        });
    }

    //RecyclerView中Item的数量
    @Override
    public int getItemCount() {
        return footBeenList != null ? footBeenList.size() : 0;
    }

    /**
     * Sends newsId = detailsId; the response's data.userThumbs gives the fresh thumbs value for
     * that item.
     */
    private void requestZan(FootBeen footBeen) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("newsId", footBeen.detailsId);

        HttpTool.getInstance(mContext).post(HttpUrl.REQUEST_ZAN, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetwork) {
                // Only network failures show a toast; other IOExceptions end silently.
                if (isNetwork) {
                    ToastUtil.showToast(mContext, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取浏览数据:", result);

                try {

                    JSONObject jsonObject = new JSONObject(result);

                    // optString yields "" for a missing key, which takes the error branch; a
                    // missing data or userThumbs throws JSONException, caught below.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        String userThumbs = jsonObject.getJSONObject("data").getString("userThumbs");

                        List<RealBeen> realBeenList = new ArrayList<>();
                        RealBeen realBeen = new RealBeen();

                        // Builds one RealBeen per list entry in the same order, filling fields
                        // FootBeen lacks with "0" or "". Only the entry matching the tapped
                        // detailsId takes the fresh userThumbs. Example: ids A, B, C, tap B,
                        // server returns "Y": B gets "Y", while A and C keep their cached values.
                        for (int i = 0; i < footBeenList.size(); i++) {
                            RealBeen realBeen1 = new RealBeen();
                            FootBeen footBeen1 = footBeenList.get(i);
                            realBeen1.newsThumb = "0";
                            realBeen1.newsId = footBeen1.detailsId;
                            realBeen1.newsContent = "";
                            realBeen1.newsTitle = footBeen1.browseTitle;
                            realBeen1.newsImg = footBeen1.browseImg;
                            realBeen1.newsView = "";
                            realBeen1.newsDate = "";
                            realBeen1.newsType = footBeen1.browseType;
                            realBeen1.newsTag = "";
                            realBeen1.newsShare = "";
                            if (footBeen.detailsId.equals(footBeen1.detailsId)) {
                                realBeen1.userThumbs = userThumbs;
                            } else {
                                realBeen1.userThumbs = footBeen1.userThumbs;
                            }
                            realBeen1.url = footBeen1.browseUrl;
                            realBeenList.add(realBeen1);
                        }

                        // A separate object for the tapped item, built the same way but always
                        // carrying the fresh userThumbs.
                        realBeen.newsThumb = "0";
                        realBeen.newsId = footBeen.detailsId;
                        realBeen.newsContent = "";
                        realBeen.newsTitle = footBeen.browseTitle;
                        realBeen.newsImg = footBeen.browseImg;
                        realBeen.newsView = "";
                        realBeen.newsDate = "";
                        realBeen.newsType = footBeen.browseType;
                        realBeen.newsTag = "";
                        realBeen.newsShare = "";
                        realBeen.userThumbs = userThumbs;
                        realBeen.url = footBeen.browseUrl;


                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("paramValue", footBeen.browseUrl);
                        intent.putExtra("type", 1);
                        // True only for exactly "Y"; any other value, including "", sends false.
                        if (realBeen.userThumbs.equals("Y")) {
                            intent.putExtra("isZan", true);
                        } else {
                            intent.putExtra("isZan", false);
                        }
                        intent.putExtra("realBeen", realBeen);
                        // ArrayList is Serializable, so the cast holds for the list built above.
                        intent.putExtra("realBeenList", (Serializable) realBeenList);
                        ((Activity) mContext).startActivityForResult(intent, 27204);
                    } else {
                        // The server's title is shown only while HttpTool reports a token;
                        // otherwise the failure is silent.
                        if (HttpTool.hasToken()) {
                            String errorMsg = jsonObject.optString("title");
                            ToastUtil.showToast(mContext, errorMsg);
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged; no toast and no navigation.
                    e.printStackTrace();
                }
            }
        });
    }

    //创建ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView contentText;
        RoundImageRectView bankImage;
        ImageView headImage;
        ImageView collectImage;
        ImageView bannerImage;
        LinearLayout foundLayout;
        LinearLayout itemLayout;

        /**
         * Views are resolved once per inflated item_foot row and reused on every later bind of
         * this holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name_text);
            contentText = itemView.findViewById(R.id.content_text);
            bankImage = itemView.findViewById(R.id.bank_image);
            headImage = itemView.findViewById(R.id.head_image);
            collectImage = itemView.findViewById(R.id.collect_image);
            bannerImage = itemView.findViewById(R.id.banner_image);
            foundLayout = itemView.findViewById(R.id.found_layout);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
