package app.weather.core.feature.main.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.main.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import app.map.infowindow.InfoWindowAdapter;
import app.model.user.User;
import app.model.user.UserLocation;
import app.ui.main.dialog.cluster.ClusterMarkerItem;
import app.ui.main.dialog.cluster.ClusterMarkerRenderer;
import app.ui.main.dialog.tile.WeatherTileProvider;

/**
 * Main's map: a marker for each user location, the camera on the chosen user and the weather tile
 * layer of MainActivity.tileType. Its list comes from the argument "intent_user_locations", which
 * MainActivity updates in place, so it is read again on every refresh.
 */
public class UserListFragment extends Fragment implements OnMapReadyCallback {
    /**
     * One instance is created when the class loads and shared.
     */
    public static UserListFragment instance = new UserListFragment();

    public ArrayList<UserLocation> userLocations = new ArrayList<>();
    public GoogleMap map;
    public ClusterManager<ClusterMarkerItem> clusterManager;
    public TileOverlay tileOverlay;
    public String tileLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        MapView mapView = view.findViewById(R.id.user_list_map);
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // A new map cannot hold the old overlay, so null makes refresh add a fresh overlay for
        // this map.
        tileOverlay = null;
        clusterManager = new ClusterManager<>(getContext(), map);
        clusterManager.setRenderer(new ClusterMarkerRenderer(getContext(), map, clusterManager));
        map.setInfoWindowAdapter(new InfoWindowAdapter(LayoutInflater.from(getContext())));
        // Null centres on me, or on the first placed user when there is no "-1" location.
        selectUser(null);
    }

    public void setUserLocations(ArrayList<UserLocation> userLocations) {
        // This is also written into the arguments, because readArguments replaces the field with
        // the argument list whenever that list is set.
        this.userLocations = userLocations;
        if (getArguments() != null) {
            getArguments().putParcelableArrayList("intent_user_locations", userLocations);
        }
        refresh();
    }

    /**
     * Puts the camera on the user's place, then redraws; null means me (user id "-1"). Without a
     * match the camera goes to the first place.
     */
    public void selectUser(User user) {
        readArguments();
        if (map != null) {
            String userId = user == null ? "-1" : user.userId;
            UserLocation selected = null;
            for (UserLocation location : userLocations) {
                // The first location with a position is kept as a fallback. A later one replaces
                // it only when its user id matches. For example, with [A, me, B] and a null user,
                // A is taken first, then me, and the loop stops.
                if (location.geoPoint != null && (selected == null || userId.equals(location.user.userId))) {
                    selected = location;
                    // An exact match ends the search, so a later fallback cannot override it.
                    if (userId.equals(location.user.userId)) {
                        break;
                    }
                }
            }
            if (selected != null) {
                LatLng target = new LatLng(selected.geoPoint.getLatitude(), selected.geoPoint.getLongitude());
                // Zoom 10 is used whatever the previous zoom was.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 10f));
            }
        }
        refresh();
    }

    /**
     * Draws a marker for each user location and, when the layer changed, replaces the tile overlay
     * with one of the current layer.
     */
    public void refresh() {
        readArguments();
        // Nothing is drawn before the map is ready; onMapReady draws once it is.
        if (map == null) {
            return;
        }
        // Items are rebuilt from scratch on each refresh, so removed locations drop off the map.
        clusterManager.clearItems();
        for (UserLocation location : userLocations) {
            if (location.geoPoint == null) {
                continue;
            }
            User user = location.user;
            // With no username, a title comes from resources: R.string.me for id "-1",
            // R.string.sean otherwise.
            String title = user.username != null ? user.username
                    : getString("-1".equals(user.userId) ? R.string.me : R.string.sean);
            LatLng position = new LatLng(location.geoPoint.getLatitude(), location.geoPoint.getLongitude());
            clusterManager.addItem(new ClusterMarkerItem(position, title, user.email, R.drawable.location_bg_person, user));
        }
        clusterManager.cluster();
        // Only a missing overlay or a changed MainActivity.tileType rebuilds the overlay. The old
        // one is removed first so two layers never stack.
        if (tileOverlay == null || !MainActivity.tileType.equals(tileLayer)) {
            if (tileOverlay != null) {
                tileOverlay.remove();
            }
            tileLayer = MainActivity.tileType;
            tileOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(new WeatherTileProvider(tileLayer)));
        }
    }

    /**
     * If the argument list is absent, the field keeps its current list.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().getParcelableArrayList("intent_user_locations") != null) {
            userLocations = getArguments().getParcelableArrayList("intent_user_locations");
        }
    }
}
