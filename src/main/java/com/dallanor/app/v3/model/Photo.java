/*
 * Describes one photo that is either local and awaiting upload or already remote, along with
 * observable upload state for data binding. The path, upload URL and flags decide which address is
 * posted, whether an upload is due and whether the primary marker shows. The two observables
 * change only through setShowProgressLoader and setUploadProgress. Equality and hashing use only
 * the path, compared without regard to case.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public class Photo {

    private int mId;
    private String mPath;

    private boolean mLocal;

    private boolean mPrimary;

    private boolean mUploadComplete;
    private String mUploadUrl;

    /**
     * Changes notify bound observers through ObservableBoolean; this field plays no part in
     * equality and is not carried in a parcel.
     */
    private final ObservableBoolean mShowProgressLoader = new ObservableBoolean();

    /**
     * Holds the current upload progress as an observable int, starting at 0; it is not carried in
     * a parcel.
     */
    private final ObservableInt mUploadProgress = new ObservableInt();

    private String mUploadRequestId;

    public Photo() {

    }

    /**
     * Leaves primary false and the upload request id null.
     */
    public Photo(int id, String path, boolean local, boolean uploadComplete, String uploadUrl) {
        mId = id;
        mPath = path;
        mLocal = local;
        mUploadComplete = uploadComplete;
        mUploadUrl = uploadUrl;
    }

    public int getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isLocal() {
        return mLocal;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public boolean isUploadComplete() {
        return mUploadComplete;
    }

    /**
     * True only for a local photo whose upload has not finished, so a remote photo never reports
     * that it needs an upload.
     */
    public boolean shouldUpload() {
        return mLocal && !mUploadComplete;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setLocal(boolean local) {
        mLocal = local;
    }

    public void setUploadUrl(String url) {
        mUploadUrl = url;
    }

    public void setUploadComplete(boolean uploaded) {
        mUploadComplete = uploaded;
    }

    public String getPostPath() {
        // A local photo is posted by its upload URL and a remote one by its path, so a local photo
        // whose URL was never set yields null.
        return isLocal() ? mUploadUrl : mPath;
    }

    public void setShowProgressLoader(boolean show) {
        this.mShowProgressLoader.set(show);
    }

    public ObservableBoolean showProgressLoader() {
        return mShowProgressLoader;
    }

    public ObservableInt getUploadProgress() {
        return mUploadProgress;
    }

    public void setUploadProgress(int progress) {
        mUploadProgress.set(progress);
    }

    public String getUploadRequestId() {
        return mUploadRequestId;
    }

    public void setUploadRequestId(String uploadRequestId) {
        mUploadRequestId = uploadRequestId;
    }

    public boolean displayPrimaryStar() {
        // Shown for any photo with a path, but hidden while the progress loader is visible.
        return isPopulated() &&
                !showProgressLoader().get();
    }

    public boolean displayPrimaryText() {
        return getPrimary() &&
                !showProgressLoader().get();
    }

    public boolean isPopulated() {
        return !TextUtils.isEmpty(getPath());
    }

    /**
     * For example, an empty path with primary set to true returns false, because an empty or null
     * path counts as not populated.
     */
    public boolean getPrimary() {
        return isPopulated() && mPrimary;
    }

    public void setPrimary(boolean primary) {
        mPrimary = primary;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Photo)) {
            return false;
        }

        final Photo photo = (Photo) object;

        // A null path equals only another null path; otherwise "IMG.jpg" equals "img.JPG".
        if (mPath == null) {
            return photo.getPath() == null;
        }

        return mPath.equalsIgnoreCase(photo.getPath());
    }

    @Override
    public int hashCode() {
        // Folds case per character the same way the path comparison in equals does.
        int hash = 0;
        if (mPath != null) {
            for (int i = 0; i < mPath.length(); i++) {
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(mPath.charAt(i)));
            }
        }
        // A null or empty path gives 0.
        return hash;
    }
}
