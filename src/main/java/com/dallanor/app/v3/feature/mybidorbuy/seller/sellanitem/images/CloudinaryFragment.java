/*
 * Shows a grid of images loaded page by page through ImagesViewModel and hands the ones the seller
 * picks back to the hosting activity. It follows CameraRollFragment's adapter setup but has no
 * camera tile and no permission step. onActivityCreated gets the view model from the injected
 * factory and builds the list. It asks for the first page on a first creation, or when the view
 * model holds no photos. Scrolling near the end asks for the next page, the request's Resource is
 * bound to the layout, and the done action returns the selection.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.app.Activity;
import android.content.Intent;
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
import com.dallanor.app.v3.model.Photo;
import com.dallanor.app.v3.model.Resource;

import java.util.List;

import javax.inject.Inject;

import com.dallanor.app.databinding.SellAnItemImagesCloudinaryFragmentBinding;
import io.reactivex.disposables.CompositeDisposable;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import org.parceler.Parcels;

public class CloudinaryFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new CloudinaryFragment();
    }

    public final String recyclerStateKey = "com.dallanor.app.RECYCLER_STATE";

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must be injected before onActivityCreated; it supplies the Application and ImagesRepository
     * that the ImagesViewModel constructor takes.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public ImagesViewModel viewModel;

    public SellAnItemImagesCloudinaryFragmentBinding binding;
    public ImageAdapter imageAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained before setupImageList because that method subscribes to the view model's
        // streams.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ImagesViewModel.class);
        setupImageList();
        // The emptiness check also reloads for a recreated fragment whose retained view model
        // never got photos, since photos are only added after a successful, non-empty page.
        if (isFirstCreate(savedInstanceState) || viewModel.isPhotoListEmpty()) {
            viewModel.requestFirstPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu's action_done item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_done, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_images_cloudinary_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() == R.id.action_done ? finishWithResult() : super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // There is no null check here, unlike CameraRollFragment; this relies on onActivityCreated
        // having built the adapter.
        imageAdapter.saveSelection(outState);

        if (binding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(recyclerStateKey, binding.recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Runs after onActivityCreated, so the bundle's selection is applied after the one read
        // from the intent.
        imageAdapter.restoreSelection(savedInstanceState);

        if (savedInstanceState != null && binding.recyclerView.getLayoutManager() != null) {
            binding.recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(recyclerStateKey));
        }
    }

    public final boolean finishWithResult() {
        // Needs only an attached activity, because the adapter is built unconditionally in
        // onActivityCreated.
        if (getActivity() != null) {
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

    private void onUploadResourceChanged(Resource resource) {
        // Passes the latest Resource of the image request to the layout binding.
        binding.setResource(resource);
    }

    public final void setupImageList() {
        imageAdapter = new ImageAdapter(getActivity());

        imageAdapter.setCallback(new ImageAdapterCallback() {
            @Override
            public void onMaxImagesExceeded() {
                getDialogHandler().show(binding.container, getString(R.string.sell_an_item_images_exceeded, getActivity().getIntent().getIntExtra("com.dallanor.app.MAX_IMAGES_ALLOWED", 15)));
            }

            @Override
            public void onCameraClicked() {

            }
        });

        imageAdapter.setMaxImages(getActivity().getIntent().getIntExtra("com.dallanor.app.MAX_IMAGES_ALLOWED", 15));

        // No camera tile on this page, which matches the empty onCameraClicked above.
        imageAdapter.setCameraEnabled(false);
        imageAdapter.setSelectedPhotos(Parcels.unwrap(getActivity().getIntent().getParcelableExtra("EXTRA_IMAGES")));

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.sell_an_item_images_span_count)));
        binding.recyclerView.setAdapter(imageAdapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // getPhotos is a BehaviorSubject, so a new subscriber gets the last accumulated list at
        // once, for example after recreation with the retained view model.
        disposables.add(viewModel.getPhotos().subscribe(this::onImagesLoaded));

        // Request the next page when the list is scrolled near its end
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {
                // loadNextPage ignores calls while a page is loading or when the last response has
                // no next cursor, so repeated scroll callbacks start no extra requests.
                viewModel.loadNextPage();
            }
        });
        // Observed with the view lifecycle owner, so the observer is removed together with the
        // view.
        viewModel.getResult().observe(getViewLifecycleOwner(), this::onUploadResourceChanged);
    }
}
