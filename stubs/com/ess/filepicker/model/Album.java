// Working replacement for the file-picker library's Album, written from its callers in this project.
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder holding pictures. Parcelable, since it travels to the picture list in an Intent.
 */
public class Album implements Parcelable {

    private final String mDisplayName;
    private final String mPath;
    private final String mCoverPath;
    private final int mCount;

    public Album(String displayName, String path, String coverPath, int count) {
        mDisplayName = displayName;
        mPath = path;
        mCoverPath = coverPath;
        mCount = count;
    }

    private Album(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** The folder's absolute path. */
    public String getPath() {
        return mPath;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDisplayName);
        dest.writeString(mPath);
        dest.writeString(mCoverPath);
        dest.writeInt(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
