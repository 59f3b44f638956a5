/*
 * One adapter serves two modes, picked by whether a PhotoSelectionListener was given; isPicker()
 * branches item count, clicks and binding on that. photoIndex turns adapter positions into indexes
 * into photos, shifting by one for the picker's leading camera tile. Any position outside photos
 * becomes TYPE_ADD: the camera tile in the picker, the add tile on the form. In the picker, taps
 * go through toggle into selectedPhotos, capped at maxImages. On the form, drags go through
 * ImageTouchCallback into movePhoto.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallanor.app.databinding.PhotoBinding;
import com.dallanor.app.databinding.SellAnItemImagePlaceHolderBinding;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.PhotoSelectionListener;
import com.dallanor.app.v3.model.Photo;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Photos in two places. On the listing form (made with a PhotoSelectionListener): the listing's
 * photos in their order (the first is the main photo), each with its upload progress and a remove
 * button, then an "add" tile while fewer than the limit are chosen; a long press drags a photo to
 * another place. In the photo picker (made with a context alone): the camera tile when the device
 * has a camera, then the photos to choose from; a tap chooses or unchooses one, up to the limit.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;
    private static final String SELECTION_KEY = "com.dallanor.app.SELECTED_PHOTOS";

    private final Context context;
    private final PhotoSelectionListener listener;
    private int maxImages;
    /**
     * setImages stores the given list itself, so movePhoto and removePhoto change the caller's
     * list as well.
     */
    private List<Photo> photos = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private ImageAdapterCallback callback;
    private boolean cameraEnabled;
    /**
     * The picker's chosen photos, in tap order. Membership uses Photo.equals, so a photo from a
     * later setPhotos call shows as chosen if it equals one here.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public ImageAdapter(Context context, PhotoSelectionListener listener, int maxImages) {
        this.context = context;
        this.listener = listener;
        this.maxImages = maxImages;
    }

    /** The photo picker's grid. */
    public ImageAdapter(Context context) {
        this(context, null, 15);
    }

    public void setCallback(ImageAdapterCallback callback) {
        this.callback = callback;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
        // The camera tile moves every photo's position by one, so the whole grid is redrawn.
        notifyDataSetChanged();
    }

    /** The picker's photos to choose from. */
    public void setPhotos(List<Photo> photos) {
        setImages(photos);
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /** The photos already on the listing start chosen. */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPhotos(List<Photo> photos) {
        // Copied, so later taps do not change the caller's list. Null gives an empty selection.
        selectedPhotos = photos != null ? new ArrayList<>(photos) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void saveSelection(Bundle outState) {
        outState.putParcelable(SELECTION_KEY, Parcels.wrap(selectedPhotos));
    }

    public void restoreSelection(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTION_KEY)) {
            setSelectedPhotos(Parcels.unwrap(savedInstanceState.getParcelable(SELECTION_KEY)));
        }
    }

    private boolean isPicker() {
        return listener == null;
    }

    private void toggle(Photo photo) {
        // Tapping a chosen photo always unchooses it, even at the limit. A new photo is refused
        // once maxImages are chosen, e.g. with a limit of 15 the sixteenth new tap only reports
        // onMaxImagesExceeded.
        if (selectedPhotos.remove(photo)) {
            notifyDataSetChanged();
        } else if (selectedPhotos.size() >= maxImages) {
            if (callback != null) {
                callback.onMaxImagesExceeded();
            }
        } else {
            selectedPhotos.add(photo);
            notifyDataSetChanged();
        }
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /** Shows the listing's own list, so a reorder here is the listing's order. */
    @SuppressLint("NotifyDataSetChanged")
    public void setImages(List<Photo> images) {
        photos = images != null ? images : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void removePhoto(@NonNull Photo photo) {
        int position = photos.indexOf(photo);
        if (position >= 0) {
            photos.remove(position);
            // The whole list is redrawn because the first photo's primary mark can move and the
            // add tile can reappear.
            notifyDataSetChanged();
        }
    }

    /** Redraws the photos equal to this one, e.g. when its upload has finished. */
    public void updatePhoto(@NonNull Photo photo) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).equals(photo)) {
                notifyItemChanged(i);
            }
        }
    }

    /** Moves a dragged photo; the "add" tile stays last. */
    public boolean movePhoto(int from, int to) {
        // Refuses a move onto or off the add tile, whose position equals photos.size(), so the
        // tile stays last.
        if (from >= photos.size() || to >= photos.size()) {
            return false;
        }
        Collections.swap(photos, from, to);
        notifyItemMoved(from, to);
        // Position 0 holds the main photo, so both rows are rebound to update setPrimary. The
        // payload lets RecyclerView rebind the existing holders.
        if (from == 0 || to == 0) {
            notifyItemChanged(from, Boolean.TRUE);
            notifyItemChanged(to, Boolean.TRUE);
        }
        return true;
    }

    /** The picker's camera tile comes first; the form's "add" tile comes last. */
    private int photoIndex(int position) {
        // E.g. picker with camera: position 0 gives -1 (camera tile) and position 1 gives photo 0.
        // On the form, position equals index.
        return isPicker() && cameraEnabled ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        int index = photoIndex(position);
        return index >= 0 && index < photos.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        if (isPicker()) {
            return photos.size() + (cameraEnabled ? 1 : 0);
        }
        // The add tile shows only while fewer than maxImages photos are on the listing: 14 of 15
        // gives 15 rows, and 15 of 15 also gives 15.
        return photos.size() + (photos.size() < maxImages ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ADD) {
            SellAnItemImagePlaceHolderBinding binding = SellAnItemImagePlaceHolderBinding.inflate(inflater, parent, false);
            binding.setCamera(isPicker());
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(v -> {
                if (isPicker()) {
                    if (callback != null) {
                        callback.onCameraClicked();
                    }
                } else {
                    listener.onAddImageClicked();
                }
            });
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }
        return new PhotoHolder(PhotoBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).bind(photos.get(photoIndex(position)));
        }
    }

    class PhotoHolder extends RecyclerView.ViewHolder {

        private final PhotoBinding binding;

        @SuppressLint("ClickableViewAccessibility")
        PhotoHolder(PhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Dragging is offered only on the form. ImageTouchCallback turns off long-press drag,
            // so this listener starts it.
            if (!isPicker()) {
                binding.getRoot().setOnLongClickListener(v -> {
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag(this);
                    }
                    return true;
                });
            }
        }

        void bind(Photo photo) {
            // Primary comes from the holder's position at bind time, which is why movePhoto
            // rebinds both rows whenever place 0 is involved.
            photo.setPrimary(!isPicker() && getAdapterPosition() == 0);
            binding.setPhoto(photo);
            binding.setPicker(isPicker());
            binding.setSelected(selectedPhotos.contains(photo));
            if (isPicker()) {
                // Listeners are set again on each bind, so a recycled holder acts on the photo it
                // now shows.
                binding.getRoot().setOnClickListener(v -> toggle(photo));
            } else {
                binding.removeButton.setOnClickListener(v -> listener.onRemovePhoto(photo));
            }
            if (photo.isLocal()) {
                binding.image.setImageURI(Uri.fromFile(new java.io.File(photo.getPath())));
            } else {
                Glide.with(context).load(photo.getPath()).into(binding.image);
            }
            binding.executePendingBindings();
        }
    }
}
