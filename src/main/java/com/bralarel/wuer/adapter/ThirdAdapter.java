/*
 * Binds NewsBean items to item_news rows: the image URL goes through ImageLoader and the title to
 * a text view. A tap starts AllNewsDetailsActivity with an article URL built from the item's id.
 * The list is held by reference, so the owner fills it and calls notifyDataSetChanged before rows
 * appear; type is only passed on to the detail screen.
 */
package com.bralarel.wuer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.wuer.R;
import com.bralarel.wuer.activity.AllNewsDetailsActivity;
import com.bralarel.wuer.bean.NewsBean;
import com.bralarel.wuer.utils.image.ImageLoader;

import java.util.List;

/**
 * News rows of picture and title; a tap opens the article.
 */
public class ThirdAdapter extends RecyclerView.Adapter<ThirdAdapter.ThirdViewHolder> {

    /**
     * The same list the fragment appends to; it is not copied.
     */
    List<NewsBean> items;
    Context context;
    String type;

    public ThirdAdapter(List<NewsBean> items, Context context, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public ThirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ThirdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThirdViewHolder holder, int position) {
        // Final so the click listener below can capture it.
        final NewsBean item = items.get(position);
        ImageLoader.loadImage(context, item.getImg(), holder.itemNewsImg);
        holder.itemNewsTitle.setText(item.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AllNewsDetailsActivity.class);
                // The article URL is the fixed prefix plus the id; for example, id 42 gives a URL
                // ending in id=42.
                intent.putExtra("news_detail", "http://news.example/api/mixed/art?id=" + item.getId());
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's two child views once per row instead of on every bind.
     */
    class ThirdViewHolder extends RecyclerView.ViewHolder {
        ImageView itemNewsImg;
        TextView itemNewsTitle;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            itemNewsImg = itemView.findViewById(R.id.item_news_img);
            itemNewsTitle = itemView.findViewById(R.id.item_news_title);
        }
    }
}
