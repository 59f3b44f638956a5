/*
 * Loads images page by page from ImagesRepository and collects them into one growing list. Setting
 * requestParams makes switchMap call loadImages with the map, and the result LiveData is handed to
 * observeSource. Each Resource that reaches onChanged updates the loading flag. A successful,
 * non-empty page is mapped to Photo objects, added to photos, and the whole list is pushed to
 * photosRelay. One params map is shared by every request, so keys set once stay for later pages.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.CloudinaryImagesResponse;
import com.dallanor.app.v3.model.Photo;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

public class ImagesViewModel extends BobeContextViewModel {

    /**
     * Each setValue makes switchMap call loadImages again and switch to the new source.
     */
    public final MutableLiveData<HashMap<String, String>> requestParams = new MutableLiveData<>();

    /**
     * The same instance is reused: requestFirstPage adds resultsPerPage and loadNextPage adds
     * next, and no key is ever removed.
     */
    public final HashMap<String, String> params = new HashMap<>();

    /**
     * Grows across pages; onChanged emits this same list instance each time.
     */
    public final List<Photo> photos = new ArrayList<>();

    public final BehaviorSubject<List<Photo>> photosRelay;

    public final LiveData<Resource<CloudinaryImagesResponse>> result;

    public CloudinaryImagesResponse response;

    public boolean loading;

    public ImagesViewModel(Application application, ImagesRepository imagesRepository) {
        super(application);

        photosRelay = BehaviorSubject.create();
        result = Transformations.switchMap(requestParams, imagesRepository::loadImages);

        observeSource(result);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Read by loadNextPage so that only one page request runs at a time.
        loading = ResourceUtils.isLoading(resource);

        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() != null) {
                // Kept so loadNextPage can read the next cursor of the last successful page.
                response = (CloudinaryImagesResponse) resource.getResponse();

                if (ListUtils.isNotEmpty(response.getImageResults())) {
                    photos.addAll(new CloudinaryPhotoMapper().map(response.getImageResults()));
                    // Emits the whole collected list, not just the new page: after two pages of
                    // 50, subscribers get all 100 photos.
                    photosRelay.onNext(photos);
                }
            }
        }
    }

    public BehaviorSubject<List<Photo>> getPhotos() {
        return photosRelay;
    }

    public LiveData<Resource<CloudinaryImagesResponse>> getResult() {
        return result;
    }

    public void loadNextPage() {
        // Skip while a page is loading or when there is no further cursor
        if (!loading && response != null && !TextUtils.isEmpty(response.getNextCursor())) {
            // Example: the first request sends {resultsPerPage=50}, and the next sends
            // {resultsPerPage=50, next=cursor} with the cursor from the last response.
            params.put("next", response.getNextCursor());
            requestParams.setValue(params);
        }
    }

    public void requestFirstPage() {
        requestParams.setValue(defaultParams());
    }

    public final HashMap<String, String> defaultParams() {
        // Fixes the page size for every later request, because loadNextPage reuses this map.
        params.put("resultsPerPage", "50");
        return params;
    }

    public boolean isPhotoListEmpty() {
        // Stays true until a successful page with results arrives, which is what lets
        // CloudinaryFragment retry the first page.
        return ListUtils.isEmpty(photos);
    }
}
