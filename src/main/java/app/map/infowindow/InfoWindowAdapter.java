/*
 * Fills the body of a Google Maps marker popup. getInfoWindow returns null, so the map keeps its
 * default frame and calls getInfoContents, which puts the marker's title and snippet into one
 * shared layout.
 */
package app.map.infowindow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldavex.stormradar.R;

import com.google.android.gms.maps.GoogleMap;

public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
public View popupView = null;
public LayoutInflater inflater = null;

public InfoWindowAdapter(LayoutInflater inflater)
{
this.inflater = inflater;
}
@Override
public View getInfoWindow(com.google.android.gms.maps.model.Marker marker)
{
return null;
}
@Override
public View getInfoContents(com.google.android.gms.maps.model.Marker marker)
{
// The layout is inflated on first use only, and later markers overwrite the same view's text.
if (popupView == null)
{
popupView = inflater.inflate(R.layout.popup, null);
}
TextView tv = popupView.findViewById(R.id.title);
tv.setText(marker.getTitle());
tv = popupView.findViewById(R.id.snippet);
tv.setText(marker.getSnippet());
return popupView;
}
}
