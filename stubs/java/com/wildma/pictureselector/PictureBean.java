// Stand-in for wildma PictureSelector's PictureBean: only the members this app calls. The picked
// picture as the selector returns it: its content uri, its file path when it has one, and whether it
// was cut (cropped).
package com.wildma.pictureselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {
    private final Uri uri;
    private final String path;
    private final boolean cut;

    public PictureBean(Uri uri, String path, boolean cut) {
        this.uri = uri;
        this.path = path;
        this.cut = cut;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeInt(cut ? 1 : 0);
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readInt() != 0);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
