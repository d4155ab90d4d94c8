/*
 * Robolectric tests of the map screen. They cover the user's own marker and a circle member's
 * marker, the parcel round trip of a user location, choosing a tile layer with and without a
 * subscription, and fetching tile images. Each map test starts from a reset app with the weather
 * server running and opens the main activity at a fixed position through WeatherTest. It then
 * reads the map through the static UserListFragment.instance, so that fragment must exist once the
 * activity is up.
 */
package com.aldavex.stormradar;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import com.aldavex.stormradar.activity.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Tile;
import com.google.firebase.firestore.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Date;

import javax.imageio.ImageIO;

import app.model.user.User;
import app.model.user.UserLocation;
import app.settings.AppSettings;
import app.ui.main.dialog.cluster.ClusterMarkerRenderer;
import app.subscribe.SubscribeDialog;
import app.ui.main.dialog.tile.WeatherTileProvider;
import app.weather.core.feature.main.users.UserListFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * The server is started and the application is handed to WeatherTest before awaiting start-up,
     * so start-up work already sees both.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.startWeatherServer();
        WeatherTest.app = RuntimeEnvironment.getApplication();
        TestApp.awaitStart();
    }

    /**
     * Fails unless exactly one tile overlay is on the map, so a layer switch must replace the
     * overlay rather than add a second one. Returns the layer name of that overlay's provider.
     */
    static String layer(GoogleMap map) {
        assertEquals(1, map.tileOverlays.size());
        return ((WeatherTileProvider) map.tileOverlays.get(0).tileProvider).layerName;
    }

    /**
     * Fails unless the unit ruler is visible, then returns the drawable resource id the ruler
     * image was created from, read through the Robolectric shadow.
     */
    static int ruler(MainActivity main) {
        assertEquals(View.VISIBLE, main.img_unit_ruler.getVisibility());
        return shadowOf(main.img_unit_ruler.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myMarkerAndCircleMember() throws Exception {
        // At first only the user's own marker exists: it is titled "Me" in the info window and
        // sits at the opening position to within 1e-9 degrees.
        MainActivity main = WeatherTest.mainAt(51.5074, -0.1278);
        GoogleMap map = UserListFragment.instance.map;
        assertSame(main, UserListFragment.instance.getActivity());
        assertEquals(1, map.markers.size());
        Marker me = map.markers.get(0);
        assertEquals("Me", WeatherTest.text(map.infoWindowAdapter.getInfoContents(me).findViewById(R.id.title)));
        assertEquals(51.5074, me.getPosition().latitude, 1e-9);
        assertEquals(-0.1278, me.getPosition().longitude, 1e-9);

        // Opening the circle and waiting 2 s, then delivering a new fix, moves the own marker to
        // the fix and adds one member marker. The member is expected 0.03 degrees north and east
        // of the fix: 51.5080 + 0.03 = 51.5380 and -0.1280 + 0.03 = -0.0980.
        main.findViewById(R.id.ll_icon_circle).performClick();
        TestApp.idleFor(2000);
        WeatherTest.fix(51.5080, -0.1280);
        TestApp.idle();
        assertEquals(2, map.markers.size());
        assertEquals(51.5080, map.markers.get(0).getPosition().latitude, 1e-9);
        Marker member = map.markers.get(1);
        assertEquals("Circle", member.getTitle());
        assertEquals(51.5380, member.getPosition().latitude, 1e-9);
        assertEquals(-0.0980, member.getPosition().longitude, 1e-9);
        // The cluster renderer's head icon must be laid out at the custom_marker_image dimension,
        // to within half a pixel.
        ImageView head = ((ClusterMarkerRenderer) UserListFragment.instance.clusterManager.renderer).iconView;
        assertEquals(main.getResources().getDimension(R.dimen.custom_marker_image), head.getWidth(), 0.5);

        // With ADD_FRIENDS stored as true, a second click on the circle icon must leave the marker
        // count at 2.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("ADD_FRIENDS", true).commit();
        main.findViewById(R.id.ll_icon_circle).performClick();
        TestApp.idle();
        assertEquals(2, map.markers.size());
    }

    @Test
    public void userLocationKeepsItsPlaceAndTimeThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new UserLocation(new User(), new GeoPoint(51.5, -0.1), new Date(1000)).writeToParcel(parcel, 0);
        // Rewinds the parcel after writing; without it, reading would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        UserLocation back = UserLocation.CREATOR.createFromParcel(parcel);
        assertEquals(-0.1, back.geoPoint.getLongitude(), 1e-9);
        assertEquals(new Date(1000), back.timestamp);
    }

    @Test
    public void lockedLayerOffersSubscriptionAndKeepsTemperature() throws Exception {
        MainActivity main = WeatherTest.mainAt(51.5074, -0.1278);
        // Position 2 is a locked layer for an unsubscribed user. A SubscribeDialog tagged with an
        // empty string appears, while the tile type, spinner, overlay and ruler all stay on
        // temperature.
        main.sp_tileType.setSelection(2);
        TestApp.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof SubscribeDialog);
        assertEquals("temp", MainActivity.tileType);
        assertEquals(0, main.sp_tileType.getSelectedItemPosition());
        assertEquals("temp", layer(UserListFragment.instance.map));
        assertEquals(R.drawable.storm_processing, ruler(main));
    }

    @Test
    public void subscribedUserSwitchesLayer() throws Exception {
        // The subscription state is set before the activity opens, so the spinner switches to wind
        // at position 5 with no dialog.
        AppSettings.getInstance().subscriptionState = 1;
        MainActivity main = WeatherTest.mainAt(51.5074, -0.1278);
        main.sp_tileType.setSelection(5);
        TestApp.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals("wind", layer(UserListFragment.instance.map));
        assertEquals(R.drawable.storm_wind, ruler(main));
    }

    @Test
    public void tileProviderFetchesLayerTile() throws Exception {
        final Tile[] tiles = new Tile[2];
        // Tiles are fetched on a worker thread joined for at most 20 s. If the join times out,
        // tiles[0] stays null and the image read below fails.
        Thread tileThread = new Thread(new Runnable() {
            @Override
            public void run() {
                tiles[0] = new WeatherTileProvider("clouds").getTile(3, 5, 4);
                tiles[1] = new WeatherTileProvider("fog").getTile(3, 5, 4);
            }
        });
        tileThread.start();
        tileThread.join(20000);
        // The cloud tile must decode to a 256-pixel-wide image whose centre pixel, with alpha
        // masked off, has the expected color. The fog layer must yield no tile at all.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(tiles[0].data));
        assertEquals(256, image.getWidth());
        assertEquals(0xB0B0B0, image.getRGB(128, 128) & 0xFFFFFF);
        assertNull(tiles[1]);
    }
}
