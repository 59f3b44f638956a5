/*
 * Holds the state of a feedback form and sends it. setup must run before submit or
 * getSubmitResult. It stores the user type, edit flag, reviews and bid id, and it loads the stored
 * rating and comment when editing. It also builds submitResult as a switchMap over requestLive to
 * the create or update call for a buyer or a seller. submit runs three validations, which set the
 * invalid flags and push messages on the error subjects, and posts a FeedbackCreateRequest to
 * requestLive only when all of them pass.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ReviewCode;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.FeedbackCreateRequest;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PropertyCallback;
import io.reactivex.subjects.BehaviorSubject;

public class FeedbackCreateViewModel extends BobeContextViewModel {
    public final AccountRepositoryProvider repository;
    /**
     * setup replaces this; until then it is empty, so getReview returns null.
     */
    public List<Review> reviews = new ArrayList<>();
    /**
     * UNSPECIFIED means no rating was chosen, and it fails validateRating.
     */
    public ReviewCode rating = ReviewCode.UNSPECIFIED;
    public final ObservableField<String> comment = new ObservableField<>();
    public final ObservableBoolean commentInvalid = new ObservableBoolean();
    public final ObservableBoolean ratingInvalid = new ObservableBoolean();
    public final ObservableBoolean orderInvalid = new ObservableBoolean();
    public boolean editing;
    /**
     * BehaviorSubjects keep the last message, so a new subscriber gets it straight away.
     */
    public final BehaviorSubject<String> ratingErrorEvent = BehaviorSubject.create();
    public final BehaviorSubject<String> orderErrorEvent = BehaviorSubject.create();

    public LiveData<Resource<Void>> submitResult;
    public MutableLiveData<FeedbackCreateRequest> requestLive = new MutableLiveData<>();
    public int userType;
    public String commentError;
    public int bidId = 0;// Value 0 means multiple order selection is on, if > 0, then
    // multiple order selection is off for the single order.

    public FeedbackCreateViewModel(Application application, AccountRepositoryProvider repository) {
        super(application);

        this.repository = repository;

        // Every change of the comment validates it again, so the error clears as soon as text is
        // entered.
        comment.addOnPropertyChangedCallback(new PropertyCallback(this::validateComment));
    }

    public void setup(int userType, boolean isEdit, List<Review> reviews, int bidId) {
        this.userType = userType;
        editing = isEdit;
        this.reviews = reviews;
        this.bidId = bidId;
        // A new sheet starts with no request, so the last one is not sent again.
        requestLive = new MutableLiveData<>();

        if (isEdit) {
            // In edit mode the first review supplies the stored rating and comment, and setting
            // comment fires validateComment through the callback.
            rating = ReviewCode.getValue(reviews.get(0).getRating());
            comment.set(this.reviews.get(0).getText());

            // The repository method is chosen once here from userType; any value other than the
            // buyer id uses the seller call.
            submitResult = Transformations.switchMap(requestLive,
                    userType == UserType.BUYER.getItemId() ? repository::updateBuyerFeedback : repository::updateSellerFeedback);
        } else {
            submitResult = Transformations.switchMap(requestLive,
                    userType == UserType.BUYER.getItemId() ? repository::createBuyerFeedback : repository::createSellerFeedback);
        }

        observeSource(submitResult);
    }

    public void submit() {
        if (validate()) {
            FeedbackCreateRequest request = new FeedbackCreateRequest();
            request.setComment(comment.get());
            request.setReviewCode(rating.getShortName());
            // Example: bidId 0 with reviews for bids 11 and 12 sends [11, 12], or the review ids
            // instead when editing; bidId 7 sends [7] whatever the reviews hold.
            request.setBidIds(bidId == 0 ? getBidIds() : getSingleBidIds());
            requestLive.setValue(request);
        }

    }

    public final void validateComment() {
        if (TextUtils.isEmpty(comment.get()))
            showCommentError();
        else
            clearCommentError();
    }

    public final void validateOrders() {
        // An empty review list counts as no order selected.
        orderInvalid.set(ListUtils.isEmpty(reviews));

        if (orderInvalid.get())
            orderErrorEvent.onNext(getApplication().getString(R.string.feedback_required_no_order_selected));
    }

    public final void validateRating() {
        ratingInvalid.set(rating == ReviewCode.UNSPECIFIED);

        if (ratingInvalid.get())
            ratingErrorEvent.onNext(getApplication().getString(R.string.feedback_required_no_rating_selected));
    }

    public final List<Integer> getSingleBidIds() {
        List<Integer> ids = new ArrayList<>();
        ids.add(bidId);
        return ids;
    }

    public ObservableField<String> getComment() {
        return comment;
    }

    public ObservableBoolean getCommentInvalid() {
        return commentInvalid;
    }

    public String getCommentError() {
        return commentError;
    }

    public LiveData<Resource<Void>> getSubmitResult() {
        return submitResult;
    }

    public Review getReview(int index) {
        if (reviews.isEmpty() || index >= reviews.size()) return null;
        return reviews.get(index);
    }

    public ReviewCode getRating() {
        return rating;
    }

    public BehaviorSubject<String> getRatingError() {
        return ratingErrorEvent;
    }

    @NonNull
    public final List<Integer> getBidIds() {
        return StreamSupport
                .stream(reviews)
                .map(editing ? Review::getId : Review::getBidId)
                .collect(Collectors.toList());
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public BehaviorSubject<String> getOrderError() {
        return orderErrorEvent;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isEdit() {
        return editing;
    }

    public final boolean validate() {
        // All three checks run without stopping at the first failure, so every invalid field is
        // flagged and each error message is emitted in one submit.
        validateOrders();
        validateComment();
        validateRating();

        return !commentInvalid.get()
                && !ratingInvalid.get()
                && !orderInvalid.get();
    }

    public void setRating(@NonNull ReviewCode rating) {
        this.rating = rating;
    }

    public final void clearCommentError() {
        commentError = "";
        commentInvalid.set(false);
    }

    public final void showCommentError() {
        commentInvalid.set(true);
        commentError = getApplication().getString(R.string.feedback_required_no_comment_entered);
    }
}
