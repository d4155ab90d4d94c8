package app.map.infowindow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldavex.stormradar.R;

import d.h.b.d.j.b_2;

/**
 * Info window adapter that reuses one inflated popup view for every marker and refills its title
 * and snippet each time.
 */
public class InfoWindowAdapter implements b_2.a_2
{
public View popupView = null;
public LayoutInflater inflater = null;

public InfoWindowAdapter(LayoutInflater inflater)
{
this.inflater = inflater;
}
@Override
public View c(d.h.b.d.j.i.b_2 marker)
{
return null;
}
@Override
public View d(d.h.b.d.j.i.b_2 marker)
{
// Inflated once and then reused, so every marker shows the same view with the last text written.
if (popupView == null)
{
popupView = inflater.inflate(R.layout.popup, null);
}
TextView tv = (TextView) popupView.findViewById(butterknife.R.id.title);
tv.setText(marker.c());
tv = (TextView) popupView.findViewById(R.id.snippet);
tv.setText(marker.b());
return popupView;
}
}
