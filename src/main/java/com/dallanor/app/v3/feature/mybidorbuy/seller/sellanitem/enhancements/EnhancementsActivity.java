/*
 * Shows the enhancement options for a listing being sold, lets the seller pick them, and hands the
 * edited result back to the caller. onCreate binds the layout and reads the listing, the response
 * and the optional EnhancementInfo from the intent into EnhancementsViewModel, and only then
 * observes it. A list comes either straight from the carried info or from the view model's stream
 * after a fetch, and renderEnhancements splits it by type into three containers. Checkbox and
 * radio changes go back through onEnhancementSelected. The promo-category toggle starts a category
 * browser round trip that ends in onActivityResult, and the Done menu item returns the updated
 * info.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.enhancements;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.databinding.SellAnItemEnhancementActivityBinding;
import com.dallanor.app.databinding.SellAnItemEnhancementSingleBinding;
import com.dallanor.app.v3.navigation.IntentResolver;
import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.EnhancementListUtils;
import com.dallanor.app.v3.util.ListUtils;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;
import com.dallanor.app.R;
import com.dallanor.app.v3.enums.EnhancementType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Enhancement;
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;

import java.util.List;

import java8.util.stream.StreamSupport;

public class EnhancementsActivity extends BaseActivity
{
	/**
	 * Path returned by getTrackingPath.
	 */
	private static final String VPATH = "/mybidorbuy/seller/sellanitem/enhancements";


	/**
	 * Holds the enhancements-stream subscription; onDestroy disposes it so the view model's
	 * subject stops calling renderEnhancements on a destroyed activity.
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();


	public ViewModelProvider.Factory viewModelFactory;
	public EnhancementsViewModel viewModel;
	public SellAnItemEnhancementActivityBinding binding;
	/**
	 * One shared parameter set for every paid-promotion radio button: full width, height of its
	 * content.
	 */
	public final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
	public final Typeface lightTypeface = Typeface.create( "sans-serif-light", Typeface.BOLD );


	/**
	 * Builds the launch intent. Listing and response are always wrapped, while the info extra is
	 * added only when it is non-null, which is why readIntentExtras checks for it with hasExtra.
	 */
	public static Intent createIntent( @NonNull final AppCompatActivity activity, @NonNull final SellAnItemListing listing, @Nullable final EnhancementInfo info, @NonNull final SellAnItemResponse response )
	{
		final Intent it = new Intent( activity, EnhancementsActivity.class );
		it.putExtra( "com.dallanor.app.LISTING", Parcels.wrap( listing ) );
		it.putExtra( "com.dallanor.app.OPTIONS_RESPONSE", Parcels.wrap( response ) );

		if ( info != null )
		{
			it.putExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER", Parcels.wrap( info ) );
		}
		return it;
	}


	private void bindResource( final Resource resource )
	{
		binding.setResource( resource );
	}


	/**
	 * Reacts to the view model's promo-category toggle: true (the promotional category box was
	 * checked) opens the category browser, and false hides the selected category title and value.
	 */
	private void onLoadingChanged( final Boolean isLoading )
	{
		if ( isLoading )
		{
			openCategoryBrowser();
		}
		else
		{
			setPromoCategoryVisible( false );
		}
	}


	private void onEnhancementChecked( final Enhancement enhancement, final CompoundButton button, final boolean isChecked )
	{
		viewModel.onEnhancementSelected( enhancement, isChecked );
	}


	private void onPaidPromotionChecked( final Enhancement enhancement, final CompoundButton button, final boolean isChecked )
	{
		viewModel.onEnhancementSelected( enhancement, isChecked );
	}


	/**
	 * Opens the paid promotion screen only for an enhancement with a non-zero item id and
	 * PAID_PROMOTION type; this click handler runs alongside the checked-change listener.
	 */
	private void onPaidPromotionClicked( final Enhancement enhancement, final View v )
	{
		if ( viewModel.canPromoteItem( enhancement ) )
		{
			IntentResolver.startPaidPromotion( this, viewModel.getListing(), viewModel.getInfo(), viewModel.getResponse() );
		}
	}


	private void addEnhancementView( final Enhancement it )
	{
		addEnhancementRow( it, binding.enhancementsContainer );
	}


	private void addPromoCategoryView( final Enhancement it )
	{
		addEnhancementRow( it, binding.promoCategoryContainer );
	}


	/**
	 * Runs after readIntentExtras. Because the stream is a BehaviorSubject, subscribing replays
	 * the latest list if one was already emitted, and renderEnhancements clears its containers
	 * first so a repeated render adds no duplicate rows.
	 */
	public final void observeViewModel()
	{
		viewModel.getResourceLiveData().observe( this, (ob) -> bindResource( ob ) );
		disposables.add( viewModel.getEnhancementsStream().subscribe( this::renderEnhancements ) );
		viewModel.getPromoCategoryToggle().observe( this, this::onLoadingChanged );
	}


	/**
	 * Creates one radio button per paid promotion. The stored checked state is applied before the
	 * listener is attached, so restoring a selection does not call onEnhancementSelected.
	 */
	public final void addPaidPromotionButton( @NonNull final Enhancement enhancement )
	{
		final RadioButton rb = new RadioButton( this );
		rb.setId( View.generateViewId() );
		rb.setTypeface( lightTypeface );
		rb.setTextSize( 16 );
		rb.setPadding( DimenUtil.dpToPx( 16 ), DimenUtil.dpToPx( 16 ), DimenUtil.dpToPx( 0 ), DimenUtil.dpToPx( 16 ) );
		rb.setLayoutParams( itemLayoutParams );
		rb.setChecked( enhancement.getSelected() );
		rb.setText( enhancement.getDisplayName() );
		rb.setOnCheckedChangeListener( (button, isChecked) -> this.onPaidPromotionChecked( enhancement, button, isChecked ) );
		rb.setOnClickListener( (v) -> this.onPaidPromotionClicked( enhancement, v ) );
		binding.paidPromotionGroup.addView( rb, itemLayoutParams );
	}


	/**
	 * Inflates one checkbox row into the given container. setChecked runs before the listener is
	 * attached, so only the user's own changes reach the view model. Ordinary rows get an id from
	 * randomId in the range 1000 to 2000.
	 */
	public final void addEnhancementRow( @NonNull final Enhancement enhancement, @NonNull final LinearLayout container )
	{
		final SellAnItemEnhancementSingleBinding view = SellAnItemEnhancementSingleBinding.inflate( getLayoutInflater(), container, false );
		view.setViewModel( viewModel );
		view.setEnhancement( enhancement );
		view.checkbox.setId( viewModel.randomId() );
		view.checkbox.setChecked( enhancement.getSelected() );
		view.checkbox.setOnCheckedChangeListener( (button, isChecked) -> this.onEnhancementChecked( enhancement, button, isChecked ) );

		if ( enhancement.getTypeEnum() == EnhancementType.PROMOTIONAL_CATEGORY )
		{
			// fixed id outside the random range so the checkbox can be found again
			view.checkbox.setId( 9001 );
			// A promo category that is already selected shows its chosen category straight away,
			// without opening the browser.
			if ( enhancement.getSelected() )
			{
				setPromoCategoryVisible( true );
			}
		}

		container.addView( view.getRoot() );
	}


	/**
	 * Rebuilds all three sections from scratch. Section visibility comes from the view model's
	 * list, and each type goes to its own container: ENHANCEMENT and PROMOTIONAL_CATEGORY as
	 * checkbox rows, PAID_PROMOTION as radio buttons. Entries of any other type are not shown.
	 */
	public final void renderEnhancements( @NonNull final List<Enhancement> enhancements )
	{
		binding.enhancementsContainer.removeAllViews();
		binding.promoCategoryContainer.removeAllViews();
		binding.paidPromotionGroup.removeAllViews();

		final boolean isPaidPromotionEnabled = EnhancementListUtils.containsType( EnhancementType.PAID_PROMOTION, viewModel.getEnhancements() );
		binding.paidPromotionSection.setVisibility( isPaidPromotionEnabled ? View.VISIBLE : View.GONE );
		binding.promoCategorySection.setVisibility( EnhancementListUtils.containsType( EnhancementType.PROMOTIONAL_CATEGORY, viewModel.getEnhancements() ) ? View.VISIBLE : View.GONE );

		StreamSupport.stream( enhancements ) //
				.filter( it -> it.getTypeEnum() == EnhancementType.ENHANCEMENT ) //
				.forEach( this::addEnhancementView );

		StreamSupport.stream( enhancements ) //
				.filter( it -> it.getTypeEnum() == EnhancementType.PROMOTIONAL_CATEGORY ) //
				.forEach( this::addPromoCategoryView );

		StreamSupport.stream( enhancements ) //
				.filter( it -> it.getTypeEnum() == EnhancementType.PAID_PROMOTION ) //
				.forEach( this::addPaidPromotionButton );

		// The fee label uses the first paid promotion whose fee is above zero. For example, fees
		// of 0.0 and 25.0 give 25.0, and if no fee is above zero the label gets 0.0.
		if ( isPaidPromotionEnabled )
		{
			Double fee = viewModel.findPaidPromotionFee();
			binding.setPaidPromotionFee( fee );
		}
	}


	/**
	 * Response and listing are set before applyInfo and before any fetch, because
	 * requestEnhancements reads the listing's trade type and home category.
	 */
	public final void readIntentExtras( @Nullable final Bundle savedInstanceState )
	{
		final Intent it = getIntent();

		viewModel.setResponse( Parcels.unwrap( it.getParcelableExtra( "com.dallanor.app.OPTIONS_RESPONSE" ) ) );
		viewModel.setListing( Parcels.unwrap( it.getParcelableExtra( "com.dallanor.app.LISTING" ) ) );

		// if info is included, use it
		if ( it.hasExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER" ) )
		{
			viewModel.applyInfo( Parcels.unwrap( it.getParcelableExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER" ) ) );
		}

		// if we have enhancements already do the first render
		if ( ListUtils.isNotEmpty( viewModel.getEnhancements() ) )
		{
			renderEnhancements( viewModel.getEnhancements() );
		}
		else
		{
			// go fetch
			if ( isFirstCreate( savedInstanceState ) )
			{
				// A fetch is requested only when isFirstCreate holds; otherwise a retained view
				// model's stream replays its last list to the new subscription.
				viewModel.requestEnhancements();
			}
		}
	}


	/**
	 * Unchecking the box found by its fixed id 9001 fires its listener. The view model then clears
	 * the promo category and emits a false toggle, and that toggle hides the selected category.
	 */
	public final void clearPromoCheckbox()
	{
		final CheckBox cb = (CheckBox) binding.promoCategoryContainer.findViewById( 9001 );
		if ( cb != null )
		{
			cb.setChecked( false );
		}
	}


	public final void onCategorySelected( @Nullable final Intent data )
	{
		// A null result intent leaves the current promo category untouched.
		if ( data != null )
		{
			final Category c = Parcels.unwrap( data.getParcelableExtra( "com.dallanor.app.v3.feature.categorybrowse.CATEGORY" ) );
			viewModel.applyPromoCategory( c );

			setPromoCategoryVisible( true );
		}
	}


	public void openCategoryBrowser()
	{
		// The browser starts from a placeholder category with id 1 and prompt text, and it also
		// receives the listing's trade type.
		IntentResolver.startCategoryBrowser( this, viewModel.createPromoCategoryPlaceholder(), viewModel.getListing().getTradeType() );
	}


	public final void setPromoCategoryVisible( final boolean onOff )
	{
		binding.selectedCategoryTitle.setVisibility( onOff ? View.VISIBLE : View.GONE );
		binding.selectedCategoryValue.setVisibility( onOff ? View.VISIBLE : View.GONE );
	}


	@Override public void onActivityResult( int requestCode, int resultCode, @Nullable Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// result of the category browser
		if ( requestCode == 100 )
		{
			if ( resultCode == RESULT_OK )
			{
				onCategorySelected( data );
			}
			else if ( resultCode == RESULT_CANCELED )
			{
				// A cancelled browse unchecks the promo box, so it does not stay selected without
				// a category.
				clearPromoCheckbox();
			}
		}
		// updated schedule and relist options
		else if ( requestCode == 9099 )
		{
			if ( resultCode == RESULT_OK && data != null && data.hasExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER" ) )
			{
				// Only the schedule and relist fields are merged; enhancement selections are kept.
				viewModel.applyCarrierUpdate( data );
			}
		}
	}


	@Override public void onCreate( @Nullable final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setDefaultMenuEnabled( false );

		// The binding and view model must exist before readIntentExtras, because it can render
		// into the binding's containers at once.
		binding = DataBindingUtil.setContentView( this, R.layout.sell_an_item_enhancement_activity );

		viewModel = new ViewModelProvider( this, viewModelFactory ).get( EnhancementsViewModel.class );
		binding.setViewModel( viewModel );
		binding.setActivity( this );

		readIntentExtras( savedInstanceState );
		observeViewModel();
	}


	@Nullable @Override public String getTrackingPath()
	{
		return VPATH;
	}


	@Override public boolean onCreateOptionsMenu( final Menu menu )
	{
		getMenuInflater().inflate( R.menu.menu_done, menu );
		return true;
	}


	@Override public void onDestroy()
	{
		super.onDestroy();
		disposables.dispose();
	}


	@Override public boolean onOptionsItemSelected( final MenuItem item )
	{
		switch ( item.getItemId() )
		{
		case R.id.action_done:
			final Intent it = new Intent();
			// Returns the whole edited EnhancementInfo to the caller, including selections, the
			// promo category and the paid promotion id.
			it.putExtra( "com.dallanor.app.ENHANCEMENTS_CARRIER", Parcels.wrap( viewModel.getInfo() ) );
			setResult( RESULT_OK, it );
			finish();
			return true;
		}
		return super.onOptionsItemSelected( item );
	}
}
