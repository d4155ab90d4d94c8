/*
 * User profile with email, id, username and an avatar number. It is Parcelable so it can be passed
 * between Android components inside a Parcel.
 */
package app.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    public String email;
    public String userId;
    public String username;
    public int avatar;

    public User() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    public User(Parcel in) {
        email = in.readString();
        userId = in.readString();
        username = in.readString();
        avatar = in.readInt();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeInt(avatar);
    }

    @Override
    public String toString() {
        // Used for logging; the keys use snake_case names rather than the field names.
        return "User{" +
                "email='" + email + '\'' +
                ", user_id='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
