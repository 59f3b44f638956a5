package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import com.dallanor.app.v3.model.CloudinaryImageResult;
import com.dallanor.app.v3.model.Photo;

import java.util.ArrayList;
import java.util.List;

/** Photos uploaded before, as photos of a listing: hosted already, nothing to upload. */
public class CloudinaryPhotoMapper {

    public List<Photo> map(List<CloudinaryImageResult> results) {
        List<Photo> photos = new ArrayList<>();
        for (CloudinaryImageResult result : results) {
            photos.add(new Photo(result.getPublicId().hashCode(), result.getUrl(), false, true, result.getUrl()));
        }
        return photos;
    }
}
