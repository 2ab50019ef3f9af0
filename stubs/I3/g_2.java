/*
 * Holds only the result uri and writes just that uri to a Parcel.
 */
package I3;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the image cropper's result: the uri of the cropped image. */
public final class g_2 implements Parcelable {
    public final Uri l;

    public g_2(Uri uri) {
        this.l = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(l, flags);
    }

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel parcel) {
            return new g_2(parcel.readParcelable(Uri.class.getClassLoader(), Uri.class));
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
