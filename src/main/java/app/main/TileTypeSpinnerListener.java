/*
 * Maps the weather-layer spinner's position to a layer name stored in the static
 * MainActivity.tileType. It then either refreshes the unit ruler and user list or, for layers
 * refused by hasAccess, rolls the spinner back to position 0. Every selection also resets
 * SelectionState.selectPosition to 0.
 */
package app.main;

import android.view.View;
import android.widget.AdapterView;

import com.aldavex.stormradar.activity.main.MainActivity;

import app.weather.core.util.SelectionState;

public class TileTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MainActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to 5 leave tileType unchanged but still go through the access check
        // below.
        switch (position){
            case 0:
                MainActivity.tileType = "temp";

                break;
            case 1:
                MainActivity.tileType = "clouds";
                break;
            case 2:
                MainActivity.tileType = "precipitation";
                break;
            case 3:
                MainActivity.tileType = "snow";
                break;
            case 4:
                MainActivity.tileType = "rain";
                break;
            case 5:
                MainActivity.tileType = "wind";
                break;
        }
        // Any layer but position 0 is gated by hasAccess; when refused, the spinner snaps
        // back to position 0, which re-enters this listener as the position-0 branch.
        if (position != 0) {
            if (!MainActivity.hasAccess(activity)) {
                activity.sp_tileType.setSelection(0);
            } else {
                activity.updateUnitRuler();
                activity.getUserListFragment().refresh();
            }
        } else if (position == 0) {
            activity.updateUnitRuler();
            activity.getUserListFragment().refresh();
        }
        // Runs after every selection, including a refused one, so the shared selection index
        // restarts at 0 each time this listener fires.
        SelectionState.getInstance().selectPosition = 0;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public TileTypeSpinnerListener(MainActivity activity) {
        this.activity = activity;
    }
}
