/*
 * Binds each Record to a row inflated from the layout id given to the constructor, putting its
 * text in a label and its number into an icon image. Row views are reused through an
 * ItemViewHolder kept in the view's tag, so inflation and the two findViewById lookups happen only
 * once per row view. selectedPosition marks one row, and every other row gets a transparent icon
 * background.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Record;

import com.aldavex.stormradar.R;

import java.util.List;

public class ItemListAdapter extends ArrayAdapter<Record> {
    public int layoutResId;
    public int selectedPosition = 0;

    public class ItemViewHolder {
        public TextView label;
        public android.widget.ImageView icon;
    }

    public ItemListAdapter(Context context, int textViewResourceId, List<Record> objects) {
        super(context, textViewResourceId, objects);
        this.layoutResId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        Record text = getItem(position);

        if (convertView == null) {
            // attachToRoot is false, so the parent only supplies layout params and the list adds
            // the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new ItemViewHolder();
            holder.label = convertView.findViewById(R.id.item_text_en);
            holder.icon = convertView.findViewById(R.id.mark);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.label.setText(text.text);
        // text.number is used directly as a drawable resource id.
        holder.icon.setImageResource(text.number);

        // Only rows other than selectedPosition get a transparent icon background, and the
        // selected row's background is left as it is. selectedPosition starts at 0, so the first
        // row counts as selected until the field is changed.
        if (selectedPosition != position) {
            convertView.findViewById(R.id.mark).setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }
}
