/*
 * Shows a side menu as a list whose entries come from a string array, paired by index with three
 * icons. A tap highlights the entry, and for the first three positions it opens the terms text
 * screen, the privacy text screen or the system location settings. onCreateView inflates the
 * layout and fills the list before it installs the click listener, which relies on the adapter
 * created while filling.
 */
package com.aldavex.stormradar.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.ItemListAdapter;
import app.core.activity.ActivityStack;
import app.model.Record;

import com.aldavex.stormradar.R;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {
    public ListView listView;
    /**
     * Created in loadMenuItems. The click listener reads and writes its selectedPosition, so the
     * adapter must exist before any tap.
     */
    public ItemListAdapter adapter;
    public List<Record> items = new ArrayList<Record>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_menu, container, false);
        listView = view.findViewById(R.id.menu_list_view);
        listView.setDivider(null);
        loadMenuItems();
        initItemClickListener();
        return view;
    }

    public void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list is redrawn only when the tapped row differs from the highlighted one,
                // so repeated taps on the same row skip the refresh.
                if (position != adapter.selectedPosition) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }

                // Neither mainActivity nor args is used by any branch below.
                MainActivity mainActivity = (MainActivity)getActivity();
                Bundle args = new Bundle();

                // Positions beyond 2 only change the highlight and open nothing.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE", R.string.settings_title_terms);
                    intent.putExtra("CONTENT", "terms.txt");
                    ActivityStack.getInstance().startActivity(".activity.settings.Text", intent, -1);
                } else if (position == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE", R.string.settings_title_privacy);
                    intent.putExtra("CONTENT", "privacy.txt");
                    ActivityStack.getInstance().startActivity(".activity.settings.Text", intent, -1);
                } else if (position == 2) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // 9003 is the request code attached to the location settings launch.
                    startActivityForResult(intent, 9003);
                }
            }
        });
    }

    public void loadMenuItems() {
        String[] contents = getResources().getStringArray(R.array.menu_en);

        // Icons pair with strings by index, so this array must hold at least as many entries as
        // menu_en. With four strings, i would reach 3, index past this three-element array and
        // throw.
        int[] iconResId = {
                R.drawable.main_slide_item_b,
                R.drawable.main_slide_item_c,
                R.drawable.main_slide_item_a,
        };

        // The list is refilled, so a view made again on the same fragment shows each entry once.
        items.clear();
        for (int i = 0; i < contents.length; i++) {
            Record item = new Record(contents[i], iconResId[i]);
            items.add(item);
        }

        adapter = new ItemListAdapter(getActivity(), R.layout.menu_list_item, items);
        listView.setAdapter(adapter);
    }
}
