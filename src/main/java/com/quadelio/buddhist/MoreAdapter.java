/*
 * List adapter for the more screen that shows each MoreItem as a row with an icon, a topic and a
 * detail. Rows are recycled through convertView. A MoreViewHolder is kept as the view's tag, so
 * the child view lookups happen only once per inflated row.
 */
package com.quadelio.buddhist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class MoreAdapter extends BaseAdapter {
   Context context;
   List items;
   MoreViewHolder holder;
   MoreItem item;

   public MoreAdapter(Context context, List items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public final int getCount() {
      // An empty list still reports one row.
      return this.items.size() <= 0?1:this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.more_row, null);
         this.holder = new MoreViewHolder();
         this.holder.icon = (ImageView)convertView.findViewById(R.id.imgMore);
         this.holder.topicView = (TextView)convertView.findViewById(R.id.tTopic);
         this.holder.detailView = (TextView)convertView.findViewById(R.id.tDetail);
         convertView.setTag(this.holder);
      } else {
         // Recycled row: reuses the holder saved when the row was first inflated.
         this.holder = (MoreViewHolder)convertView.getTag();
      }

      this.item = (MoreItem)this.items.get(position);
      // Finds the icon by its drawable name at runtime; getIdentifier returns 0 when no drawable
      // has that name in this package.
      int icon = this.context.getResources().getIdentifier(this.item.iconName, "drawable", this.context.getPackageName());
      this.holder.icon.setImageResource(icon);
      this.holder.topicView.setText(this.item.topic);
      this.holder.detailView.setText(this.item.detail);
      return convertView;
   }
}
