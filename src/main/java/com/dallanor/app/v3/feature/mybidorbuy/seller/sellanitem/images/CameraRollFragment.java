/*
 * Shows the device's photos in a grid so the seller can pick images for an item, then hands the
 * picked photos back to the hosting activity. When the view is created it checks the external
 * storage permission. Once the permission is granted, setupImageList builds the ImageAdapter, sets
 * it up from the launching intent's extras (maximum count and any earlier selection) and
 * subscribes to the cursor view model's photo updates. Camera captures are started through
 * CameraHelper and come back in onActivityResult. Helper state, selection and scroll position go
 * through the instance-state bundle, and the upload menu action returns the selection as the
 * activity result.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.images.ImagesCursorViewModel;
import com.dallanor.app.v3.model.Photo;

import java.util.List;

import com.dallanor.app.databinding.SellAnItemImagesCameraFragmentBinding;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;
import com.dallanor.app.v3.util.PermissionUtils;

public class CameraRollFragment extends BaseFragment {

    /**
     * Bundle key for the grid layout manager's saved scroll state; CloudinaryFragment uses the
     * same string for its own grid.
     */
    public final String recyclerStateKey = "com.dallanor.app.RECYCLER_STATE";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult;
     * REQUEST_CAPTURE_IMAGE is the code matched in onActivityResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1001;
    private static final int REQUEST_CAPTURE_IMAGE = 1;

    /**
     * Holds the photo-update subscription made in setupImageList; it is disposed only in
     * onDestroy, not when the view is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CameraHelper cameraHelper;
    public SellAnItemImagesCameraFragmentBinding binding;
    /**
     * Stays null until setupImageList runs, which needs the storage permission, so
     * onSaveInstanceState, onViewStateRestored and finishWithResult check it before use.
     */
    public ImageAdapter imageAdapter;

    public static Fragment newInstance() {
        return new CameraRollFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera capture removes the entry made for its photo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    // A successful capture is reported to the same helper that built the capture
                    // intent in onCameraClicked.
                    cameraHelper.onImageCaptured();
                    break;
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            cameraHelper.onCaptureCancelled();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created in onCreate, before any view exists, because onSaveInstanceState and
        // onViewStateRestored call it even when the image list was never built.
        cameraHelper = new CameraHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu's action_upload item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_upload, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_images_camera_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false when the fragment is detached or the image list is not built, and the upload
        // could not finish.
        return item.getItemId() == R.id.action_upload ? finishWithResult() : super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // On a grant the list is built right away; on a denial the permission view is shown,
            // and tapping it asks again directly without the rationale dialog.
            if (PermissionUtils.allGranted(grantResults)) {
                setupImageList();
            } else {
                binding.permissionView.setVisibility(View.VISIBLE);
                binding.permissionView.setOnClickListener(this::onPermissionRetryClick);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        cameraHelper.saveInstanceState(outState);

        if (imageAdapter != null) {
            imageAdapter.saveSelection(outState);
        }

        // The layout manager is only set in setupImageList, so without the permission there is no
        // scroll state to save.
        if (binding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(recyclerStateKey, binding.recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the permission the list stays unbuilt until onRequestPermissionsResult reports a
        // grant.
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkStoragePermission();
        } else {
            setupImageList();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Receives the bundle even when it is null on a first creation.
        cameraHelper.restoreInstanceState(savedInstanceState);

        if (imageAdapter != null) {
            // onViewCreated has already run setupImageList when permission is held, so the
            // bundle's selection is applied after the one read from the intent.
            imageAdapter.restoreSelection(savedInstanceState);
        }

        // The bundle is null on a first creation, so there is nothing to restore.
        if (savedInstanceState != null && binding.recyclerView.getLayoutManager() != null) {
            binding.recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(recyclerStateKey));
        }
    }

    public final void checkStoragePermission() {
        // If the user has already declined once, a confirmation dialog explains the need and its
        // button starts the request; otherwise the request starts at once.
        if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getMessageHandler().showConfirmation(getString(R.string.sell_an_item_storage_permission_text), getString(R.string.okay_text), this::onPermissionRationaleConfirmed);
        } else {
            requestStoragePermission();
        }
    }

    public final boolean finishWithResult() {
        // Returns false until the adapter exists, so upload does nothing before the permission is
        // granted; the selection goes under EXTRA_IMAGES, the key ImagesActivity.createIntent uses
        // for the starting selection.
        if (getActivity() != null && imageAdapter != null) {
            Intent data = new Intent();
            data.putExtra("EXTRA_IMAGES", Parcels.wrap(imageAdapter.getSelectedPhotos()));
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return true;
        }

        return false;
    }

    private void onImagesLoaded(List<Photo> photos) {
        imageAdapter.setPhotos(photos);
    }

    private void onPermissionRationaleConfirmed(DialogInterface dialogInterface, int which) {
        requestStoragePermission();
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    public final void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
    }

    public final void setupImageList() {
        // Scoped to this fragment, so the view model and its photo stream outlive configuration
        // changes.
        ImagesCursorViewModel viewModel = new ViewModelProvider(this).get(ImagesCursorViewModel.class);

        // Hides the retry prompt that an earlier denial may have shown.
        binding.permissionView.setVisibility(View.GONE);

        imageAdapter = new ImageAdapter(getActivity());
        imageAdapter.setCallback(new ImageAdapterCallback() {
            @Override
            public void onMaxImagesExceeded() {
                // The message shows the same maximum passed to setMaxImages, 15 when the intent
                // has no MAX_IMAGES_ALLOWED extra.
                getDialogHandler().show(binding.container, getString(R.string.sell_an_item_images_exceeded, getActivity().getIntent().getIntExtra("com.dallanor.app.MAX_IMAGES_ALLOWED", 15)));
            }

            @Override
            public void onCameraClicked() {
                Intent intent = cameraHelper.createCaptureIntent();
                // A null intent means the helper could not set up a capture, and nothing is
                // started.
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                }
            }
        });

        imageAdapter.setMaxImages(getActivity().getIntent().getIntExtra("com.dallanor.app.MAX_IMAGES_ALLOWED", 15));
        // The camera tile is enabled only when the device reports a camera feature.
        imageAdapter.setCameraEnabled(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
        // createIntent leaves out this extra when the starting list is empty.
        imageAdapter.setSelectedPhotos(Parcels.unwrap(getActivity().getIntent().getParcelableExtra("EXTRA_IMAGES")));

        // The column count comes from an integer resource, so it can differ between screen
        // configurations.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.sell_an_item_images_span_count)));
        binding.recyclerView.setAdapter(imageAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Each list the view model emits is passed to the adapter through onImagesLoaded.
        disposables.add(viewModel.getPhotoUpdates().subscribe(this::onImagesLoaded));
    }
}
