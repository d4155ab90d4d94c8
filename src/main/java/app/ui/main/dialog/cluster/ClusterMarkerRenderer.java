/*
 * Draws each clustered map item as its own marker, with an icon built from one inflated layout.
 * The constructor creates a single IconGenerator and ImageView that all items share.
 * onBeforeClusterItemRendered sets the item's image on that view and immediately snapshots it into
 * a bitmap, so each call overwrites the previous image. Because shouldRenderAsCluster returns
 * false, items are never merged into group markers.
 */
package app.ui.main.dialog.cluster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.aldavex.stormradar.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class ClusterMarkerRenderer extends DefaultClusterRenderer {
    public final IconGenerator iconGenerator;
    public final ImageView iconView;
    public final int iconWidth, iconHeight;

    public ClusterMarkerRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);

        View multiProfileMarker = LayoutInflater.from(context).inflate(R.layout.clustermanager_icon_head, null);

        iconGenerator = new IconGenerator(context.getApplicationContext());
        iconView = multiProfileMarker.findViewById(R.id.img_cluster_icon_head);

        // Width and height read the same dimension, so the image is square; getDimension returns
        // pixels and the int cast drops any fraction.
        iconWidth = (int) context.getResources().getDimension(R.dimen.custom_marker_image);
        iconHeight = (int) context.getResources().getDimension(R.dimen.custom_marker_image);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        // Only the left and top margins are set, from margin_2 and margin_3; right and bottom stay
        // 0.
        layoutParams.setMargins(
                (int) context.getResources().getDimension(R.dimen.margin_2),
                (int) context.getResources().getDimension(R.dimen.margin_3),
                0,
                0
        );
        iconView.setLayoutParams(layoutParams);
        int padding = (int) context.getResources().getDimension(R.dimen.custom_marker_padding);
        iconView.setPadding(padding, padding, padding, padding);
        iconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.location_bg_person));
        // The generator draws the inflated marker, so iconView's image appears in each icon.
        iconGenerator.setContentView(multiProfileMarker);
    }

    @Override
    public void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        // The cast assumes the ClusterManager holds only ClusterMarkerItem instances; any other
        // item throws ClassCastException here.
        ClusterMarkerItem markerItem = (ClusterMarkerItem) item;
        // The image must be set before makeIcon, which renders the shared view exactly as it
        // stands at that moment.
        iconView.setImageResource(markerItem.iconResId);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
        markerOptions.title(markerItem.title);
        markerOptions.position(markerItem.position);
        markerOptions.snippet(markerItem.snippet);
    }

    @Override
    public boolean shouldRenderAsCluster(Cluster cluster) {
        return false;
    }
}
