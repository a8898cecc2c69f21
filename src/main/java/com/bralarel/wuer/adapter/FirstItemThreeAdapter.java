/*
 * Renders a list of NewsBean items in one of three row styles, chosen by the type string given to
 * the constructor, and opens a detail screen when part of a row is tapped. Every row inflates the
 * same item_first_three layout, which holds all three styles. onBindViewHolder shows the block
 * that matches type and hides the rest. Type "1" shows only an image, "2" alternates two
 * image-and-title blocks by even and odd position, and "3" shows an image with a title. Any other
 * type leaves visibility as inflated. Taps on type 1 and type 3 rows build a news URL from the
 * item id through openNewsDetail, while the type 2 links pass the item's href directly.
 */
package com.bralarel.wuer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.wuer.R;
import com.bralarel.wuer.activity.AdvOpenActivity;
import com.bralarel.wuer.activity.AllNewsDetailsActivity;
import com.bralarel.wuer.bean.NewsBean;
import com.bralarel.wuer.utils.image.ImageLoader;

import java.util.List;

public class FirstItemThreeAdapter extends RecyclerView.Adapter<FirstItemThreeAdapter.FirstItemThreeViewHoler> {

    /**
     * Backing list, read on every bind. It is held by reference, so changes to it show only after
     * the caller notifies the adapter.
     */
    List<NewsBean> items;
    Context context;
    /**
     * Row style selector, compared with TextUtils.equals, so a null type matches none of the
     * cases.
     */
    String type;

    public FirstItemThreeAdapter(List<NewsBean> items, Context context,String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }


    @Override
    public FirstItemThreeViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_three, parent,false);
        return new FirstItemThreeViewHoler(view);
    }

    @Override
    public void onBindViewHolder(FirstItemThreeViewHoler holder, int position) {
        final NewsBean item = items.get(position);

        // Each branch sets every visibility it relies on, because a recycled holder keeps the
        // state of its previous bind.
        if (TextUtils.equals("1",type)){
            holder.itemFirstThreeRl1.setVisibility(View.VISIBLE);
            holder.itemFirstThreeLl21.setVisibility(View.GONE);
            holder.itemFirstThreeLl22.setVisibility(View.GONE);
            holder.itemFirstThreeRl3.setVisibility(View.GONE);
            ImageLoader.loadImage(context,item.getImg(),holder.item_first_three_rl1_img);
            // In this style only the image is clickable, not the whole row.
            holder.item_first_three_rl1_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsDetail(item.getId());
                }
            });

        }else if (TextUtils.equals("2",type)){
            holder.itemFirstThreeRl1.setVisibility(View.GONE);
            holder.itemFirstThreeRl3.setVisibility(View.GONE);
            // Even and odd positions alternate between the two layouts
            if (position % 2 == 0){
                holder.itemFirstThreeLl21.setVisibility(View.VISIBLE);
                holder.itemFirstThreeLl22.setVisibility(View.GONE);
                ImageLoader.loadImage(context,item.getImg(),holder.itemFirstThreeLl21Img);
                // Position 0 shows the ll2_1 block, 1 the ll2_2 block, 2 ll2_1 again, and so on.
                holder.itemFirstThreeLl21Title.setText(item.getTitle());

            }else {
                holder.itemFirstThreeLl21.setVisibility(View.GONE);
                holder.itemFirstThreeLl22.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context,item.getImg(),holder.itemFirstThreeLl22Img);
                holder.itemFirstThreeLl22Title.setText(item.getTitle());
            }
            // Both detail links get listeners whichever block is visible, and the link in the GONE
            // block cannot be tapped. The ll2_1 link opens AdvOpenActivity with the href as
            // adv_url and type 5, while the ll2_2 link opens AllNewsDetailsActivity with it as
            // news_detail.
            holder.itemFirstThreeLl21Xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AdvOpenActivity.class);
                    intent.putExtra("adv_url", item.getHref());
                    intent.putExtra("type", "5");
                    intent.putExtra("Content", "客片详情");
                    context.startActivity(intent);
                }
            });
            holder.itemFirstThreeLl22Xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AllNewsDetailsActivity.class);
                    intent.putExtra("news_detail", item.getHref());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

        }else if (TextUtils.equals("3",type)){
            holder.itemFirstThreeRl1.setVisibility(View.GONE);
            holder.itemFirstThreeLl21.setVisibility(View.GONE);
            holder.itemFirstThreeLl22.setVisibility(View.GONE);
            holder.itemFirstThreeRl3.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,item.getImg(),holder.itemFirstThreeRl3Img);
            holder.itemFirstThreeRl3Title.setText(item.getTitle());
            // Here the whole rl3 block is the tap target.
            holder.itemFirstThreeRl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewsDetail(item.getId());
                }
            });
        }
    }

    /**
     * Builds the detail URL by appending the id to a fixed query as it is, with no encoding. For
     * example, id 42 makes the URL end in id=42.
     */
    private void openNewsDetail(String id){
        Intent intent = new Intent(context, AllNewsDetailsActivity.class);
        intent.putExtra("news_detail", "http://news.example/api/mixed/art?id="+id);
        intent.putExtra("type", "1");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of all three styles at once. ButterKnife fills them in the constructor, so
     * each holder does its lookups once when it is created, not on every bind.
     */
    class FirstItemThreeViewHoler extends RecyclerView.ViewHolder {


        @Bind(R.id.item_first_three_rl1)
        RelativeLayout itemFirstThreeRl1;
        @Bind(R.id.item_first_three_rl1_img)
        ImageView item_first_three_rl1_img;
        @Bind(R.id.item_first_three_ll2_1_img)
        ImageView itemFirstThreeLl21Img;
        @Bind(R.id.item_first_three_ll2_1_xq)
        TextView itemFirstThreeLl21Xq;
        @Bind(R.id.item_first_three_ll2_1_title)
        TextView itemFirstThreeLl21Title;
        @Bind(R.id.item_first_three_ll2_1)
        LinearLayout itemFirstThreeLl21;
        @Bind(R.id.item_first_three_ll2_2_xq)
        TextView itemFirstThreeLl22Xq;
        @Bind(R.id.item_first_three_ll2_2_title)
        TextView itemFirstThreeLl22Title;
        @Bind(R.id.item_first_three_ll2_2_img)
        ImageView itemFirstThreeLl22Img;
        @Bind(R.id.item_first_three_ll2_2)
        LinearLayout itemFirstThreeLl22;
        @Bind(R.id.item_first_three_rl3_img)
        ImageView itemFirstThreeRl3Img;
        @Bind(R.id.item_first_three_rl3_title)
        TextView itemFirstThreeRl3Title;
        @Bind(R.id.item_first_three_rl3)
        RelativeLayout itemFirstThreeRl3;

        public FirstItemThreeViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
