/*
 * Backs a spinner or list with Label objects, showing each one's label text in a row inflated from
 * list_item_spinner. getCount, getItem and getView all read the public items list directly, so the
 * list must keep the same size while the widget is drawing. Row views are reused through a
 * SpinnerViewHolder stored in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.user.Label;

import com.aldavex.stormradar.R;

import java.util.List;

public class SpinnerListAdapter extends BaseAdapter {
    public List<Label> items;
    public Context context;

    public SpinnerListAdapter(List<Label> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        SpinnerViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the row's root element
            // are not applied.
            convertView = inflater.inflate(R.layout.list_item_spinner, null);
            holder = new SpinnerViewHolder();
            holder.label = convertView.findViewById(R.id.tv_list_item_s);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position).label);
        // The background of every bound row is reset to transparent, recycled or new.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    public final class SpinnerViewHolder {
        public TextView label;
    }
}
