/*
 * Holds one marker's map position, title, snippet, icon resource and User, so the clustering
 * library can place it and the renderer can draw it. The three getters satisfy ClusterItem, while
 * ClusterMarkerRenderer reads iconResId directly as a public field.
 */
package app.ui.main.dialog.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import app.model.user.User;

public class ClusterMarkerItem implements ClusterItem {
    public LatLng position;
    public String title, snippet;
    public int iconResId;
    public User user;

    public ClusterMarkerItem(LatLng position, String title, String snippet, int iconResId, User user) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.iconResId = iconResId;
        this.user = user;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
