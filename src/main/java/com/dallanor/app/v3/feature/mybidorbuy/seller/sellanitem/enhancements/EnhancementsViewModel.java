/*
 * Holds the state of the enhancements screen: the listing, the options response and an
 * EnhancementInfo whose enhancement list carries the selections and the fees. requestEnhancements
 * fills a shared parameter map and fires requestTrigger, which makes the switchMap start a fetch.
 * onChanged stores a successful list in info and pushes it to enhancementsStream for the activity
 * to render. Selection changes arrive through onEnhancementSelected, which updates the flags, the
 * fee text and the promo-category toggle. applyInfo and applyCarrierUpdate merge in data carried
 * from other screens.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.enhancements;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource;
import com.dallanor.app.v3.util.EnhancementListUtils;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;
import org.parceler.Parcels;
import com.dallanor.app.R;
import com.dallanor.app.v3.enums.EnhancementType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Enhancement;
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.EnhancementResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class EnhancementsViewModel extends BobeContextViewModel
{
	/**
	 * Inclusive bounds for randomId; the activity's fixed promo checkbox id 9001 lies outside
	 * them.
	 */
	public final int minId = 1000;
	public final int maxId = 2000;
	public final LiveData<Resource<EnhancementResponse>> resourceLiveData;
	/**
	 * The trigger always carries requestParams itself, and the fetch reads that shared map
	 * directly.
	 */
	public final MutableLiveData<HashMap<String, String>> requestTrigger = new MutableLiveData<>();
	public final HashMap<String, String> requestParams = new HashMap<>();
	public SellAnItemListing listing;
	public SellAnItemResponse response;

	public final ObservableField<String> feeText = new ObservableField<>();
	public final ObservableField<String> categoryName = new ObservableField<>();
	/**
	 * Replays the latest list to each new subscriber, so a recreated activity can render again
	 * without a new fetch.
	 */
	public final BehaviorSubject<List<Enhancement>> enhancementsStream = BehaviorSubject.create();
	/**
	 * Emits true when the promotional category box is checked and false when it is unchecked.
	 */
	public final MutableLiveEvent<Boolean> promoCategoryToggle = new MutableLiveEvent<>();

	/**
	 * applyInfo replaces this object as a whole; every other method edits it in place.
	 */
	public EnhancementInfo info = new EnhancementInfo();


	public EnhancementsViewModel( @NonNull final Application application, ListingFeeSource repository )
	{
		super( application );
		// Each new requestTrigger value starts a fresh fetch, and switchMap drops the previous
		// source.
		resourceLiveData = Transformations.switchMap( requestTrigger, it -> repository.fetchEnhancements( requestParams ) );
		observeSource( (LiveData) resourceLiveData );
	}


	/**
	 * Replaces the info and recalculates the fee text. A carried promo category also restores
	 * categoryName for display.
	 */
	public void applyInfo( @NonNull final EnhancementInfo info )
	{
		this.info = info;
		updateFeeText();

		if ( info.hasPromoCategory() )
		{
			applyPromoCategory( this.info.getPromoCategory() );
		}
	}


	/**
	 * Copies only the open and close times and the relist settings from the returned info;
	 * enhancements, selections and the promo category keep their current values.
	 */
	public void applyCarrierUpdate( @NonNull final Intent data )
	{
		final EnhancementInfo info = Parcels.unwrap( data.getParcelableExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER" ) );
		this.info.setOpenDateTime( info.getOpenDateTime() );
		this.info.setCloseDateTime( info.getCloseDateTime() );
		this.info.setRelistCount( info.getRelistCount() );
		this.info.setRelistOption( info.getRelistOption() );
		this.info.setRelistCopyEnhancements( info.getRelistCopyEnhancements() );
	}


	public void setListing( final SellAnItemListing listing )
	{
		this.listing = listing;
	}


	public void setResponse( final SellAnItemResponse response )
	{
		this.response = response;
	}


	/**
	 * A null category is ignored, so the previous one stays in place.
	 */
	public void applyPromoCategory( @Nullable final Category data )
	{
		if ( data != null )
		{
			info.setPromoCategory( data );
			categoryName.set( data.getFullName() );
		}
	}


	public boolean canPromoteItem( @NonNull final Enhancement enhancement )
	{
		return enhancement.getItemId() != 0 && enhancement.getTypeEnum() == EnhancementType.PAID_PROMOTION;
	}


	public final void updateFeeText()
	{
		// Formats the total that EnhancementListUtils.totalFee computes over the current
		// enhancement list.
		this.feeText.set( MoneyFormatter.format( EnhancementListUtils.totalFee( getEnhancements() ) ) );
	}


	@Override public void onChanged( @Nullable Resource resource )
	{
		super.onChanged( resource );

		// Only a successful resource carrying an EnhancementResponse replaces the stored list and
		// emits it; all other states are left to the base class.
		if ( ResourceUtils.isSuccess( resource ) && resource.getResponse() instanceof EnhancementResponse )
		{
			info.setEnhancements( ( (EnhancementResponse) resource.getResponse() ).getEnhancements() );
			enhancementsStream.onNext( getEnhancements() );
		}
	}


	public void requestEnhancements()
	{
		// Needs the listing to be set first; the mode is always "new".
		requestParams.put( "tradeType", String.valueOf( getListing().getTradeType() ) );
		requestParams.put( "homeCategoryId", String.valueOf( getListing().getHomeCategoryId() ) );
		requestParams.put( "mode", "new" );
		requestTrigger.setValue( requestParams );
	}


	public MutableLiveEvent<Boolean> getPromoCategoryToggle()
	{
		return promoCategoryToggle;
	}


	public Category createPromoCategoryPlaceholder()
	{
		Category c = new Category();
		c.setCategoryId( 1 );
		c.setName( getApplication().getString( R.string.enhancements_promo_category_select ) );
		return c;
	}


	public BehaviorSubject<List<Enhancement>> getEnhancementsStream()
	{
		return enhancementsStream;
	}


	public List<Enhancement> getEnhancements()
	{
		return info.getEnhancements();
	}


	public EnhancementInfo getInfo()
	{
		return info;
	}


	public LiveData<Resource<EnhancementResponse>> getResourceLiveData()
	{
		return resourceLiveData;
	}


	public SellAnItemListing getListing()
	{
		return listing;
	}


	public SellAnItemResponse getResponse()
	{
		return response;
	}


	public Double findPaidPromotionFee()
	{
		Optional<Enhancement> optEnc = StreamSupport.stream( getEnhancements() ) //
				.filter( it -> it.getTypeEnum() == EnhancementType.PAID_PROMOTION && it.getEnhancementFee() > 0.0 ) //
				.findFirst();
		return optEnc.isPresent() ? optEnc.get().getEnhancementFee() : 0.0;
	}


	public ObservableField<String> getCategoryName()
	{
		return categoryName;
	}


	public int randomId()
	{
		// nextInt(1001) + 1000 gives an id from 1000 to 2000 inclusive, with a new Random created
		// on each call.
		return new Random().nextInt( ( maxId - minId ) + 1 ) + minId;
	}


	public ObservableField<String> getFeeText()
	{
		return feeText;
	}


	public final void updatePromoCategoryToggle( @NonNull final Enhancement enhancement, boolean isChecked )
	{
		// Only PROMOTIONAL_CATEGORY emits the toggle. Unchecking also drops the stored category,
		// while categoryName keeps its text.
		if ( enhancement.getTypeEnum() == EnhancementType.PROMOTIONAL_CATEGORY )
		{
			promoCategoryToggle.setValue( isChecked );
			if ( !isChecked )
			{
				info.setPromoCategory( null );
			}
		}
	}


	public final boolean isPaidPromotionSelected( final Enhancement enhancement, boolean isChecked )
	{
		return isChecked && enhancement.getTypeEnum() == EnhancementType.PAID_PROMOTION;
	}


	public void onEnhancementSelected( Enhancement enhancement, boolean isChecked )
	{
		// A checked paid promotion records its item id in info. The matching list entry, found
		// with indexOf, then gets the new flag and is skipped when indexOf returns -1. Fee text is
		// rebuilt only after the flag has been set.
		if ( isPaidPromotionSelected( enhancement, isChecked ) )
		{
			info.setPaidPromotion( enhancement.getItemId() );
		}

		final int index = getEnhancements().indexOf( enhancement );
		if ( index != -1 )
		{
			getEnhancements().get( index ).setSelected( isChecked );
		}

		updateFeeText();
		updatePromoCategoryToggle( enhancement, isChecked );
	}
}
