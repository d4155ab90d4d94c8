/*
 * Supplies map tiles for one weather layer by downloading the matching PNG from the tile server
 * and handing its bytes to Google Maps. getTile builds the URL from the layer name and tile
 * coordinates, loads it through Glide synchronously, re-encodes the bitmap as PNG and wraps it in
 * a 256 by 256 Tile. A failed load returns null.
 */
package app.ui.main.dialog.tile;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.aldavex.stormradar.app.AppApplication;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class WeatherTileProvider implements TileProvider {
    public String layerName;
    public Paint paint = new Paint();

    public WeatherTileProvider(String layer) {
        this.layerName = layer;
        // Roughly 50% opacity
        paint.setAlpha((int) Math.round(50 * 2.55));
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        URL url;
        ByteArrayOutputStream buffer = null;
        Tile tile = null;

        // The base comes from the system property openweathermap.tile.url when it is set,
        // otherwise the default host. For layer "clouds" at zoom 3, x 4, y 2, the path is
        // /map/clouds/3/4/2.png followed by the appid query.
        String urlString = String.format(
                System.getProperty("openweathermap.tile.url", "http://tile.openweathermap.org") + "/map/%s/%d/%d/%d.png?appid=YOUR_API_KEY",
                layerName,
                zoom,
                x,
                y
        );

        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            // A malformed URL, for example from a bad property value, is treated as a programming
            // error and crashes instead of returning null.
            throw new AssertionError(e);
        }
        try {
            // get() blocks the calling thread until Glide finishes; an interruption or load
            // failure falls through to the catches and leaves tile null.
            Bitmap bitmap = Glide.with(AppApplication.instance).asBitmap().load(url).submit(256, 256).get();
            buffer = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);

            byte[] bitmapdata = buffer.toByteArray();
            tile = new Tile(256, 256, bitmapdata);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tile;
    }
}
