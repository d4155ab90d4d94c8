/*
 * Records a user, a Firestore GeoPoint and a timestamp, and can be written to a Parcel. The point
 * is not parcelled directly. Its latitude and longitude are written as a two-element double array
 * and rebuilt into a GeoPoint on reading.
 */
package app.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class UserLocation implements Parcelable {

    public User user;
    public GeoPoint geoPoint;
    /**
     * Firestore fills this with the server time when the field is null at write time.
     */
    @ServerTimestamp
    public Date timestamp;

    public UserLocation() {
    }

    public UserLocation(User user, GeoPoint geoPoint, Date timestamp) {
        this.user = user;
        this.geoPoint = geoPoint;
        this.timestamp = timestamp;
    }

    public UserLocation(Parcel in) {
        // Reads in the order writeToParcel writes: user, then point array, then timestamp.
        user = in.readParcelable(User.class.getClassLoader());
        double[] point = in.createDoubleArray();
        // A null array means no point was written, so geoPoint stays null. Otherwise element 0 is
        // the latitude and element 1 the longitude.
        if (point != null) {
            geoPoint = new GeoPoint(point[0], point[1]);
        }
        timestamp = (Date) in.readSerializable();
    }

    public static final Creator<UserLocation> CREATOR = new Creator<UserLocation>() {
        @Override
        public UserLocation createFromParcel(Parcel in) {
            return new UserLocation(in);
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };

    @Override
    public String toString() {
        return "UserLocation{" +
                "user=" + user +
                ", geo_point=" + geoPoint +
                ", timestamp=" + timestamp +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeDoubleArray(geoPoint == null ? null : new double[]{geoPoint.getLatitude(), geoPoint.getLongitude()});
        dest.writeSerializable(timestamp);
    }
}
