/*
 * List adapter that shows one row per entry in the owning DeliverGoodActivity's logisticsList.
 * Each row is a freshly inflated list_item layout whose text is that entry's label. The list is
 * read live, so the rows follow whatever the activity holds when the list view redraws.
 */
package com.talmerix.cloudmall.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhjl.ling.cloudmall.R;

public class DeliverGoodsAdapter extends BaseAdapter
{
  final DeliverGoodActivity activity;

  public DeliverGoodsAdapter(DeliverGoodActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // A null logisticsList is shown as zero rows.
    return this.activity.logisticsList == null ? 0 : this.activity.logisticsList.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(this.activity.context);
    View view = inflater.inflate(R.layout.list_item, null);
    TextView textView = (TextView)view.findViewById(R.id.listtext);
    textView.setText(this.activity.logisticsList.get(position).getLabel());
    return view;
  }
}
